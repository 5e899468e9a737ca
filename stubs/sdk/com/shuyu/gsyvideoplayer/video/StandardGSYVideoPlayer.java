// Stand-in for GSYVideoPlayer (not served by a registry): the standard player the app subclasses; the subclass gives the layout.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

public class StandardGSYVideoPlayer extends GSYVideoControlView {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** GSY 自带的布局不在替身里，子类提供自己的布局。 */
    @Override
    public int getLayoutId() {
        return 0;
    }
}
