/*
 * Implements the login button click listener with both the start and complete callbacks left
 * empty, so a click triggers nothing here.
 */
package sdk.login;

import android.content.Context;

import com.cmic.sso.sdk.view.LoginClickListener;

import org.json.JSONObject;

/**
 * 移动登录按钮点击事件监听处理类
 */
public final class LoginClickHandler implements LoginClickListener {

    @Override
    public final void onLoginClickStart(Context context, JSONObject paramJsonObject) {
    }

    @Override
    public final void onLoginClickComplete(Context context, JSONObject paramJsonObject) {
    }
}
