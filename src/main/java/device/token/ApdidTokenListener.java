/*
 * Callback half of ApdidFetcher: stores the SDK's token in the shared array and wakes the waiting
 * thread.
 */
package device.token;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

public final class ApdidTokenListener implements APSecuritySdk.InitResultListener {
    public final String[] tokenHolder;
    public final ConditionVariable tokenReady;

    public ApdidTokenListener(String[] tokenHolder, ConditionVariable tokenReady) {
        this.tokenHolder = tokenHolder;
        this.tokenReady = tokenReady;
    }

    @Override
    public final void onResult(APSecuritySdk.TokenResult result) {
        // A null result leaves the holder unchanged, but the variable is still opened, so the
        // waiter does not sit out the full timeout.
        if (result != null) {
            String apdidToken = result.apdidToken;
            String[] holder = this.tokenHolder;
            holder[0] = apdidToken;
        }
        this.tokenReady.open();
    }
}
