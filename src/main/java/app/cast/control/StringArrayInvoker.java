/*
 * Sends a string array to the Cast device controller in a raw binder transaction and routes the
 * reply bundle to the caller's ResultSource. accept expects instance to be a
 * DeviceControllerClient whose service is a CastControllerProxy, and callback a ResultSource. Type
 * 0 uses transaction code 6 with a type-1 callback stub, and any other type uses code 7 with type
 * 2.
 */
package app.cast.control;

import android.os.Parcel;

import api.client.RemoteCall;

import task.ResultSource;

public final class StringArrayInvoker implements RemoteCall {
    public final String[] values;
    public final int type;

    @Override
    public final void accept(Object instance, Object callback) {
        switch (type) {
            default:
                BundleCallbackStub returnBundleCallback2 = new BundleCallbackStub2(2, (ResultSource) callback);
                CastControllerProxy proxy1 = (CastControllerProxy) ((DeviceControllerClient) instance).OooOOOo();
                Parcel params2 = proxy1.OooOo0O();
                // The callback binder is written before the array, so the parcel holds the
                // callback first and the values second.
                com.google.android.gms.internal.cast.o0ooOOo_2.OooO0Oo(params2, returnBundleCallback2);
                params2.writeStringArray(values);
                proxy1.OooOoo0(params2, 7);
                break;
            case 0:
                BundleCallbackStub returnBundleCallback1 = new BundleCallbackStub2(1, (ResultSource) callback);
                CastControllerProxy proxy2 = (CastControllerProxy) ((DeviceControllerClient) instance).OooOOOo();
                Parcel params1 = proxy2.OooOo0O();
                com.google.android.gms.internal.cast.o0ooOOo_2.OooO0Oo(params1, returnBundleCallback1);
                params1.writeStringArray(values);
                proxy2.OooOoo0(params1, 6);
                break;
        }
    }

    public StringArrayInvoker(CastApi api, String[] channelIds, int type) {
        this.type = type;
        this.values = channelIds;
    }
}
