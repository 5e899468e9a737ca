// Stand-in for NetEase Yidun QuickLogin (not served by a registry): asked when login is tapped with the privacy box unchecked.
package com.netease.nis.quicklogin.listener;

import android.widget.Button;
import android.widget.TextView;

public abstract class LoginListener {
    /** 返回 true 表示应用自行处理；false 时授权页提示勾选协议。 */
    public boolean onDisagreePrivacy(TextView privacyTv, Button btnLogin) {
        return false;
    }
}
