/*
 * Plain holder pairing a custom View with a type and listener.
 */
package app.login.action;

import android.view.View;

import com.netease.nis.quicklogin.utils.LoginUiHelper;

public final class ViewConfig {
    public LoginUiHelper.CustomViewListener listener;
    public int type;
    public View view;
}
