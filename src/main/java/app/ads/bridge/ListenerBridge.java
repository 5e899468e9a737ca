/*
 * Adapts many unrelated callback and helper interfaces onto one object, whose behaviour is chosen
 * by the bridgeKind fixed at construction and whose bridgeTarget is cast to whatever type the
 * called method needs. Ad-SDK events (click, exposure, load, video progress and errors) become
 * SparseArray event maps handed to the target's callback. Cast and telemetry requests are written
 * into Parcels and sent over binder proxies. InputStream reads and skips back an image-header byte
 * reader. Refresh-layout offsets and states are driven on a SmartRefreshLayout target. A static
 * builder assembles a byte message from fixed, encoded and random parts. A method called on a
 * bridge whose target has another type fails with ClassCastException, so the constructor chosen
 * has to match the methods later called.
 */
package app.ads.bridge;

import events.GMAdEventHelper;

import gdt.AdAdapter32;
import ad.gdt.nativead.AppDialogHost;
import ad.gdt.nativead.GdtFullVideoBridge;
import ad.gdt.nativead.NativeAdAdapter;

import random.SecureRandomHolder;

import pay.PayLoadingListener;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import anet.channel.util.StringUtils;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.TelemetryData;
import com.luck.picture.lib.adapter.holder.PreviewImageHolder;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import remotemedia.MediaChannelResult;
import remotemedia.MediaClient;
import remotemedia.ProviderGroup;

import imageheader.ByteReader;
import imageheader.EndOfFileException;

import loader.AssetFetcherFactory;
import loader.AssetLoader;
import loader.ComponentFactory;
import loader.FactoryRequest;
import loader.ViewFactory;

import preview.PreviewListener;

import app.cast.internal.CastDevice2;
import app.cast.internal.DeviceControllerCallbacks;

import cast.framework.ipc.CastLog;
import cast.framework.ipc.CastSession2;

import app.cast.control.BundleCallbackStub2;
import app.cast.control.CastApi;
import app.cast.control.CastControllerProxy;
import app.cast.control.CastDeviceControllerProxy;
import app.cast.control.ConnectionlessCastClient;
import app.cast.control.DeviceControllerClient;
import app.cast.control.OperationInfo;
import app.cast.control.SequencedCallback;
import app.cast.control.TaggedLogger;

import app.telemetry.TelemetryClient;
import app.telemetry.TelemetryServiceProxy;

import tasks.PendingTask;
import tasks.ResultHolder;
import tasks.StatusCallbackHolder;
import tasks.SuccessListener;

import holder.ApiClientInfo;

import app.dynamite.DynamiteModuleLoader;

import component.FooterPart;
import component.HeaderPart;
import component.RefreshPart;

import state.AnimationState;
import state.SpinnerMode;

import ad.bridge.AdErrorFunction;
import nativead.BannerBidHolder;
import ad.bridge.NativeAdHolder;
import nativead.NativeAdLoader;
import nativead.NativeVideoHolder;

import app.util3.Supplier;

import fetcher.AssetFetcher;
import fetcher.AssetPathFetcher;

import api.client.RemoteCall;

import app.cast.media.BitmapCallback;
import app.cast.media.DelayedCallback;

import refresh.LayoutKernel;

import encoding.ByteEncoder;

import stats.RequestStatistics;

import app.holder.Logger2;

import app.device.DeviceInfoHolder;

import content.RefreshInternalHandler;

import app.telemetry.features.ParcelUtils;

import app.storage.FileUtils;

public final class ListenerBridge implements NativeADEventListener, UnifiedInterstitialMediaListener, GDTAppDialogClickListener,
        PayLoadingListener, SequencedCallback, ByteReader, ComponentFactory, AssetFetcherFactory, PreviewListener,
        Supplier, RemoteCall, SuccessListener, StatusCallbackHolder, BitmapCallback,
        LayoutKernel, NativeADUnifiedListener, NativeADMediaListener {
    /**
     * Chooses the branch in the switch-based methods. Values tested here are 2, 3, 4, 12, 13, 15,
     * 18 and 28, and 7 and 24 are set by the static builder and the Activity constructor. Any
     * other value takes each switch's default branch.
     */
    public final int bridgeKind;
    /**
     * Has no fixed type. Each method casts it to its own expected type: NativeAdAdapter,
     * InputStream, SmartRefreshLayout, a Map, a String[], and so on.
     */
    public Object bridgeTarget;

    /**
     * The guard flag is ignored and the target stays null, so this form suits only methods that
     * never read bridgeTarget, such as openAsset.
     */
    public ListenerBridge(int kind, boolean guard) {
        bridgeKind = kind;
    }

    public ListenerBridge(Object target, int kind) {
        this.bridgeKind = kind;
        this.bridgeTarget = target;
    }

    /**
     * The api argument is not kept. The string array is what accept's kind-18 branch writes into
     * the outgoing parcel.
     */
    public ListenerBridge(CastApi api, String[] data) {
        this.bridgeKind = 18;
        this.bridgeTarget = data;
    }

    /**
     * Kind 12 gets a HashMap, which cacheTrafficStats needs because it casts the target to Map.
     * Every other kind gets an empty CopyOnWriteArrayList.
     */
    public ListenerBridge(int kind) {
        this.bridgeKind = kind;
        switch (kind) {
            case 12:
                this.bridgeTarget = new HashMap<>();
                return;
            default:
                this.bridgeTarget = new CopyOnWriteArrayList<>();
                return;
        }
    }

    /**
     * The activity is held through a SoftReference, so the bridge alone does not keep it from
     * being collected. The second SoftReference is built and discarded.
     */
    public ListenerBridge(Activity activity) {
        this.bridgeKind = 24;
        this.bridgeTarget = new SoftReference<>(activity);
        new SoftReference<>(null);
    }

    /**
     * Returns a kind-7 bridge whose target is the finished byte array. Its length is 24 plus the
     * encoder payload length: for a 10-byte payload, 1+2+8+2+1+1+10+2+2+1+0+4 = 34 bytes. The seed
     * must hold at least two characters, or charAt throws StringIndexOutOfBoundsException.
     */
    public static ListenerBridge buildHandshake(String seed, long secret, ByteEncoder encoder, short class_id, DynamiteModuleLoader module_version) throws UnsupportedEncodingException {
        SecureRandom instance = SecureRandomHolder.instance;
        byte[] version = {1};
        // Only the low eight bits of each char are kept, so a char above 255 loses its high byte.
        byte[] prefix = {(byte) (seed.charAt(0) & 255), (byte) (seed.charAt(1) & 255)};
        // little-endian encoding of the 64-bit value
        byte[] secretBytes = {(byte) secret, (byte) (secret >> 8), (byte) (secret >> 16), (byte) (secret >> 24),
                (byte) (secret >> 32), (byte) (secret >> 40), (byte) (secret >> 48), (byte) (secret >> 56)};
        byte[] firstNonce = new byte[2];
        SecureRandomHolder.getInstance().nextBytes(firstNonce);
        // prepare runs before the encoder's kind, flags and payload fields are read below.
        encoder.prepare();
        byte[] kindBytes = {encoder.kind};
        byte[] flagBytes = {encoder.flags};
        // Cloning the array means later writes to encoder.payload cannot alter the message built
        // here.
        byte[] payload = (byte[]) encoder.payload.clone();
        // The class id is stored low byte first, like the secret: 0x0102 becomes {0x02, 0x01}.
        byte[] classIdBytes = {(byte) class_id, (byte) (class_id >> 8)};
        byte[] secondNonce = new byte[2];
        SecureRandomHolder.getInstance().nextBytes(secondNonce);
        byte[] empty = new byte[0];
        byte[] terminator = {0};
        byte[] emptyCopy = (byte[]) empty.clone();
        byte[] thirdNonce = new byte[4];
        SecureRandomHolder.getInstance().nextBytes(thirdNonce);
        byte[][] parts = {version, prefix, secretBytes, firstNonce, kindBytes, flagBytes, payload, classIdBytes,
                secondNonce, terminator, emptyCopy, thirdNonce};
        // The first pass sums the twelve part lengths, so the second pass can allocate the full
        // message once.
        int total = 0;
        for (int index = 0; index < 12; index++) {
            total += parts[index].length;
        }
        // concatenate all parts into one array
        byte[] message = null;
        int position = 0;
        // The first part is copied with Arrays.copyOf padded to the total length, and each later
        // part is appended at position. The version part is never empty, so the copy always starts
        // from a real array.
        for (int index = 0; index < 12; index++) {
            byte[] part = parts[index];
            if (message == null) {
                message = Arrays.copyOf(part, total);
                position = part.length;
            } else {
                System.arraycopy(part, 0, message, position, part.length);
                position += part.length;
            }
        }
        // Kind 7 is not tested by any switch here, so this bridge acts only as a holder of the
        // message bytes.
        return new ListenerBridge(message, 7);
    }

    /**
     * The context must really be an Activity; any other Context throws ClassCastException at the
     * cast.
     */
    public static ListenerBridge fromContext(Context context) {
        return new ListenerBridge((Activity) context);
    }

    private final void ignoreADError(AdError error) {
    }

    private final void ignoreNoAD(AdError error) {
    }

    private final void ignoreVideoError(AdError error) {
    }

    private final void ignoreADClicked() {
    }

    private final void ignoreADExposed() {
    }

    private final void ignoreADStatusChanged() {
    }

    private final void ignoreVideoClicked() {
    }

    private final void ignoreVideoComplete() {
    }

    private final void ignoreVideoCompleted() {
    }

    private final void ignoreVideoInit() {
    }

    private final void ignoreVideoLoading() {
    }

    private final void ignoreVideoPageClose() {
    }

    private final void ignoreVideoPageOpen() {
    }

    private final void ignoreVideoPause() {
    }

    private final void ignoreVideoReady() {
    }

    private final void ignoreVideoResume() {
    }

    private final void ignoreVideoStart() {
    }

    private final void ignoreVideoStop() {
    }

    private final void ignoreADClosed() {
    }

    private final void ignoreVideoReadyAt(long j) {
    }

    private final void ignoreVideoProgress(long j) {
    }

    private final void ignoreADOpened() {
    }

    @Override
    public void onADClicked() {
        // Kind 2 forwards to the NativeAdAdapter. Kind 3 emits event 1009 to the adapter's mGMAd
        // only when it is set. Every other kind treats the target as a BannerBidHolder.
        switch (bridgeKind) {
            case 2:
                ((NativeAdAdapter) this.bridgeTarget).notifyOnClickAd();
                return;
            case 3:
                AdAdapter32 adAdapter32 = (AdAdapter32) this.bridgeTarget;
                if (adAdapter32.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    // fillEvent is given the same two keys that the hand-built maps in
                    // onVideoError fill with an event code and Void.class.
                    GMAdEventHelper.fillEvent(1009, sparseArray, -99999987, -99999985, Void.class);
                    adAdapter32.mGMAd.apply(sparseArray);
                    return;
                }
                return;
            default:
                Logger2.log("onADClicked");
                ((BannerBidHolder) this.bridgeTarget).onClicked();
                return;
        }
    }

    @Override
    public void onADError(AdError adError) {
        // Every kind ignores the error.
        switch (bridgeKind) {
            default:
                return;
        }
    }

    @Override
    public void onADExposed() {
        // Mirrors onADClicked: kind 2 notifies the adapter, kind 3 sends 1008 to mGMAd, and the
        // default sends 60009 to the banner holder's callback. Each path stays silent when its
        // callback is null.
        switch (bridgeKind) {
            case 2:
                ((NativeAdAdapter) this.bridgeTarget).notifyOnShowAd();
                return;
            case 3:
                AdAdapter32 adAdapter32 = (AdAdapter32) this.bridgeTarget;
                if (adAdapter32.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    GMAdEventHelper.fillEvent(1008, sparseArray, -99999987, -99999985, Void.class);
                    adAdapter32.mGMAd.apply(sparseArray);
                    return;
                }
                return;
            default:
                Logger2.log("onADExposed");
                BannerBidHolder bannerBidHolder = (BannerBidHolder) this.bridgeTarget;
                if (bannerBidHolder.callback != null) {
                    SparseArray sparseArray2 = new SparseArray();
                    GMAdEventHelper.fillEvent(60009, sparseArray2, -99999987, -99999985, Void.class);
                    bannerBidHolder.callback.apply(sparseArray2);
                    return;
                }
                return;
        }
    }

    @Override
    public void onADLoaded(List list) {
        // A null list is logged with size 0 rather than failing.
        int size;
        StringBuilder stringBuilder = new StringBuilder("onADLoaded native list = ");
        stringBuilder.append(list);
        stringBuilder.append(" list.size = ");
        if (list != null) {
            size = list.size();
        } else {
            size = 0;
        }
        stringBuilder.append(size);
        Logger2.log(stringBuilder.toString());
        NativeAdLoader nativeAdLoader = (NativeAdLoader) this.bridgeTarget;
        // Nothing is delivered unless there is a callback and at least one item. Only the first
        // item is wrapped and passed on; any further items in the list are dropped.
        if (nativeAdLoader.callback != null && list != null && list.size() > 0) {
            SparseArray sparseArray = new SparseArray();
            // The map is built by hand: event code 60000 under -99999987, null under -99999985,
            // and the new holder under 50005.
            sparseArray.put(-99999987, ((int) 60000));
            sparseArray.put(-99999985, null);
            NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) list.get(0);
            BannerBidHolder bannerBidHolder = new BannerBidHolder();
            // The holder starts not closed, with its ad data set, before it reaches the callback.
            bannerBidHolder.closed = false;
            bannerBidHolder.listener = new DeviceInfoHolder(bannerBidHolder, 29);
            bannerBidHolder.adData = nativeUnifiedADData;
            sparseArray.put(50005, bannerBidHolder);
            nativeAdLoader.callback.apply(sparseArray);
        }
    }

    @Override
    public void onADStatusChanged() {
        // Status changes are ignored for every kind.
        switch (bridgeKind) {
            default:
        }
    }

    @Override
    public void onButtonClick(int i) {
        // The target is an AppDialogHost. The tapped button index is sent with the event.
        AppDialogHost appDialogHost = (AppDialogHost) this.bridgeTarget;
        MediationInitConfig initConfig = appDialogHost.initConfig;
        // Returns quietly when either the init config or its callback is missing, so no event is
        // lost to a NullPointerException.
        if (initConfig == null || initConfig.getInitCallback() == null) {
            return;
        }
        SparseArray<Object> sparseArray = new SparseArray<>();
        GMAdEventHelper.fillEvent(8212, sparseArray, -99999987, -99999985, Void.class);
        // The button index is boxed and stored under key 8095 next to event 8212.
        sparseArray.put(8095, Integer.valueOf(i));
        appDialogHost.initConfig.getInitCallback().apply(sparseArray);
    }

    @Override
    public void onNoAD(AdError adError) {
        Logger2.log("onNoAD adError = " + adError);
        // Failure handling is left to NativeAdLoader's static helper, which gets the loader and
        // the raw error.
        NativeAdLoader.notifyLoadFailed((NativeAdLoader) this.bridgeTarget, adError);
    }

    @Override
    public void onSuccess(Object res) {
        // getClass on the target throws NullPointerException when it is null, before the bundle is
        // read.
        Bundle bundle = (Bundle) res;
        ((CastSession2) bridgeTarget).getClass();
        // Reads the integer map stored in the bundle under this key.
        FileUtils.getIntegerMap(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
    }

    @Override
    public void onVideoClicked() {
        // Forwards straight to the NativeVideoHolder target, with no kind check.
        Logger2.log("onVideoCompleted");
        ((NativeVideoHolder) this.bridgeTarget).onClicked();
    }

    @Override
    public void onVideoComplete() {
        // Kind 4 reports event 1026 to the full-video bridge's mGMAd. Every other kind sends 60005
        // to a NativeAdHolder's callback. Both paths skip the event when the receiver is null.
        switch (bridgeKind) {
            case 4:
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoComplete");
                GdtFullVideoBridge gdtFullVideoBridge = (GdtFullVideoBridge) this.bridgeTarget;
                if (gdtFullVideoBridge.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    GMAdEventHelper.fillEvent(1026, sparseArray, -99999987, -99999985, Void.class);
                    gdtFullVideoBridge.mGMAd.apply(sparseArray);
                    return;
                }
                return;
            default:
                Logger2.log("onVideoComplete");
                NativeAdHolder nativeAdHolder = (NativeAdHolder) this.bridgeTarget;
                if (nativeAdHolder.callback != null) {
                    SparseArray sparseArray2 = new SparseArray();
                    GMAdEventHelper.fillEvent(60005, sparseArray2, -99999987, -99999985, Void.class);
                    nativeAdHolder.callback.apply(sparseArray2);
                    return;
                }
                return;
        }
    }

    @Override
    public void onVideoCompleted() {
        // Sends the same event 60005 as onVideoComplete's default branch, but the target here is a
        // NativeVideoHolder.
        Logger2.log("onVideoCompleted");
        NativeVideoHolder nativeVideoHolder = (NativeVideoHolder) this.bridgeTarget;
        if (nativeVideoHolder.callback != null) {
            SparseArray sparseArray = new SparseArray();
            GMAdEventHelper.fillEvent(60005, sparseArray, -99999987, -99999985, Void.class);
            nativeVideoHolder.callback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        // Kind 4 needs both mGMAd and a non-null error. It sends event 1021 with the message under
        // 8015 and the boxed code under 8014.
        switch (bridgeKind) {
            case 4:
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoError");
                GdtFullVideoBridge gdtFullVideoBridge = (GdtFullVideoBridge) this.bridgeTarget;
                if (gdtFullVideoBridge.mGMAd != null && adError != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    GMAdEventHelper.fillEvent(1021, sparseArray, -99999987, -99999985, Void.class);
                    sparseArray.put(8015, adError.getErrorMsg());
                    sparseArray.put(8014, Integer.valueOf(adError.getErrorCode()));
                    gdtFullVideoBridge.mGMAd.apply(sparseArray);
                    return;
                }
                return;
            // Kinds 28 and default build the same map by hand: event 60010, Void.class, and the
            // error wrapped in an AdErrorFunction under 50006. They differ only in the holder type
            // the target is cast to.
            case 28:
                Logger2.log("onVideoError adError = " + adError);
                NativeVideoHolder nativeVideoHolder = (NativeVideoHolder) this.bridgeTarget;
                if (nativeVideoHolder.callback != null) {
                    SparseArray sparseArray2 = new SparseArray();
                    sparseArray2.put(-99999987, ((int) 60010));
                    sparseArray2.put(-99999985, Void.class);
                    sparseArray2.put(50006, new AdErrorFunction(adError));
                    nativeVideoHolder.callback.apply(sparseArray2);
                    return;
                }
                return;
            // Here the error is wrapped even when it is null, because this branch does not check
            // it.
            default:
                Logger2.log("onVideoError adError = " + adError);
                NativeAdHolder nativeAdHolder = (NativeAdHolder) this.bridgeTarget;
                if (nativeAdHolder.callback != null) {
                    SparseArray sparseArray3 = new SparseArray();
                    sparseArray3.put(-99999987, ((int) 60010));
                    sparseArray3.put(-99999985, Void.class);
                    sparseArray3.put(50006, new AdErrorFunction(adError));
                    nativeAdHolder.callback.apply(sparseArray3);
                    return;
                }
                return;
        }
    }

    @Override
    public void onVideoInit() {
        // Every kind ignores video init.
        switch (bridgeKind) {
            default:
        }
    }

    @Override
    public void onVideoLoaded(int i) {
    }

    @Override
    public void onVideoLoading() {
        // Every kind ignores loading.
        switch (bridgeKind) {
            default:
        }
    }

    @Override
    public void onVideoPageClose() {
        // Every kind ignores page close.
        switch (bridgeKind) {
            default:
        }
    }

    @Override
    public void onVideoPageOpen() {
        // Every kind ignores page open.
        switch (bridgeKind) {
            default:
        }
    }

    @Override
    public void onVideoPause() {
        // Only kind 28 reports a pause, as event 60019. Kind 4 and every other kind do nothing.
        switch (bridgeKind) {
            case 4:
                break;
            case 28:
                Logger2.log("onVideoPause");
                NativeVideoHolder nativeVideoHolder = (NativeVideoHolder) this.bridgeTarget;
                if (nativeVideoHolder.callback != null) {
                    SparseArray sparseArray = new SparseArray();
                    GMAdEventHelper.fillEvent(60019, sparseArray, -99999987, -99999985, Void.class);
                    nativeVideoHolder.callback.apply(sparseArray);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoResume() {
        // With no kind check, any bridge receiving this call must hold a NativeVideoHolder. It
        // sends event 60020.
        Logger2.log("onVideoResume");
        NativeVideoHolder nativeVideoHolder = (NativeVideoHolder) this.bridgeTarget;
        if (nativeVideoHolder.callback != null) {
            SparseArray sparseArray = new SparseArray();
            GMAdEventHelper.fillEvent(60020, sparseArray, -99999987, -99999985, Void.class);
            nativeVideoHolder.callback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoStart() {
        // Only kind 28 reports a start, as event 60018. Kind 4 and all others are silent.
        switch (bridgeKind) {
            case 4:
                break;
            case 28:
                Logger2.log("onVideoStart");
                NativeVideoHolder nativeVideoHolder = (NativeVideoHolder) this.bridgeTarget;
                if (nativeVideoHolder.callback != null) {
                    SparseArray sparseArray = new SparseArray();
                    GMAdEventHelper.fillEvent(60018, sparseArray, -99999987, -99999985, Void.class);
                    nativeVideoHolder.callback.apply(sparseArray);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoReady(long l) {
        // Every kind ignores the timed ready call.
        switch (bridgeKind) {
            default:
        }
    }

    @Override
    public AssetFetcher openAsset(AssetManager assetManager, String str) {
        // Does not touch bridgeTarget, so it works on any bridge, including one made with the
        // (kind, guard) constructor.
        return new AssetPathFetcher(assetManager, str, 1);
    }

    @Override
    public void onAck(long requestId) {
        // Completes the pending result with status 2103 and result tag 1, without using the
        // request id.
        try {
            BasePendingResult result = (ProviderGroup) this.bridgeTarget;
            Status status = new Status(2103, null);
            result.OooO0o0(new MediaChannelResult(status, 1));
        } catch (IllegalStateException e) {
            TaggedLogger logger = MediaClient.LOG;
            Log.e(logger.tag, logger.format("Result already set when calling onRequestReplaced", new Object[0]), e);
        }
    }

    @Override
    public void onResult(long requestId, int statusCode, OperationInfo componentName) {
        boolean isOperationInfo = componentName instanceof OperationInfo;
        try {
            ((ProviderGroup) this.bridgeTarget).OooO0o0(new MediaChannelResult(new Status(statusCode, null), 2));
        } catch (IllegalStateException e) {
            TaggedLogger logger = MediaClient.LOG;
            Log.e(logger.tag, logger.format("Result already set when calling onRequestCompleted", new Object[0]), e);
        }
    }

    @Override
    public ViewFactory createReader(FactoryRequest factoryRequest) {
        // The target must be an AssetManager. This bridge is passed as well, and it implements the
        // asset-fetcher factory through openAsset.
        return new AssetLoader((AssetManager) this.bridgeTarget, this);
    }

    @Override
    public short readShort() throws IOException {
        // Reads a single byte, 0 to 255, not two. Only end of stream (-1) is treated as an error.
        int available = ((InputStream) this.bridgeTarget).read();
        if (available != -1) {
            return (short) available;
        }
        throw new EndOfFileException();
    }

    /**
     * Java evaluates left to right, so the first byte read becomes the high byte. Bytes 0x12 then
     * 0x34 give 0x1234, which is 4660.
     */
    @Override
    public int readUnsignedShort() throws IOException {
        return (readShort() << 8) | readShort();
    }

    @Override
    public void notifyPreviewRefresh() {
        // The target is a PreviewImageHolder. If its field is null, nothing is notified.
        PreviewImageHolder previewImageHolder = (PreviewImageHolder) this.bridgeTarget;
        ApiClientInfo onAdapterInterface = previewImageHolder.OooO0oo;
        if (onAdapterInterface != null) {
            onAdapterInterface.notifyChanged();
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        TaggedLogger logger = DelayedCallback.LOG;
        Bitmap bitmap2 = null;
        // A null bitmap skips the drawing, and null is delivered to the callback.
        if (bitmap != null) {
            int width = bitmap.getWidth();
            float widthF = width;
            int height = bitmap.getHeight();
            // fit the bitmap into a 16:9 frame of the same width
            int frameHeight = (int) (9.0f * widthF / 16.0f + 0.5f);
            // A negative top crops and a positive top letterboxes. For 1600x1200 the frame is
            // (int)(900 + 0.5) = 900, top = -150, so 150 rows are cut at each edge. For 1600x600,
            // top = 150 and bands are left above and below.
            float top = (frameHeight - height) / 2.0f;
            RectF rectF = new RectF(0.0f, top, widthF, height + top);
            Bitmap.Config config = bitmap.getConfig();
            // A bitmap with no known config gets ARGB_8888.
            bitmap2 = Bitmap.createBitmap(width, frameHeight, config == null ? Bitmap.Config.ARGB_8888 : config);
            new Canvas(bitmap2).drawBitmap(bitmap, null, rectF, null);
        }
        ((DelayedCallback) this.bridgeTarget).deliverBitmap(bitmap2, 0);
    }

    @Override
    public void onJoinApplication(PendingTask task) {
        // Hands the task to CastLog.trackTask with the label joinApplication, taking the log
        // object from the target's field.
        CastLog.trackTask((CastLog) ((com.google.android.gms.internal.cast.OooO0OO) this.bridgeTarget).OooO0Oo, "joinApplication", task);
    }

    public ValueAnimator animateRefreshOffset(int i) {
        // Returns the animator built by the layout's own method, with the offset i, 0 as the
        // second argument and two of the layout's fields. dispatchRefreshState uses this to bring
        // a non-zero offset back to 0.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.bridgeTarget;
        return smartRefreshLayout.OooO0oO(i, 0, smartRefreshLayout.OooOoOO, smartRefreshLayout.OooO0oO);
    }

    /**
     * i is the new spinner offset: positive pulls the header side, negative the footer side, which
     * is how the state choices below read its sign. z gates the pull-state updates and the
     * touch-position hook.
     */
    public void applyScrollOffset(int i, boolean z) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.bridgeTarget;
        // The same offset normally means no work. It still runs when the header's or footer's
        // OooO0oO reports true, so those components keep getting updates.
        if (smartRefreshLayout.OooO0OO_2 == i) {
            HeaderPart headerPart = smartRefreshLayout.o00Oo0;
            if (headerPart == null || !((SimpleComponent) headerPart).OooO0oO()) {
                FooterPart footerPart = smartRefreshLayout.o00Ooo;
                if (footerPart == null || !((SimpleComponent) footerPart).OooO0oO()) {
                    return;
                }
            }
        }
        // The old offset is saved before it is replaced. The movement, redraw and header/footer
        // blocks all compare it with i.
        int previous = smartRefreshLayout.OooO0OO_2;
        smartRefreshLayout.OooO0OO_2 = i;
        if (z) {
            AnimationState viceState = smartRefreshLayout.o0ooOO0;
            if (viceState.dragging || viceState.opening) {
                float headerTrigger = smartRefreshLayout.o0OoOo0;
                // A trigger value under 10 is a ratio of the header height; 10 or more is taken as
                // pixels. With a trigger of 1.0 and a header of 100, an offset of 120 gives
                // RELEASE_TO_REFRESH. A trigger of 150 means 150 px.
                if (i > (headerTrigger < 10.0f ? headerTrigger * smartRefreshLayout.Ooooo0o : headerTrigger)) {
                    // This branch changes nothing while the layout already waits in
                    // RELEASE_TO_TWO_LEVEL.
                    if (smartRefreshLayout.o00oO0O != AnimationState.RELEASE_TO_TWO_LEVEL) {
                        smartRefreshLayout.o00oO0o.dispatchRefreshState(AnimationState.RELEASE_TO_REFRESH);
                    }
                } else {
                    float footerTrigger = smartRefreshLayout.ooOO;
                    // The footer trigger uses the same rule against -i. The flag OoooOO0 blocks
                    // every load state, so an offset of -30 with the flag set falls through to the
                    // i > 0 test and dispatches nothing.
                    if (-i > (footerTrigger < 10.0f ? footerTrigger * smartRefreshLayout.OooooOO : footerTrigger) && !smartRefreshLayout.OoooOO0) {
                        smartRefreshLayout.o00oO0o.dispatchRefreshState(AnimationState.RELEASE_TO_LOAD);
                    } else if (i < 0 && !smartRefreshLayout.OoooOO0) {
                        smartRefreshLayout.o00oO0o.dispatchRefreshState(AnimationState.PULL_UP_TO_LOAD);
                    } else if (i > 0) {
                        smartRefreshLayout.o00oO0o.dispatchRefreshState(AnimationState.PULL_DOWN_TO_REFRESH);
                    }
                }
            }
        }
        RefreshInternalHandler refreshInternalHandler = smartRefreshLayout.o00o0O;
        SpinnerMode translate = SpinnerMode.TRANSLATE;
        if (refreshInternalHandler != null) {
            int moveTo;
            boolean move;
            // For i >= 0, the content follows the offset when the layout's header check passes. It
            // snaps back to 0 only when coming from the negative side; for example, previous -50
            // and i 20 give moveTo 0 with move true.
            if (i >= 0) {
                if (smartRefreshLayout.OooOO0O(smartRefreshLayout.Oooo00O, smartRefreshLayout.o00Oo0)) {
                    moveTo = i;
                    move = true;
                } else if (previous >= 0) {
                    moveTo = 0;
                    move = false;
                } else {
                    moveTo = 0;
                    move = true;
                }
            } else {
                moveTo = 0;
                move = false;
            }
            // For i == 0 both blocks run, and the footer decision wins. Coming down from a
            // positive offset forces a move to 0 when the footer check fails.
            if (i <= 0) {
                if (smartRefreshLayout.OooOO0O(smartRefreshLayout.Oooo00o, smartRefreshLayout.o00Ooo)) {
                    moveTo = i;
                    move = true;
                } else if (previous > 0) {
                    moveTo = 0;
                    move = true;
                }
            }
            if (move) {
                smartRefreshLayout.o00o0O.moveSpinner(moveTo, smartRefreshLayout.OooOo00, smartRefreshLayout.OooOo0);
                // With all three flags set, a translating footer is shifted down by max(0,
                // moveTo), so it never moves above its rest position.
                if (smartRefreshLayout.OoooOO0 && smartRefreshLayout.o000oOoO && smartRefreshLayout.Oooo0) {
                    RefreshPart footer = smartRefreshLayout.o00Ooo;
                    if (footer instanceof FooterPart && footer.getSpinnerStyle() == translate && smartRefreshLayout.OooOO0(smartRefreshLayout.OooOooO)) {
                        smartRefreshLayout.o00Ooo.getView().setTranslationY(Math.max(0, moveTo));
                    }
                }
                SpinnerMode behind = SpinnerMode.BEHIND;
                RefreshPart header;
                // A side also counts as drawn behind when a background color was stored for it by
                // setSpinnerVisibility.
                boolean drawHeader = (smartRefreshLayout.OooOooo && (header = smartRefreshLayout.o00Oo0) != null && header.getSpinnerStyle() == behind)
                        || smartRefreshLayout.o0ooOoO != 0;
                RefreshPart footer;
                boolean drawFooter = (smartRefreshLayout.Oooo000 && (footer = smartRefreshLayout.o00Ooo) != null && footer.getSpinnerStyle() == behind)
                        || smartRefreshLayout.o0OOO0o != 0;
                // The layout is redrawn only when the moved side is or was exposed: the header for
                // moveTo >= 0 or previous > 0, the footer for the mirror case.
                if (drawHeader && (moveTo >= 0 || previous > 0) || drawFooter && (moveTo <= 0 || previous < 0)) {
                    smartRefreshLayout.invalidate();
                }
            }
        }
        // Runs while the offset is non-negative, or when it has just crossed from positive, so the
        // header can settle back to zero.
        if ((i >= 0 || previous > 0) && smartRefreshLayout.o00Oo0 != null) {
            int offset = Math.max(i, 0);
            int headerHeight = smartRefreshLayout.Ooooo0o;
            float maxDragRate = smartRefreshLayout.OoooooO;
            // Uses the same rule, under 10 meaning a ratio of height. A header of 100 with rate
            // 2.5 gives a maximum of 250, and with trigger 1.0 an offset of 50 gives percent 0.5.
            int maxDragHeight = (int) (maxDragRate < 10.0f ? maxDragRate * headerHeight : maxDragRate);
            float triggerRate = smartRefreshLayout.o0OoOo0;
            float percent = offset * 1.0f / (triggerRate < 10.0f ? triggerRate * headerHeight : triggerRate);
            // Header updates run only when the layout's OooOO0 check on OooOoo passes, or after
            // REFRESH_FINISH when the move is not driven by z.
            if (smartRefreshLayout.OooOO0(smartRefreshLayout.OooOoo) || smartRefreshLayout.o00oO0O == AnimationState.REFRESH_FINISH && !z) {
                // OooO0OO_2 already holds i, so this skips the visual update when the offset did
                // not really change.
                if (previous != smartRefreshLayout.OooO0OO_2) {
                    if (smartRefreshLayout.o00Oo0.getSpinnerStyle() == translate) {
                        smartRefreshLayout.o00Oo0.getView().setTranslationY(smartRefreshLayout.OooO0OO_2);
                        // The area is repainted only when a background color and Paint exist and
                        // the content is not following the header.
                        if (smartRefreshLayout.o0ooOoO != 0 && smartRefreshLayout.o00ooo != null
                                && !smartRefreshLayout.OooOO0O(smartRefreshLayout.Oooo00O, smartRefreshLayout.o00Oo0)) {
                            smartRefreshLayout.invalidate();
                        }
                    } else if (smartRefreshLayout.o00Oo0.getSpinnerStyle().resizes) {
                        View view = smartRefreshLayout.o00Oo0.getView();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        ViewGroup.MarginLayoutParams marginLayoutParams;
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        } else {
                            marginLayoutParams = SmartRefreshLayout.o000000;
                        }
                        view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), 1073741824),
                                View.MeasureSpec.makeMeasureSpec(Math.max(smartRefreshLayout.OooO0OO_2 - marginLayoutParams.bottomMargin
                                        - marginLayoutParams.topMargin, 0), 1073741824));
                        int leftMargin = marginLayoutParams.leftMargin;
                        int top = marginLayoutParams.topMargin + smartRefreshLayout.Oooooo0;
                        view.layout(leftMargin, top, view.getMeasuredWidth() + leftMargin, view.getMeasuredHeight() + top);
                    }
                    ((SimpleComponent) smartRefreshLayout.o00Oo0).OooO(z, offset, headerHeight, maxDragHeight, percent);
                }
                if (z && ((SimpleComponent) smartRefreshLayout.o00Oo0).OooO0oO()) {
                    int touchX = (int) smartRefreshLayout.OooOO0O;
                    int width = smartRefreshLayout.getWidth();
                    // Width 0 is replaced by 1 to avoid dividing by zero. A touch at x 540 on a
                    // 1080-wide layout gives 0.5.
                    float percentX = smartRefreshLayout.OooOO0O / (width == 0 ? 1 : width);
                    ((SimpleComponent) smartRefreshLayout.o00Oo0).OooO0oo(percentX, touchX, width);
                }
            }
        }
        // Mirrors the header block for the footer, running when the offset is non-positive or has
        // just come up from negative.
        if ((i <= 0 || previous < 0) && smartRefreshLayout.o00Ooo != null) {
            // The footer works with a positive distance: i = -80 gives an offset of 80.
            int offset = -Math.min(i, 0);
            int footerHeight = smartRefreshLayout.OooooOO;
            float maxDragRate = smartRefreshLayout.Ooooooo;
            int maxDragHeight = (int) (maxDragRate < 10.0f ? maxDragRate * footerHeight : maxDragRate);
            float triggerRate = smartRefreshLayout.ooOO;
            float percent = offset * 1.0f / (triggerRate < 10.0f ? triggerRate * footerHeight : triggerRate);
            // Footer updates follow the layout's check on OooOooO, or LOAD_FINISH when z is false.
            if (smartRefreshLayout.OooOO0(smartRefreshLayout.OooOooO) || smartRefreshLayout.o00oO0O == AnimationState.LOAD_FINISH && !z) {
                if (previous != smartRefreshLayout.OooO0OO_2) {
                    if (smartRefreshLayout.o00Ooo.getSpinnerStyle() == translate) {
                        smartRefreshLayout.o00Ooo.getView().setTranslationY(smartRefreshLayout.OooO0OO_2);
                        if (smartRefreshLayout.o0OOO0o != 0 && smartRefreshLayout.o00ooo != null
                                && !smartRefreshLayout.OooOO0O(smartRefreshLayout.Oooo00o, smartRefreshLayout.o00Ooo)) {
                            smartRefreshLayout.invalidate();
                        }
                    } else if (smartRefreshLayout.o00Ooo.getSpinnerStyle().resizes) {
                        View view2 = smartRefreshLayout.o00Ooo.getView();
                        ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
                        ViewGroup.MarginLayoutParams marginLayoutParams2;
                        if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                            marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                        } else {
                            marginLayoutParams2 = SmartRefreshLayout.o000000;
                        }
                        view2.measure(View.MeasureSpec.makeMeasureSpec(view2.getMeasuredWidth(), 1073741824),
                                View.MeasureSpec.makeMeasureSpec(Math.max(-smartRefreshLayout.OooO0OO_2 - marginLayoutParams2.bottomMargin
                                        - marginLayoutParams2.topMargin, 0), 1073741824));
                        int leftMargin = marginLayoutParams2.leftMargin;
                        int topMargin = marginLayoutParams2.topMargin;
                        // The footer is anchored to the bottom edge, so its top is that bottom
                        // minus its new measured height.
                        int bottom = smartRefreshLayout.getMeasuredHeight() + topMargin - smartRefreshLayout.Oooooo;
                        view2.layout(leftMargin, bottom - view2.getMeasuredHeight(), view2.getMeasuredWidth() + leftMargin, bottom);
                    }
                    ((SimpleComponent) smartRefreshLayout.o00Ooo).OooO(z, offset, footerHeight, maxDragHeight, percent);
                }
                if (z && ((SimpleComponent) smartRefreshLayout.o00Ooo).OooO0oO()) {
                    int touchX = (int) smartRefreshLayout.OooOO0O;
                    int width = smartRefreshLayout.getWidth();
                    float percentX = smartRefreshLayout.OooOO0O / (width == 0 ? 1 : width);
                    ((SimpleComponent) smartRefreshLayout.o00Ooo).OooO0oo(percentX, touchX, width);
                }
            }
        }
    }

    public void cacheTrafficStats(String str, RequestStatistics statisticData) {
        // Blank keys are skipped. A repeated key overwrites the earlier entry, because the target
        // is a Map, which needs the kind-12 constructor.
        if (!StringUtils.isBlank(str)) {
            StringBuilder stringBuilder = new StringBuilder(48);
            // The value is a small JSON-like string such as {"oneWayTime" : 120, "totalSize" :
            // 4096}.
            stringBuilder.append("{\"oneWayTime\" : ");
            stringBuilder.append(statisticData.oneWayTime);
            stringBuilder.append(", \"totalSize\" : ");
            stringBuilder.append(statisticData.recDataSize);
            stringBuilder.append("}");
            ((Map) this.bridgeTarget).put(str, stringBuilder.toString());
        }
    }

    @Override
    public long skip(long n) throws IOException {
        // A negative count skips nothing and returns 0.
        if (n < 0) {
            return 0;
        }
        long remaining = n;
        while (remaining > 0) {
            long skipped = ((InputStream) this.bridgeTarget).skip(remaining);
            // When the stream skips nothing, one byte is read. This tells a stalled skip apart
            // from end of stream and still makes one byte of progress.
            if (skipped <= 0) {
                if (((InputStream) this.bridgeTarget).read() == -1) {
                    break;
                }
                remaining--;
            } else {
                remaining -= skipped;
            }
        }
        // Returns the bytes actually skipped. Asking for 100 with only 30 left returns 30.
        return n - remaining;
    }

    public int readFully(byte[] buffer, int length) throws IOException {
        int count = 0;
        int read = 0;
        // Loops because a single read may return fewer bytes than asked. A length of 0 returns 0
        // without reading.
        while (count < length) {
            read = ((InputStream) this.bridgeTarget).read(buffer, count, length - count);
            if (read == -1) {
                break;
            }
            count += read;
        }
        // End of stream is an error only when nothing was read. A partial read returns its count,
        // so 8 requested with 5 left returns 5.
        if (count == 0 && read == -1) {
            throw new EndOfFileException();
        }
        return count;
    }

    public void dispatchRefreshState(AnimationState animationState) {
        int ordinal = animationState.ordinal();
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.bridgeTarget;
        // dispatched by the state's position in AnimationState
        switch (ordinal) {
            // NONE: a non-zero offset is only animated back to 0 here. The state becomes NONE
            // directly only once the offset is already 0.
            case 0: {
                AnimationState current = smartRefreshLayout.o00oO0O;
                AnimationState none = AnimationState.NONE;
                if (current != none && smartRefreshLayout.OooO0OO_2 == 0) {
                    smartRefreshLayout.OooOOO0(none);
                    break;
                }
                if (smartRefreshLayout.OooO0OO_2 != 0) {
                    animateRefreshOffset(0);
                }
                break;
            }
            case 1:
                // Header-side states change the main state only when the layout's OooOo0 check on
                // OooOoo passes and the current state is not opening. Otherwise only the vice
                // state records the request.
                if (!smartRefreshLayout.o00oO0O.opening && smartRefreshLayout.OooOO0(smartRefreshLayout.OooOoo)) {
                    smartRefreshLayout.OooOOO0(AnimationState.PULL_DOWN_TO_REFRESH);
                    break;
                }
                smartRefreshLayout.setViceState(AnimationState.PULL_DOWN_TO_REFRESH);
                break;
            case 2:
                if (smartRefreshLayout.OooOO0(smartRefreshLayout.OooOooO)) {
                    AnimationState current = smartRefreshLayout.o00oO0O;
                    // Footer-side states also yield to a finishing state, and to the case where
                    // all three flags OoooOO0, Oooo0 and o000oOoO are set.
                    if (!current.opening && !current.finishing && (!smartRefreshLayout.OoooOO0 || !smartRefreshLayout.Oooo0 || !smartRefreshLayout.o000oOoO)) {
                        smartRefreshLayout.OooOOO0(AnimationState.PULL_UP_TO_LOAD);
                        break;
                    }
                }
                smartRefreshLayout.setViceState(AnimationState.PULL_UP_TO_LOAD);
                break;
            case 3:
                if (!smartRefreshLayout.o00oO0O.opening && smartRefreshLayout.OooOO0(smartRefreshLayout.OooOoo)) {
                    smartRefreshLayout.OooOOO0(AnimationState.PULL_DOWN_CANCELED);
                    // A cancelled pull moves on at once to NONE, which may start the return
                    // animation.
                    dispatchRefreshState(AnimationState.NONE);
                    break;
                }
                smartRefreshLayout.setViceState(AnimationState.PULL_DOWN_CANCELED);
                break;
            case 4:
                if (smartRefreshLayout.OooOO0(smartRefreshLayout.OooOooO) && !smartRefreshLayout.o00oO0O.opening
                        && (!smartRefreshLayout.OoooOO0 || !smartRefreshLayout.Oooo0 || !smartRefreshLayout.o000oOoO)) {
                    smartRefreshLayout.OooOOO0(AnimationState.PULL_UP_CANCELED);
                    dispatchRefreshState(AnimationState.NONE);
                    break;
                }
                smartRefreshLayout.setViceState(AnimationState.PULL_UP_CANCELED);
                break;
            case 5:
                if (!smartRefreshLayout.o00oO0O.opening && smartRefreshLayout.OooOO0(smartRefreshLayout.OooOoo)) {
                    smartRefreshLayout.OooOOO0(AnimationState.RELEASE_TO_REFRESH);
                    break;
                }
                smartRefreshLayout.setViceState(AnimationState.RELEASE_TO_REFRESH);
                break;
            case 6:
                if (smartRefreshLayout.OooOO0(smartRefreshLayout.OooOooO)) {
                    AnimationState current = smartRefreshLayout.o00oO0O;
                    if (!current.opening && !current.finishing && (!smartRefreshLayout.OoooOO0 || !smartRefreshLayout.Oooo0 || !smartRefreshLayout.o000oOoO)) {
                        smartRefreshLayout.OooOOO0(AnimationState.RELEASE_TO_LOAD);
                        break;
                    }
                }
                smartRefreshLayout.setViceState(AnimationState.RELEASE_TO_LOAD);
                break;
            case 7:
                if (!smartRefreshLayout.o00oO0O.opening && smartRefreshLayout.OooOO0(smartRefreshLayout.OooOoo)) {
                    smartRefreshLayout.OooOOO0(AnimationState.RELEASE_TO_TWO_LEVEL);
                    break;
                }
                smartRefreshLayout.setViceState(AnimationState.RELEASE_TO_TWO_LEVEL);
                break;
            case 9:
                if (!smartRefreshLayout.o00oO0O.opening && smartRefreshLayout.OooOO0(smartRefreshLayout.OooOoo)) {
                    smartRefreshLayout.OooOOO0(AnimationState.REFRESH_RELEASED);
                    break;
                }
                smartRefreshLayout.setViceState(AnimationState.REFRESH_RELEASED);
                break;
            case 10:
                if (!smartRefreshLayout.o00oO0O.opening && smartRefreshLayout.OooOO0(smartRefreshLayout.OooOooO)) {
                    smartRefreshLayout.OooOOO0(AnimationState.LOAD_RELEASED);
                    break;
                }
                smartRefreshLayout.setViceState(AnimationState.LOAD_RELEASED);
                break;
            case 11:
                // Ordinals 11 and 12 go through the layout's refreshing and loading setters
                // instead of setting the state directly.
                smartRefreshLayout.setStateRefreshing(true);
                break;
            case 12:
                smartRefreshLayout.setStateLoading(true);
                break;
            default:
                // Ordinal 8 and every ordinal above 12 set the state directly.
                smartRefreshLayout.OooOOO0(animationState);
                break;
        }
    }

    public void setSpinnerVisibility(RefreshPart component, int backgroundColor) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.bridgeTarget;
        // The shared Paint is made once, on the first non-zero color. A color of 0 stored later
        // leaves the Paint in place.
        if (smartRefreshLayout.o00ooo == null && backgroundColor != 0) {
            smartRefreshLayout.o00ooo = new Paint();
        }
        // Matching uses equals against the current header and footer. A component that is neither
        // stores no color.
        if (component.equals(smartRefreshLayout.o00Oo0)) {
            smartRefreshLayout.o0ooOoO = backgroundColor;
        } else if (component.equals(smartRefreshLayout.o00Ooo)) {
            smartRefreshLayout.o0OOO0o = backgroundColor;
        }
    }

    @Override
    public void dismissLoading2() {
        PayTask payTask = (PayTask) this.bridgeTarget;
        // The target must be a PayTask.
        payTask.dismissLoading();
    }

    @Override
    public void accept(Object client, Object callback) {
        try {
            switch (this.bridgeKind) {
                // Kind 15 sends two binder calls on the device-controller proxy: code 18 with the
                // target's callbacks, then code 17 with an empty parcel. Only then is the result
                // completed with null.
                case 15: {
                    com.google.android.gms.common.internal.OooO00o_2 castClient = (ConnectionlessCastClient) client;
                    ResultHolder result = (ResultHolder) callback;
                    com.google.android.gms.internal.cast.OooO00o_2 proxy = (CastDeviceControllerProxy) castClient.OooOOOo();
                    DeviceControllerCallbacks callbacks = ((CastDevice2) this.bridgeTarget).callbacks;
                    Parcel parcel = proxy.OooOo0O();
                    com.google.android.gms.internal.cast.o0ooOOo_2.OooO0Oo(parcel, callbacks);
                    proxy.OooOoo0(parcel, 18);
                    com.google.android.gms.internal.cast.OooO00o_2 proxy2 = (CastDeviceControllerProxy) castClient.OooOOOo();
                    proxy2.OooOoo0(proxy2.OooOo0O(), 17);
                    result.setResult(null);
                    return;
                }
                case 18: {
                    com.google.android.gms.common.internal.OooO00o_2 deviceControllerClient = (DeviceControllerClient) client;
                    ResultHolder result = (ResultHolder) callback;
                    // Kind 18 does not complete the result itself. It hands the result to the
                    // callback stub written first, followed by the target's string array, and
                    // sends code 5.
                    BundleCallbackStub2 bundleCallbackStub2 = new BundleCallbackStub2(0, result);
                    com.google.android.gms.internal.cast.OooO00o_2 proxy = (CastControllerProxy) deviceControllerClient.OooOOOo();
                    Parcel parcel = proxy.OooOo0O();
                    com.google.android.gms.internal.cast.o0ooOOo_2.OooO0Oo(parcel, bundleCallbackStub2);
                    parcel.writeStringArray((String[]) this.bridgeTarget);
                    proxy.OooOoo0(parcel, 5);
                    return;
                }
                default: {
                    com.google.android.gms.common.internal.OooO00o_2 telemetryClient = (TelemetryClient) client;
                    ResultHolder result = (ResultHolder) callback;
                    com.google.android.gms.internal.cast.OooO00o_2 proxy = (TelemetryServiceProxy) telemetryClient.OooOOOo();
                    Parcel obtain = Parcel.obtain();
                    // Other kinds send telemetry. A 1 or 0 flag records whether a TelemetryData
                    // object follows, so a null target is still sent.
                    obtain.writeInterfaceToken(proxy.OooO0Oo);
                    int version = ParcelUtils.VERSION;
                    Parcelable telemetryData = (TelemetryData) this.bridgeTarget;
                    if (telemetryData == null) {
                        obtain.writeInt(0);
                    } else {
                        obtain.writeInt(1);
                        telemetryData.writeToParcel(obtain, 0);
                    }
                    try {
                        // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is needed. The finally
                        // block recycles the parcel even when transact throws.
                        proxy.OooO0OO.transact(1, obtain, null, 1);
                    } finally {
                        obtain.recycle();
                    }
                    result.setResult(null);
                    return;
                }
            }
        } catch (Throwable th) {
            // Every failure, including a checked RemoteException from transact, is rethrown
            // unchanged.
            throw sneakyThrow(th);
        }
    }

    @Override
    public Object get() {
        // The target is a Supplier that yields a Context. Its package name is returned.
        String packageName = ((Context) ((Supplier) this.bridgeTarget).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        // A null package name raises this NullPointerException rather than returning null to the
        // caller.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String toString() {
        switch (this.bridgeKind) {
            case 13:
                // Only kind 13 adds its fragment to the default text.
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.bridgeTarget) + "}";
            default:
                return super.toString();
        }
    }

    // rethrows checked exceptions (such as those from Binder.transact) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // declared RuntimeException return lets callers write throw sneakyThrow(th) for flow
        // analysis.
        throw (T) thrown;
    }
}
