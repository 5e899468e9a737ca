package util;

import android.content.Context;

/**
 * Callback for obtaining the channel ID.
 */
public interface ChannelIdProvider {
    /**
     * Returns the channel ID for the given context.
     *
     * @param context the context
     * @return the channel ID string
     */
    String getChannelId(Context context);
}
