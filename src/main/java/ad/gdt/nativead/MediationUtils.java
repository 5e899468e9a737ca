/*
 * Static helpers for an ad adapter: they turn bid-loss reasons into numeric loss codes, build a
 * view binder from a supplied function, pass user location extras to the SDK's global settings,
 * decide whether a slot uses dynamic bidding, and read per-key privacy flags. None of them keeps
 * any state between calls. Missing or malformed inputs fall back to fixed defaults rather than
 * throwing.
 */
package ad.gdt.nativead;

import android.text.TextUtils;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.config.MApiIMediationViewBinderReversal;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MediationUtils {
    // Maps a positive loss reason to the loss code; anything else gives 10001, unknown types -1.
    public static int toBidLossCode(Object obj) {
        int i;
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            if (intValue > 0) {
                // Worked mapping: 1 gives 1, 2 gives 101, 3 gives 2, and any other positive reason
                // such as 7 gives 10001.
                i = intValue != 1 ? intValue != 2 ? intValue != 3 ? 10001 : 2 : 101 : 1;
            } else {
                i = 10001;
            }
            return i;
        } else if (obj instanceof MediationConstant.BiddingLossReason) {
            int lossReason = ((MediationConstant.BiddingLossReason) obj).getLossReason();
            // The reason is read from the enum and then mapped with the same table as the Integer
            // branch.
            return lossReason > 0 ? lossReason != 1 ? lossReason != 2 ? lossReason != 3 ? 10001 : 2 : 101 : 1 : 10001;
        } else {
            return -1;
        }
    }

    /**
     * Returns null for a null function; otherwise it reads each id from a reversal wrapper around
     * the function.
     */
    public static MediationViewBinder buildViewBinder(Function function) {
        if (function == null) {
            return null;
        }
        MApiIMediationViewBinderReversal mApiIMediationViewBinderReversal = new MApiIMediationViewBinderReversal(function);
        // Each getter's value goes into the builder method of the same field; getDecriptionTextId
        // feeds descriptionTextId.
        return new MediationViewBinder.Builder(mApiIMediationViewBinderReversal.getLayoutId()).callToActionId(mApiIMediationViewBinderReversal.getCallToActionId()).addExtras(mApiIMediationViewBinderReversal.getExtras()).descriptionTextId(mApiIMediationViewBinderReversal.getDecriptionTextId()).groupImage1Id(mApiIMediationViewBinderReversal.getGroupImage1Id()).groupImage2Id(mApiIMediationViewBinderReversal.getGroupImage2Id()).groupImage3Id(mApiIMediationViewBinderReversal.getGroupImage3Id()).iconImageId(mApiIMediationViewBinderReversal.getIconImageId()).mainImageId(mApiIMediationViewBinderReversal.getMainImageId()).mediaViewIdId(mApiIMediationViewBinderReversal.getMediaViewId()).logoLayoutId(mApiIMediationViewBinderReversal.getLogoLayoutId()).shakeViewContainerId(mApiIMediationViewBinderReversal.getShakeViewContainerId()).titleId(mApiIMediationViewBinderReversal.getTitleId()).sourceId(mApiIMediationViewBinderReversal.getSourceId()).build();
    }

    /**
     * A null map does nothing, and -1 marks an unknown value that is left out. Only a Double lng
     * or lat and a Long loc_time are copied, each as a string, so an Integer loc_time is skipped.
     * For example lng 116.4 becomes "116.4".
     */
    public static void setUserLocation(Map map, boolean z) {
        if (map != null) {
            HashMap hashMap = new HashMap();
            Object obj = map.get("lng");
            if ((obj instanceof Double) && ((Double) obj).doubleValue() != -1.0d) {
                hashMap.put("lng", obj.toString());
            }
            Object obj2 = map.get("lat");
            if ((obj2 instanceof Double) && ((Double) obj2).doubleValue() != -1.0d) {
                hashMap.put("lat", obj2.toString());
            }
            Object obj3 = map.get("loc_time");
            if ((obj3 instanceof Long) && ((Long) obj3).longValue() != -1) {
                hashMap.put("loc_time", obj3.toString());
            }
            // "shakable" is set to "0" only when shaking is not allowed; when it is allowed the
            // key is left out.
            if (!z) {
                hashMap.put("shakable", "0");
            }
            GlobalSetting.setExtraUserData(hashMap);
        }
    }

    /**
     * Returns true when dynamic_adapter_type is 1 and the loader uses client bidding, or when
     * wf_dynamic_adapter_type is 1 and the bidding type is 0. Null arguments give false.
     */
    public static boolean isDynamicBidding(MediationAdLoaderBaseFunction mediationAdLoaderBaseFunction, MediationAdSlotValueSet mediationAdSlotValueSet) {
        int i;
        int i2;
        if (mediationAdLoaderBaseFunction == null || mediationAdSlotValueSet == null) {
            return false;
        }
        Object obj = mediationAdSlotValueSet.getExtraObject() != null ? mediationAdSlotValueSet.getExtraObject().get("dynamic_adapter_type") : null;
        boolean z = true;
        if ((obj instanceof Integer) && ((Integer) obj).intValue() == 1) {
            i = 1;
        } else {
            i = 0;
        }
        boolean isClientBidding = mediationAdLoaderBaseFunction.isClientBidding();
        Object obj2 = mediationAdSlotValueSet.getExtraObject() == null ? null : mediationAdSlotValueSet.getExtraObject().get("wf_dynamic_adapter_type");
        if ((obj2 instanceof Integer) && ((Integer) obj2).intValue() == 1) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        boolean equals;
        try {
            // A failure while reading the bidding type counts as a type other than 0, so only the
            // first condition can still make the result true.
            equals = mediationAdLoaderBaseFunction.getBiddingType() == 0;
        } catch (Throwable th) {
            equals = false;
        }
        if ((i == 0 || !isClientBidding) && (i2 == 0 || !equals)) {
            z = false;
        }
        return z;
    }

    /**
     * Missing data means allowed: an empty key, a null config, a null privacy map, an absent key,
     * an unrecognised value type or any exception all return true.
     */
    public static boolean isPrivacyAllowed(MediationInitConfig mediationInitConfig, String str) {
        Boolean bool;
        if (TextUtils.isEmpty(str) || mediationInitConfig == null) {
            return true;
        }
        try {
            Map<String, Object> userPrivacyConfig = mediationInitConfig.userPrivacyConfig();
            if (userPrivacyConfig == null) {
                return true;
            }
            Object obj = userPrivacyConfig.get(str);
            if (obj instanceof Boolean) {
                bool = (Boolean) obj;
            } else if (obj instanceof Integer) {
                // An Integer counts as allowed when it is nonzero, so 0 gives false and 2 gives
                // true.
                bool = (Integer) obj != 0;
            } else {
                // Among strings only "0" denies; "false" or "no" are treated as allowed.
                bool = obj instanceof String ? "0".equals(obj) ? Boolean.FALSE : Boolean.TRUE : Boolean.TRUE;
            }
            return bool.booleanValue();
        } catch (Throwable th) {
            return true;
        }
    }
}
