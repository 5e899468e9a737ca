/*
 * Runs network requests handed over a Binder transaction interface, either by blocking until the
 * whole response is collected or by returning a handle at once. The constructor does a one-time
 * process-wide setup, guarded by atomic flags, before any request is served. Each request goes
 * through startRequest, which builds a RequestTask, records its timing statistics and schedules it
 * on a thread pool. The path it takes depends on whether the URL's host and path are in
 * CookieUtils.hostPathPrefixes. openConnection wraps startRequest in a ConnectionStub whose two
 * latches the blocking transaction waits on, and onTransact dispatches the numeric transaction
 * codes to these methods and writes the reply parcel.
 */
package app.network.aidl;

import parcel.creators.IParcelableNetworkListener;
import parcel.creators.ParcelableNetworkListenerProxy;

import connection.BufferedByteArrayStream;
import connection.ConnectionStub;
import connection.NetworkListenerDelegate;
import connection.ParcelableFuture;

import app.callback.CookieUtils;

import sdk.AppContextHolder;

import request.PacketWriter;
import request.RequestConfig;

import startup.StartupInitializer;

import app.flags.FlagHolder;

import app.session.AdBidHolder;
import app.session.CookieTask;
import app.session.KsNativeAdapter;
import app.session.RequestTask;
import app.session.SessionRunnable;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import anet.channel.AwcnConfig;
import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.SessionCenter;
import anet.channel.bytes.ByteArray;
import anet.channel.bytes.a_2;
import anet.channel.entity.ENV;
import anet.channel.monitor.b;
import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;
import anet.channel.util.HttpUrl;
import anet.channel.util.StringUtils;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableRequest;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves as both the Binder and its own IInterface, so a caller in the same process gets this
 * object back from queryLocalInterface and skips parceling.
 */
public final class RemoteNetworkStub extends Binder implements IInterface {
    /**
     * Passed into every RequestConfig built here; the constructor sets it to 1.
     */
    public int protocolVersion;

    /**
     * With a null context no setup runs at all, but the descriptor and protocolVersion are still
     * set.
     */
    public RemoteNetworkStub(Context context) {
        attachInterface(this, "anetwork.channel.aidl.RemoteNetwork");
        this.protocolVersion = 1;
        ENV env = AppContextHolder.env;
        if (context != null) {
            try {
                // compareAndSet lets only the first instance in the process run the setup. If
                // setup throws, the Throwable is logged below and the flag stays true, so later
                // instances do not run it again.
                if (AppContextHolder.initialized.compareAndSet(false, true)) {
                    ALog.e("anet.NetworkSdkSetting", "NetworkSdkSetting init", null);
                    AppContextHolder.context = context;
                    GlobalAppRuntimeInfo.setInitTime(System.currentTimeMillis());
                    GlobalAppRuntimeInfo.setContext(context);
                    boolean ready = CookieUtils.cookieManagerReady;
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context);
                    // Missing preference keys fall back to the defaults given here: cache flag 0,
                    // local channel instance off, and allow SPDY on bind failure on.
                    CookieUtils.cacheFlag = defaultSharedPreferences.getLong("Cache.Flag", 0L);
                    CookieUtils.channelLocalInstanceEnabled = defaultSharedPreferences.getBoolean("CHANNEL_LOCAL_INSTANCE_ENABLE", false);
                    CookieUtils.allowSpdyWhenBindServiceFailed = defaultSharedPreferences.getBoolean("ALLOW_SPDY_WHEN_BIND_SERVICE_FAILED", true);
                    AppContextHolder.setup();
                    AtomicBoolean started = FlagHolder.started;
                    // The lock plus compareAndSet makes b.a().d() run at most once, even with
                    // several threads constructing instances.
                    synchronized (FlagHolder.class) {
                        if (FlagHolder.started.compareAndSet(false, true)) {
                            b.a().d();
                        }
                    }
                    if (!AwcnConfig.isTbNextLaunch()) {
                        StartupInitializer.init(context);
                    }
                    // SessionCenter is initialized last, after the context, preferences and
                    // startup work above are in place.
                    SessionCenter.init(context);
                }
            } catch (Throwable e) {
                ALog.e("anet.NetworkSdkSetting", "Network SDK initial failed!", null, e, new Object[0]);
            }
        }
    }

    /**
     * Always returns a new future at once; the request itself runs later on a pool thread chosen
     * below.
     */
    public static ParcelableFuture startRequest(RequestConfig requestConfig, IParcelableNetworkListener iParcelableNetworkListener) {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.pendingData = null;
        packetWriter.streamMode = false;
        packetWriter.listener = iParcelableNetworkListener;
        packetWriter.config = requestConfig;
        if (iParcelableNetworkListener != null) {
            try {
                // Bit 8 of the listener status turns on streamMode. If reading the status fails
                // with RemoteException, streamMode stays false.
                if ((iParcelableNetworkListener.getStatus() & 8) != 0) {
                    packetWriter.streamMode = true;
                }
            } catch (RemoteException e) {
            }
        }
        KsNativeAdapter ksNativeAdapter = new KsNativeAdapter();
        packetWriter.seq = requestConfig.seq;
        RequestTask requestTask = new RequestTask(requestConfig, packetWriter);
        ksNativeAdapter.task = requestTask;
        // Both the service transmission end and the start statistic get the same timestamp, taken
        // when the task is built.
        long currentTimeMillis = System.currentTimeMillis();
        RequestConfig requestConfig2 = requestTask.config;
        requestConfig2.statistic.reqServiceTransmissionEnd = currentTimeMillis;
        requestConfig2.statistic.start = currentTimeMillis;
        requestTask.config.statistic.isReqSync = requestTask.config.syncRequest;
        requestTask.config.statistic.isReqMain = Looper.myLooper() == Looper.getMainLooper();
        try {
            RequestConfig requestConfig3 = requestTask.config;
            // Long.valueOf throws when the value is absent or not numeric; the exception is
            // swallowed and netReqStart keeps its prior value.
            requestConfig3.statistic.netReqStart = Long.valueOf(requestConfig3.request.OooO0o0("f-netReqStart"));
        } catch (Exception unused) {
        }
        String traceId = ksNativeAdapter.task.config.request.OooO0o0("f-traceId");
        // An empty or null trace id is not stored, but it still goes into the log line below as
        // written.
        if (!TextUtils.isEmpty(traceId)) {
            RequestTask requestTask2 = ksNativeAdapter.task;
            requestTask2.config.statistic.traceId = traceId;
        }
        String reqProcess = ksNativeAdapter.task.config.request.OooO0o0("f-reqProcess");
        RequestTask requestTask3 = ksNativeAdapter.task;
        requestTask3.config.statistic.process = reqProcess;
        requestTask3.config.statistic.pTraceId = requestTask3.config.request.OooO0o0("f-pTraceId");
        ALog.e("anet.UnifiedRequestTask", "[traceId:" + traceId + "]start", ksNativeAdapter.task.seq, "bizId", ksNativeAdapter.task.config.channelRequest.getBizId(), "processFrom", reqProcess, "url", ksNativeAdapter.task.config.channelRequest.getUrlString());
        HttpUrl httpUrl = ksNativeAdapter.task.config.channelRequest.getHttpUrl();
        // true when the host is listed and either all paths or one of its path prefixes apply
        boolean matched = false;
        if (httpUrl == null) {
            boolean ready = CookieUtils.cookieManagerReady;
        } else {
            ConcurrentHashMap<String, List<String>> concurrentHashMap = CookieUtils.hostPathPrefixes;
            if (concurrentHashMap != null) {
                // The list is looked up by host only; a host with no entry leaves matched false.
                List<String> list = concurrentHashMap.get(httpUrl.host());
                if (list != null) {
                    // This is an identity check against the shared allPaths list, not a content
                    // comparison, so only that exact object means every path matches.
                    if (list == CookieUtils.allPaths) {
                        matched = true;
                    } else {
                        Iterator<String> it = list.iterator();
                        while (it.hasNext()) {
                            // Prefix match on the raw path: with prefixes ["/api"], the path
                            // "/api/v1/item" matches and "/static/a.js" does not.
                            if (httpUrl.path().startsWith(it.next())) {
                                matched = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Matched requests get a CookieTask and run as a backup task, with a separate scheduled
        // timeout. All others are queued at HIGH priority with mode 1 and no timeout is set here.
        if (matched) {
            RequestTask requestTask4 = ksNativeAdapter.task;
            CookieTask cookieTask = new CookieTask();
            cookieTask.finished = false;
            cookieTask.cancelable = null;
            cookieTask.readCount = 0;
            cookieTask.retryCount = 0;
            cookieTask.task = requestTask4;
            cookieTask.request = requestTask4.config.channelRequest;
            ksNativeAdapter.task.cookieTask = cookieTask;
            Future<?> submitBackupTask = ThreadPoolExecutorFactory.submitBackupTask(new SessionRunnable(ksNativeAdapter, 0));
            String seq = ksNativeAdapter.task.config.channelRequest.getSeq();
            // The cancelable wraps the backup task's Future and the request seq, so the cookie
            // task can be cancelled through it.
            cookieTask.cancelable = new anet.channel.request.b(submitBackupTask, seq);
            RequestTask requestTask5 = ksNativeAdapter.task;
            SessionRunnable timeoutRunnable = new SessionRunnable(ksNativeAdapter, 2);
            RequestConfig requestConfig4 = requestTask5.config;
            // The timeout covers every attempt: with retryCount 1 and timeoutMillis 20000, mode 2
            // fires after (1 + 1) * 20000 = 40000 ms.
            requestTask5.timeoutFuture = ThreadPoolExecutorFactory.submitScheduledTask(timeoutRunnable, (requestConfig4.retryCount + 1) * requestConfig4.timeoutMillis, TimeUnit.MILLISECONDS);
        } else {
            ThreadPoolExecutorFactory.submitPriorityTask(new SessionRunnable(ksNativeAdapter, 1), ThreadPoolExecutorFactory.Priority.HIGH);
        }
        AdBidHolder adBidHolder = new AdBidHolder(ksNativeAdapter);
        ParcelableFuture parcelableFuture = new ParcelableFuture();
        // Attaching its own descriptor lets same-process callers use the future directly rather
        // than through a proxy.
        parcelableFuture.attachInterface(parcelableFuture, "anetwork.channel.aidl.ParcelableFuture");
        parcelableFuture.delegate = adBidHolder;
        return parcelableFuture;
    }

    /**
     * Any failure while building or starting is logged and rethrown as RemoteException carrying
     * only the message, so it can cross the Binder boundary.
     */
    public final ConnectionStub openConnection(ParcelableRequest parcelableRequest) throws RemoteException {
        try {
            // The third argument is true here; the asynchronous transaction code 2 builds its
            // config with false.
            RequestConfig requestConfig = new RequestConfig(parcelableRequest, this.protocolVersion, true);
            ConnectionStub connection = new ConnectionStub();
            connection.attachInterface(connection, "anetwork.channel.aidl.Connection");
            // Each latch starts at count 1, so every wait on it blocks until it is counted down
            // once. Transaction code 1 waits on streamLatch before reading the body and on
            // finishLatch before reading the status.
            connection.finishLatch = new CountDownLatch(1);
            connection.streamLatch = new CountDownLatch(1);
            connection.config = requestConfig;
            // The listener is built around this connection, and the returned future is kept on the
            // connection with the config.
            connection.future = startRequest(requestConfig, new NetworkListenerDelegate(connection));
            return connection;
        } catch (Exception e) {
            ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", parcelableRequest.OooOOO0, e, new Object[0]);
            throw new RemoteException(e.getMessage());
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            parcel.enforceInterface("anetwork.channel.aidl.RemoteNetwork");
            // A leading 0 int marks a null request, which is then passed on as null.
            ParcelableRequest createFromParcel = parcel.readInt() != 0 ? ParcelableRequest.CREATOR.createFromParcel(parcel) : null;
            NetworkResponse networkResponse = new NetworkResponse(0);
            try {
                ConnectionStub connection = openConnection(createFromParcel);
                connection.awaitLatch(connection.streamLatch);
                BufferedByteArrayStream inputStream = connection.inputStream;
                if (inputStream != null) {
                    int contentLength = inputStream.contentLength;
                    // A non-positive content length falls back to an initial capacity of 1024; the
                    // stream still grows past either size.
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream(contentLength <= 0 ? 1024 : contentLength);
                    // The 2048-byte buffer is taken from the ByteArray pool and reused for each
                    // read until readBytes returns -1.
                    ByteArray byteArray = a_2.a_3.a.a(2048);
                    while (true) {
                        byte[] buffer = byteArray.getBuffer();
                        int read = inputStream.readBytes(buffer, 0, buffer.length);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(byteArray.getBuffer(), 0, read);
                    }
                    networkResponse.OooO0Oo = outputStream.toByteArray();
                }
                connection.awaitLatch(connection.finishLatch);
                int statusCode = connection.statusCode;
                // A negative status is an error code, so any body already read is dropped and
                // headers are not copied.
                if (statusCode < 0) {
                    networkResponse.OooO0Oo = null;
                } else {
                    connection.awaitLatch(connection.finishLatch);
                    networkResponse.OooO0o0 = connection.headers;
                }
                // The status is stored whether or not it is an error, and its message is looked up
                // from ErrorConstant.
                networkResponse.OooO0O0 = statusCode;
                networkResponse.OooO0OO = ErrorConstant.getErrMsg(statusCode);
                networkResponse.OooO0o = connection.statisticData;
            } catch (RemoteException e) {
                // A RemoteException becomes status -103, with the exception message appended after
                // "|" when it is not empty.
                networkResponse.OooO0O0 = -103;
                networkResponse.OooO0OO = ErrorConstant.getErrMsg(-103);
                String message = e.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    networkResponse.OooO0OO = StringUtils.concatString(networkResponse.OooO0OO, "|", message);
                }
            } catch (Exception unused) {
                // Any other exception becomes status -201 and keeps only the standard message for
                // that code.
                networkResponse.OooO0O0 = -201;
                networkResponse.OooO0OO = ErrorConstant.getErrMsg(-201);
            }
            // The reply always reports no exception and a non-null marker, so the caller reads a
            // response even when it holds an error code.
            parcel2.writeNoException();
            parcel2.writeInt(1);
            networkResponse.writeToParcel(parcel2, 1);
            return true;
        } else if (i == 2) {
            parcel.enforceInterface("anetwork.channel.aidl.RemoteNetwork");
            ParcelableRequest parcelableRequest = parcel.readInt() != 0 ? ParcelableRequest.CREATOR.createFromParcel(parcel) : null;
            IBinder iBinder = parcel.readStrongBinder();
            IParcelableNetworkListener networkListener = null;
            if (iBinder != null) {
                // A local object that implements the listener interface is used directly; any
                // other binder is wrapped in a proxy that forwards over IPC. A null binder leaves
                // the listener null.
                IInterface queryLocalInterface = iBinder.queryLocalInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                if (queryLocalInterface == null || !(queryLocalInterface instanceof IParcelableNetworkListener)) {
                    ParcelableNetworkListenerProxy parcelableNetworkListenerProxy = new ParcelableNetworkListenerProxy();
                    parcelableNetworkListenerProxy.remote = iBinder;
                    networkListener = parcelableNetworkListenerProxy;
                } else {
                    networkListener = (IParcelableNetworkListener) queryLocalInterface;
                }
            }
            ParcelableFuture asyncRequest;
            try {
                asyncRequest = startRequest(new RequestConfig(parcelableRequest, this.protocolVersion, false), networkListener);
            } catch (Exception e) {
                ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", parcelableRequest.OooOOO0, e, new Object[0]);
                // Rethrown as RemoteException, so the failure reaches the caller instead of a
                // future.
                throw new RemoteException(e.getMessage());
            }
            parcel2.writeNoException();
            parcel2.writeStrongBinder(asyncRequest);
            return true;
        } else if (i == 3) {
            parcel.enforceInterface("anetwork.channel.aidl.RemoteNetwork");
            // The connection is returned at once without waiting on its latches; the caller reads
            // it through the returned binder.
            ConnectionStub openConnection2 = openConnection(parcel.readInt() != 0 ? ParcelableRequest.CREATOR.createFromParcel(parcel) : null);
            parcel2.writeNoException();
            parcel2.writeStrongBinder(openConnection2);
            return true;
        } else if (i != 1598968902) {
            // Unknown codes go to Binder's default handling.
            return super.onTransact(i, parcel, parcel2, i2);
        } else {
            parcel2.writeString("anetwork.channel.aidl.RemoteNetwork");
            return true;
        }
    }
}
