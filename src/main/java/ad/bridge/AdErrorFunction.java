/*
 * Wraps a com.qq.e AdError so the bridge can read its code and message through numbered keys. call
 * turns the ValueSet into a SparseArray and hands it to applyFunction, which answers only by key;
 * get and values return null.
 */
package ad.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.qq.e.comm.util.AdError;

public final class AdErrorFunction extends AdnAdapterBaseFunction implements Bridge {


    public final AdError error;


    public AdErrorFunction(AdError error) {
        this.error = error;
    }

    @Override
    public final Object applyFunction(int key, SparseArray value, Class autoType) {
        // Key 40005 gives the error code and 40006 the message; a null error yields 0 or an empty
        // string rather than throwing, and any other key, e.g. 40007, returns null.
        switch (key) {
            case 40005:
                return error != null ? error.getErrorCode() : 0;
            case 40006:
                return error != null ? error.getErrorMsg() : "";
        }
        return null;
    }

    @Override
    public final Object call(int i, ValueSet valueSet, Class type) {
        // applyFunction never reads the converted array, so only i decides the result.
        return applyFunction(i, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), type);
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
