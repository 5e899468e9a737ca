// Stand-in for NetEase Yidun QuickLogin (not served by a registry): click on a custom view added to the login page.
package com.netease.nis.quicklogin.listener;

import android.content.Context;
import android.view.View;

public interface CustomViewListener {
    void onClick(Context context, View view);
}
