/*
 * Holds the arguments of a deferred bind. When run, it converts the bridge into a
 * MediationViewBinder and calls the bind method of the type chosen by opcode: UnifiedNativeAd for
 * 0, NativeAdAdapter for 1, and AdStatusHolder for any other value. function must be an instance
 * of that type, or the cast throws ClassCastException.
 */
package ad.gdt.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;

import java.util.List;

public final class NativeAdBindTask implements Runnable {
    public final Object bridge;
    public final List<View> clickViews;
    public final AdnAdapterBaseFunction function;
    public final List<View> list;
    public final List<View> list1;
    public final int opcode;
    public final ViewGroup container;
    public final Activity activity;

    public NativeAdBindTask(AdnAdapterBaseFunction adnAdapterBaseFunction, Activity activity, ViewGroup viewGroup, List<View> clickViews, List<View> list, List<View> list2, Object obj, int opcodeVal) {
        this.function = adnAdapterBaseFunction;
        this.activity = activity;
        this.container = viewGroup;
        // The lists keep their constructor order: list takes the first, list1 the second and
        // clickViews the third, and run passes them back as list, list1, clickViews.
        this.list = clickViews;
        this.list1 = list;
        this.clickViews = list2;
        this.bridge = obj;
        this.opcode = opcodeVal;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                // The binder is built inside run, so the bridge is converted on whichever thread
                // executes the task.
                MediationViewBinder binder = MediationUtils.buildViewBinder(AdnAdapterBridgeWrapper.covertToFunction(this.bridge));
                ((UnifiedNativeAd) this.function).bindAdToView(this.activity, this.container, this.list, this.list1, this.clickViews, binder);
                return;
            case 1:
                MediationViewBinder binder2 = MediationUtils.buildViewBinder(AdnAdapterBridgeWrapper.covertToFunction(this.bridge));
                ((NativeAdAdapter) this.function).bindView(this.activity, this.container, this.list, this.list1, this.clickViews, binder2);
                return;
            default:
                MediationViewBinder binder3 = MediationUtils.buildViewBinder(AdnAdapterBridgeWrapper.covertToFunction(this.bridge));
                ((AdStatusHolder) this.function).bindView(this.activity, this.container, this.list, this.list1, this.clickViews, binder3);
                return;
        }
    }
}
