/*
 * Static helpers that return a UTC ZoneId, set Configuration.colorMode, mark a view important for
 * autofill, and cast an object to AutofillCallback.
 */
package compat.system;

import android.content.res.Configuration;
import android.view.View;
import android.view.autofill.AutofillManager;

import java.time.ZoneId;

public abstract class SystemCompat {
    public static ZoneId utcZoneId() {
        return ZoneId.of("UTC");
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void setImportantForAutofillYes(View view) {
        view.setImportantForAutofill(1);
    }

    public static AutofillManager.AutofillCallback toAutofillCallback(Object obj) {
        // Throws ClassCastException when obj is of any other type.
        return (AutofillManager.AutofillCallback) obj;
    }
}
