/*
 * Defers registering an ad's views for interaction into a Runnable. The constructor captures the
 * adapter, activity, container, both view lists and a binder source, and run turns that source
 * into a MediationViewBinder before passing everything to the adapter's
 * registerViewForInteraction. The type tag picks both the cast applied to the adapter and how the
 * binder source becomes a Function.
 */
package ks.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.ks.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.ks.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.ks.base.proto.AdnAdapterBridgeWrapper;

import java.util.List;
import java.util.function.Function;

public final class BinderRunnable implements Runnable {
  // 0 binds a native ad, any other value binds a draw ad
  public final int type;
  public final AdnAdapterBaseFunction function;
  public final Activity activity;
  public final ViewGroup container;
  public final List clickViews;
  public final List creativeViews;
  public final Object callbackObject;

  public BinderRunnable(
          AdnAdapterBaseFunction function,
          Activity activity,
          ViewGroup container,
          List clickViews,
          List creativeViews,
          Object callbackObject,
          int type
  ) {
    this.type = type;
    this.function = function;
    this.activity = activity;
    this.container = container;
    this.clickViews = clickViews;
    this.creativeViews = creativeViews;
    this.callbackObject = callbackObject;
  }

  @Override
  public final void run() {
    // The cast of function must match type: a KsDrawAdapter given type 0, or a native adapter
    // given any other type, throws ClassCastException.
    switch (type) {
      case 0:
        // The native path needs callbackObject to already be a Function, while the draw path below
        // wraps any object through covertToFunction.
        MediationViewBinder nativeViewBinder = KsAdUtils.toViewBinder((Function) callbackObject);
        ((KsNativeAdapter) function).registerViewForInteraction(activity, container, clickViews, creativeViews, nativeViewBinder);
        break;

      default:
        MediationViewBinder drawViewBinder = KsAdUtils.toViewBinder(
                AdnAdapterBridgeWrapper.covertToFunction(callbackObject)
        );
        ((KsDrawAdapter) function).registerViewForInteraction(activity, container, clickViews, creativeViews, drawViewBinder);
        break;
    }
  }
}
