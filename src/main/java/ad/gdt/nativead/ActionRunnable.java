/*
 * Runs one of several unrelated deferred actions chosen by kind, so one Runnable type can be
 * posted for ad loading and showing, cookie monitoring, launch checks, cast device status updates,
 * picker results, toasts and resource delivery. Each case casts firstArg and secondArg to the
 * types that case needs. The creator must therefore pair kind with matching arguments, or run
 * fails with a ClassCastException. Every kind other than 0 to 8 falls to the default case, which
 * hands a finished load to a waiting callback.
 */
package ad.gdt.nativead;

import app.callback.CookieHolder;
import app.callback.CookieUtils;

import app.config.RemoteConfig;

import app.injection.AppContext;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.CookieMonitorStat;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

import com.baidu.oauth.sdkbqt.auth.i;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.internal.cast.o0OO00O_2;
import com.luck.picture.lib.PictureSelectorFragment;
import com.qq.e.ads.LiteAbstractAD;

import app.cast.control.CastMetadataUtils;
import app.cast.control.TaggedLogger;
import app.cast.internal.CastDevice2;
import app.cast.internal.DeviceControllerCallbacks;
import app.dynamite.DynamiteModuleLoader;
import app.engine.CallbackEntry;
import app.engine.CallbackException;
import app.engine.CallbackList;
import app.engine.LoadJob;
import app.engine.LoadedResource;
import app.executor.CallbackExecutors;
import app.launch.LaunchCallback;
import app.launch.LaunchState;
import app.load.ResourceSource;
import app.request.CallbackRequest;
import app.request.ResultCallback;
import app.util.CommonUtils;
import app.util.ParcelReader;
import app.share.ShareUtils;
import ks.adapter.RewardVideoLoader;

import java.net.HttpCookie;
import java.util.ArrayList;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the switch case in run; any value outside 0 to 8 means resource delivery.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Takes the two objects in the opposite order to the fields' names: the first parameter
     * becomes secondArg.
     */
    public ActionRunnable(Object secondArg, Object firstArg, int simpleType) {
        this.kind = simpleType;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    /**
     * Keeps the arguments in declared order; the boolean is not stored.
     */
    public ActionRunnable(int kind, Object firstArg, boolean flag, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Kind 0: secondArg is the full-screen video bridge, and firstArg is the Context
                // used both to load and to write the sampled preference keyed by this class's
                // name.
                GdtFullVideoBridge gdtFullVideoBridge = (GdtFullVideoBridge) secondArg;
                gdtFullVideoBridge.loadAd((Context) firstArg);
                AdThreads.saveSampledPref((Context) firstArg, ActionRunnable.class.getName());
                break;
            }
            case 1: {
                // Kind 1: secondArg holds the cookie header value that was sent, and firstArg
                // holds the request URL.
                String value1 = (String) secondArg;
                String url = (String) firstArg;
                CookieHolder cookieHolder = CookieUtils.monitoredCookie;
                try {
                    // Reports a miss only when all of these hold: a monitored cookie with a
                    // non-empty name is set, its domain matches the URL's host, and the sent value
                    // is non-empty but lacks "name=". For example, with name sid and value "a=1;
                    // b=2", no "sid=" is found and a stat with missType 1 is committed.
                    if (cookieHolder != null && !TextUtils.isEmpty((String) cookieHolder.cookieName) && HttpCookie.domainMatches((String) CookieUtils.monitoredCookie.domain, HttpUrl.parse(url).host()) && !TextUtils.isEmpty(value1) && !value1.contains((String) CookieUtils.monitoredCookie.cookieName + "=")) {
                        CookieMonitorStat monitor = new CookieMonitorStat(url);
                        monitor.cookieName = (String) CookieUtils.monitoredCookie.cookieName;
                        monitor.cookieText = (String) CookieUtils.monitoredCookie.cookieText;
                        monitor.setCookie = (String) CookieUtils.monitoredCookie.setCookie;
                        monitor.missType = 1;
                        AppMonitor.getInstance().commitStat(monitor);
                    }
                } catch (Exception e) {
                    // Any exception while checking or reporting is logged and not rethrown.
                    ALog.e("anet.CookieManager", "cookieMonitorReport error.", null, e, new Object[0]);
                }
                break;
            }
            case 2: {
                // 播放广告
                RewardVideoBridge rewardVideoBridge = (RewardVideoBridge) secondArg;
                // Kind 2: does nothing until the reward ad object exists.
                if (rewardVideoBridge.rewardVideoAD != null) {
                    // For server bidding, the ad's own ECPM is set back as its bid ECPM before it
                    // is shown.
                    if (rewardVideoBridge.loader.isServerBidding()) {
                        LiteAbstractAD rewardVideoAD = rewardVideoBridge.rewardVideoAD;
                        rewardVideoAD.setBidECPM(rewardVideoAD.getECPM());
                    }
                    rewardVideoBridge.rewardVideoAD.showAD((Activity) firstArg);
                }
                break;
            }
            case 3: {
                ((RewardVideoLoader) secondArg).showAd((Activity) firstArg);
                break;
            }
            case 4: {
                // Kind 4: when the context's activity was not created, the failure is always
                // logged. The launch is cancelled and onError is called only if remote config
                // enables failOnActivityNotCreated. A null context skips everything.
                LaunchState cardState = ((LaunchState) secondArg);
                AppContext appContext = cardState.appContext;
                if (appContext != null && !appContext.activityCreated) {
                    CommonUtils.logRecord(appContext, "biz", "ErrActNotCreated", "");
                    if (RemoteConfig.getInstance().failOnActivityNotCreated) {
                        cardState.appContext.cancelled = true;
                        String cancelledMessage = ShareUtils.getCancelledMessage();
                        ((LaunchCallback) firstArg).onError(cancelledMessage);
                    }
                }
                break;
            }
            case 5: {
                // apply the received device status and notify the listener of what changed
                CastDevice2 castDevice2 = ((DeviceControllerCallbacks) firstArg).device;
                zzab deviceStatus = (zzab) secondArg;
                ApplicationMetadata metadata = deviceStatus.OooO0o0;
                boolean metadataUnchanged = CastMetadataUtils.areEqual(metadata, castDevice2.applicationMetadata);
                o0OO00O_2 deviceListener = castDevice2.deviceListener;
                if (!metadataUnchanged) {
                    castDevice2.applicationMetadata = metadata;
                    deviceListener.OooO0o0(metadata);
                }
                double d = deviceStatus.OooO0O0;
                // NaN never counts as a change, and differences up to 1e-7 count as equal. For
                // example, stored 0.5 and new 0.50000005 differ by 5e-8, so the volume is left
                // unchanged.
                boolean volumeChanged = (Double.isNaN(d) || Math.abs(d - castDevice2.volume) <= 1.0E-7d) ? false : true;
                if (volumeChanged) {
                    castDevice2.volume = d;
                }
                boolean muted = deviceStatus.OooO0OO;
                if (muted != castDevice2.muted) {
                    castDevice2.muted = muted;
                    // A mute change reuses the volume flag, so one listener call covers both
                    // volume and mute.
                    volumeChanged = true;
                }
                TaggedLogger volumeLogger = CastDevice2.LOG;
                Object[] volumeArgs = {Boolean.valueOf(volumeChanged), Boolean.valueOf(castDevice2.firstDeviceStatusUpdate)};
                volumeLogger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeArgs);
                if (deviceListener != null && (volumeChanged || castDevice2.firstDeviceStatusUpdate)) {
                    deviceListener.OooOOO0();
                }
                Double.isNaN(deviceStatus.OooO0oo);
                int activeInput = deviceStatus.OooO0Oo;
                boolean activeInputChanged = activeInput != castDevice2.activeInputState;
                if (activeInputChanged) {
                    castDevice2.activeInputState = activeInput;
                }
                TaggedLogger inputLogger = CastDevice2.LOG;
                Object[] inputArgs = {Boolean.valueOf(activeInputChanged), Boolean.valueOf(castDevice2.firstDeviceStatusUpdate)};
                inputLogger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", inputArgs);

                if (deviceListener != null && (activeInputChanged || castDevice2.firstDeviceStatusUpdate)) {
                    deviceListener.OooO00o(castDevice2.activeInputState);
                }
                int standby = deviceStatus.OooO0o;
                boolean standbyChanged = standby != castDevice2.standbyState;
                if (standbyChanged) {
                    castDevice2.standbyState = standby;
                }
                TaggedLogger standbyLogger = CastDevice2.LOG;
                Object[] standbyArgs = {Boolean.valueOf(standbyChanged), Boolean.valueOf(castDevice2.firstDeviceStatusUpdate)};
                standbyLogger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyArgs);
                if (deviceListener != null && (standbyChanged || castDevice2.firstDeviceStatusUpdate)) {
                    deviceListener.OooOO0O(castDevice2.standbyState);
                }

                // Status info is replaced when it differs, but no listener is notified for it.
                zzav currentStatusInfo = castDevice2.deviceStatusInfo;
                zzav newStatusInfo = deviceStatus.OooO0oO;
                if (!CastMetadataUtils.areEqual(currentStatusInfo, newStatusInfo)) {
                    castDevice2.deviceStatusInfo = newStatusInfo;
                }
                // Cleared last, so every notification above still sees the first-update flag on
                // the first status.
                castDevice2.firstDeviceStatusUpdate = false;
                break;
            }
            case 6: {
                i oauthWebView = (i) secondArg;
                // Kind 6: passes the string on only while the OooO0oO flag is false.
                if (!oauthWebView.OooO0oO) {
                    i.OooO(oauthWebView, (String) firstArg);
                }
                break;
            }
            case 7: {
                 ((PictureSelectorFragment) secondArg).Oooo0OO((ArrayList) firstArg);
                break;
            }
            case 8: {
                DynamiteModuleLoader.getInstance();
                // Kind 8: the toast uses the application context and duration 0
                // (Toast.LENGTH_SHORT), and the shown text is kept in
                // ParcelReader.lastToastMessage.
                Context context = ((Context) firstArg).getApplicationContext();
                String str = (String) secondArg;
                Toast.makeText(context, str, 0).show();
                ParcelReader.lastToastMessage = str;
                break;
            }
            default: {
                // Default: firstArg is the waiting request and secondArg is the load job; the
                // state check runs before any lock is taken.
                CallbackRequest request = (CallbackRequest) (ResultCallback) firstArg;
                request.stateChecker.check();
                // Locks the request and then the job, in that order, so the registration check,
                // delivery and removal happen together under both locks.
                synchronized (request.lock) {
                    synchronized (((LoadJob) secondArg)) {
                            CallbackList callbackList = ((LoadJob) secondArg).callbacks;
                            ResultCallback callback = (ResultCallback) firstArg;
                            CallbackEntry callbackEntry = new CallbackEntry(callback, CallbackExecutors.DEFAULT);
                            // Delivers only if the callback is still registered on the job, so a
                            // callback removed earlier gets nothing; the pending count is
                            // decremented either way.
                            if (callbackList.entries.contains(callbackEntry)) {
                                ((LoadJob) secondArg).resource.acquire();
                                LoadJob loadJob = (LoadJob) secondArg;
                                ResultCallback readyCallback = (ResultCallback) firstArg;
                                // Any throwable from onResourceReady is rethrown wrapped in
                                // CallbackException, which leaves the block before removeCallback
                                // and decrementPending run.
                                try {
                                    LoadedResource resource = loadJob.resource;
                                    ResourceSource source = loadJob.dataSource;
                                    ((CallbackRequest) readyCallback).onResourceReady(resource, source);
                                } catch (Throwable e) {
                                    throw new CallbackException(e);
                                }
                                ((LoadJob) secondArg).removeCallback((ResultCallback) firstArg);
                            }
                            ((LoadJob) secondArg).decrementPending();
                        }
                }
            }
        }
    }
}
