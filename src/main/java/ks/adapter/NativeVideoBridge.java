/*
 * Exposes a native ad's video playback reporting through the Bridge interface. call converts the
 * incoming ValueSet into a SparseArray and routes it to applyFunction, which reports start or end
 * on the held ad according to the function code. Any other code is ignored, and every method
 * returns null.
 */
package ks.adapter;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.ks.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.ks.base.proto.AdnAdapterValueSetBuilder;
import com.kwad.sdk.api.KsNativeAd;

public final class NativeVideoBridge extends AdnAdapterBaseFunction
    implements Bridge {
  public KsNativeAd nativeAd;

  @Override public Object applyFunction(int i, SparseArray sparseArray, Class cls) {
    // The field is read once, so the null check and the report call act on the same ad even if the
    // field is reassigned in between.
    KsNativeAd ad = nativeAd;
    // 8165 reports video start, 8168 reports video end
    if (i == 8165) {
      if (ad != null) {
        ad.reportAdVideoPlayStart();
      }
    } else if (i == 8168) {
      if (ad != null) {
        ad.reportAdVideoPlayEnd();
      }
    }
    return null;
  }

  @Override public Object call(int i, ValueSet valueSet, Class cls) {
    applyFunction(i, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), cls);
    return null;
  }

  @Override public SparseArray get() {
    return null;
  }

  @Override public ValueSet values() {
    return null;
  }
}
