/*
 * Passes an HttpUtil response back to the LoginProvider that started the request, forwarding the
 * stored accessId and listener. On error, it first records the request URL in the shared
 * MonitorReporter info and then reports the failure.
 */
package sdk.login;

import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import app.login.action.MonitorReporter;

/**
 * 设备取号结果回调
 */
public final class TokenRequestCallback implements HttpUtil.ResponseCallBack {

	public final String requestId;
	public final QuickLoginTokenListener tokenListener;
	public final LoginProvider loginCallback;
	public final String accessId;

	public TokenRequestCallback(LoginProvider loginCallback, String accessId, QuickLoginTokenListener tokenListener,
			String url) {
		this.loginCallback = loginCallback;
		this.accessId = accessId;
		this.tokenListener = tokenListener;
		this.requestId = url;
	}

	@Override
	public final void onSuccess(String response) {
		this.loginCallback.onTokenSuccess(response, accessId, tokenListener);
	}

	@Override
	public final void onError(int code, String errorResponse) {
		// Set before onTokenFailure so that any report the provider sends carries this request's
		// URL.
		MonitorReporter.getInstance().info.requestId = requestId;
		this.loginCallback.onTokenFailure(code, errorResponse, accessId, tokenListener);
	}
}
