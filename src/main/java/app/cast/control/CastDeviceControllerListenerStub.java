/*
 * Decodes incoming listener calls, dispatched by codes 1 to 15, into CastDeviceControllerListener
 * methods. Each case reads its arguments from parcel in the order they were written, calls
 * o0ooOOo_2.OooO0O0 on the parcel, and only then invokes the listener. Unknown codes return false,
 * and no case writes to parcel2. Some cases read values only to discard them. Those reads must
 * stay, or every later field would be read from the wrong position.
 */
package app.cast.control;

import android.os.Parcel;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.internal.cast.Oooo0;
import com.google.android.gms.internal.cast.o0ooOOo_2;

public abstract class CastDeviceControllerListenerStub extends Oooo0 implements CastDeviceControllerListener
{
    public CastDeviceControllerListenerStub()
    {
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener", 0);
    }

    @Override
    public final boolean OooOOo(int i, Parcel parcel, Parcel parcel2)
    {
        switch (i)
        {
            case 1:
                int readInt = parcel.readInt();
                o0ooOOo_2.OooO0O0(parcel);
                notifyDisconnected(readInt);
                return true;
            case 2:
                ApplicationMetadata applicationMetadata = (ApplicationMetadata) o0ooOOo_2.OooO00o(parcel, ApplicationMetadata.CREATOR);
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                // The flag travels as an int, and any non-zero value becomes true.
                boolean z = parcel.readInt() != 0;
                o0ooOOo_2.OooO0O0(parcel);
                notifyApplicationLaunched(applicationMetadata, readString, readString2, z);
                return true;
            case 3:
                int readInt2 = parcel.readInt();
                o0ooOOo_2.OooO0O0(parcel);
                notifyStandbyChanged(readInt2);
                return true;
            case 4:
                // A string, a double and an int are consumed but not passed on, because
                // notifyDeviceSettingsChanged takes no arguments.
                parcel.readString();
                parcel.readDouble();
                int i2 = o0ooOOo_2.OooO00o;
                parcel.readInt();
                o0ooOOo_2.OooO0O0(parcel);
                notifyDeviceSettingsChanged();
                return true;
            case 5:
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                o0ooOOo_2.OooO0O0(parcel);
                notifyNamespaceMessage(readString3, readString4);
                return true;
            case 6:
                String readString5 = parcel.readString();
                // createByteArray returns the payload as a new array, or null when a null array
                // was written.
                byte[] createByteArray = parcel.createByteArray();
                o0ooOOo_2.OooO0O0(parcel);
                notifyBinaryMessage(readString5, createByteArray);
                return true;
            case 7:
                int readInt3 = parcel.readInt();
                o0ooOOo_2.OooO0O0(parcel);
                notifyApplicationDisconnected(readInt3);
                return true;
            case 8:
                int readInt4 = parcel.readInt();
                o0ooOOo_2.OooO0O0(parcel);
                notifyVolumeChanged(readInt4);
                return true;
            case 9:
                int readInt5 = parcel.readInt();
                o0ooOOo_2.OooO0O0(parcel);
                notifyMuteChanged(readInt5);
                return true;
            case 10:
                // The leading string is discarded. The long is read before the int, but the call
                // takes them as (int, long), so both orders must be kept as they are.
                parcel.readString();
                long readLong = parcel.readLong();
                int readInt6 = parcel.readInt();
                o0ooOOo_2.OooO0O0(parcel);
                notifyRequestProgress(readInt6, readLong);
                return true;
            case 11:
                // The leading string is discarded, and only the long reaches
                // notifyRemoteTimestamp.
                parcel.readString();
                long readLong2 = parcel.readLong();
                o0ooOOo_2.OooO0O0(parcel);
                notifyRemoteTimestamp(readLong2);
                return true;
            case 12:
                // This parcelable is read with zza.CREATOR and cast. Cases 2 and 13 do the same
                // with their own CREATOR, so the writer's layout for each type must match.
                zza statusResponse = (zza) o0ooOOo_2.OooO00o(parcel, zza.CREATOR);
                o0ooOOo_2.OooO0O0(parcel);
                notifyStatusResponse(statusResponse);
                return true;
            case 13:
                zzab deviceStatus = (zzab) o0ooOOo_2.OooO00o(parcel, zzab.CREATOR);
                o0ooOOo_2.OooO0O0(parcel);
                notifyDeviceStatus(deviceStatus);
                return true;
            case 14:
                int readInt7 = parcel.readInt();
                o0ooOOo_2.OooO0O0(parcel);
                notifyStatusChanged(readInt7);
                return true;
            case 15:
                int readInt8 = parcel.readInt();
                o0ooOOo_2.OooO0O0(parcel);
                notifyErrorCode(readInt8);
                return true;
            default:
                return false;
        }
    }
}
