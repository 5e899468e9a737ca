/*
 * Packs an opcode with two untyped objects so that unrelated deferred actions can share one
 * Runnable. run() casts target and payload to the types the chosen branch expects, so each opcode
 * must be paired with matching objects or the cast throws. Opcodes 0 to 8 cover ad loading, SDK
 * init, starting a thread task, failure delivery to a listener, passing a media route selector,
 * cast status updates, data reporting and token storage. Any other opcode falls to the sign-in
 * result handling. The only state outside an instance is the static report result that opcode 3
 * writes.
 */
package ad.gdt.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import androidx.mediarouter.media.MediaRouteSelector;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.cast.o000oOoO_2;
import com.google.android.gms.internal.cast.o0OO00O_2;
import com.google.android.gms.signin.internal.zak;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Set;

import app.cast.control.CastClientImpl;
import app.cast.control.CastMetadataUtils;
import app.cast.control.TaggedLogger;
import app.report.ConfigCache;
import app.service.AccountAccessor;
import app.service.AccountAccessorProxy;
import app.service.AccountAccessorStub;
import app.service.Preconditions;
import app.tasks.ListenerCallback;
import app.tasks.ListenerMethod;
import app.tasks.StatusEvent;
import app.umid.UmidCrypto;
import app.worker.ThreadTask;
import api.client.SignInCallbacks;
import api.client.SignInCoordinator;
import api.internal.GmsClient;
import ks.adapter.FullScreenVideoLoader;

// Runs one of several deferred actions, chosen by opcode.
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run(); any value outside 0 to 8 goes to the default sign-in branch.
     */
    public final int opcode;
    /**
     * target and payload mean different things per opcode; each case casts them to its own types.
     */
    public final Object target;
    public final Object payload;

    /**
     * Arguments come in the order payload, target, opcode, unlike the other constructor, so mixing
     * the two swaps the objects each case casts.
     */
    public DispatchTask(Object payload, Object target, int opcode) {
        this.opcode = opcode;
        this.payload = payload;
        this.target = target;
    }

    public DispatchTask(int opcode, Object target, boolean flag, Object payload) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Only case 5 clears this; it records whether the cast status text differs from the one
        // already stored.
        boolean changed = true;
        switch (this.opcode) {
            default: {
                // Every opcode without its own case lands here, so target must be a zak and
                // payload the SignInCoordinator.
                zak response = (zak) this.target;
                ConnectionResult connectionResult = response.OooO0OO;
                // A status code of 0 on the outer ConnectionResult marks success; any other code
                // is handed straight to onSignInFailed.
                boolean succeeded = connectionResult.OooO0OO == 0;
                SignInCoordinator coordinator = (SignInCoordinator) this.payload;
                if (succeeded) {
                    zav resolveResponse = response.OooO0Oo;
                    Preconditions.report(resolveResponse);
                    ConnectionResult resolveResult = resolveResponse.OooO0Oo;
                    // Even after outer success, a nonzero code in the nested result fails the
                    // sign-in. This path disconnects and returns early, so it skips the shared
                    // disconnect below.
                    if (resolveResult.OooO0OO != 0) {
                        String resultText = String.valueOf(resolveResult);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), exception);
                        coordinator.callbacks.onSignInFailed(resolveResult);
                        coordinator.signInClient.disconnect();
                        return;
                    }
                    SignInCallbacks callbacks = coordinator.callbacks;
                    IBinder binder = resolveResponse.OooO0OO;
                    AccountAccessor accessor;
                    // A null binder leaves accessor null, which the check below turns into a
                    // failure with code 4.
                    if (binder == null) {
                        accessor = null;
                    } else {
                        int flags = AccountAccessorStub.flags;
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        // When the binder's object lives in this process, its local interface is
                        // used directly; otherwise calls go through a proxy on the same interface
                        // descriptor.
                        accessor = localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface
                                : new AccountAccessorProxy(binder,
                                "com.google.android.gms.common.internal.IAccountAccessor", 2);
                    }
                    Set scopes;
                    // Both the accessor and the coordinator's scopes must be present. They are
                    // saved on the callbacks first, and the remote service is requested now only
                    // if the callbacks are already connected.
                    if (accessor != null && (scopes = coordinator.scopes) != null) {
                        callbacks.accountAccessor = accessor;
                        callbacks.scopes = scopes;
                        if (callbacks.connected) {
                            ((GmsClient) callbacks.client).getRemoteService(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callbacks.onSignInFailed(new ConnectionResult(4));
                    }
                } else {
                    coordinator.callbacks.onSignInFailed(connectionResult);
                }
                // Reached after both outer failure and accessor handling, so every path through
                // this branch disconnects the client once.
                coordinator.signInClient.disconnect();
                return;
            }
            case 8: {
                Context context = (Context) this.target;
                String token = (String) this.payload;
                UmidCrypto.setUMIToken(context, token);
                return;
            }
            case 7: {
                Object argument = this.target;
                ThreadTask task = (ThreadTask) this.payload;
                // The argument is set before start so the task already has it when it begins.
                task.setArgument(argument);
                task.start();
                return;
            }
            case 6: {
                // The callback is read and invoked while holding the listener's lock; when it is
                // null, the failure is not delivered.
                synchronized (((ListenerMethod) this.payload).lock) {
                    ListenerCallback callback = (ListenerCallback) ((ListenerMethod) this.payload).callback;
                    if (callback != null) {
                        Exception error = ((StatusEvent) this.target).getError();
                        Preconditions.report(error);
                        callback.onFailure(error);
                    }
                }
                return;
            }
            case 2: {
                Activity activity = (Activity) this.target;
                FullScreenVideoLoader videoLoader = (FullScreenVideoLoader) this.payload;
                videoLoader.load(activity);
                return;
            }
            case 1: {
                MediationInitConfig initConfig = (MediationInitConfig) this.target;
                AppTask appTask = (AppTask) this.payload;
                appTask.init(initConfig);
                return;
            }
            case 0: {
                Context context = (Context) this.target;
                // The ad loads with the application context, while the sampled preference below is
                // saved with the context as passed.
                Context applicationContext = context.getApplicationContext();
                RewardVideoBridge bridge = (RewardVideoBridge) this.payload;
                bridge.loadAd(applicationContext);
                String className = DispatchTask.class.getName();
                AdThreads.saveSampledPref(context, className);
                return;
            }
            case 5: {
                TaggedLogger logger = CastClientImpl.logger;
                String statusText = ((zza) this.payload).OooO0O0;
                CastClientImpl client = (CastClientImpl) this.target;
                // Differing text is stored and leaves changed true; equal text keeps the stored
                // value and sets changed to false.
                if (!CastMetadataUtils.isEqual(statusText, client.statusText)) {
                    client.statusText = statusText;
                } else {
                    changed = false;
                }
                Object[] objectArray = new Object[]{changed, client.applicationStopped};
                logger.logDebug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", objectArray);
                o0OO00O_2 castListener = client.castListener;
                // Example: stored text "A", new text "A" and applicationStopped true give changed
                // false, yet the listener is still notified once.
                if (castListener != null && (changed || client.applicationStopped)) {
                    castListener.OooO0oO();
                }
                // Cleared on every update, so a repeat of the same text with the flag already
                // cleared produces no notification.
                client.applicationStopped = false;
                return;
            }
            case 4: {
                o000oOoO_2 routeTarget = (o000oOoO_2) this.target;
                MediaRouteSelector selector = (MediaRouteSelector) this.payload;
                routeTarget.OooOoO(selector);
                return;
            }
            case 3: {
                try {
                    // On success the service's result is stored in the static
                    // ConfigCache.reportResult.
                    ConfigCache.reportResult = ((DataReportService) ((ConfigCache) this.payload).reportService)
                            .reportData((DataReportRequest) this.target);
                }
                catch (Throwable throwable) {
                    // Any Throwable, errors included, becomes a failed result whose resultCode is
                    // the fixed prefix followed by the full stack trace text, so reportResult is
                    // set on every path.
                    DataReportResult result = new DataReportResult();
                    ConfigCache.reportResult = result;
                    result.success = false;
                    StringWriter writer = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(writer));
                    result.resultCode = "static data rpc upload error, ".concat(writer.toString());
                    StringWriter traceWriter = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(traceWriter));
                    traceWriter.toString();
                }
                return;
            }
        }
    }
}
