/*
 * Receiving side for cast device controller events, with one method per incoming call.
 * CastDeviceControllerListenerStub decodes codes 1 to 15 onto these methods, reading the arguments
 * in the order the parcel carries them.
 */
package app.cast.control;

import android.os.IInterface;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;

public interface CastDeviceControllerListener extends IInterface
{
    void notifyApplicationDisconnected(int i);

    void notifyApplicationLaunched(ApplicationMetadata applicationMetadata, String str, String str2, boolean z);

    void notifyBinaryMessage(String str, byte[] payload);

    void notifyDeviceSettingsChanged();

    void notifyDeviceStatus(zzab deviceStatus);

    void notifyDisconnected(int i);

    void notifyErrorCode(int i);

    void notifyMuteChanged(int i);

    void notifyNamespaceMessage(String str, String str2);

    void notifyRemoteTimestamp(long j);

    /**
     * The argument order (int, long) is the reverse of the stub's read order, which takes the long
     * before the int.
     */
    void notifyRequestProgress(int i, long j);

    void notifyStandbyChanged(int i);

    void notifyStatusChanged(int i);

    void notifyStatusResponse(zza statusResponse);

    void notifyVolumeChanged(int i);
}
