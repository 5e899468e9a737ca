/*
 * Turns Android Parcel bytes back into objects for 29 numbered kinds, and writes one kind,
 * GetServiceRequest, back out. One creator instance is built per kind, and its type number picks
 * the branch in both createFromParcel and newArray; any number outside 0 to 28 falls to the zac
 * branch in both. Most branches read a length-delimited block of id-tagged fields through
 * ParcelReader, in any order, and skip ids they do not know. The LocalMedia, LocalMediaFolder and
 * style branches, and BinderWrapper, instead read bare values in a fixed sequence with no ids.
 * writeToParcel uses the NumberUtils header calls to produce the tagged layout that branch 12
 * reads.
 */
package app.parcel;

import app.util.NumberUtils;
import app.util.ParcelReader;

import android.accounts.Account;
import android.content.Intent;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.common.internal.zzaj;
import com.google.android.gms.common.internal.zzj;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.magical.ViewParams;
import com.luck.picture.lib.style.AlbumWindowStyle;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import java.util.ArrayList;

/**
 * One class serves as the Parcelable.Creator for every kind listed in newArray, so the same type
 * number must lead to matching classes in createFromParcel and newArray; otherwise an array made
 * by newArray could not hold the objects createFromParcel returns.
 */
public final class ParcelCreator implements android.os.Parcelable.Creator
{
    /**
     * Selects the branch taken by both createFromParcel and newArray; it is final, so a creator
     * never changes kind after construction, and values other than 0 to 28 all mean zac.
     */
    public final int type;

    /**
     * No range check is done here; an unexpected number is accepted and only shows up later as the
     * zac default branch.
     */
    public ParcelCreator(int type)
    {
        this.type = type;
    }

    /**
     * Writes a GetServiceRequest as the tagged block that createFromParcel case 12 parses, with
     * ids 1 to 8 and 10 to 15 in the same meaning on both sides; a field added here needs a
     * matching case there or the reader skips it. The i argument is passed on unchanged to the
     * nested typed-array and parcelable writes.
     */
    public static void writeToParcel(GetServiceRequest getServiceRequest, Parcel parcel, int i)
    {
        // The returned position marks where the block begins; it must be handed to
        // finishObjectHeader at the end so the block length can be filled in once every field is
        // written.
        int start = NumberUtils.beginObjectHeader(parcel, 20293);

        // Each int field gets a header with its id and size argument 4, the width of the single
        // writeInt that follows; writing the header without the int, or a wider value after it,
        // would desynchronise a reader that trusts the size.
        NumberUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(getServiceRequest.OooO0O0);

        NumberUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(getServiceRequest.OooO0OO_2);

        NumberUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(getServiceRequest.OooO0Oo);

        // Strings, binders, arrays, bundles and parcelables go through NumberUtils helpers that
        // take the field id themselves, so no separate writeHeader call is made for them.
        NumberUtils.writeString(parcel, 4, getServiceRequest.OooO0o0);

        NumberUtils.writeBinder(parcel, 5, getServiceRequest.OooO0o);

        // Id 6 is the Scope array that case 12 reads with Scope.CREATOR; ids 10 and 11 below are
        // the two Feature arrays.
        NumberUtils.writeTypedArray(parcel, 6, getServiceRequest.OooO0oO, i);

        NumberUtils.writeBundle(parcel, 7, getServiceRequest.OooO0oo);

        NumberUtils.writeParcelable(parcel, 8, getServiceRequest.OooO, i);

        // Id 9 is not written, and case 12 has no id 9 either, so the numbering gap is part of the
        // layout both sides share.
        NumberUtils.writeTypedArray(parcel, 10, getServiceRequest.OooOO0, i);

        NumberUtils.writeTypedArray(parcel, 11, getServiceRequest.OooOO0O, i);

        // Booleans travel as a full int of 1 or 0 under a size-4 header, which the reader side
        // turns back into a boolean for ids 12 and 14.
        boolean z = getServiceRequest.OooOO0o;
        NumberUtils.writeHeader(parcel, 12, 4);
        parcel.writeInt(z ? 1 : 0);

        int i2 = getServiceRequest.OooOOO0;
        NumberUtils.writeHeader(parcel, 13, 4);
        parcel.writeInt(i2);

        // i2 is reused here for the second boolean; after field 13 is written its old value is no
        // longer needed.
        i2 = getServiceRequest.OooOOO ? 1 : 0;
        NumberUtils.writeHeader(parcel, 14, 4);
        parcel.writeInt(i2);

        NumberUtils.writeString(parcel, 15, getServiceRequest.OooOOOO);

        // Closes the block opened at the top using the saved start position; skipping this call
        // would leave the block header without its final length.
        NumberUtils.finishObjectHeader(parcel, start);
    }

    /**
     * Builds one object of the kind chosen by type from the parcel's current position and leaves
     * the position after what it consumed; every tagged branch reads up to the end offset from its
     * block header, and the bare branches read exactly their fixed list of values.
     */
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Each branch starts every field from a default, so a field whose id is absent from the
        // parcel keeps that default, such as 0, false, null or the -1 in case 3.
        switch (type)
        {
            // DataHolder: reads column names, cursor windows, two ints and a bundle, then builds
            // the name-to-index bundle and the per-window row offsets on the new holder.
            case 0: {
                int i = 0;
                int i2 = 0;
                CursorWindow[] windows = null;
                Bundle bundle = null;
                // Returns the offset where this block ends; the while loops below stop there, so
                // fields from any following data in the parcel are never taken as part of this
                // object.
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                String[] strArr = null;
                // Fields may come in any order; each pass reads one header int and then exactly
                // one field, so the loop advances until the position reaches end.
                while (parcel.dataPosition() < end) 
                {
                    int i3 = parcel.readInt();
                    // The char cast keeps the low 16 bits of the header as the field id, so a
                    // header of 262147 selects id 3, while the full header is still passed to the
                    // reader call.
                    switch ((char) i3) 
                    {
                        case 1:
                            strArr = ParcelReader.readStringArray(parcel, i3);
                            break;
                        case 2:
                            windows = (CursorWindow[]) ParcelReader.readTypedArray(parcel, i3, CursorWindow.CREATOR);
                            break;
                        case 3:
                            i2 = ParcelReader.readInt(parcel, i3);
                            break;
                        case 4:
                            bundle = ParcelReader.readBundle(parcel, i3);
                            break;
                        // Id 1000 fills the first constructor argument, even though it may arrive
                        // after ids 1 to 4 in the stream.
                        case 1000:
                            i = ParcelReader.readInt(parcel, i3);
                            break;
                        default:
                            // Unknown ids are passed over instead of failing, so a block carrying
                            // extra fields still parses into the known ones.
                            ParcelReader.skipField(parcel, i3);
                            break;
                    }
                }
                // Runs after the loop with the same end offset, so it sees the position once every
                // field of the block was consumed or skipped.
                ParcelReader.enforceFullyRead(parcel, end);
                // Argument order differs from id order: id 1000 value first, then ids 1, 2, 3 and
                // 4.
                DataHolder holder = new DataHolder(i, strArr, windows, i2, bundle);
                // Index the columns by name and record the first row of each window.
                holder.OooO0Oo = new Bundle();
                // i2 is reused as the column index now that the id 3 value has already gone into
                // the constructor.
                i2 = 0;
                while (true) {
                    String[] strArr2 = holder.OooO0OO;
                    if (i2 >= strArr2.length) {
                        break;
                    }
                    // Maps each name in the holder's OooO0OO array to its position; with a
                    // repeated name putInt replaces the earlier entry, so the last index wins, and
                    // columns id, name give id to 0 and name to 1.
                    holder.OooO0Oo.putInt(strArr2[i2], i2);
                    i2++;
                }
                CursorWindow[] holderWindows = holder.OooO0o0;
                // One slot per cursor window; with no windows the array is empty and the loop
                // below does nothing.
                holder.OooO0oo = new int[holderWindows.length];
                int rows = 0;
                for (int index = 0; index < holderWindows.length; ++index) {
                    holder.OooO0oo[index] = rows;
                    // The sum reduces to the window's start position plus its row count, so each
                    // slot holds the value carried from the previous window: windows starting at 0
                    // with 10 rows and at 10 with 5 rows give slots 0 and 10, and rows ends at 15.
                    rows += holderWindows[index].getNumRows() - (rows - holderWindows[index].getStartPosition());
                }
                return holder;
            }
            // ClientIdentity from id 1 as an int and id 2 as a string, each kept at 0 or null if
            // absent.
            case 1: {
                String string = null;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                int i = 0;
                while (parcel.dataPosition() < end) {
                    int i3 = parcel.readInt();
                    switch ((char) i3) {
                        case 1:
                            i = ParcelReader.readInt(parcel, i3);
                            break;
                        case 2:
                            string = ParcelReader.readString(parcel, i3);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i3);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                return new ClientIdentity(i, string);
            }
            // TelemetryData from an int and a list of MethodInvocation read with that class's
            // CREATOR, so each list element goes through case 3 only if that CREATOR is such an
            // instance.
            case 2: {
                int i = 0;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                ArrayList arrayList = null;
                while (parcel.dataPosition() < end) {
                    int i3 = parcel.readInt();
                    switch ((char) i3) {
                        case 1:
                            i = ParcelReader.readInt(parcel, i3);
                            break;
                        case 2:
                            arrayList = ParcelReader.readTypedArrayList(parcel, i3, MethodInvocation.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i3);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                return new TelemetryData(i, arrayList);
            }
            // MethodInvocation: five ints, two longs and two strings tagged 1 to 9.
            case 3: {
                int i = 0;
                int i2 = 0;
                int i3 = 0;
                int i4 = 0;
                // Defaults to -1 rather than 0, so a parcel without id 9 gives the constructor -1
                // for its last argument.
                int i5 = -1;
                long j = 0L;
                long j2 = 0L;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                String str = null;
                String str2 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            i = ParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            i2 = ParcelReader.readInt(parcel, readInt);
                            break;
                        case 3:
                            i3 = ParcelReader.readInt(parcel, readInt);
                            break;
                        case 4:
                            j = ParcelReader.readLong(parcel, readInt);
                            break;
                        case 5:
                            j2 = ParcelReader.readLong(parcel, readInt);
                            break;
                        case 6:
                            str = ParcelReader.readString(parcel, readInt);
                            break;
                        case 7:
                            str2 = ParcelReader.readString(parcel, readInt);
                            break;
                        case 8:
                            i4 = ParcelReader.readInt(parcel, readInt);
                            break;
                        case 9:
                            i5 = ParcelReader.readInt(parcel, readInt);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                // Constructor arguments follow id order 1 to 9 exactly.
                return new MethodInvocation(i, i2, i3, j, j2, str, str2, i4, i5);
            }
            // zat from an int, an Account, another int and a GoogleSignInAccount, ids 1 to 4.
            case 4: {
                int i = 0;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                Account account = null;
                GoogleSignInAccount googleSignInAccount = null;
                int i3 = 0;
                while (parcel.dataPosition() < end) {
                    int i2 = parcel.readInt();
                    switch ((char) i2) {
                        case 1:
                            i = ParcelReader.readInt(parcel, i2);
                            break;
                        case 2:
                            account = (Account) ParcelReader.readParcelable(parcel, i2, Account.CREATOR);
                            break;
                        case 3:
                            i3 = ParcelReader.readInt(parcel, i2);
                            break;
                        case 4:
                            googleSignInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, i2, GoogleSignInAccount.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i2);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                // Arguments follow id order 1 to 4.
                return new com.google.android.gms.common.internal.zat(i, account, i3, googleSignInAccount);
            }
            // zav from an int, a binder, a ConnectionResult and two booleans, ids 1 to 5.
            case 5: {
                int i = 0;
                boolean z = false;
                boolean z2 = false;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                IBinder iBinder = null;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int i2 = parcel.readInt();
                    switch ((char) i2) {
                        case 1:
                            i = ParcelReader.readInt(parcel, i2);
                            break;
                        case 2:
                            // The binder is read as a tagged field here, unlike case 9, which
                            // reads a strong binder with no header.
                            iBinder = ParcelReader.readBinder(parcel, i2);
                            break;
                        case 3:
                            connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, i2, ConnectionResult.CREATOR);
                            break;
                        case 4:
                            z = ParcelReader.readBoolean(parcel, i2);
                            break;
                        case 5:
                            z2 = ParcelReader.readBoolean(parcel, i2);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i2);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                return new zav(i, iBinder, connectionResult, z, z2);
            }
            // zax from three ints and a Scope array.
            case 6: {
                int i = 0;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                int i2 = 0;
                int i3 = 0;
                Scope[] scopeArr = null;
                while (parcel.dataPosition() < end) {
                    int i4 = parcel.readInt();
                    switch ((char) i4) {
                        case 1:
                            i2 = ParcelReader.readInt(parcel, i4);
                            break;
                        case 2:
                            i = ParcelReader.readInt(parcel, i4);
                            break;
                        case 3:
                            i3 = ParcelReader.readInt(parcel, i4);
                            break;
                        case 4:
                            scopeArr = (Scope[]) ParcelReader.readTypedArray(parcel, i4, Scope.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i4);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                // The id 1 value is passed first and the id 2 value second, although the local
                // names run the other way; arguments follow id order 1 to 4.
                return new zax(i2, i, i3, scopeArr);
            }
            // RootTelemetryConfiguration from three ints and two booleans.
            case 7: {
                int i = 0;
                int i2 = 0;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                int i3 = 0;
                boolean z = false;
                boolean z2 = false;
                while (parcel.dataPosition() < end) {
                    int i4 = parcel.readInt();
                    switch ((char) i4) {
                        case 1:
                            i3 = ParcelReader.readInt(parcel, i4);
                            break;
                        case 2:
                            z = ParcelReader.readBoolean(parcel, i4);
                            break;
                        case 3:
                            z2 = ParcelReader.readBoolean(parcel, i4);
                            break;
                        case 4:
                            i2 = ParcelReader.readInt(parcel, i4);
                            break;
                        case 5:
                            i = ParcelReader.readInt(parcel, i4);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i4);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                // Arguments are ordered as ids 1, 4, 5, 2, 3: the three ints first, then the two
                // booleans.
                RootTelemetryConfiguration rootTelemetryConfiguration = new RootTelemetryConfiguration(i3, i2, i, z, z2);
                return rootTelemetryConfiguration;
            }
            // zzaj carries a single int under id 1; every other id is skipped.
            case 8: {
                int i = 0;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int i2 = parcel.readInt();
                    // The same char-cast id test as the switches, written as an if because only
                    // one id is known.
                    if ((char) i2 != 1) {
                        ParcelReader.skipField(parcel, i2);
                    } else {
                        i = ParcelReader.readInt(parcel, i2);
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                return new zzaj(i);
            }
            // BinderWrapper reads one strong binder straight from the current position, with no
            // block header or end check, so the parcel must hold exactly that value here.
            case 9: {
                BinderWrapper binderWrapper = new BinderWrapper();
                binderWrapper.OooO0O0 = parcel.readStrongBinder();
                return binderWrapper;
            }
            // zzj from a bundle, a Feature array, an int and a ConnectionTelemetryConfiguration,
            // ids 1 to 4.
            case 10: {
                Bundle bundle = null;
                Feature[] featureArr = null;
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                int i3 = 0;
                while (parcel.dataPosition() < end) {
                    int i2 = parcel.readInt();
                    switch ((char) i2) {
                        case 1:
                            bundle = ParcelReader.readBundle(parcel, i2);
                            break;
                        case 2:
                            featureArr = (Feature[]) ParcelReader.readTypedArray(parcel, i2, Feature.CREATOR);
                            break;
                        case 3:
                            i3 = ParcelReader.readInt(parcel, i2);
                            break;
                        case 4:
                            connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) ParcelReader.readParcelable(parcel, i2, ConnectionTelemetryConfiguration.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i2);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                // zzj is created empty and filled field by field after parsing, instead of through
                // a constructor.
                zzj zzj = new zzj();
                zzj.OooO0O0 = bundle;
                zzj.OooO0OO = featureArr;
                zzj.OooO0Oo = i3;
                zzj.OooO0o0 = connectionTelemetryConfiguration;
                return zzj;
            }
            // ConnectionTelemetryConfiguration from a nested RootTelemetryConfiguration, two
            // booleans, two int arrays and an int.
            case 11: {
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                boolean z2 = false;
                boolean z = false;
                int i = 0;
                int[] methodInvocationMethodKeys = null;
                int[] otherMethodKeys = null;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int i3 = parcel.readInt();
                    switch ((char) i3) {
                        case 1:
                            // The nested object is read with RootTelemetryConfiguration.CREATOR,
                            // which is case 7's layout whenever that CREATOR is an instance of
                            // this class with type 7.
                            rootTelemetryConfiguration = (RootTelemetryConfiguration) ParcelReader.readParcelable(parcel, i3, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            z2 = ParcelReader.readBoolean(parcel, i3);
                            break;
                        case 3:
                            z = ParcelReader.readBoolean(parcel, i3);
                            break;
                        case 4:
                            methodInvocationMethodKeys = ParcelReader.readIntArray(parcel, i3);
                            break;
                        case 5:
                            i = ParcelReader.readInt(parcel, i3);
                            break;
                        case 6:
                            otherMethodKeys = ParcelReader.readIntArray(parcel, i3);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i3);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                // Arguments follow id order 1 to 6; either int array stays null if its id is
                // absent.
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, z2, z, methodInvocationMethodKeys, i, otherMethodKeys);
                return connectionTelemetryConfiguration;
            }
            // GetServiceRequest, the counterpart of writeToParcel: ids 1 to 8 and 10 to 15, with
            // the same meaning as on the writing side.
            case 12: {
                Feature[] featureArr = null;
                Feature[] featureArr2 = null;
                Account account = null;
                IBinder iBinder = null;
                Scope[] scopeArr = null;
                Bundle bundle = null;
                int serviceProtocolVersion2 = 0;
                int i4 = 0;
                int i5 = 0;
                boolean z = false;
                boolean z2 = false;
                int i3 = 0;
                String string = null;
                String string2 = null;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int i2 = parcel.readInt();
                    switch ((char) i2) 
                    {
                        case 1:
                            i3 = ParcelReader.readInt(parcel, i2);
                            break;
                        case 2:
                            serviceProtocolVersion2 = ParcelReader.readInt(parcel, i2);
                            break;
                        case 3:
                            i4 = ParcelReader.readInt(parcel, i2);
                            break;
                        case 4:
                            string = ParcelReader.readString(parcel, i2);
                            break;
                        case 5:
                            iBinder = ParcelReader.readBinder(parcel, i2);
                            break;
                        case 6:
                            scopeArr = (Scope[]) ParcelReader.readTypedArray(parcel, i2, Scope.CREATOR);
                            break;
                        case 7:
                            bundle = ParcelReader.readBundle(parcel, i2);
                            break;
                        case 8:
                            account = (Account) ParcelReader.readParcelable(parcel, i2, Account.CREATOR);
                            break;
                        // There is no case for id 9, matching the writer, which never emits it; a
                        // stray id 9 would be skipped by the default branch.
                        case 10:
                            featureArr = (Feature[]) ParcelReader.readTypedArray(parcel, i2, Feature.CREATOR);
                            break;
                        case 11:
                            featureArr2 = (Feature[]) ParcelReader.readTypedArray(parcel, i2, Feature.CREATOR);
                            break;
                        case 12:
                            // Ids 12 and 14 are the booleans that writeToParcel stores as ints of
                            // 1 or 0.
                            z = ParcelReader.readBoolean(parcel, i2);
                            break;
                        case 13:
                            i5 = ParcelReader.readInt(parcel, i2);
                            break;
                        case 14:
                            z2 = ParcelReader.readBoolean(parcel, i2);
                            break;
                        case 15:
                            string2 = ParcelReader.readString(parcel, i2);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i2);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                // Arguments follow id order, so round-tripping through writeToParcel and this
                // branch carries each value back to the same position.
                return new GetServiceRequest(i3, serviceProtocolVersion2, i4, string, iBinder, scopeArr, bundle, account, featureArr, featureArr2, z, i5, z2, string2);
            }
            // FavaDiagnosticsEntity from an int, a string and an int, ids 1 to 3.
            case 13: {
                String string = null;
                int i = 0;
                int i3 = 0;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int i2 = parcel.readInt();
                    switch ((char) i2) {
                        case 1:
                            i = ParcelReader.readInt(parcel, i2);
                            break;
                        case 2:
                            string = ParcelReader.readString(parcel, i2);
                            break;
                        case 3:
                            i3 = ParcelReader.readInt(parcel, i2);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i2);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                return new FavaDiagnosticsEntity(i, string, i3);
            }
            // WakeLockEvent: ints, longs, strings, a string list, a float and a boolean under ids
            // 1 to 18.
            case 14: {
                int i = 0;
                int i3 = 0;
                int i2 = 0;
                int i4 = 0;
                boolean z = false;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                ArrayList list = null;
                String str = null;
                String str2 = null;
                String str3 = null;
                String str4 = null;
                String str5 = null;
                float readFloat = 0.0f;
                long j3 = 0;
                long j4 = 0;
                long j5 = 0;

                // Ids 3, 7 and 9 have no case and are passed to skipField like any unknown id.
                while (parcel.dataPosition() < end) {
                    int i11 = parcel.readInt();
                    switch ((char) i11) {
                        case 1:
                            i = ParcelReader.readInt(parcel, i11);
                            break;
                        case 2:
                            j4 = ParcelReader.readLong(parcel, i11);
                            break;
                        case 4:
                            str3 = ParcelReader.readString(parcel, i11);
                            break;
                        case 5:
                            i2 = ParcelReader.readInt(parcel, i11);
                            break;
                        case 6:
                            list = ParcelReader.readStringArrayList(parcel, i11);
                            break;
                        case 8:
                            j5 = ParcelReader.readLong(parcel, i11);
                            break;
                        case 10:
                            str = ParcelReader.readString(parcel, i11);
                            break;
                        case 11:
                            i3 = ParcelReader.readInt(parcel, i11);
                            break;
                        case 12:
                            str2 = ParcelReader.readString(parcel, i11);
                            break;
                        case 13:
                            str4 = ParcelReader.readString(parcel, i11);
                            break;
                        case 14:
                            i4 = ParcelReader.readInt(parcel, i11);
                            break;
                        case 15:
                            readFloat = ParcelReader.readFloat(parcel, i11);
                            break;
                        case 16:
                            j3 = ParcelReader.readLong(parcel, i11);
                            break;
                        case 17:
                            str5 = ParcelReader.readString(parcel, i11);
                            break;
                        case 18:
                            z = ParcelReader.readBoolean(parcel, i11);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i11);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);

                // Arguments are not in id order: they go 1, 2, 11, 4, 5, 6, 12, 8, 14, 10, 13, 15,
                // 16, 17, 18, so a new field must be placed by position in this call, not by its
                // id.
                WakeLockEvent wakeLockEvent = new WakeLockEvent(i, j4, i3, str3, i2, list, str2, j5, i4, str, str4, readFloat, j3, str5, z);
                return wakeLockEvent;
            }
            // zaa from two ints and an Intent, ids 1 to 3.
            case 15: {
                int i5 = 0;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                Intent intent = null;
                int i2 = 0;
                while (parcel.dataPosition() < end) {
                    int i3 = parcel.readInt();
                    switch ((char) i3) {
                        case 1:
                            i2 = ParcelReader.readInt(parcel, i3);
                            break;
                        case 2:
                            i5 = ParcelReader.readInt(parcel, i3);
                            break;
                        case 3:
                            intent = (Intent) ParcelReader.readParcelable(parcel, i3, Intent.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i3);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                // The id 1 value is the first argument, the id 2 value the second and the Intent
                // the third.
                return new zaa(i2, i5, intent);
            }
            // zag from a string list under id 1 and a string under id 2.
            case 16: {
                String string = null;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                ArrayList arrayList = null;
                while (parcel.dataPosition() < end) {
                    int i = parcel.readInt();
                    switch ((char) i) {
                        case 1:
                            arrayList = ParcelReader.readStringArrayList(parcel, i);
                            break;
                        case 2:
                            string = ParcelReader.readString(parcel, i);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                // The constructor takes the id 2 string first and the id 1 list second, the
                // reverse of the id order.
                return new zag(string, arrayList);
            }
            // zai from an int and a nested zat.
            case 17: {
                zat zatValue = null;
                int i = 0;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int i2 = parcel.readInt();
                    switch ((char) i2) {
                        case 1:
                            i = ParcelReader.readInt(parcel, i2);
                            break;
                        case 2:
                            // zat.CREATOR parses the nested block; if that CREATOR is an instance
                            // of this class with type 4, this is a recursive use of case 4.
                            zatValue = (zat) ParcelReader.readParcelable(parcel, i2, zat.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i2);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                return new zai(i, zatValue);
            }
            // zak from an int, a ConnectionResult and a nested zav, ids 1 to 3.
            case 18: {
                zav zavValue = null;
                int i = 0;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int i2 = parcel.readInt();
                    switch ((char) i2) {
                        case 1:
                            i = ParcelReader.readInt(parcel, i2);
                            break;
                        case 2:
                            connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, i2, ConnectionResult.CREATOR);
                            break;
                        case 3:
                            zavValue = (zav) ParcelReader.readParcelable(parcel, i2, zav.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i2);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                // Arguments follow id order 1 to 3.
                zak zak = new zak(i, connectionResult, zavValue);
                return zak;
            }
            // LocalMedia is read as bare values with no ids or block end, so each read must follow
            // the exact order and types the bytes were written in; reading one value too many or
            // too few shifts every later field.
            case 19: {
                LocalMedia localMedia = new LocalMedia();
                localMedia.OooOooO = -1;
                localMedia.OooO0O0 = parcel.readLong();
                localMedia.OooO0OO = parcel.readString();
                localMedia.OooO0Oo = parcel.readString();
                localMedia.OooO0o0 = parcel.readString();
                localMedia.OooO0o = parcel.readString();
                localMedia.OooO0oO = parcel.readString();
                localMedia.OooO0oo = parcel.readString();
                localMedia.OooO = parcel.readString();
                localMedia.OooOO0 = parcel.readString();
                localMedia.OooOO0O = parcel.readLong();
                boolean z = false;
                // Booleans are stored as one byte each, and any nonzero byte reads as true.
                localMedia.OooOO0o = parcel.readByte() != 0;
                localMedia.OooOOO0 = parcel.readByte() != 0;
                localMedia.OooOOO = parcel.readInt();
                localMedia.OooOOOO = parcel.readInt();
                localMedia.OooOOOo = parcel.readString();
                localMedia.OooOOo0 = parcel.readInt();
                localMedia.OooOOo = parcel.readByte() != 0;
                localMedia.OooOOoo = parcel.readInt();
                localMedia.OooOo00 = parcel.readInt();
                localMedia.OooOo0 = parcel.readInt();
                localMedia.OooOo0O = parcel.readInt();
                localMedia.OooOo0o = parcel.readInt();
                localMedia.OooOo = parcel.readInt();
                localMedia.OooOoO0 = parcel.readFloat();
                localMedia.OooOoO = parcel.readLong();
                localMedia.OooOoOO = parcel.readByte() != 0;
                localMedia.OooOoo0 = parcel.readString();
                localMedia.OooOoo = parcel.readString();
                localMedia.OooOooO = parcel.readLong();
                localMedia.OooOooo = parcel.readLong();
                localMedia.Oooo000 = parcel.readString();
                localMedia.Oooo00O = parcel.readByte() != 0;
                localMedia.Oooo00o = parcel.readByte() != 0;
                // z is never changed from false, so this is the same nonzero-byte test as the
                // other boolean fields.
                localMedia.Oooo0 = parcel.readByte() != 0 ? true : z;
                return localMedia;
            }
            // LocalMediaFolder as bare values in fixed order, including a nested list of
            // LocalMedia.
            case 20: {
                LocalMediaFolder localMediaFolder = new LocalMediaFolder(0);
                localMediaFolder.OooO0O0 = -1;
                localMediaFolder.OooO0oo = new ArrayList<>();
                localMediaFolder.OooO = 1;
                localMediaFolder.OooO0O0 = parcel.readLong();
                localMediaFolder.OooO0OO = parcel.readString();
                localMediaFolder.OooO0Oo = parcel.readString();
                localMediaFolder.OooO0o0 = parcel.readString();
                localMediaFolder.OooO0o = parcel.readInt();
                localMediaFolder.OooO0oO = parcel.readByte() != 0;
                // createTypedArrayList reads the nested LocalMedia entries with
                // LocalMedia.CREATOR, so each entry follows case 19's fixed layout if that CREATOR
                // is an instance of this class with type 19.
                localMediaFolder.OooO0oo = parcel.createTypedArrayList(LocalMedia.CREATOR);
                localMediaFolder.OooO = parcel.readInt();
                localMediaFolder.OooOO0 = parcel.readByte() != 0;
                return localMediaFolder;
            }
            // ViewParams is four bare ints in fixed order.
            case 21: {
                ViewParams viewParams = new ViewParams();
                viewParams.OooO0O0 = parcel.readInt();
                viewParams.OooO0OO = parcel.readInt();
                viewParams.OooO0Oo = parcel.readInt();
                viewParams.OooO0o0 = parcel.readInt();
                return viewParams;
            }
            // AlbumWindowStyle is four bare ints in fixed order.
            case 22: {
                AlbumWindowStyle albumWindowStyle = new AlbumWindowStyle();
                albumWindowStyle.OooO0O0 = parcel.readInt();
                albumWindowStyle.OooO0OO = parcel.readInt();
                albumWindowStyle.OooO0Oo = parcel.readInt();
                albumWindowStyle.OooO0o0 = parcel.readInt();
                return albumWindowStyle;
            }
            // BottomNavBarStyle as bare ints, strings and one trailing boolean byte, read in fixed
            // order.
            case 23: {
                BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle(0);
                bottomNavBarStyle.OooOo00 = true;
                bottomNavBarStyle.OooO0O0 = parcel.readInt();
                bottomNavBarStyle.OooO0OO = parcel.readInt();
                bottomNavBarStyle.OooO0Oo = parcel.readInt();
                bottomNavBarStyle.OooO0o0 = parcel.readString();
                bottomNavBarStyle.OooO0o = parcel.readInt();
                bottomNavBarStyle.OooO0oO = parcel.readInt();
                bottomNavBarStyle.OooO0oo = parcel.readString();
                bottomNavBarStyle.OooO = parcel.readInt();
                bottomNavBarStyle.OooOO0 = parcel.readString();
                bottomNavBarStyle.OooOO0O = parcel.readInt();
                bottomNavBarStyle.OooOO0o = parcel.readInt();
                bottomNavBarStyle.OooOOO0 = parcel.readInt();
                bottomNavBarStyle.OooOOO = parcel.readString();
                bottomNavBarStyle.OooOOOO = parcel.readInt();
                bottomNavBarStyle.OooOOOo = parcel.readInt();
                bottomNavBarStyle.OooOOo0 = parcel.readInt();
                bottomNavBarStyle.OooOOo = parcel.readInt();
                bottomNavBarStyle.OooOOoo = parcel.readInt();
                // The final value read is a byte, so the sequence above must be fully consumed
                // before it or this boolean takes the wrong byte.
                bottomNavBarStyle.OooOo00 = parcel.readByte() != 0;
                return bottomNavBarStyle;
            }
            // PictureWindowAnimationStyle is four bare ints in fixed order.
            case 24: {
                PictureWindowAnimationStyle pictureWindowAnimationStyle = new PictureWindowAnimationStyle();
                pictureWindowAnimationStyle.OooO0O0 = parcel.readInt();
                pictureWindowAnimationStyle.OooO0OO = parcel.readInt();
                pictureWindowAnimationStyle.OooO0Oo = parcel.readInt();
                pictureWindowAnimationStyle.OooO0o0 = parcel.readInt();
                return pictureWindowAnimationStyle;
            }
            // SelectMainStyle as a long fixed sequence of ints, boolean bytes, strings and int
            // arrays; any change must keep this order in step with how the bytes were written.
            case 25: {
                SelectMainStyle selectMainStyle = new SelectMainStyle(0);
                boolean z = false;
                selectMainStyle.OooO0Oo = false;
                selectMainStyle.OooO0O0 = parcel.readInt();
                selectMainStyle.OooO0OO = parcel.readInt();
                selectMainStyle.OooO0Oo = parcel.readByte() != 0;
                selectMainStyle.OooO0o0 = parcel.readByte() != 0;
                selectMainStyle.OooO0o = parcel.readByte() != 0;
                selectMainStyle.OooO0oO = parcel.readByte() != 0;
                selectMainStyle.OooO0oo = parcel.readInt();
                selectMainStyle.OooO = parcel.readInt();
                selectMainStyle.OooOO0 = parcel.readString();
                selectMainStyle.OooOO0O = parcel.readInt();
                selectMainStyle.OooOO0o = parcel.readInt();
                selectMainStyle.OooOOO0 = parcel.readInt();
                selectMainStyle.OooOOO = parcel.readInt();
                selectMainStyle.OooOOOO = parcel.readByte() != 0;
                selectMainStyle.OooOOOo = parcel.readByte() != 0;
                selectMainStyle.OooOOo0 = parcel.readInt();
                selectMainStyle.OooOOo = parcel.readString();
                selectMainStyle.OooOOoo = parcel.readInt();
                selectMainStyle.OooOo00 = parcel.readInt();
                selectMainStyle.OooOo0 = parcel.readInt();
                selectMainStyle.OooOo0O = parcel.readString();
                selectMainStyle.OooOo0o = parcel.readInt();
                selectMainStyle.OooOo = parcel.readInt();
                selectMainStyle.OooOoO0 = parcel.readInt();
                selectMainStyle.OooOoO = parcel.readInt();
                // z stays false, so this is the plain nonzero-byte test.
                selectMainStyle.OooOoOO = parcel.readByte() != 0 ? true : z;
                selectMainStyle.OooOoo0 = parcel.readInt();
                selectMainStyle.OooOoo = parcel.readInt();
                selectMainStyle.OooOooO = parcel.readInt();
                // createIntArray reads an int array with its length in a single call; four such
                // arrays appear in this sequence.
                selectMainStyle.OooOooo = parcel.createIntArray();
                selectMainStyle.Oooo000 = parcel.readInt();
                selectMainStyle.Oooo00O = parcel.readInt();
                selectMainStyle.Oooo00o = parcel.readInt();
                selectMainStyle.Oooo0 = parcel.createIntArray();
                selectMainStyle.Oooo0O0 = parcel.readInt();
                selectMainStyle.Oooo0OO = parcel.readInt();
                selectMainStyle.Oooo0o0 = parcel.readInt();
                selectMainStyle.Oooo0o = parcel.readString();
                selectMainStyle.Oooo0oO = parcel.readInt();
                selectMainStyle.Oooo0oo = parcel.readInt();
                selectMainStyle.Oooo = parcel.readInt();
                selectMainStyle.OoooO00 = parcel.readInt();
                selectMainStyle.OoooO0 = parcel.readInt();
                selectMainStyle.OoooO0O = parcel.createIntArray();
                selectMainStyle.OoooO = parcel.readInt();
                selectMainStyle.OoooOO0 = parcel.createIntArray();
                selectMainStyle.o000oOoO = parcel.readInt();
                selectMainStyle.OoooOOO = parcel.readInt();
                selectMainStyle.OoooOOo = parcel.readInt();
                return selectMainStyle;
            }
            // TitleBarStyle as bare values in fixed order, starting with a boolean byte.
            case 26: {
                TitleBarStyle titleBarStyle = new TitleBarStyle();
                boolean z = false;
                titleBarStyle.OooO0O0 = parcel.readByte() != 0;
                titleBarStyle.OooO0OO = parcel.readInt();
                titleBarStyle.OooO0Oo = parcel.readInt();
                titleBarStyle.OooO0o0 = parcel.readString();
                titleBarStyle.OooO0o = parcel.readInt();
                titleBarStyle.OooO0oO = parcel.readInt();
                titleBarStyle.OooO0oo = parcel.readInt();
                titleBarStyle.OooO = parcel.readInt();
                titleBarStyle.OooOO0 = parcel.readInt();
                titleBarStyle.OooOO0O = parcel.readInt();
                titleBarStyle.OooOO0o = parcel.readByte() != 0;
                titleBarStyle.OooOOO0 = parcel.readInt();
                titleBarStyle.OooOOO = parcel.readInt();
                titleBarStyle.OooOOOO = parcel.readByte() != 0;
                titleBarStyle.OooOOOo = parcel.readInt();
                titleBarStyle.OooOOo0 = parcel.readString();
                titleBarStyle.OooOOo = parcel.readInt();
                titleBarStyle.OooOOoo = parcel.readInt();
                titleBarStyle.OooOo00 = parcel.readInt();
                // z stays false, so the byte is tested against zero like the other booleans.
                titleBarStyle.OooOo0 = parcel.readByte() != 0 ? true : z;
                return titleBarStyle;
            }
            // The converter zaa from an int and a nested StringToIntConverter.
            case 27: {
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                int i = 0;
                StringToIntConverter converter = null;
                while (parcel.dataPosition() < end) {
                    int i2 = parcel.readInt();
                    switch ((char) i2) {
                        case 1:
                            i = ParcelReader.readInt(parcel, i2);
                            break;
                        case 2:
                            // The nested block goes through StringToIntConverter.CREATOR, which is
                            // case 28's layout if that CREATOR is an instance of this class with
                            // type 28.
                            converter = (StringToIntConverter) ParcelReader.readParcelable(parcel, i2, StringToIntConverter.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i2);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                com.google.android.gms.common.server.converter.zaa zaa = new com.google.android.gms.common.server.converter.zaa(i, converter);
                return zaa;
            }
            // StringToIntConverter from an int and a list of zac entries.
            case 28: {
                int i = 0;
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                ArrayList arrayList = null;
                while (parcel.dataPosition() < end) {
                    int i2 = parcel.readInt();
                    switch ((char) i2) {
                        case 1:
                            i = ParcelReader.readInt(parcel, i2);
                            break;
                        case 2:
                            arrayList = ParcelReader.readTypedArrayList(parcel, i2, zac.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i2);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                // The list comes first and the id 1 int second, the reverse of the id order.
                StringToIntConverter stringToIntConverter = new StringToIntConverter(arrayList, i);
                return stringToIntConverter;
            }
            // Any type outside 0 to 28, negative values included, builds a zac from an int, a
            // string and an int, ids 1 to 3; newArray has the same fallback.
            default: {
                int end = ParcelReader.readObjectHeaderEnd(parcel);
                int i = 0;
                int i2 = 0;
                String str = null;
                while (parcel.dataPosition() < end) {
                    int i3 = parcel.readInt();
                    switch ((char) i3) {
                        case 1:
                            i = ParcelReader.readInt(parcel, i3);
                            break;
                        case 2:
                            str = ParcelReader.readString(parcel, i3);
                            break;
                        case 3:
                            i2 = ParcelReader.readInt(parcel, i3);
                            break;
                        default:
                            ParcelReader.skipField(parcel, i3);
                            break;
                    }
                }
                ParcelReader.enforceFullyRead(parcel, end);
                zac zac = new zac(i, str, i2);
                return zac;
            }
        }
    }

    /**
     * Gives an array of the class that createFromParcel returns for the same type, sized to i; the
     * case numbers here must stay aligned with those in createFromParcel.
     */
    @Override
    public final Object[] newArray(int i)
    {
        switch (this.type) {
            case 0:
                return new DataHolder[i];
            case 1:
                return new ClientIdentity[i];
            case 2:
                return new TelemetryData[i];
            case 3:
                return new MethodInvocation[i];
            case 4:
                return new zat[i];
            case 5:
                return new zav[i];
            case 6:
                return new zax[i];
            case 7:
                return new RootTelemetryConfiguration[i];
            case 8:
                return new zzaj[i];
            case 9:
                return new BinderWrapper[i];
            case 10:
                return new zzj[i];
            case 11:
                return new ConnectionTelemetryConfiguration[i];
            case 12:
                return new GetServiceRequest[i];
            case 13:
                return new FavaDiagnosticsEntity[i];
            case 14:
                return new WakeLockEvent[i];
            case 15:
                return new zaa[i];
            case 16:
                return new zag[i];
            case 17:
                return new zai[i];
            case 18:
                return new zak[i];
            case 19:
                return new LocalMedia[i];
            case 20:
                return new LocalMediaFolder[i];
            case 21:
                return new ViewParams[i];
            case 22:
                return new AlbumWindowStyle[i];
            case 23:
                return new BottomNavBarStyle[i];
            case 24:
                return new PictureWindowAnimationStyle[i];
            case 25:
                return new SelectMainStyle[i];
            case 26:
                return new TitleBarStyle[i];
            case 27:
                return new com.google.android.gms.common.server.converter.zaa[i];
            case 28:
                return new StringToIntConverter[i];
        }
        // Reached for every type without a case above, which keeps it in step with the default
        // branch of createFromParcel.
        return new zac[i];
    }
}
