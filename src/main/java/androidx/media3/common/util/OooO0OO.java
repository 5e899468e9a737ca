/*
 * Packs one deferred call into a Runnable: a selector and up to three captured objects are stored
 * at construction, and run() casts the objects to the types that selector expects and passes them
 * to a single static helper or callback. The branches cover future chaining through Util, audio,
 * video, DRM and media-source event dispatch, Room query interception, text fitting, and
 * delivering a retrofit2 call result. All fields are final, so running an instance again repeats
 * the same call.
 */
package androidx.media3.common.util;

import android.widget.TextView;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.room.QueryInterceptorDatabase;

import com.common.frame.base.BindingAdapterKt;
import com.google.common.util.concurrent.Oooo0;
import com.google.common.util.concurrent.o00oO0o_2;
import com.google.common.util.concurrent.o0O0O00_2;

import java.io.IOException;
import java.util.List;

import callback.CallHolder;

import retrofit2.Callback;
import retrofit2.OooOo_2;
import retrofit2.Response;

// Runs one of several captured actions, chosen by OooO0O0.
public final class OooO0OO implements Runnable {
    /**
     * Selector for run(); 0 to 9 pick a branch, and any other value, negative ones included,
     * reaches the default failure branch.
     */
    public final int OooO0O0;
    /**
     * The type each slot must hold depends on the selector; a mismatch only shows up when run()
     * casts it, as a ClassCastException.
     */
    public final Object OooO0Oo;
    public final Object OooO0OO;
    public final Object OooO0o0;

    /**
     * Stores the arguments unchecked, for example new OooO0OO(4, dispatcher, listener, loadData)
     * later calls the media-source dispatch helper with those three in that order.
     */
    public OooO0OO(int i, Object obj, Object obj2, Object obj3) {
        this.OooO0O0 = i;
        this.OooO0Oo = obj;
        this.OooO0OO = obj2;
        this.OooO0o0 = obj3;
    }

    @Override
    public final void run() {
        switch (this.OooO0O0) {
            case 0:
                o0O0O00_2 target = (o0O0O00_2) this.OooO0OO;
                Oooo0 action = (Oooo0) this.OooO0o0;
                Util.OooO0OO((o00oO0o_2) this.OooO0Oo, target, action);
                return;
            case 1:
                // Unlike case 0, the helper takes the target first, then the Runnable from the
                // first slot, then the third slot uncast.
                Runnable runnable = (Runnable) this.OooO0Oo;
                o0O0O00_2 target2 = (o0O0O00_2) this.OooO0OO;
                Util.OooO00o(target2, runnable, this.OooO0o0);
                return;
            case 2:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.OooO0Oo;
                AudioRendererEventListener.EventDispatcher.OooO0oo(eventDispatcher, (Format) this.OooO0OO, (DecoderReuseEvaluation) this.OooO0o0);
                return;
            case 3:
                DrmSessionEventListener.EventDispatcher eventDispatcher2 = (DrmSessionEventListener.EventDispatcher) this.OooO0Oo;
                DrmSessionEventListener drmSessionEventListener = (DrmSessionEventListener) this.OooO0OO;
                Exception exc = (Exception) this.OooO0o0;
                DrmSessionEventListener.EventDispatcher.OooO0o0(eventDispatcher2, drmSessionEventListener, exc);
                return;
            case 4:
                MediaSourceEventListener.EventDispatcher eventDispatcher3 = (MediaSourceEventListener.EventDispatcher) this.OooO0Oo;
                MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) this.OooO0OO;
                MediaLoadData mediaLoadData = (MediaLoadData) this.OooO0o0;
                MediaSourceEventListener.EventDispatcher.OooO0o0(eventDispatcher3, mediaSourceEventListener, mediaLoadData);
                return;
            case 5:
                VideoRendererEventListener.EventDispatcher eventDispatcher4 = (VideoRendererEventListener.EventDispatcher) this.OooO0Oo;
                VideoRendererEventListener.EventDispatcher.OooO0oo(eventDispatcher4, (Format) this.OooO0OO, (DecoderReuseEvaluation) this.OooO0o0);
                return;
            case 6:
                QueryInterceptorDatabase queryInterceptorDatabase = (QueryInterceptorDatabase) this.OooO0Oo;
                QueryInterceptorDatabase.OooO0oO(queryInterceptorDatabase, (String) this.OooO0OO, (Object[]) this.OooO0o0);
                return;
            case 7:
                QueryInterceptorDatabase queryInterceptorDatabase2 = (QueryInterceptorDatabase) this.OooO0Oo;
                QueryInterceptorDatabase.OooO0Oo(queryInterceptorDatabase2, (String) this.OooO0OO, (List) this.OooO0o0);
                return;
            case 8:
                // The Integer, TextView and String are passed in slot order; a null first slot
                // passes the cast and reaches the helper as null.
                BindingAdapterKt.fitTextSizeToWidth((Integer) this.OooO0Oo, (TextView) this.OooO0OO, (String) this.OooO0o0);
                return;
            case 9:
                CallHolder holder = (CallHolder) this.OooO0Oo;
                // The call is read from the holder when the task runs, not when it is built, so
                // the callback receives whatever holder.call refers to at that moment.
                OooOo_2 call = (OooOo_2) holder.call;
                Callback responseCallback = (Callback) this.OooO0OO;
                // A canceled call reports failure instead of delivering the response.
                if (call.OooO0OO.isCanceled()) {
                    responseCallback.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    // The Response in the third slot is delivered only when the check above finds
                    // the call not canceled at run time.
                    responseCallback.onResponse(call, (Response) this.OooO0o0);
                    return;
                }
            default:
                // Every selector other than 0 to 9 lands here, so the third slot must hold a
                // Throwable, which onFailure receives unchanged.
                CallHolder holder2 = (CallHolder) this.OooO0Oo;
                OooOo_2 call2 = (OooOo_2) holder2.call;
                Callback responseCallback2 = (Callback) this.OooO0OO;
                Throwable th = (Throwable) this.OooO0o0;
                responseCallback2.onFailure(call2, th);
                return;
        }
    }

    /**
     * Fixes the selector at 1 and takes the target before the Runnable, storing the target in the
     * second slot and the Runnable in the first, which is the layout the casts in case 1 expect.
     */
    public OooO0OO(o0O0O00_2 target, Runnable runnable, Object obj) {
        this.OooO0O0 = 1;
        this.OooO0OO = target;
        this.OooO0Oo = runnable;
        this.OooO0o0 = obj;
    }
}
