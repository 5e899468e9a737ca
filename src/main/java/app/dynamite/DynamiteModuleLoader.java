/*
 * Bundles several small interface implementations in one class: reading the locally bundled cast
 * dynamite module descriptor, resolving the remote cast module version through the Google Play
 * services dynamite loader, reading an OAID string from a device content provider, feeding a
 * ByteBuffer to a MediaMetadataRetriever, and trivial supplier and validator hooks. The version
 * lookup caches its V2 decision in DynamiteLoader.useV2 under the DynamiteLoader class lock. The
 * first call does the class-loader probing, and later calls go straight to the V2 query or the
 * binder query. The kind field only changes which empty collection OooO0o creates, and getInstance
 * shares one kind-0 instance.
 */
package app.dynamite;

import util.ChannelIdProvider;

import device.token.ResultValidator;

import app.diskcache.CacheWriter;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule$DynamiteLoaderClassLoader;
import com.google.gson.internal.o000oOoO_2;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.media.InterstitialBidHolder;
import app.media.ByteBufferDataSource;

import app.common.Defaults;

import app.remote.BinderHelper;

import app.util2.LoadState;
import app.util2.DynamiteLoader;
import app.util2.DynamiteLoaderUtils;
import app.util2.CastFeatureCreatorProxy;
import app.util2.ModulePathClassLoader;
import app.util2.StorageException;

import app.service.Preconditions;

import app.telemetry.compat.ParcelCompat;

import app.util3.Supplier;

import app.provider.ValueProvider;

import app.cache.CacheKey;

public final class DynamiteModuleLoader implements ChannelIdProvider, ResultValidator, o000oOoO_2, InterstitialBidHolder, Supplier, ValueProvider {
    /**
     * Shared instance built lazily by getInstance with kind 0.
     */
    public static DynamiteModuleLoader instance;
    /**
     * Chooses what OooO0o builds: 4 gives a LinkedHashMap, any other value an ArrayList.
     */
    public final int kind;

    public DynamiteModuleLoader(int i) {
        this.kind = i;
    }

    public static DynamiteModuleLoader getInstance() {
        // Checked outside and again inside the class lock, so only the first caller to take the
        // lock creates the instance and later callers skip the lock once it is set.
        if (instance == null) {
            synchronized (DynamiteModuleLoader.class) {
                if (instance == null) {
                    instance = new DynamiteModuleLoader(0);
                }
            }
        }
        return instance;
    }

    @Override
    public final void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // obj must be a ByteBuffer or the cast throws ClassCastException; the buffer is wrapped so
        // the retriever reads the media from memory rather than from a path.
        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));
    }

    @Override
    public final File getFile(CacheKey cacheKey) {
        // Returns null for every key.
        return null;
    }

    /**
     * Ignores both the key and the writer; nothing is written.
     */
    @Override
    public final void onResult(CacheKey cacheKey, CacheWriter cacheWriter) {
    }

    // Reads MODULE_VERSION of the locally bundled cast module descriptor, 0 if it is missing or does not match.
    public final int readDescriptorVersion(Context context) {
        // Stays 0 unless the descriptor is found and its MODULE_ID matches, so any failure below
        // reads as a version of 0.
        int version = 0;
        try {
            ClassLoader classLoader = context.getApplicationContext().getClassLoader();
            // capacity is only a sizing hint for the StringBuilder; the appended name alone
            // decides which class loads.
            int capacity = "com.google.android.gms.cast.framework.dynamite".length() + 61;
            Class<?> descriptorClass = classLoader.loadClass(new StringBuilder(capacity)
                    .append("com.google.android.gms.dynamite.descriptors.com.google.android.gms.cast.framework.dynamite.ModuleDescriptor")
                    .toString());
            // Both fields are read with get(null), so they must be static; a missing field raises
            // NoSuchFieldException, which the generic catch logs.
            Field idField = descriptorClass.getDeclaredField("MODULE_ID");
            Field versionField = descriptorClass.getDeclaredField("MODULE_VERSION");
            // A descriptor whose id differs is logged and ignored, leaving the version at 0.
            if (!Preconditions.equal(idField.get(null), "com.google.android.gms.cast.framework.dynamite")) {
                String id = String.valueOf(idField.get(null));
                int length = id.length() + 51 + "com.google.android.gms.cast.framework.dynamite".length();
                Log.e("DynamiteModule",
                        new StringBuilder(length).append("Module descriptor id '").append(id)
                        .append("' didn't match expected id 'com.google.android.gms.cast.framework.dynamite'")
                        .toString());
            } else {
                version = versionField.getInt(null);
            }
        } catch (ClassNotFoundException e) {
            // A missing descriptor class is logged only as a warning, not an error, and the method
            // returns 0.
            int length = "com.google.android.gms.cast.framework.dynamite".length();
            Log.w("DynamiteModule",
                    new StringBuilder(length + 45)
                    .append("Local module descriptor class for com.google.android.gms.cast.framework.dynamite not found.")
                    .toString());
        } catch (Exception e) {
            // String.valueOf turns a null message into "null", so the non-empty branch is taken in
            // that case too.
            String message = String.valueOf(e.getMessage());
            Log.e("DynamiteModule",
                    message.length() != 0 ? "Failed to load module descriptor class: ".concat(message)
                    : new String("Failed to load module descriptor class: "));
        }
        return version;
    }

    @Override
    public final Object OooO0o() {
        // Only kind 4 yields a map.
        int i = this.kind;
        if (i != 4) {
            return new ArrayList();
        }
        return new LinkedHashMap();
    }

    // Resolves the remote module version, preferring the V2 class loader and falling back to the loader binder.
    public final int loadModuleVersion(Context context, boolean z) {
        // i becomes the returned version on both query paths, but in the cursor branch it briefly
        // serves as a flag for whether the cursor was handed over.
        int i;
        int i2;
        try {
            Boolean bool;
            // The V2 decision is read and written under the DynamiteLoader class lock. Only the
            // first call does the probing below, or a later call after an early return has left
            // the decision null.
            synchronized (DynamiteLoader.class) {
                bool = DynamiteLoader.useV2;
                if (bool == null) {
                    try {
                        Context applicationContext = context.getApplicationContext();
                        // Loads DynamiteLoaderClassLoader through the app's own class loader and
                        // reaches its static sClassLoader field by reflection; a failure here
                        // lands in the reflection catches and turns V2 off.
                        Field declaredField = applicationContext.getClassLoader().loadClass(DynamiteModule$DynamiteLoaderClassLoader.class.getName()).getDeclaredField("sClassLoader");
                        // Locks on the class that declares sClassLoader, so reading, checking and
                        // writing that field happen as one step.
                        synchronized (declaredField.getDeclaringClass()) {
                            ClassLoader classLoader = (ClassLoader) declaredField.get((Object) null);
                            if (classLoader != null) {
                                // A system class loader stored earlier marks that V2 was already
                                // ruled out.
                                if (classLoader == ClassLoader.getSystemClassLoader()) {
                                    bool = Boolean.FALSE;
                                } else {
                                    // Any other stored loader is installed; a StorageException
                                    // from installing is ignored and V2 still counts as on.
                                    try {
                                        DynamiteLoader.installLoader(classLoader);
                                    } catch (StorageException unused) {
                                    }
                                    bool = Boolean.TRUE;
                                }
                            } else if (DynamiteLoader.forceSystemLoader || Boolean.TRUE.equals((Object) null)) {
                                declaredField.set((Object) null, ClassLoader.getSystemClassLoader());
                                bool = Boolean.FALSE;
                            } else {
                                try {
                                    // The version is queried first; a StorageException here pins
                                    // the system loader and turns V2 off.
                                    i2 = DynamiteLoader.queryModuleVersion(context, z);
                                    String loaderPath = DynamiteLoader.loaderPath;
                                    // Without a loader path the version is returned at once and
                                    // useV2 stays null, so the next call probes again.
                                    if (loaderPath == null || loaderPath.isEmpty()) {
                                        return i2;
                                    }
                                    // Reuses an existing dynamite class loader when there is one;
                                    // otherwise it builds one over loaderPath with the system
                                    // class loader as parent.
                                    ClassLoader dynamiteClassLoader = DynamiteLoaderUtils.getDynamiteClassLoader();
                                    if (dynamiteClassLoader == null) {
                                        // On API 29 and above the OooO00o_2 helper builds the
                                        // loader; below that a ModulePathClassLoader does.
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            com.kwad.sdk.utils.OooO00o_2.OooO0o0();
                                            String str = DynamiteLoader.loaderPath;
                                            Preconditions.checkNotNull(str);
                                            dynamiteClassLoader = com.kwad.sdk.utils.OooO00o_2.OooO0Oo(str, ClassLoader.getSystemClassLoader());
                                        } else {
                                            String str2 = DynamiteLoader.loaderPath;
                                            Preconditions.checkNotNull(str2);
                                            ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
                                            dynamiteClassLoader = new ModulePathClassLoader(str2, systemClassLoader);
                                        }
                                    }
                                    // The new loader is installed and stored in sClassLoader for
                                    // later probes, and V2 is cached as on before the version
                                    // already read is returned.
                                    DynamiteLoader.installLoader(dynamiteClassLoader);
                                    declaredField.set((Object) null, dynamiteClassLoader);
                                    DynamiteLoader.useV2 = Boolean.TRUE;
                                    return i2;
                                } catch (StorageException unused2) {
                                    declaredField.set((Object) null, ClassLoader.getSystemClassLoader());
                                    bool = Boolean.FALSE;
                                }
                            }
                        }
                    } catch (ClassNotFoundException e2) {
                        // Each reflection failure logs the same prefix and turns V2 off.
                        String obj = e2.toString();
                        Log.w("DynamiteModule", new StringBuilder(String.valueOf(obj).length() + 30).append("Failed to load module via V2: ").append(obj).toString());
                        bool = Boolean.FALSE;
                    } catch (IllegalAccessException e3) {
                        String obj2 = e3.toString();
                        Log.w("DynamiteModule", new StringBuilder(String.valueOf(obj2).length() + 30).append("Failed to load module via V2: ").append(obj2).toString());
                        bool = Boolean.FALSE;
                    } catch (NoSuchFieldException e4) {
                        String obj3 = e4.toString();
                        Log.w("DynamiteModule", new StringBuilder(String.valueOf(obj3).length() + 30).append("Failed to load module via V2: ").append(obj3).toString());
                        bool = Boolean.FALSE;
                    }
                    // Caches the outcome; every branch that reaches this point has assigned bool.
                    DynamiteLoader.useV2 = bool;
                }
            }
            boolean booleanValue = bool.booleanValue();
            // Default result: a failure on either path below returns 0.
            i = 0;
            if (!booleanValue) {
                // Binder path; when there is no loader proxy the method returns 0.
                CastFeatureCreatorProxy loaderProxy = DynamiteLoader.getLoaderProxy(context);
                if (loaderProxy != null) {
                    Cursor cursor = null;
                    try {
                        // Transaction code 6 returns the loader's API version, which picks one of
                        // the three query styles below.
                        Parcel versionReply = loaderProxy.transact(loaderProxy.obtainData(), 6);
                        int readInt = versionReply.readInt();
                        versionReply.recycle();
                        if (readInt >= 3) {
                            // A cursor already parked in this thread's load state answers from its
                            // first column without another query.
                            LoadState loadState = (LoadState) DynamiteLoader.loadState.get();
                            if (loadState != null) {
                                Cursor cursor2 = loadState.cursor;
                                if (cursor2 != null) {
                                    i = cursor2.getInt(0);
                                    return i;
                                }
                            }
                            // Queries through the proxy with the context wrapped in a
                            // BinderHelper, the z flag and this thread's query start time. The
                            // returned binder object is then unwrapped to a Cursor.
                            cursor = (Cursor) BinderHelper.unwrap(loaderProxy.queryForModule(new BinderHelper(context), z, (Long) DynamiteLoader.queryStartTime.get()));
                            // A null or empty cursor is logged and closed, and the result stays 0.
                            if (cursor == null || !cursor.moveToFirst()) {
                                Log.w("DynamiteModule", "Failed to retrieve remote module version.");
                                if (cursor != null) {
                                    cursor.close();
                                }
                            } else {
                                int i4 = cursor.getInt(0);
                                // Only a positive version can be handed over; a version of 0 or
                                // below closes the cursor but is still returned.
                                if (i4 > 0) {
                                    LoadState loadState2 = (LoadState) DynamiteLoader.loadState.get();
                                    // The cursor is kept open when handed over to the thread's load state.
                                    if (!(loadState2 == null || loadState2.cursor != null)) {
                                        loadState2.cursor = cursor;
                                        // Marks the cursor as owned by the load state so it is not
                                        // closed. For example, version 12 with an empty load state
                                        // parks the cursor and returns 12, while an occupied or
                                        // absent load state closes it and still returns 12.
                                        i = 1;
                                    }
                                    if (i == 0) {
                                        cursor.close();
                                    }
                                } else {
                                    cursor.close();
                                }
                                // Overwrites the ownership flag with the version read.
                                i = i4;
                            }
                        } else {
                            // Loader API 2 uses transaction 5, and API 1 or below uses transaction
                            // 3. Both send the context binder, the cast module name and z as 1 or
                            // 0, then read the version as the reply's first int.
                            if (readInt == 2) {
                                Log.w("DynamiteModule", "IDynamite loader version = 2, no high precision latency measurement.");
                                BinderHelper binderHelper = new BinderHelper(context);
                                Parcel data = loaderProxy.obtainData();
                                ParcelCompat.writeBinder(data, binderHelper);
                                data.writeString("com.google.android.gms.cast.framework.dynamite");
                                data.writeInt(z ? 1 : 0);
                                Parcel reply = loaderProxy.transact(data, 5);
                                i2 = reply.readInt();
                                reply.recycle();
                            } else {
                                Log.w("DynamiteModule", "IDynamite loader version < 2, falling back to getModuleVersion2");
                                BinderHelper binderHelper2 = new BinderHelper(context);
                                Parcel data2 = loaderProxy.obtainData();
                                ParcelCompat.writeBinder(data2, binderHelper2);
                                data2.writeString("com.google.android.gms.cast.framework.dynamite");
                                data2.writeInt(z ? 1 : 0);
                                Parcel reply2 = loaderProxy.transact(data2, 3);
                                i2 = reply2.readInt();
                                reply2.recycle();
                            }
                            return i2;
                        }
                    } catch (RemoteException e5) {
                        // A failed transaction is logged, any open cursor is closed, and the
                        // method falls through to return 0.
                        String message = e5.getMessage();
                        Log.w("DynamiteModule", new StringBuilder(String.valueOf(message).length() + 35).append("Failed to retrieve remote module version: ").append(message).toString());
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Throwable th) {
                        // Any other throwable still closes the cursor before propagating.
                        if (cursor != null) {
                            cursor.close();
                        }
                        throw th;
                    }
                }
            } else {
                try {
                    // The V2 path asks the loader directly; a StorageException is logged and
                    // leaves the result at 0.
                    i = DynamiteLoader.queryModuleVersion(context, z);
                } catch (StorageException e6) {
                    String message2 = e6.getMessage();
                    Log.w("DynamiteModule", new StringBuilder(String.valueOf(message2).length() + 36).append("Failed to retrieve remote module version: ").append(message2).toString());
                }
            }
            return i;
        } catch (Throwable th) {
            // On any throwable the context is null-checked before the original is rethrown; a
            // failure of that check is only logged.
            try {
                Preconditions.checkNotNull(context);
            } catch (Exception e) {
                Log.e("CrashUtils", "Error adding exception to DropBox!", e);
            }
            throw th;
        }
    }

    @Override
    public final String getOaid(Context context) {
        // A null context or a null cursor both yield null.
        if (context == null) {
            return null;
        }
        // Reads from a fixed device-id content provider; only the first row is used.
        Uri parse = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
        Cursor query = context.getContentResolver().query(parse, (String[]) null, (String) null, (String[]) null, (String) null);
        if (query == null) {
            return null;
        }
        // With no row the result is null; the cursor is closed before returning in both cases.
        String string = query.moveToNext() ? query.getString(query.getColumnIndex("device_ids_grndid")) : null;
        query.close();
        return string;
    }

    @Override
    public final Object get() {
        // Returns the same Defaults.VALUE on every call.
        return Defaults.VALUE;
    }

    @Override
    public final Boolean validate(Object obj) {
        // Accepts any String and null; any other type, such as an Integer, gives FALSE.
        if (obj instanceof String) {
            return Boolean.TRUE;
        }
        if (obj == null) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
