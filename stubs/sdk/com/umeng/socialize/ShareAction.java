// Stand-in for Umeng share (not served by a registry): shows a share board of the platforms; a share can't reach the platform's app and ends as "not installed".
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * Builds a share from chained setters and offers a picker dialog; share only logs a failure,
 * whereas the Umeng share SDK passes the content to the chosen platform's app.
 */
public class ShareAction {
    private static final String TAG = "ShareAction";

    private final Activity activity;
    private BaseMediaObject media;
    private String text;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /** 分享面板：选中一个平台后分享到该平台。 */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i] == SHARE_MEDIA.WEIXIN_CIRCLE ? "微信朋友圈" : "微信";
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> setPlatform(displayList[which]).share())
                .setNegativeButton("取消", null)
                .show();
    }

    /** 分享要经平台 App 完成，这里没有通往平台 App 的桥，按"没有安装应用"结束。 */
    public void share() {
        Log.w(TAG, "share " + (media != null ? media.getClass().getSimpleName() : "text \"" + text + "\"")
                + " to " + platform + " failed: 没有安装应用");
    }
}
