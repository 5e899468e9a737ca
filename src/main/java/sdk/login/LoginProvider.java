/*
 * Base for login providers: subclasses supply number prefetch and token retrieval. The default
 * requestToken sends a GET over the mobile network and routes the reply through
 * TokenRequestCallback to onTokenSuccess or onTokenFailure. Those two do nothing here unless
 * overridden.
 */
package sdk.login;

import android.content.Context;

import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public abstract class LoginProvider {

	/**
	 * 预取号
	 */
	public abstract void fetchPreMobile(String accessId, QuickLoginPreMobileListener preMobileListener);

	/**
	 * 获取token
	 */
	public abstract void getToken(String accessId, QuickLoginTokenListener tokenListener);

	/**
	 * 无UI时取号
	 * 
	 * @param accessId      场景id
	 * @param tokenListener 取号回调接口
	 */
	public void requestToken(Context context, String url, final String accessId, QuickLoginTokenListener tokenListener) {
		// The url serves both as the request target and as the callback's request id, which is
		// used when reporting errors.
		HttpUtil.doGetRequestByMobileNet(context, url, new TokenRequestCallback(this, accessId, tokenListener, url));
	}

	/**
	 * 异步返回token
	 */
	public void onTokenSuccess(final String response, final String accessId,
			final QuickLoginTokenListener tokenListener) {

	}

	/**
	 * 异步返回错误
	 */
	public void onTokenFailure(final int errCode, final String errMsg, final String accessId,
			final QuickLoginTokenListener tokenListener) {

	}
}
