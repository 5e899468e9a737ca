// Stand-in for hjq Toast (not served by a registry): shows the text as an android.widget.Toast on the main thread, from any thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MAIN.post(() -> Toast.makeText(app(), text, Toast.LENGTH_SHORT).show());
    }

    public static void show(int id) {
        show(app().getResources().getText(id));
    }

    /** 应用没有调用 init，取当前进程的 Application。 */
    private static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
