/*
 * One class with two unrelated roles, picked by the constructor: an editor for a DiskCache entry,
 * and a one-shot reply to a web page's script bridge. The three Object fields hold different
 * things in each role. Only the methods that match the constructing role may be called; the others
 * fail with ClassCastException.
 */
package app.core;

import android.text.TextUtils;

import androidx.compose.ui.graphics.vector.OooO00o_2;

import com.alipay.sdk.browser.e;

import io.CacheEntry;
import io.DiskCache;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class CacheEditor {
    public boolean done = false;
    public final Object owner;
    public final Serializable written;
    public final Object diskCache;

    public CacheEditor(DiskCache diskCache, CacheEntry entry) {
        this.diskCache = diskCache;
        this.owner = entry;
        // Written flags, one per value, exist only for entries that are not yet readable, so
        // newFile indexes the array only in that case.
        this.written = entry.readable ? null : new boolean[diskCache.valueCount];
    }

    public CacheEditor(e browserView, String target, String callbackId) {
        this.done = false;
        // Held weakly so a pending reply does not keep the view alive; once it is collected,
        // callBack does nothing.
        this.owner = new WeakReference<>(browserView);
        this.written = target;
        this.diskCache = callbackId;
    }

    public void callBack(JSONObject result) {
        // done is set only after a live view is found, so at most one reply reaches the page.
        if (this.done) {
            return;
        }
        Reference reference = (WeakReference) this.owner;
        e view = (e) (reference == null ? null : reference.get());
        if (view == null) {
            return;
        }
        this.done = true;
        String callbackId = (String) this.diskCache;
        // Single quotes are stripped because both strings sit inside single-quoted script
        // literals; for example, the id a'b becomes ab.
        String string = TextUtils.isEmpty(callbackId) ? "" : callbackId.replace("'", "");
        String string2 = result.toString();
        String string3 = !TextUtils.isEmpty(string2) ? string2.replace("'", "") : "";
        view.OooO0O0(OooO00o_2.OooOOO0("javascript:window.AlipayJSBridge.callBackFromNativeFunc('", string, "','", string3, "');"));
    }

    public void commit() throws IOException {
        DiskCache.completeEdit((DiskCache) this.diskCache, this, false);
    }

    public File newFile() {
        File file;
        synchronized ((DiskCache) this.diskCache) {
            // Only the entry's current editor may take a file; an editor that has been replaced
            // throws.
            if (((CacheEntry) this.owner).currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!((CacheEntry) this.owner).readable) {
                ((boolean[]) this.written)[0] = true;
            }
            file = ((CacheEntry) this.owner).dirtyFiles[0];
            // The cache directory is recreated if it was removed, while the cache lock is still
            // held.
            if (!((DiskCache) this.diskCache).directory.exists()) {
                ((DiskCache) this.diskCache).directory.mkdirs();
            }
        }
        return file;
    }
}
