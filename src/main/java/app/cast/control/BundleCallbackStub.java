/*
 * Decodes incoming call code 1 by reading a Bundle through Bundle.CREATOR, calling
 * o0ooOOo_2.OooO0O0 on the parcel, then handing the Bundle to onBundleReceived. Any other code
 * returns false, and parcel2 is never written.
 */
package app.cast.control;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.cast.Oooo0;
import com.google.android.gms.internal.cast.o0ooOOo_2;

public abstract class BundleCallbackStub extends Oooo0 implements BundleCallback
{
    @Override
    public final boolean OooOOo(int i, Parcel parcel, Parcel parcel2)
    {
        if (i == 1)
        {
            Bundle bundle = (Bundle) o0ooOOo_2.OooO00o(parcel, Bundle.CREATOR);
            o0ooOOo_2.OooO0O0(parcel);
            onBundleReceived(bundle);
            return true;
        }
        return false;
    }

    public BundleCallbackStub(String str, int i)
    {
        super(str, i);
    }
}
