/*
 * Runnable whose mode field picks one of four unrelated jobs, with target and arg0 to arg2 cast to
 * whatever that job expects. The default job answers a web page prompt: it parses the prompt text
 * as JSON, hands the action to a handler registered on the host by name, then confirms or cancels
 * the prompt. Mode 0 loads a native ad and then unregisters this class's name. Mode 1 forwards
 * three init arguments to a dialog host. Mode 2 prepares a media route transfer: it completes the
 * completer with null when there is nothing to transfer, otherwise notifies transfer callbacks,
 * settles a session-state event and schedules a delayed task on the controller.
 */
package ks.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JsPromptResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.mediarouter.media.MediaRouter;

import com.baidu.oauth.sdkbqt.auth.i;
import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.SessionState;
import com.google.android.gms.internal.cast.o00O000_2;
import com.google.android.gms.internal.cast.o00O000o_2;
import com.google.android.gms.internal.cast.o00O00O_2;
import com.google.android.gms.internal.cast.o00O0O_2;
import com.google.android.gms.internal.cast.o00OO000_2;
import com.google.android.gms.internal.cast.o00O_2;
import com.google.android.gms.internal.cast.o00Oo0_2;
import com.google.android.gms.internal.cast.o0oo0000;
import com.google.android.gms.internal.cast.oO0o0o;
import com.google.android.gms.internal.cast.oo0o0O0_2;
import com.google.android.gms.internal.cast.zzbb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.auth.ui.WebBridgeHandler;
import app.cast.control.MediaStatusException;
import app.cast.controls.RemoteMediaClient;
import app.cast.events.EventRegistries;
import app.cast.events.ListenerLock;
import app.cast.events.PendingResult;
import app.cast.events.StatusEvent;
import app.cast.registry.ListenerRegistry;
import app.core.ChromeClientImpl;
import app.model.Preferences;
import app.service.Preconditions;
import app.util.OauthHelper;
import ad.gdt.nativead.AppDialogHost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable2 implements Runnable {

    public final int mode;
    public final Object target;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * Fixes mode 2: the completer becomes target, and the source and destination routes become
     * arg1 and arg2.
     */
    public DispatchRunnable2(zzbb proxy, MediaRouter.RouteInfo fromRoute, MediaRouter.RouteInfo toRoute, CallbackToFutureAdapter.Completer completer) {
        this.mode = 2;
        this.arg0 = proxy;
        this.arg1 = fromRoute;
        this.arg2 = toRoute;
        this.target = completer;
    }
    /**
     * The arguments must match the types that run casts to for this mode, or run throws
     * ClassCastException. Any mode other than 0, 1 or 2 takes the prompt path.
     */
    public DispatchRunnable2(int mode, Object target, Object arg0, Object arg1, Object arg2) {
        this.mode = mode;
        this.target = target;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {

        switch (mode) {

            default: {
                // arg0 carries the prompt text. Null or empty text skips parsing, leaving prefs
                // null, so the prompt is cancelled below.
                String hostName = (String) arg0;
                Preferences prefs = null;
                if (!TextUtils.isEmpty(hostName)) {
                    try {
                        hostName = hostName.toString();
                        JSONObject jsonObject = new JSONObject(hostName);
                        // Preferences is used as a holder here: element receives the action name
                        // and name receives the list of param strings.
                        Preferences parsed = new Preferences(20, false);
                        parsed.name = new ArrayList<>();
                        // optJSONObject yields null when "action" is missing or not an object,
                        // leaving element unset and the params list empty.
                        JSONObject jsonName = jsonObject.optJSONObject("action");
                        if (jsonName != null) {
                            parsed.element = jsonName.optString("name");
                            JSONArray paramsObject = jsonName.optJSONArray("params");
                            if (paramsObject != null) {
                                for (int i = 0; i < paramsObject.length(); i++) {
                                    ((ArrayList) parsed.name).add(paramsObject.optString(i));
                                }
                            }
                        }

                        // The callback name is read but its value is not kept.
                        jsonName = jsonObject.optJSONObject("callback");
                        if (jsonName != null) {
                            jsonName.optString("name");
                        }
                        prefs = parsed;
                    } catch (JSONException e) {
                        // Malformed JSON is only logged; prefs stays null and the prompt is
                        // cancelled.
                        OauthHelper.logException(e);
                    }
                }

                JsPromptResult result = (JsPromptResult) arg1;
                if (prefs != null) {
                    String name = (String) prefs.element;
                    // For "oauth_sso_hash" the prompt result is stored on the host, and the
                    // confirm below skips this name, so the prompt is left open here unless the
                    // third param cancels it.
                    if ("oauth_sso_hash".equals(name)) {
                        ((i) ((ChromeClientImpl) target).host).OooOOo0 = result;
                    }

                    // arg2 is a String array used as an out slot whose element 0 receives the
                    // handler's answer. When no handler is registered under the name, element 0
                    // keeps whatever value it already held, and that value is what confirm sends.
                    if (!TextUtils.isEmpty(name) && ((i) ((ChromeClientImpl) target).host).OooO0O0.get(name) != null) {
                        ((String[]) arg2)[0] = ((WebBridgeHandler) ((i) ((ChromeClientImpl) target).host).OooO0O0.get(name)).handle(prefs);
                    }

                    ArrayList params = (ArrayList) prefs.name;
                    // A third param equal to "prompt_on_cancel" cancels instead of confirming,
                    // even for the oauth name. For example, params ["a","b","prompt_on_cancel"]
                    // lead to cancel.
                    if (params.size() > 2 && "prompt_on_cancel".equals(params.get(2))) {
                        result.cancel();
                    } else if (!"oauth_sso_hash".equals(name)) {
                        result.confirm(((String[]) arg2)[0]);
                    }
                } else {
                    // Cancelling still answers the prompt when the text could not be parsed.
                    result.cancel();
                }

            } break;

            case 0: {
                Context context = (Context) arg0;
                // The ad is loaded with the application context, not the context passed in.
                context = context.getApplicationContext();
                ((NativeAdRequester) target).loadAd(context, (MediationAdSlotValueSet) arg1, (KsNativeLoader) arg2);
                String name = DispatchRunnable2.class.getName();
                ClassNameRegistry.unregister(((Context) this.arg0).getApplicationContext(), name);
            } break;

            case 1:
                ((AppDialogHost) target).init((Context) arg0, (GdtAdapterConfiguration) arg1, (MediationInitConfig) arg2);
                break;

            // Each early exit completes the completer with null, so a waiting future never hangs
            // in those cases.
            case 2:
                zzbb proxy = (zzbb) arg0;
                o00Oo0_2 controller = proxy.OooO00o;
                // Tests a copy of the callback collection; with no callbacks there is nobody to
                // notify.
                if (new HashSet<>(controller.OooO0O0).isEmpty()) {
                    o00Oo0_2.OooO.logDebug("No need to prepare transfer without any callback");
                    ((CallbackToFutureAdapter.Completer) target).set(null);
                } else if (((MediaRouter.RouteInfo) arg1).getPlaybackType() != MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE) {
                    o00Oo0_2.OooO.logDebug("No need to prepare transfer when transferring from local");
                    ((CallbackToFutureAdapter.Completer) target).set(null);
                } else {
                    // A transfer is prepared only when the client exists and media is active.
                    RemoteMediaClient client = controller.OooO00o();
                    if (client != null && client.isMediaActive()) {
                        o00Oo0_2.OooO.logDebug("Prepare route transfer for changing endpoint");
                        // The transfer type defaults to 3. It becomes 1 when the destination plays
                        // locally, and 2 when the destination's extras hold a CastDevice. A move
                        // from one remote route to a non-cast remote route therefore stays 3.
                        int transferType = 3;
                        if (((MediaRouter.RouteInfo) arg2).getPlaybackType() == MediaRouter.RouteInfo.PLAYBACK_TYPE_LOCAL) {
                            o0oo0000.OooO00o(o00O00O_2.CAST_TRANSFER_TO_LOCAL_USED);
                            transferType = 1;
                        } else if (CastDevice.getFromBundle(((MediaRouter.RouteInfo) arg2).getExtras()) != null) {
                            transferType = 2;
                        }

                        controller.OooO0o0 = transferType;
                        // The completer is kept on the controller instead of being completed here,
                        // so the future stays pending past this method.
                        controller.OooO0oO = (CallbackToFutureAdapter.Completer) target;
                        o00Oo0_2.OooO.logDebug("notify transferring with type = %d", controller.OooO0o0);
                        // Iterating over a copy means callbacks added or removed while notifying
                        // do not disturb this loop.
                        Iterator<o00O000_2> iterator = (new HashSet<o00O000_2>(controller.OooO0O0)).iterator();

                        o00OO000_2 request;
                        while (iterator.hasNext()) {
                            o00O000_2 callback = iterator.next();
                            int type = controller.OooO0o0;
                            o00O000o_2.OooOO0O.logDebug("onTransferring with type = %d", type);
                            // Each callback is flagged, gets a rebuilt request carrying the
                            // transfer type, and that request is passed on with 230.
                            callback.OooO00o.OooOO0 = true;
                            callback.OooO00o.OooO0OO();
                            o00O_2 requestBuilder = callback.OooO00o.OooO0O0.OooO0O0(callback.OooO00o.OooO0oO);
                            oO0o0o messageBuilder = oo0o0O0_2.OooOOO0(requestBuilder.OooO0Oo());
                            messageBuilder.OooO0OO();
                            oo0o0O0_2.OooOo0O((oo0o0O0_2) messageBuilder.OooO0OO, type);
                            requestBuilder.OooO0o((oo0o0O0_2) messageBuilder.OooO00o());
                            request = (o00OO000_2) requestBuilder.OooO00o();
                            callback.OooO00o.OooO00o.OooO00o(request, 230);
                        }

                        controller.OooO0oo = null;
                        // The session-state steps below are guarded by a main-thread check.
                        Preconditions.checkMainThread("Must be called from the main thread.");
                        StatusEvent statusEvent;
                        if (client.hasMediaChannel()) {
                            // A fresh PendingResult replaces the client's status callback. It is
                            // always settled, either with a SessionState or with a
                            // MediaStatusException.
                            client.statusCallback = new PendingResult();
                            SessionState state = null;
                            RemoteMediaClient.LOG.logDebug("create SessionState with cached mediaInfo and mediaStatus");
                            MediaInfo mediaInfo = client.getMediaInfo();
                            MediaStatus mediaStatus = client.getMediaStatus();
                            // A state is built only when both the media info and the media status
                            // are cached; if either is missing, the error path is taken.
                            if (mediaInfo != null && mediaStatus != null) {
                                Boolean autoplay = true;
                                long position = client.getStreamPosition();
                                MediaQueueData queueData = mediaStatus.OooOo0o;
                                double playbackRate = mediaStatus.OooO0o0;
                                // Rates outside 0.5 to 2.0 throw out of run. The bounds themselves
                                // pass, 3.0 throws, and NaN also throws because Double.compare
                                // ranks it above 2.0.
                                if (Double.compare(playbackRate, 2.0D) > 0 || Double.compare(playbackRate, 0.5D) < 0) {
                                    throw new IllegalArgumentException("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
                                }

                                long[] activeTrackIds = mediaStatus.OooOO0o;
                                JSONObject customData = mediaStatus.OooOOOo;
                                // Autoplay is true and playback resumes at the client's current
                                // stream position with the status's rate, tracks and custom data.
                                MediaLoadRequestData loadRequestData = new MediaLoadRequestData(mediaInfo, queueData, autoplay, position, playbackRate, activeTrackIds, customData, null, null, null, null, 0L);
                                state = new SessionState(loadRequestData, null);
                            }

                            if (state != null) {
                                client.statusCallback.setResult(state);
                            } else {
                                client.statusCallback.setError(new MediaStatusException());
                            }

                            statusEvent = client.statusCallback.event;
                        } else {
                            // Without a media channel, a standalone event carries the error, so
                            // the listeners below still run.
                            MediaStatusException error = new MediaStatusException();
                            statusEvent = new StatusEvent();
                            statusEvent.setError(error);
                        }

                        // Two separate o00O0O_2 instances are built on the same controller: one is
                        // set as the event callback, the other is wrapped in a ListenerLock on the
                        // default registry and added to the listeners before dispatch.
                        statusEvent.setCallback(new o00O0O_2(controller));
                        o00O0O_2 transferCallback = new o00O0O_2(controller);
                        ListenerRegistry registry = EventRegistries.DEFAULT;
                        ListenerLock lock = new ListenerLock(registry, transferCallback);
                        statusEvent.listeners.add(lock);
                        statusEvent.dispatch();

                        Preconditions.checkNotNull(controller.OooO0OO);
                        Preconditions.checkNotNull(controller.OooO0Oo);
                        // After both fields pass the null checks, controller.OooO0Oo is posted to
                        // run after 10000 ms, which is 10 seconds.
                        controller.OooO0OO.postDelayed(controller.OooO0Oo, 10000L);
                    } else {
                        o00Oo0_2.OooO.logDebug("No need to prepare transfer when there is no media session");
                        ((CallbackToFutureAdapter.Completer) target).set(null);
                    }
                }
        }
    }
}
