/*
 * Performs an HTML5 payment when run. It wraps the PayTask's activity, the URL and a fixed
 * interceptor tag in an AppContext, then calls h5Pay with the loading flag. The returned
 * StringHolder goes to the callback on the same thread.
 */
package pay;

import app.injection.AppContext;

import app.model.StringHolder;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;

/**
 * Runnable for HTML5 pay task.
 */
public final class H5PayRunnable implements Runnable {

    public final PayTask mPayTask;
    public final String mUrl;
    public final boolean mShowLoading;
    public final H5PayCallback mCallback;

    public H5PayRunnable(PayTask payTask, String url, boolean showLoading, H5PayCallback callback) {
        mPayTask = payTask;
        mUrl = url;
        mShowLoading = showLoading;
        mCallback = callback;
    }

    @Override
    public void run() {
        // 将当前 Activity 包装进 AppContext
        AppContext context = new AppContext(PayTask.a(mPayTask), mUrl, "payInterceptorWithUrl");
        // 唤起 H5 支付
        StringHolder result = mPayTask.h5Pay(context, mUrl, mShowLoading);
        // 通知上层回调
        String url = result.value;
        mCallback.onPayResult(result);
    }
}
