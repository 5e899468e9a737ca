/*
 * Wraps a set of untyped fields whose meaning depends on the constructor used. Built from a
 * Context and name, it reads string preferences, queues key removals in a lazily created editor,
 * and commits them in refresh. Built with mode 4, the same fields hold a HashMap of CacheKey to
 * ReferenceHolder, a ReferenceQueue and a single-thread executor, which putEntry and evict use.
 * Each method casts fields to the types it expects, so it only works on an instance built by the
 * matching constructor.
 */
package app.callback2;

import app.concurrent.NamedThreadFactory;

import app.callback.CallbackRunner;
import app.text.StringUtils2;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.cache.Dispatcher;
import app.cache.Owner;
import app.cache.ReferenceHolder;
import app.cache.ResultHolder;
import app.cache.ResultRecord;

import app.key.CacheKey;

public final class CacheStore {
    // These fields hold different kinds of values depending on the constructor used.
    public Object preferences;
    public Object editor;
    public Object context;
    public Object prefsName;

    /**
     * Mode 0 opens the preferences privately; a null context leaves preferences null, so getString
     * then returns "" and removeKey does nothing.
     */
    public CacheStore(Context context, String name) {
        this.preferences = null;
        this.editor = null;
        this.prefsName = name;
        this.context = context;
        if (context != null) {
            this.preferences = context.getSharedPreferences(name, 0);
        }

    }

    /**
     * Returns "" when there are no preferences, the key is missing or the stored value is empty.
     */
    public String getString(String key) {
        String result = "";
        SharedPreferences prefs = (SharedPreferences) this.preferences;
        if (prefs != null) {
            String value = prefs.getString(key, "");
            if (!StringUtils2.isEmpty(value)) {
                return value;
            }
        }

        return result;
    }

    /**
     * Commits the removals queued by removeKey synchronously, then reloads the preferences from
     * the stored context. The editor is kept, so later removals go into the same editor.
     */
    public void refresh() {
        System.currentTimeMillis();
        SharedPreferences.Editor currentEditor = (SharedPreferences.Editor) this.editor;
        if (currentEditor != null) {
            currentEditor.commit();
        }

        SharedPreferences prefs = (SharedPreferences) this.preferences;
        if (prefs != null) {
            Context storedContext = (Context) this.context;
            if (storedContext != null) {
                this.preferences = storedContext
                        .getSharedPreferences((String) this.prefsName, 0);
            }
        }

    }

    /**
     * Each holder is registered with the ReferenceQueue kept in editor. When a key is replaced,
     * the old holder has its result dropped and is cleared.
     */
    public synchronized void putEntry(CacheKey key, ResultRecord record) {
        ReferenceHolder holder = new ReferenceHolder(key, record,
                (ReferenceQueue) this.editor);
        ReferenceHolder previous = (ReferenceHolder) ((HashMap) this.preferences).put(key, holder);
        if (previous != null) {
            previous.result = null;
            previous.clear();
        }
    }

    /**
     * Empty keys and the key "t" are ignored. Removals stay pending until refresh commits the
     * editor.
     */
    public void removeKey(String key) {
        if (StringUtils2.isEmpty(key)) {
            return;
        }

        if (key.equals("t")) {
            return;
        }

        if ((SharedPreferences.Editor) this.editor == null) {
            SharedPreferences prefs = (SharedPreferences) this.preferences;
            if (prefs != null) {
                this.editor = prefs.edit();
            }
        }

        SharedPreferences.Editor currentEditor = (SharedPreferences.Editor) this.editor;
        if (currentEditor != null) {
            currentEditor.remove(key);
        }
    }

    /**
     * The map entry is removed under the lock. A record is delivered only when the holder is
     * marked ready and still has a result. Delivery to the owner happens after the monitor is
     * released.
     */
    public void evict(ReferenceHolder holder) {
        ResultHolder resource;
        synchronized (this) {
            ((HashMap) this.preferences).remove(holder.key);
            if (!holder.ready) {
                return;
            }

            resource = holder.result;
            if (resource == null) {
                return;
            }
        }

        ResultRecord record = new ResultRecord(resource, true, false,
                holder.key, (Owner) this.context);
        Owner owner = (Owner) this.context;
        CacheKey key = holder.key;
        ((Dispatcher) owner).deliver(key, record);
    }

    public CacheStore(WebViewActivity activity, String first, String second, String third) {
        this.context = activity;
        this.prefsName = first;
        this.preferences = second;
        this.editor = third;
    }

    /**
     * Only mode 4 sets up the map, queue and executor and starts a CallbackRunner on that
     * executor. Any other mode leaves preferences null and puts an ArrayList in editor.
     */
    public CacheStore(int mode) {
        switch (mode) {
            case 4:
                Executor executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
                this.preferences = new HashMap();
                this.editor = new ReferenceQueue();
                this.prefsName = executor;
                executor.execute(new CallbackRunner(this, 28));
                break;
            default:
                this.preferences = null;
                this.editor = new ArrayList();
                this.context = null;
                this.prefsName = "";
        }

    }

    /**
     * Leaves every field null.
     */
    public CacheStore() {
    }
}
