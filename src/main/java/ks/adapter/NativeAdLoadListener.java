/*
 * Converts the native ads returned by a load into KsNativeAdapter objects and reports each one's
 * text, app, price and image details as a keyed SparseArray to the loader's bridge. For each ad an
 * adapter is built with interaction, video and download listeners and filled from the ad and the
 * requester's current clientBidding flag. Its values are notified before the video and download
 * listeners are attached to the ad. The bridges of all ads go to notifyAdSuccess in list order; a
 * null or empty list fails with code 80001, and SDK errors are forwarded unchanged.
 */
package ks.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

public final class NativeAdLoadListener implements KsLoadManager.NativeAdListener {
    public final Context context;
    public final MediationAdSlotValueSet adSlot;
    public final KsNativeLoader loader;
    public final NativeAdRequester requester;

    public NativeAdLoadListener(
            NativeAdRequester requester, KsNativeLoader loader, Context context, MediationAdSlotValueSet adSlot) {
        this.requester = requester;
        this.loader = loader;
        this.context = context;
        this.adSlot = adSlot;
    }

    @Override
    public final void onError(int code, String message) {
        this.loader.notifyAdFailed(code, message);
    }

    @Override
    public final void onNativeAdLoad(List list) {
        KsNativeLoader ksNativeLoader = this.loader;
        if (list != null && !list.isEmpty()) {
            ArrayList<Object> arrayList = new ArrayList<>();
            Iterator<KsNativeAd> iterator = list.iterator();
            while (iterator.hasNext()) {
                KsNativeAd ksNativeAd = iterator.next();
                Function<SparseArray<Object>, Object> gmBridge = ksNativeLoader.getGMBridge();
                // The flag is read when the load result arrives, so it reflects the requester's
                // state at that moment, not at request time.
                boolean clientBidding = this.requester.clientBidding;
                KsNativeAdapter ksNativeAdapter = new KsNativeAdapter(ksNativeLoader, gmBridge);
                // All three listeners wrap the same adapter; the interaction one is only stored
                // here, while the other two are attached to the ad after the values are sent.
                ksNativeAdapter.interactionListener =
                        new NativeInteractionAdapter(ksNativeAdapter);
                ksNativeAdapter.videoPlayListener =
                        new VideoPlayListenerAdapter(ksNativeAdapter);
                ksNativeAdapter.downloadListener =
                        new DownloadListenerAdapter(ksNativeAdapter);
                ksNativeAdapter.context = this.context;
                ksNativeAdapter.ad = ksNativeAd;
                ksNativeAdapter.adSlot = this.adSlot;
                ksNativeAdapter.clientBidding = clientBidding;
                SparseArray<Object> intSparseArray = new SparseArray<>();
                intSparseArray.put(8061, ksNativeAdapter.ad.getActionDescription());
                intSparseArray.put(8046, ksNativeAdapter.ad.getAdDescription());
                intSparseArray.put(8048, ksNativeAdapter.ad.getAppIconUrl());
                String appName;
                // The app name falls back to the product name, then to an empty string; the chosen
                // name fills both 8049 and 8056.
                if (!TextUtils.isEmpty(ksNativeAdapter.ad.getAppName())) {
                    appName = ksNativeAdapter.ad.getAppName();
                } else if (!TextUtils.isEmpty(ksNativeAdapter.ad.getProductName())) {
                    appName = ksNativeAdapter.ad.getProductName();
                } else {
                    appName = "";
                }
                intSparseArray.put(8049, appName);
                intSparseArray.put(8045, ksNativeAdapter.ad.getAdSource());
                // True only when the interaction type is 1; the raw type is mapped separately
                // under 8059.
                intSparseArray.put(8055, ksNativeAdapter.ad.getInteractionType() == 1);
                intSparseArray.put(8033, false);
                intSparseArray.put(8082, (double) ksNativeAdapter.ad.getAppScore());
                intSparseArray.put(8056, appName);
                intSparseArray.put(8057, ksNativeAdapter.ad.getCorporationName());
                // The package size is sent twice: once cast to int and once in its own type.
                intSparseArray.put(8047, (int) ksNativeAdapter.ad.getAppPackageSize());
                intSparseArray.put(8078, ksNativeAdapter.ad.getAppPackageSize());
                intSparseArray.put(8081, ksNativeAdapter.ad.getAppVersion());
                intSparseArray.put(8079, ksNativeAdapter.ad.getPermissionInfoUrl());
                intSparseArray.put(8080, ksNativeAdapter.ad.getAppPrivacyUrl());
                // Any Throwable from this lookup is printed and swallowed so the remaining values
                // are still filled.
                try {
                    intSparseArray.put(8551, ksNativeAdapter.ad.getIntroductionInfoUrl());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                intSparseArray.put(8059, KsAdUtils.mapDynamicType(ksNativeAdapter.ad.getInteractionType()));
                // The eCPM is included only for client bidding and is floored at 0.0.
                if (ksNativeAdapter.isClientBidding()) {
                    intSparseArray.put(8016, Math.max(ksNativeAdapter.ad.getECPM(), 0.0D));
                }
                // The material type picks the value under 8060: 2 gives 3 with the first image's
                // url and size, 3 gives 4 with every image url, 1 or 8 gives 5 with a cover image,
                // and any other type gives -1.
                if (ksNativeAdapter.ad.getMaterialType() == 2) {
                    // For type 2 with no usable first image, neither 8060 nor the image entries
                    // are set.
                    if (ksNativeAdapter.ad.getImageList() != null &&
                            !ksNativeAdapter.ad.getImageList().isEmpty() &&
                            ksNativeAdapter.ad.getImageList().get(0) != null) {
                        intSparseArray.put(8060, 3);
                        KsImage ksImage = ksNativeAdapter.ad.getImageList().get(0);
                        intSparseArray.put(8050, ksImage.getImageUrl());
                        intSparseArray.put(8051, ksImage.getHeight());
                        intSparseArray.put(8052, ksImage.getWidth());
                    }
                } else if (ksNativeAdapter.ad.getMaterialType() == 3) {
                    if (ksNativeAdapter.ad.getImageList() != null && ksNativeAdapter.ad.getImageList().size() > 0) {
                        intSparseArray.put(8060, 4);
                        ArrayList<String> arrayList1 = new ArrayList<>();
                        for (KsImage ksImage : ksNativeAdapter.ad.getImageList()) {
                            arrayList1.add(ksImage.getImageUrl());
                        }
                        intSparseArray.put(8053, arrayList1);
                    }
                } else if (ksNativeAdapter.ad.getMaterialType() == 1 || ksNativeAdapter.ad.getMaterialType() == 8) {
                    // 8060 is set to 5 even when neither a cover nor an image is found, in which
                    // case the url and size entries are absent.
                    intSparseArray.put(8060, 5);
                    KsImage ksImage = ksNativeAdapter.ad.getVideoCoverImage();
                    // fall back to the first image when there is no video cover
                    if (ksImage == null &&
                            ksNativeAdapter.ad.getImageList() != null &&
                            !ksNativeAdapter.ad.getImageList().isEmpty() &&
                            ksNativeAdapter.ad.getImageList().get(0) != null) {
                        ksImage = ksNativeAdapter.ad.getImageList().get(0);
                    }
                    if (ksImage != null) {
                        intSparseArray.put(8050, ksImage.getImageUrl());
                        intSparseArray.put(8051, ksImage.getHeight());
                        intSparseArray.put(8052, ksImage.getWidth());
                    }
                } else {
                    intSparseArray.put(8060, -1);
                }
                // Values are sent once per ad, before its video and download listeners are set.
                ksNativeAdapter.notifyNativeValue(intSparseArray);
                ksNativeAdapter.ad.setVideoPlayListener(ksNativeAdapter.videoPlayListener);
                ksNativeAdapter.ad.setDownloadListener(ksNativeAdapter.downloadListener);
                arrayList.add(gmBridge);
            }
            // Each entry is the bridge obtained for its ad, in the order the SDK returned the ads.
            ksNativeLoader.notifyAdSuccess(arrayList);
        } else {
            ksNativeLoader.notifyAdFailed(80001, "返回广告位列表空");
        }
    }
}
