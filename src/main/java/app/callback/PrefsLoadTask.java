/*
 * Background Runnable queued by initCookieManager. For task type 0, it reads the
 * "networksdk_target_cookie_name" preference and, when it is non-empty, stores a CookieHolder
 * built from it in CookieUtils.targetCookie. Other task types do nothing.
 */
package app.callback;

import android.text.TextUtils;

public final class PrefsLoadTask implements Runnable {

    public final int taskType;

    public PrefsLoadTask(int taskType) {
        this.taskType = taskType;
    }

    private final void noOp() {}

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                try {
                    // Null preferences count as an empty name, so nothing is assigned.
                    if (!TextUtils.isEmpty(CookieUtils.preferences == null ? null : CookieUtils.preferences.getString("networksdk_target_cookie_name", null))) {
                        CookieUtils.targetCookie = new CookieHolder(CookieUtils.preferences == null ? null : CookieUtils.preferences.getString("networksdk_target_cookie_name", null));
                    }
                } catch (Exception e) {
                    anet.channel.util.ALog.e("anet.CookieManager", "", null, e);
                }
                return;
            default:
                return;
        }
    }

}
