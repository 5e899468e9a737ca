/*
 * Static helpers bridge the mediation adapter and the ad SDK. Reflection probes whether an SDK
 * object offers optional methods, and a version check compares the installed SDK version against a
 * required one. Typed getters pull values out of a loosely typed extras map, each falling back to
 * a default on a missing key or wrong type. Other helpers map a dynamic type code, decide whether
 * a slot uses dynamic client bidding, and rebuild a view binder.
 */
package ks.adapter;

import android.text.TextUtils;

import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.ks.base.config.MApiIMediationViewBinderReversal;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.ks.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.Function;

public abstract class KsAdUtils {

    /**
     * True only if the object has a public reportAdExposureFailed(int, AdExposureFailedReason).
     */
    public static boolean hasReportAdExposureFailed(Object model) {
        return hasMethod(model, "reportAdExposureFailed", Integer.TYPE, AdExposureFailedReason.class);
    }

    /**
     * Translates codes 1 to 4 and 2 to 3; any other input, including 0, yields -1.
     */
    public static int mapDynamicType(int type) {
        switch (type) {
            case 1:
                return 4;
            case 2:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Reads only a Double and truncates toward zero, so 12.9 gives 12; a missing key or another
     * boxed type gives 0, and a null map throws.
     */
    public static long getBidEcpmLong(Map<String, Object> extra) {
        Object obj = extra.get("bidEcpm");
        if (obj instanceof Double) {
            return ((Double) obj).longValue();
        }
        return 0;
    }

    /**
     * Copies every view id and extra from the reversal wrapper into a new builder; a null function
     * yields null instead of a binder.
     */
    public static MediationViewBinder toViewBinder(Function binder) {
        if (binder == null) return null;
        MApiIMediationViewBinderReversal reversal = new MApiIMediationViewBinderReversal(binder);
        return new MediationViewBinder.Builder(reversal.getLayoutId())
                .callToActionId(reversal.getCallToActionId())
                .addExtras(reversal.getExtras())
                .descriptionTextId(reversal.getDecriptionTextId())
                .groupImage1Id(reversal.getGroupImage1Id())
                .groupImage2Id(reversal.getGroupImage2Id())
                .groupImage3Id(reversal.getGroupImage3Id())
                .iconImageId(reversal.getIconImageId())
                .mainImageId(reversal.getMainImageId())
                .mediaViewIdId(reversal.getMediaViewId())
                .logoLayoutId(reversal.getLogoLayoutId())
                .shakeViewContainerId(reversal.getShakeViewContainerId())
                .titleId(reversal.getTitleId())
                .sourceId(reversal.getSourceId())
                .build();
    }

    /**
     * Probes for a public setBidEcpm(long, long) on the object's class.
     */
    public static boolean hasSetBidEcpmMethod(Object model) {
        return hasMethod(model, "setBidEcpm", long.class, long.class);
    }

    /**
     * True in two cases: dynamic_adapter_type is Integer 1 and the loader reports client bidding,
     * or wf_dynamic_adapter_type is Integer 1 and the bidding type is 0.
     */
    public static boolean isDynamicClientBidding(MediationAdLoaderBaseFunction baseFunction, MediationAdSlotValueSet gdtAdSlot) {
        if (baseFunction == null || gdtAdSlot == null)
            return false;
        boolean isAdxDynamic = false;
        if (gdtAdSlot != null && gdtAdSlot.getExtraObject() != null) {
            Object object = gdtAdSlot.getExtraObject().get("dynamic_adapter_type");
            if (object != null && object instanceof Integer && (int) object == 1) {
                isAdxDynamic = true;
            }
        }
        boolean isClientBidding = baseFunction.isClientBidding();
        boolean isOpenBidDynamic = false;
        if (gdtAdSlot != null && gdtAdSlot.getExtraObject() != null){
            Object object = gdtAdSlot.getExtraObject().get("wf_dynamic_adapter_type");
            if (object != null && (object instanceof Integer) && ((int) object == 1)){
                isOpenBidDynamic = true;
            }
        }
        boolean isBidding = false;
        try {
            // If getBiddingType throws, the failure is swallowed and isBidding stays false, so
            // only the first condition can still succeed.
            if (baseFunction.getBiddingType() == 0) {
                isBidding = true;
            }
        }catch (Throwable e){}

        if ((isAdxDynamic && isClientBidding) || (isOpenBidDynamic && isBidding)) {
            return true;
        }
        return false;
    }

    // Checks via reflection whether the SDK object exposes the given public method
    public static boolean hasMethod(Object model, String s, Class... classes) {
        if (model == null || TextUtils.isEmpty(s)) {
            return false;
        }
        Class clz = model.getClass();
        try {
            // getMethod finds only public methods, inherited ones included, matched on exact
            // parameter types; an absent method is logged and reported as false.
            Method method = clz.getMethod(s, classes);
            if (method != null) {
                return true;
            }
        } catch (NoSuchMethodException e) {
            MediationApiLog.i("-------ks_no_method --------- " + e.getMessage());
        }
        return false;
    }

    /**
     * If reading the SDK version throws, the fallback "0.0" is compared instead; an empty
     * installed or required version returns false.
     */
    public static boolean isSdkVersionAtLeast(String s) {
        String version = "0.0";
        try {
            version = KsAdSDK.getSDKVersion();
        } catch (Throwable e) {
        }
        return !TextUtils.isEmpty(version)
                && !TextUtils.isEmpty(s)
                && compareVersions(version, s) >= 0;
    }

    /**
     * Compares segment by segment, treating a longer digit run as larger before comparing the
     * text. For example, "3.3.40" against "3.3.9" gives 2 - 1 = 1. Missing segments count as
     * empty, so "3.3" equals "3.3.0".
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = versionPart(pa, i);
            String y = versionPart(pb, i);
            int c = x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    // Leading digits of the segment without leading zeros; empty stands for 0.
    private static String versionPart(String[] parts, int i) {
        // For example, "012abc" becomes "12", and "0" becomes "".
        return i < parts.length ? parts[i].replaceAll("^0*(\\d*).*$", "$1") : "";
    }

    /**
     * Same rule as bidEcpm, applied to lossBidEcpm: a Double is truncated, and anything else gives
     * 0.
     */
    public static long getLossBidEcpmLong(Map<String, Object> extra) {
        Object obj = extra.get("lossBidEcpm");
        if (obj instanceof Double) {
            return ((Double) obj).longValue();
        }
        return 0;
    }

    /**
     * Only a boxed Integer is returned; a missing key or another type gives 0.
     */
    public static int getFailureCode(Map<String, Object> extra) {
        Object obj = extra.get("failureCode");
        if (obj instanceof Integer) {
            return (int) obj;
        }
        return 0;
    }


    /**
     * Uses int narrowing, so values beyond the int range saturate at its limits; a non-Double
     * gives 0.
     */
    public static int getBidEcpmInt(Map<String, Object> extra) {
        Object obj = extra.get("bidEcpm");
        if (obj instanceof Double) {
            return ((Double) obj).intValue();
        }
        return 0;
    }

    /**
     * Falls back to 2 when adType is missing or not an Integer.
     */
    public static int getAdType( Map<String, Object> extra){
        Object obj = extra.get("adType");
        if (obj instanceof Integer){
            return (int)obj;
        }
        return 2;
    }

    /**
     * Falls back to "other" when adnName is missing or not a String.
     */
    public static String  getAdnName( Map<String, Object> extra){
        Object obj = extra.get("adnName");
        if (obj instanceof String){
            return (String)obj;
        }
        return "other";
    }

}
