/*
 * Receives the outcome of the diagnostics POST and only logs it, appending the error text on
 * failure and ignoring the HTTP code.
 */
package app.login.action;

import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.basesdk.Logger;

public final class UploadCallback implements HttpUtil.ResponseCallBack {
    public UploadCallback() {
    }

    @Override
    public final void onSuccess(String response) {
        Logger.d("上传异常信息成功");
    }

    @Override
    public final void onError(int httpCode, String msg) {
        Logger.d("上传异常信息失败" + msg);
    }
}
