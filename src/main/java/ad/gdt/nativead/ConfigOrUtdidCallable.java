/*
 * Callable whose mode is fixed by the constructor used. Built from an AppDialogHost and a Map, it
 * returns AppDialogHost.loadConfig of that map. Built from an AppContext and a Context, it returns
 * a utdid read from a CookieHolder shared through ShareUtils.cached.
 */
package ad.gdt.nativead;

import app.callback.CookieHolder;

import app.injection.AppContext;

import android.content.Context;

import app.share.ShareUtils;
import app.text.StringUtils2;
import app.util.CommonUtils;

import java.util.Map;
import java.util.concurrent.Callable;

public final class ConfigOrUtdidCallable implements Callable {
    public final int mode;
    public final Object owner;
    public final Object input;

    public ConfigOrUtdidCallable(AppContext owner, Context context) {
        this.mode = 1;
        this.input = context;
        this.owner = owner;
    }

    public ConfigOrUtdidCallable(AppDialogHost owner, Map map) {
        this.mode = 0;
        this.owner = owner;
        this.input = map;
    }

    @Override
    public Object call() {
        switch (this.mode) {
            case 0:
                return AppDialogHost.loadConfig((Map) this.input);
            default:
                String utdid;
                try {
                    Context context = (Context) this.input;
                    CookieHolder holder;
                    // The shared holder is created once and cached
                    synchronized (ShareUtils.class) {
                        holder = ShareUtils.cached;
                        if (holder == null) {
                            // Without a context the cache stays empty, so a later call that has
                            // one can still fill it.
                            if (context != null) {
                                holder = ShareUtils.load(context);
                                ShareUtils.cached = holder;
                            } else {
                                holder = null;
                            }
                        }
                    }
                    // A missing holder or an empty utdid yields the fixed fallback string.
                    utdid = holder != null && !StringUtils2.isEmpty((String) holder.utdid) ? (String) holder.utdid
                            : "ffffffffffffffffffffffff";
                } catch (Throwable e) {
                    // The owner cast holds because only the AppContext constructor selects this
                    // branch. On any error the exception class name is logged and an empty string
                    // is returned, which differs from the fallback string.
                    CommonUtils.logRecord((AppContext) this.owner, "third", "GetUtdidEx", e.getClass().getName());
                    utdid = "";
                }
                return utdid;
        }
    }
}
