// Stand-in for NetEase Yidun QuickLogin (not served by a registry): clicks on the login page (1 protocol text, 2 privacy box, 4 login button; code 1 = box checked).
package com.netease.nis.quicklogin.listener;

public interface ClickEventListener {
    void onClick(int viewType, int code);
}
