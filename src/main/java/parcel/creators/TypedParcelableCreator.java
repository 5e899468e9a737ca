/*
 * Rebuilds objects from Android Parcel data for one of 28 numbered target classes, picked by the
 * int type fixed at construction; any other number falls through to Status. newArray follows the
 * same numbering, so one instance acts as the Parcelable.Creator of a single class. Types 0 to 5
 * read untagged Parcel values in a fixed order and mostly catch read failures, returning a partly
 * filled object. Types 6 to 27 and the default read tagged records:
 * ParcelReader.validateObjectHeader yields an end position, each loop turn reads a header int
 * whose low 16 bits select a field, unknown ids are skipped, and fields never seen keep their
 * initial values. readStatisticData is shared by types 0 and 2 to rebuild a Java-serialized
 * StatisticData behind a class check.
 */
package parcel.creators;

import adapter.KsNativeAdapter;

import app.stats.StatisticData;
import app.util.ParcelReader;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import anet.channel.request.BodyEntry;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableHeader;
import anetwork.channel.aidl.ParcelableRequest;
import anetwork.channel.entity.BodyHandlerEntry;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.internal.zzz;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.zzn;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds no state besides type, so one instance can be reused for any number of reads;
 * createFromParcel and newArray must stay in step, since both map the same type number to the same
 * class.
 */
public final class TypedParcelableCreator implements Parcelable.Creator {
    /**
     * Selects the target class in both switches and is set only by the constructor. Values 0 to 27
     * have their own cases; every other value, negative ones included, is handled as Status.
     */
    public final int type;

    /**
     * No range check is made here; an out-of-range type is not rejected but yields Status objects
     * and Status arrays.
     */
    public TypedParcelableCreator(int type) {
        this.type = type;
    }

    /**
     * Reads a class name string, then a byte array holding a Java-serialized object, and returns
     * that object as StatisticData. A null name returns null after consuming only the string, so a
     * writer with no statistic must have written just a null string in this slot. Lookup,
     * class-check and stream failures are thrown to the caller, and both call sites catch them.
     */
    private static StatisticData readStatisticData(Parcel parcel) throws IOException, ClassNotFoundException {
        String className = parcel.readString();
        if (className == null) {
            return null;
        }
        // The bytes are taken off the parcel before the class is checked, so even when the lookup
        // or check below throws, the parcel position already sits after this record.
        byte[] serialized = parcel.createByteArray();
        // Passing false loads the named class without running its static initializer for this
        // lookup; StatisticData's own class loader is used, so a name it cannot see fails with
        // ClassNotFoundException.
        Class<?> declared = Class.forName(className, false, StatisticData.class.getClassLoader());
        // Rejects the declared name unless it is StatisticData or a subtype, before any byte of
        // the stream is deserialized; for example a name of java.lang.String throws
        // InvalidClassException here.
        if (!StatisticData.class.isAssignableFrom(declared)) {
            throw new InvalidClassException(className);
        }
        // ObjectInputStream reads the stream header from the bytes in its constructor, so a
        // truncated or malformed array already fails here with an IOException.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(serialized)) {
            // False until the first class descriptor has been resolved and accepted; after that,
            // descriptors for fields and nested objects are resolved without the StatisticData
            // check.
            private boolean rootChecked;

            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // Resolution is delegated first, so an unknown class still fails with the usual
                // ClassNotFoundException before the type check is reached.
                Class<?> resolved = super.resolveClass(desc);
                // Only the first resolved class is checked, which in a stream whose root is an
                // ordinary object is the root's class; it must be StatisticData or a subtype,
                // otherwise the read stops with InvalidClassException naming that class.
                if (!rootChecked) {
                    if (!StatisticData.class.isAssignableFrom(resolved)) {
                        throw new InvalidClassException(desc.getName());
                    }
                    rootChecked = true;
                }
                return resolved;
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                // A proxy class descriptor met before any ordinary class has been accepted is
                // refused, so the root object cannot be a dynamic proxy; once the root has passed,
                // proxies inside it are resolved normally.
                if (!rootChecked) {
                    throw new InvalidClassException("proxy");
                }
                return super.resolveProxyClass(interfaces);
            }
        };
        // The stream is closed on every path, including when readObject or the cast throws.
        try {
            return (StatisticData) in.readObject();
        } finally {
            in.close();
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case starts reading at the current parcel position; nothing resets it first, so the
        // caller must have positioned the parcel at the start of the encoded object.
        switch (this.type) {
            case 0:
                // The event is built with placeholder values first, so whatever the reads below
                // manage to fill in is what is returned; any value read before a failure stays
                // set.
                DefaultFinishEvent defaultFinishEvent = new DefaultFinishEvent(0, (String) null, (RequestStatistic) null);
                try {
                    // Plain Parcel values carry no field tags, so the order int, string, statistic
                    // must match the order in which they were written; swapping two reads would
                    // mis-assign values or fail.
                    defaultFinishEvent.OooO0OO = parcel.readInt();
                    defaultFinishEvent.OooO0Oo = parcel.readString();
                    // Any Throwable from the class check or deserialization is swallowed by the
                    // catch below, leaving OooO0o0 unassigned by this case while OooO0OO and
                    // OooO0Oo keep the values already read.
                    defaultFinishEvent.OooO0o0 = readStatisticData(parcel);
                } catch (Throwable ignored) {
                }
                // Returned whether or not reading succeeded, so a caller cannot tell a fully read
                // event from one cut short by an error.
                return defaultFinishEvent;
            case 1:
                // Reads three ints, then a length that decides whether a byte array follows.
                DefaultProgressEvent defaultProgressEvent = new DefaultProgressEvent();
                try {
                    defaultProgressEvent.OooO0O0_3 = parcel.readInt();
                    defaultProgressEvent.OooO0OO = parcel.readInt();
                    defaultProgressEvent.OooO0Oo = parcel.readInt();
                    // A length of 0 or less means no array is present: nothing more is read and
                    // OooO0o keeps the value the no-argument constructor gave it. A length of 5
                    // allocates five bytes and reads them in the next step.
                    int progressLength = parcel.readInt();
                    if (progressLength > 0) {
                        byte[] progressBytes = new byte[progressLength];
                        // Parcel.readByteArray(byte[]) reads its own length prefix and requires it
                        // to equal the array size, so the reader expects the length twice, once as
                        // progressLength and once inside the array record.
                        parcel.readByteArray(progressBytes);
                        defaultProgressEvent.OooO0o = progressBytes;
                    }
                } catch (Exception ignored) {
                }
                // Only Exception is caught in this case, so an Error such as OutOfMemoryError from
                // a very large length reaches the caller instead of yielding a partial event.
                return defaultProgressEvent;
            case 2:
                // Same sequential layout idea as the finish event, but failures are logged: a
                // failed statistic read is logged at info level and the rest of the response is
                // kept, while any other failure is logged as a warning and the partly filled
                // response is returned.
                NetworkResponse networkResponse = new NetworkResponse(0);
                try {
                    networkResponse.OooO0O0 = parcel.readInt();
                    networkResponse.OooO0OO = parcel.readString();
                    int responseLength = parcel.readInt();
                    // A positive length allocates an array of exactly that size and reads into it;
                    // 0 or a negative value leaves OooO0Oo unset and reads no array, so the map
                    // read starts right after the length.
                    if (responseLength > 0) {
                        networkResponse.OooO0Oo = new byte[responseLength];
                        parcel.readByteArray(networkResponse.OooO0Oo);
                    }
                    // The map's keys and values are read with NetworkResponse's class loader, so
                    // any Parcelable values in it must be visible to that loader.
                    networkResponse.OooO0o0 = parcel.readHashMap(NetworkResponse.class.getClassLoader());
                    // The inner try keeps a failed statistic from discarding the status, text,
                    // body and map that were already read.
                    try {
                        networkResponse.OooO0o = readStatisticData(parcel);
                    } catch (Throwable serializableError) {
                        ALog.i("anet.NetworkResponse", "[readFromParcel] source.readSerializable() error", (String) null, new Object[0]);
                    }
                } catch (Exception readError) {
                    ALog.w("anet.NetworkResponse", "[readFromParcel]", (String) null, readError, new Object[0]);
                }
                return networkResponse;
            case 3:
                // A presence flag guards the map; the trailing int is read in every case, after
                // the map when one is present.
                ParcelableHeader parcelableHeader = new ParcelableHeader();
                try {
                    // Only the exact value 1 counts as present; 0, 2 or -1 all skip the map and go
                    // straight to the int, so a writer must use 1 here.
                    if (parcel.readInt() == 1) {
                        parcelableHeader.OooO0OO = parcel.readHashMap(ParcelableHeader.class.getClassLoader());
                    }
                    parcelableHeader.OooO0O0 = parcel.readInt();
                } catch (Throwable headerError) {
                    // Errors are logged rather than thrown, and the header is returned with
                    // whichever of the two fields was filled before the failure.
                    ALog.e("anet.ParcelableHeader", "[readFromParcel]", (String) null, headerError, new Object[0]);
                }
                return parcelableHeader;
            case 4:
                ParcelableRequest parcelableRequest = new ParcelableRequest();
                // Both optional maps are cleared up front so that when their presence flag is 0
                // they stay null instead of keeping any value the constructor may have set.
                parcelableRequest.OooO0oo = null;
                parcelableRequest.OooO = null;
                try {
                    // Fields follow in a fixed untagged order: int, two strings, boolean flag,
                    // string, two optional maps, a BodyEntry, two ints, two strings and a third
                    // optional map; every read depends on all earlier ones having consumed exactly
                    // what was written.
                    parcelableRequest.OooO0OO = parcel.readInt();
                    parcelableRequest.OooO0Oo = parcel.readString();
                    parcelableRequest.OooO0o0 = parcel.readString();
                    boolean requestFlag;
                    // The flag is true only when the int equals 1; any other value, 2 included,
                    // gives false.
                    if (parcel.readInt() == 1) {
                        requestFlag = true;
                    } else {
                        requestFlag = false;
                    }
                    parcelableRequest.OooO0o = requestFlag;
                    parcelableRequest.OooO0oO = parcel.readString();
                    // Unlike the boolean above, presence here is any nonzero value, so 1 and -1
                    // both mean a map follows.
                    if (parcel.readInt() != 0) {
                        parcelableRequest.OooO0oo = parcel.readHashMap(ParcelableRequest.class.getClassLoader());
                    }
                    if (parcel.readInt() != 0) {
                        parcelableRequest.OooO = parcel.readHashMap(ParcelableRequest.class.getClassLoader());
                    }
                    // The body is a nested Parcelable read with ParcelableRequest's loader and
                    // cast to BodyEntry; a null written in this slot comes back as null.
                    parcelableRequest.OooO0O0 = (BodyEntry) parcel.readParcelable(ParcelableRequest.class.getClassLoader());
                    parcelableRequest.OooOO0 = parcel.readInt();
                    parcelableRequest.OooOO0O = parcel.readInt();
                    parcelableRequest.OooOO0o = parcel.readString();
                    parcelableRequest.OooOOO0 = parcel.readString();
                    // The third optional map follows the same nonzero rule; unlike the first two
                    // it is not cleared before the try, so when absent OooOOO keeps whatever the
                    // constructor left.
                    if (parcel.readInt() != 0) {
                        parcelableRequest.OooOOO = parcel.readHashMap(ParcelableRequest.class.getClassLoader());
                    }
                } catch (Throwable requestError) {
                    // Every failure, including a ClassCastException from the BodyEntry cast, is
                    // logged as a warning, and the request is returned with the fields read so
                    // far.
                    ALog.w("anet.ParcelableRequest", "[readFromParcel]", (String) null, requestError, new Object[0]);
                }
                return parcelableRequest;
            case 5:
                // Reads a single strong binder and turns it into a body handler; unlike the
                // earlier cases there is no try, so a failing binder read propagates to the
                // caller.
                BodyHandlerEntry bodyHandlerEntry = new BodyHandlerEntry();
                bodyHandlerEntry.OooO0O0 = null;
                IBinder strongBinder = parcel.readStrongBinder();
                int adapterMode = KsNativeAdapter.mode;
                IParcelableBodyHandler bodyHandler = null;
                // A null binder skips the lookup, so bodyHandler and therefore the entry's OooO0O0
                // end up null.
                if (strongBinder != null) {
                    // queryLocalInterface returns a non-null object only when the binder is an
                    // in-process object registered under this descriptor, so the string must match
                    // the descriptor used by the implementing side exactly.
                    IInterface localInterface = strongBinder.queryLocalInterface("anetwork.channel.aidl.ParcelableBodyHandler");
                    // When no usable local object comes back, calls have to go through a proxy
                    // that forwards them over the binder.
                    if (localInterface == null || !(localInterface instanceof IParcelableBodyHandler)) {
                        // Remote binder: wrap it in a proxy
                        ParcelableBodyHandlerProxy parcelableBodyHandlerProxy = new ParcelableBodyHandlerProxy();
                        // The proxy keeps the raw binder as its only link to the other side.
                        parcelableBodyHandlerProxy.remote = strongBinder;
                        bodyHandler = parcelableBodyHandlerProxy;
                    } else {
                        // In-process case: the local object is used directly and no proxy is
                        // created.
                        bodyHandler = (IParcelableBodyHandler) localInterface;
                    }
                }
                // Assigned last, after both the local and proxy paths have settled on one handler
                // or none.
                bodyHandlerEntry.OooO0O0 = bodyHandler;
                return bodyHandlerEntry;
            case 6:
                // Tagged record for WebImage: id 1 version, id 2 a Uri built through Uri.CREATOR,
                // ids 3 and 4 ints for width and height. Ids may arrive in any order and any may
                // be missing, in which case the value stays 0 or null.
                int webImageEnd = ParcelReader.validateObjectHeader(parcel);
                Uri imageUrl = null;
                int imageVersion = 0;
                int imageWidth = 0;
                int imageHeight = 0;
                // The loop ends once the position reaches the end returned by
                // validateObjectHeader; every branch, default included, must move the position
                // forward or the loop never ends.
                while (parcel.dataPosition() < webImageEnd) {
                    // The full header is passed on to the ParcelReader call, while only its low
                    // half picks the branch.
                    int header = parcel.readInt();
                    // Casting to char keeps the low 16 bits, so the field id ignores the upper
                    // half; for example a header of 0x00040003 selects case 3.
                    switch ((char) header) {
                        case 1:
                            imageVersion = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            imageUrl = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 3:
                            imageWidth = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            imageHeight = ParcelReader.readInt(parcel, header);
                            break;
                        // Unknown ids are skipped rather than rejected, so a writer that adds new
                        // field ids stays readable here.
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Called with the end captured before the loop, after the loop has stopped at or
                // past it.
                ParcelReader.ensureAtEnd(parcel, webImageEnd);
                // Fields never present in the record reach the constructor as 0 or null.
                return new WebImage(imageVersion, imageUrl, imageWidth, imageHeight);
            case 7:
                // CastMediaOptions: ids 2 and 3 strings, 4 a raw binder, 5 a nested
                // NotificationOptions built through that class's CREATOR, 6 and 7 booleans; there
                // is no id 1, so a field 1 would be skipped.
                int mediaOptionsEnd = ParcelReader.validateObjectHeader(parcel);
                String mediaText2 = null;
                String mediaText3 = null;
                IBinder mediaBinder = null;
                NotificationOptions mediaNotificationOptions = null;
                boolean mediaFlag6 = false;
                boolean mediaFlag7 = false;
                while (parcel.dataPosition() < mediaOptionsEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            mediaText2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            mediaText3 = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            mediaBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 5:
                            mediaNotificationOptions = (NotificationOptions) ParcelReader.createParcelable(parcel, header, NotificationOptions.CREATOR);
                            break;
                        case 6:
                            mediaFlag6 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            mediaFlag7 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, mediaOptionsEnd);
                // Arguments follow id order 2 to 7.
                return new CastMediaOptions(mediaText2, mediaText3, mediaBinder, mediaNotificationOptions, mediaFlag6, mediaFlag7);
            case 8:
                // NotificationOptions carries a string list (2), an int array (3), a long (4), a
                // string (5), 27 plain ints under ids 6 to 32, a binder (33) and two booleans (34,
                // 35).
                int notificationOptionsEnd = ParcelReader.validateObjectHeader(parcel);
                ArrayList notificationList = null;
                int[] notificationIntArray = null;
                long notificationLong = 0;
                String notificationText = null;
                IBinder notificationBinder = null;
                int intField6 = 0;
                int intField7 = 0;
                int intField8 = 0;
                int intField9 = 0;
                int intField10 = 0;
                int intField11 = 0;
                int intField12 = 0;
                int intField13 = 0;
                int intField14 = 0;
                int intField15 = 0;
                int intField16 = 0;
                int intField17 = 0;
                int intField18 = 0;
                int intField19 = 0;
                int intField20 = 0;
                int intField21 = 0;
                int intField22 = 0;
                int intField23 = 0;
                int intField24 = 0;
                int intField25 = 0;
                int intField26 = 0;
                int intField27 = 0;
                int intField28 = 0;
                int intField29 = 0;
                int intField30 = 0;
                int intField31 = 0;
                int intField32 = 0;
                boolean notificationFlag34 = false;
                boolean notificationFlag35 = false;
                while (parcel.dataPosition() < notificationOptionsEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            notificationList = ParcelReader.createStringList(parcel, header);
                            break;
                        case 3:
                            notificationIntArray = ParcelReader.createIntArray(parcel, header);
                            break;
                        case 4:
                            notificationLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            notificationText = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            intField6 = ParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            intField7 = ParcelReader.readInt(parcel, header);
                            break;
                        case 8:
                            intField8 = ParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            intField9 = ParcelReader.readInt(parcel, header);
                            break;
                        case 10:
                            intField10 = ParcelReader.readInt(parcel, header);
                            break;
                        case 11:
                            intField11 = ParcelReader.readInt(parcel, header);
                            break;
                        case 12:
                            intField12 = ParcelReader.readInt(parcel, header);
                            break;
                        case 13:
                            intField13 = ParcelReader.readInt(parcel, header);
                            break;
                        case 14:
                            intField14 = ParcelReader.readInt(parcel, header);
                            break;
                        case 15:
                            intField15 = ParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            intField16 = ParcelReader.readInt(parcel, header);
                            break;
                        case 17:
                            intField17 = ParcelReader.readInt(parcel, header);
                            break;
                        case 18:
                            intField18 = ParcelReader.readInt(parcel, header);
                            break;
                        case 19:
                            intField19 = ParcelReader.readInt(parcel, header);
                            break;
                        case 20:
                            intField20 = ParcelReader.readInt(parcel, header);
                            break;
                        case 21:
                            intField21 = ParcelReader.readInt(parcel, header);
                            break;
                        case 22:
                            intField22 = ParcelReader.readInt(parcel, header);
                            break;
                        case 23:
                            intField23 = ParcelReader.readInt(parcel, header);
                            break;
                        case 24:
                            intField24 = ParcelReader.readInt(parcel, header);
                            break;
                        case 25:
                            intField25 = ParcelReader.readInt(parcel, header);
                            break;
                        case 26:
                            intField26 = ParcelReader.readInt(parcel, header);
                            break;
                        case 27:
                            intField27 = ParcelReader.readInt(parcel, header);
                            break;
                        case 28:
                            intField28 = ParcelReader.readInt(parcel, header);
                            break;
                        case 29:
                            intField29 = ParcelReader.readInt(parcel, header);
                            break;
                        case 30:
                            intField30 = ParcelReader.readInt(parcel, header);
                            break;
                        case 31:
                            intField31 = ParcelReader.readInt(parcel, header);
                            break;
                        // Ids above 31 are written as char literals: ' ' is 32, '!' 33, '"' 34 and
                        // '#' 35, so this branch reads the int for id 32.
                        case ' ':
                            intField32 = ParcelReader.readInt(parcel, header);
                            break;
                        case '!':
                            // Id 33 holds the binder.
                            notificationBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case '\"':
                            // Ids 34 and 35 are the two booleans, both false when absent.
                            notificationFlag34 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '#':
                            notificationFlag35 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, notificationOptionsEnd);
                // The constructor takes the values in id order from 2 to 35, so moving one
                // argument would shift every value after it onto the wrong parameter.
                return new NotificationOptions(notificationList, notificationIntArray, notificationLong, notificationText, intField6, intField7, intField8, intField9, intField10, intField11, intField12, intField13, intField14, intField15, intField16, intField17, intField18, intField19, intField20, intField21, intField22, intField23, intField24, intField25, intField26, intField27, intField28, intField29, intField30, intField31, intField32, notificationBinder, notificationFlag34, notificationFlag35);
            case 9:
                // ImageHints: three ints under ids 2, 3 and 4; id 1 and anything above 4 are
                // skipped.
                int imageHintsEnd = ParcelReader.validateObjectHeader(parcel);
                int hintType = 0;
                int hintWidth = 0;
                int hintHeight = 0;
                while (parcel.dataPosition() < imageHintsEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            hintType = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            hintWidth = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            hintHeight = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, imageHintsEnd);
                // Arguments follow id order 2 to 4.
                return new ImageHints(hintType, hintWidth, hintHeight);
            case 10:
                // NotificationAction: id 2 string, id 3 int, id 4 string, passed to the
                // constructor in that order.
                int notificationActionEnd = ParcelReader.validateObjectHeader(parcel);
                String action = null;
                int actionIcon = 0;
                String actionTitle = null;
                while (parcel.dataPosition() < notificationActionEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            action = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            actionIcon = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            actionTitle = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, notificationActionEnd);
                return new NotificationAction(action, actionIcon, actionTitle);
            case 11:
                // Extension record: id 1 version, id 2 type, id 3 a Bundle. Elements of this class
                // also appear as the extension list in case 13.
                int extensionEnd = ParcelReader.validateObjectHeader(parcel);
                Bundle extensionBundle = null;
                int extensionType = 0;
                int extensionVersion = 0;
                while (parcel.dataPosition() < extensionEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            extensionVersion = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            extensionType = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            extensionBundle = ParcelReader.createBundle(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, extensionEnd);
                // The constructor receives version first and the bundle last, matching ids 1, 2,
                // 3.
                return new GoogleSignInOptionsExtensionParcelable(extensionVersion, extensionType, extensionBundle);
            case 12:
                // GoogleSignInAccount uses ids 1 to 12: version, four strings, a Uri, a string, a
                // long, a string, a Scope list and two more strings; missing strings stay null and
                // the long stays 0.
                int accountEnd = ParcelReader.validateObjectHeader(parcel);
                String accountText2 = null;
                String accountText3 = null;
                String accountText4 = null;
                String accountText5 = null;
                Uri accountUri = null;
                String accountText7 = null;
                long accountLong = 0;
                String accountText9 = null;
                ArrayList accountScopes = null;
                String accountText11 = null;
                String accountText12 = null;
                int accountVersion = 0;
                while (parcel.dataPosition() < accountEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            accountVersion = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            accountText2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            accountText3 = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            accountText4 = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            accountText5 = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            accountUri = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            accountText7 = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            accountLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            accountText9 = ParcelReader.createString(parcel, header);
                            break;
                        case 10:
                            // Each element of the list is built by Scope.CREATOR.
                            accountScopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            accountText11 = ParcelReader.createString(parcel, header);
                            break;
                        case 12:
                            accountText12 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, accountEnd);
                // Arguments follow id order 1 to 12 exactly.
                return new GoogleSignInAccount(accountVersion, accountText2, accountText3, accountText4, accountText5, accountUri, accountText7, accountLong, accountText9, accountScopes, accountText11, accountText12);
            case 13:
                // GoogleSignInOptions: id 1 version, 2 Scope list, 3 Account, 4 to 6 booleans, 7
                // and 8 strings, 9 extension list, 10 string. After the record is read, the
                // extension list is turned into a map before the constructor call.
                int signInOptionsEnd = ParcelReader.validateObjectHeader(parcel);
                ArrayList signInScopes = null;
                Account account = null;
                String signInText7 = null;
                String signInText8 = null;
                String signInText10 = null;
                ArrayList extensionList = null;
                int signInVersion = 0;
                boolean signInFlag4 = false;
                boolean signInFlag5 = false;
                boolean signInFlag6 = false;
                while (parcel.dataPosition() < signInOptionsEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            signInVersion = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            signInScopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 3:
                            // The Account is built through Account.CREATOR and stays null when id
                            // 3 is absent.
                            account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 4:
                            signInFlag4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            signInFlag5 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            signInFlag6 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            signInText7 = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            signInText8 = ParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            extensionList = ParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        case 10:
                            signInText10 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, signInOptionsEnd);
                Object creator = GoogleSignInOptions.CREATOR;
                // The map is built even when no extension list was present, so the constructor
                // then gets an empty map rather than null.
                HashMap extensionMap = new HashMap();
                if (extensionList != null) {
                    Iterator it = ((ArrayList) extensionList).iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        GoogleSignInOptionsExtensionParcelable extension = (GoogleSignInOptionsExtensionParcelable) next;
                        // Each extension is keyed by its OooO0OO value, and a duplicate key keeps
                        // only the later element in list order; a list with keys a, b, a yields
                        // two entries, with a mapped to the third element.
                        extensionMap.put(extension.OooO0OO, extension);
                    }
                }
                // The constructor receives the map in place of the list, in the slot after the
                // strings for ids 7 and 8.
                return new GoogleSignInOptions(signInVersion, signInScopes, account, signInFlag4, signInFlag5, signInFlag6, signInText7, signInText8, extensionMap, signInText10);
            case 14:
                // CastOptions: ids 2 to 16 covering a string, two string lists (3 and 13),
                // booleans, a nested LaunchOptions (5) and CastMediaOptions (7), a double (9) and
                // an int (15).
                int castOptionsEnd = ParcelReader.validateObjectHeader(parcel);
                String castText2 = null;
                ArrayList castList3 = null;
                LaunchOptions launchOptions = null;
                CastMediaOptions castMediaOptions = null;
                ArrayList castList13 = null;
                boolean castFlag4 = false;
                boolean castFlag6 = false;
                boolean castFlag8 = false;
                boolean castFlag10 = false;
                // Stays 0.0 when id 9 is absent.
                double castDouble9 = 0.0d;
                boolean castFlag11 = false;
                boolean castFlag12 = false;
                boolean castFlag14 = false;
                int castInt15 = 0;
                boolean castFlag16 = false;
                while (parcel.dataPosition() < castOptionsEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            castText2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            castList3 = ParcelReader.createStringList(parcel, header);
                            break;
                        case 4:
                            castFlag4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            launchOptions = (LaunchOptions) ParcelReader.createParcelable(parcel, header, LaunchOptions.CREATOR);
                            break;
                        case 6:
                            castFlag6 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            // The nested CastMediaOptions is built through
                            // CastMediaOptions.CREATOR rather than read inline.
                            castMediaOptions = (CastMediaOptions) ParcelReader.createParcelable(parcel, header, CastMediaOptions.CREATOR);
                            break;
                        case 8:
                            castFlag8 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            castDouble9 = ParcelReader.readDouble(parcel, header);
                            break;
                        case 10:
                            castFlag10 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            castFlag11 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 12:
                            castFlag12 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 13:
                            castList13 = ParcelReader.createStringList(parcel, header);
                            break;
                        case 14:
                            castFlag14 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 15:
                            castInt15 = ParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            castFlag16 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, castOptionsEnd);
                // Arguments follow ids 2 to 16 in order.
                return new CastOptions(castText2, castList3, castFlag4, launchOptions, castFlag6, castMediaOptions, castFlag8, castDouble9, castFlag10, castFlag11, castFlag12, castList13, castFlag14, castInt15, castFlag16);
            case 15:
                // zam record: id 1 version, id 2 string, id 3 a FastJsonResponse$Field built
                // through its CREATOR.
                int fieldEntryEnd = ParcelReader.validateObjectHeader(parcel);
                int fieldEntryVersion = 0;
                String fieldEntryKey = null;
                FastJsonResponse$Field fastJsonResponse$Field = null;
                while (parcel.dataPosition() < fieldEntryEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            fieldEntryVersion = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            fieldEntryKey = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            fastJsonResponse$Field = (FastJsonResponse$Field) ParcelReader.createParcelable(parcel, header, FastJsonResponse$Field.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldEntryEnd);
                // Arguments follow id order 1 to 3.
                return new zam(fieldEntryVersion, fieldEntryKey, fastJsonResponse$Field);
            case 16:
                // zan record: id 1 version, id 2 a list of zal built through zal.CREATOR, id 3
                // string.
                int fieldMappingEnd = ParcelReader.validateObjectHeader(parcel);
                int fieldMappingVersion = 0;
                ArrayList fieldMappingList = null;
                String fieldMappingName = null;
                while (parcel.dataPosition() < fieldMappingEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            fieldMappingVersion = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            fieldMappingList = ParcelReader.createTypedList(parcel, header, zal.CREATOR);
                            break;
                        case 3:
                            fieldMappingName = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldMappingEnd);
                // The constructor takes the string before the list, the reverse of their ids 2 and
                // 3, so wire order and argument order differ here.
                return new zan(fieldMappingVersion, fieldMappingName, fieldMappingList);
            case 17:
                // zal record: id 1 version, id 2 string, id 3 a list of zam, so a zan holds zal
                // lists that in turn hold zam lists.
                int fieldMapEntryEnd = ParcelReader.validateObjectHeader(parcel);
                ArrayList fieldMapEntries = null;
                String fieldMapClassName = null;
                int fieldMapVersion = 0;
                while (parcel.dataPosition() < fieldMapEntryEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            fieldMapVersion = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            fieldMapClassName = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            fieldMapEntries = ParcelReader.createTypedList(parcel, header, zam.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldMapEntryEnd);
                // Unlike zan, the arguments here follow id order.
                return new zal(fieldMapVersion, fieldMapClassName, fieldMapEntries);
            case 18:
                // SafeParcelResponse: id 1 version, id 2 an embedded block of raw parcel bytes, id
                // 3 a nested zan.
                int safeResponseEnd = ParcelReader.validateObjectHeader(parcel);
                Parcel responseParcel = null;
                zan responseFields = null;
                int safeResponseVersion = 0;
                while (parcel.dataPosition() < safeResponseEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            safeResponseVersion = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // The block's size is taken from the header, and the position after
                            // this call is used as the start of the block.
                            int size = ParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            // A size of 0 means an empty block: no Parcel is obtained, nothing is
                            // skipped and responseParcel becomes null.
                            if (size != 0) {
                                // Copy the embedded parcel bytes and skip past them
                                Parcel obtain = Parcel.obtain();
                                // Parcel.appendFrom copies size bytes starting at dataPosition
                                // into the new parcel; with position 120 and size 48, bytes 120 to
                                // 167 are copied. The new Parcel goes to SafeParcelResponse and is
                                // not recycled here.
                                obtain.appendFrom(parcel, dataPosition, size);
                                // The source position is set explicitly past the block so the next
                                // header is read just after the copied bytes: 120 + 48 = 168 in
                                // the example above.
                                parcel.setDataPosition(dataPosition + size);
                                responseParcel = obtain;
                                // continue and break act the same here, both leading to the next
                                // loop test.
                                continue;
                            } else {
                                responseParcel = null;
                                break;
                            }
                        case 3:
                            // The nested field descriptions are built through zan.CREATOR and stay
                            // null when id 3 is absent.
                            responseFields = (zan) ParcelReader.createParcelable(parcel, header, zan.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, safeResponseEnd);
                // The constructor takes version, byte block and fields in id order.
                return new SafeParcelResponse(safeResponseVersion, responseParcel, responseFields);
            case 19:
                // ConnectionResult: id 1 version, id 2 code, id 3 PendingIntent, id 4 message,
                // passed to the constructor in that id order.
                int connectionResultEnd = ParcelReader.validateObjectHeader(parcel);
                int resultVersion = 0;
                String resultMessage = null;
                PendingIntent resultIntent = null;
                int resultCode = 0;
                while (parcel.dataPosition() < connectionResultEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            resultVersion = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            resultCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            resultIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            resultMessage = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, connectionResultEnd);
                return new ConnectionResult(resultVersion, resultCode, resultIntent, resultMessage);
            case 20:
                // Feature: id 1 name, id 2 int, id 3 long.
                int featureEnd = ParcelReader.validateObjectHeader(parcel);
                String featureName = null;
                int featureVersion = 0;
                // Starts at -1 rather than 0, so a record without id 3 reaches the constructor
                // with -1 for the long.
                long featureLongVersion = -1;
                while (parcel.dataPosition() < featureEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            featureName = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            featureVersion = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            featureLongVersion = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, featureEnd);
                return new Feature(featureName, featureVersion, featureLongVersion);
            case 21:
                // zzn record: id 1 string, ids 2 and 3 booleans, id 4 binder, id 5 boolean, passed
                // to the constructor in id order.
                int zznEnd = ParcelReader.validateObjectHeader(parcel);
                String zznText = null;
                IBinder zznBinder = null;
                boolean zznFlag2 = false;
                boolean zznFlag3 = false;
                boolean zznFlag5 = false;
                while (parcel.dataPosition() < zznEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            zznText = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            zznFlag2 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            zznFlag3 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            zznBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 5:
                            zznFlag5 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zznEnd);
                return new zzn(zznText, zznFlag2, zznFlag3, zznBinder, zznFlag5);
            case 22:
                // zzq record: id 1 boolean, id 2 string, id 3 int.
                int zzqEnd = ParcelReader.validateObjectHeader(parcel);
                boolean zzqFlag = false;
                String zzqText = null;
                int zzqInt = 0;
                while (parcel.dataPosition() < zzqEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            zzqFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            zzqText = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            zzqInt = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzqEnd);
                // Arguments run opposite to the ids: the value of id 3 first, then id 2, then id
                // 1.
                return new zzq(zzqInt, zzqText, zzqFlag);
            case 23:
                // zzs record: id 1 string, id 2 binder, ids 3 and 4 booleans, in constructor
                // order.
                int zzsEnd = ParcelReader.validateObjectHeader(parcel);
                String zzsText = null;
                IBinder zzsBinder = null;
                boolean zzsFlag3 = false;
                boolean zzsFlag4 = false;
                while (parcel.dataPosition() < zzsEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            zzsText = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            zzsBinder = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 3:
                            zzsFlag3 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            zzsFlag4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzsEnd);
                return new zzs(zzsText, zzsBinder, zzsFlag3, zzsFlag4);
            case 24:
                // zzz record: id 2 int, ids 3 and 4 booleans; id 1 is not handled and would be
                // skipped.
                int zzzEnd = ParcelReader.validateObjectHeader(parcel);
                int zzzInt = 0;
                boolean zzzFlag3 = false;
                boolean zzzFlag4 = false;
                while (parcel.dataPosition() < zzzEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            zzzInt = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            zzzFlag3 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            zzzFlag4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzzEnd);
                return new zzz(zzzInt, zzzFlag3, zzzFlag4);
            case 25:
                // zzab record: id 2 double, 3 boolean, 4 int, 5 ApplicationMetadata, 6 int, 7
                // zzav, 8 double.
                int deviceStatusEnd = ParcelReader.validateObjectHeader(parcel);
                int statusInt4 = 0;
                int statusInt6 = 0;
                zzav statusExtra = null;
                ApplicationMetadata applicationMetadata = null;
                double statusDouble2 = 0.0d;
                double statusDouble8 = 0.0d;
                boolean statusFlag3 = false;
                while (parcel.dataPosition() < deviceStatusEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            statusDouble2 = ParcelReader.readDouble(parcel, header);
                            break;
                        case 3:
                            statusFlag3 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            statusInt4 = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            applicationMetadata = (ApplicationMetadata) ParcelReader.createParcelable(parcel, header, ApplicationMetadata.CREATOR);
                            break;
                        case 6:
                            statusInt6 = ParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            // The zzav value is built through zzav.CREATOR and stays null when id
                            // 7 is absent.
                            statusExtra = (zzav) ParcelReader.createParcelable(parcel, header, zzav.CREATOR);
                            break;
                        case 8:
                            statusDouble8 = ParcelReader.readDouble(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, deviceStatusEnd);
                // Built with the no-argument constructor and then filled field by field, each
                // field taking the value of one id from 2 to 8 in order; fields whose id never
                // appeared get 0, false or null.
                zzab deviceStatus = new zzab();
                deviceStatus.OooO0O0 = statusDouble2;
                deviceStatus.OooO0OO = statusFlag3;
                deviceStatus.OooO0Oo = statusInt4;
                deviceStatus.OooO0o0 = applicationMetadata;
                deviceStatus.OooO0o = statusInt6;
                deviceStatus.OooO0oO = statusExtra;
                deviceStatus.OooO0oo = statusDouble8;
                return deviceStatus;
            case 26:
                // zza record has one field, a string under id 2; every other id is skipped.
                int zzaEnd = ParcelReader.validateObjectHeader(parcel);
                String zzaText = null;
                while (parcel.dataPosition() < zzaEnd) {
                    int header = parcel.readInt();
                    // An if stands in for a switch with the same effect: only id 2 is read and
                    // every other header goes to skipUnknownField.
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        zzaText = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, zzaEnd);
                return new zza(zzaText);
            case 27:
                // Scope record: id 1 version, id 2 string, in constructor order.
                int scopeEnd = ParcelReader.validateObjectHeader(parcel);
                int scopeVersion = 0;
                String scopeUri = null;
                while (parcel.dataPosition() < scopeEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            scopeVersion = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            scopeUri = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, scopeEnd);
                return new Scope(scopeVersion, scopeUri);
            default:
                // Reached for any type other than 0 to 27 and reads a Status: id 1 code, 2
                // message, 3 PendingIntent, 4 a nested ConnectionResult, 1000 version.
                int statusEnd = ParcelReader.validateObjectHeader(parcel);
                ConnectionResult connectionResult = null;
                int statusVersion = 0;
                String statusMessage = null;
                int statusCode = 0;
                PendingIntent statusIntent = null;
                while (parcel.dataPosition() < statusEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            statusCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            statusMessage = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            statusIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            connectionResult = (ConnectionResult) ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                            break;
                        // Id 1000 lies far above the other ids but still fits in the 16 bits kept
                        // by the char cast, so a header whose low half is 0x03E8 reaches this
                        // branch.
                        case 1000:
                            statusVersion = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, statusEnd);
                // Version goes first to the constructor although its id is the largest.
                return new Status(statusVersion, statusCode, statusMessage, statusIntent, connectionResult);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new DefaultFinishEvent[i];
            case 1:
                return new DefaultProgressEvent[i];
            case 2:
                return new NetworkResponse[i];
            case 3:
                return new ParcelableHeader[i];
            case 4:
                return new ParcelableRequest[i];
            case 5:
                return new BodyHandlerEntry[i];
            case 6:
                return new WebImage[i];
            case 7:
                return new CastMediaOptions[i];
            case 8:
                return new NotificationOptions[i];
            case 9:
                return new ImageHints[i];
            case 10:
                return new NotificationAction[i];
            case 11:
                return new GoogleSignInOptionsExtensionParcelable[i];
            case 12:
                return new GoogleSignInAccount[i];
            case 13:
                return new GoogleSignInOptions[i];
            case 14:
                return new CastOptions[i];
            case 15:
                return new zam[i];
            case 16:
                return new zan[i];
            case 17:
                return new zal[i];
            case 18:
                return new SafeParcelResponse[i];
            case 19:
                return new ConnectionResult[i];
            case 20:
                return new Feature[i];
            case 21:
                return new zzn[i];
            case 22:
                return new zzq[i];
            case 23:
                return new zzs[i];
            case 24:
                return new zzz[i];
            case 25:
                return new zzab[i];
            case 26:
                return new zza[i];
            case 27:
                return new Scope[i];
            // As in createFromParcel, any type outside 0 to 27 maps to Status.
            default:
                return new Status[i];
        }
    }
}
