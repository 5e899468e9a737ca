/*
 * Formats and filters Android log output for one tag. The constructor rejects an empty tag and
 * records whether the tag is short enough to be logged. Both debug methods return at once on user
 * builds and otherwise log only when the tag passes that check and Log.isLoggable allows debug
 * level. format applies the arguments and any prefix, and callers also use it directly with Log.w.
 */
package app.cast.control;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public final class TaggedLogger
{
    public final String tag;
    // Tags longer than 23 characters are never logged
    public final boolean loggable;
    public final String prefix;

    public TaggedLogger(String tag)
    {
        if (TextUtils.isEmpty(tag)) throw new IllegalArgumentException("The log tag cannot be null or empty.");
        this.tag = tag;
        this.loggable = tag.length() <= 23;
        this.prefix = !TextUtils.isEmpty(null) ? "[null] " : null;
    }

    public final void logDebugWithThrowable(Exception e, String message, Object... args)
    {
        // Debug output is suppressed entirely on user builds, whatever loggable or Log.isLoggable
        // report.
        if (Build.TYPE.equals("user"))
            return;
        if (loggable && Log.isLoggable(tag, Log.DEBUG))
            Log.d(tag, format(message, args), e);
    }

    public final void logDebug(String message, Object... args)
    {
        if (Build.TYPE.equals("user"))
            return;
        if (loggable && Log.isLoggable(tag, Log.DEBUG))
            Log.d(tag, format(message, args));
    }

    public final String format(String message, Object... args)
    {
        // String.format runs only when there are arguments, so a message containing % with no
        // arguments passes through untouched. Locale.ROOT keeps number formatting independent of
        // the device locale.
        if (args.length != 0)
            message = String.format(Locale.ROOT, message, args);
        String result = message;
        if (!TextUtils.isEmpty(prefix))
            result = String.valueOf(prefix).concat(String.valueOf(result));
        return result;
    }
}
