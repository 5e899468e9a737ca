package app.injection;

import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

/**
 * Container for objects placed into ordinary objects such as intents.
 * <br/>
 * It will hold last references so garbage collection is controlled
 * by taking object from this container.
 */
public abstract class PendingObjects {
    /**
     * Holds a strong reference per UUID until takeFromIntent removes it.
     */
    public static final HashMap pendingByUuid = new HashMap();

    public static final HashMap sharedRegistry = new HashMap();

    public static AppContext takeFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        // Same extra key as putIntoIntent. Removal makes retrieval one-shot, so a second call
        // returns null.
        Serializable serializable = intent.getSerializableExtra("i_uuid_b_c");
        if (serializable instanceof UUID) {
            return (AppContext) pendingByUuid.remove(serializable);
        } else {
            return null;
        }

    }

    public static void putIntoIntent(AppContext component, Intent intent) {
        // A null component leaves the intent untouched.
        if (component != null) {
            UUID uuid = UUID.randomUUID();
            pendingByUuid.put(uuid, component);
            intent.putExtra("i_uuid_b_c", uuid);
        }
    }
}
