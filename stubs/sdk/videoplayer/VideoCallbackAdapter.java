// Stand-in for GSYVideoPlayer's GSYSampleCallBack (not served by a registry; the app names it videoplayer.VideoCallbackAdapter): empty VideoAllCallBack to override in part.
package videoplayer;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class VideoCallbackAdapter implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }
}
