/*
 * Holds typed references to the views of the fragment_home_watermark_v2 layout, so callers reach
 * them as fields instead of looking them up by id. The static inflate and bind factories are the
 * entry points. Each one fills in the default binding component when none is given and hands this
 * layout's resource id to ViewDataBinding, which builds or locates the binding and returns it as
 * this type. The constructor runs from a concrete subclass that has already resolved every view,
 * so the fields are final and fixed for the binding's lifetime.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.RoundFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.jm.qsy.R;

/**
 * Declared abstract, so instances come only from a subclass that supplies the binding logic. This
 * type adds nothing beyond storing the fields and offering the factories.
 */
public abstract class FragmentHomeWatermarkV2Binding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnWmBatchUpload;

    @NonNull
    public final ImageButton btnWmParseLinkConfirm;

    @NonNull
    public final AppCompatButton btnWmUpload;

    @NonNull
    public final MaterialCardView cardWmHeroVideo;

    @NonNull
    public final AppCompatCheckBox cbWmLinkRights;

    @NonNull
    public final AppCompatEditText etWmParseUrl;

    @NonNull
    public final FrameLayout flWmHeroVideoHost;

    @NonNull
    public final RoundFrameLayout flWmInterstitialAdPlaceholder;

    @NonNull
    public final ImageView ivLinkImportChevron;

    @NonNull
    public final ImageView ivWmHeroDemo;

    @NonNull
    public final LinearLayout layoutLinkImportExpand;

    @NonNull
    public final LinearLayout layoutWmHomeContent;

    @NonNull
    public final LinearLayout layoutWmUploadProgress;

    @NonNull
    public final ProgressBar pbWmUploadProgress;

    @NonNull
    public final AppCompatButton rowLinkImport;

    @NonNull
    public final NestedScrollView scrollWmHome;

    @NonNull
    public final TextView tvLinkImport;

    @NonNull
    public final TextView tvWmHomeSubtitle;

    @NonNull
    public final TextView tvWmHomeTitle;

    @NonNull
    public final TextView tvWmLinkRightsDetail;

    @NonNull
    public final TextView tvWmUploadProgressBytes;

    @NonNull
    public final TextView tvWmUploadProgressPercent;

    @NonNull
    public final TextView tvWmUploadProgressTitle;

    /**
     * Forwards the component, root view and local field count to ViewDataBinding, then stores each
     * view in its field. The arguments are positional and many share a type: three
     * AppCompatButtons, three LinearLayouts, two ImageViews and seven TextViews. Two of them
     * passed in swapped order would still compile but leave the fields pointing at the wrong
     * views.
     */
    public FragmentHomeWatermarkV2Binding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatButton btnWmBatchUpload, ImageButton btnWmParseLinkConfirm,
        AppCompatButton btnWmUpload, MaterialCardView cardWmHeroVideo,
        AppCompatCheckBox cbWmLinkRights, AppCompatEditText etWmParseUrl, FrameLayout flWmHeroVideoHost,
        RoundFrameLayout flWmInterstitialAdPlaceholder, ImageView ivLinkImportChevron,
        ImageView ivWmHeroDemo, LinearLayout layoutLinkImportExpand, LinearLayout layoutWmHomeContent,
        LinearLayout layoutWmUploadProgress, ProgressBar pbWmUploadProgress,
        AppCompatButton rowLinkImport, NestedScrollView scrollWmHome, TextView tvLinkImport,
        TextView tvWmHomeSubtitle, TextView tvWmHomeTitle, TextView tvWmLinkRightsDetail,
        TextView tvWmUploadProgressBytes, TextView tvWmUploadProgressPercent,
        TextView tvWmUploadProgressTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWmBatchUpload = btnWmBatchUpload;
        this.btnWmParseLinkConfirm = btnWmParseLinkConfirm;
        this.btnWmUpload = btnWmUpload;
        this.cardWmHeroVideo = cardWmHeroVideo;
        this.cbWmLinkRights = cbWmLinkRights;
        this.etWmParseUrl = etWmParseUrl;
        this.flWmHeroVideoHost = flWmHeroVideoHost;
        this.flWmInterstitialAdPlaceholder = flWmInterstitialAdPlaceholder;
        this.ivLinkImportChevron = ivLinkImportChevron;
        this.ivWmHeroDemo = ivWmHeroDemo;
        this.layoutLinkImportExpand = layoutLinkImportExpand;
        this.layoutWmHomeContent = layoutWmHomeContent;
        this.layoutWmUploadProgress = layoutWmUploadProgress;
        this.pbWmUploadProgress = pbWmUploadProgress;
        this.rowLinkImport = rowLinkImport;
        this.scrollWmHome = scrollWmHome;
        this.tvLinkImport = tvLinkImport;
        this.tvWmHomeSubtitle = tvWmHomeSubtitle;
        this.tvWmHomeTitle = tvWmHomeTitle;
        this.tvWmLinkRightsDetail = tvWmLinkRightsDetail;
        this.tvWmUploadProgressBytes = tvWmUploadProgressBytes;
        this.tvWmUploadProgressPercent = tvWmUploadProgressPercent;
        this.tvWmUploadProgressTitle = tvWmUploadProgressTitle;
    }

    @NonNull
    public static FragmentHomeWatermarkV2Binding inflate(@NonNull LayoutInflater inflater) {
        // The shortest form takes the process-wide default component from DataBindingUtil and
        // delegates to the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeWatermarkV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the inflated root is detached and gets
        // no layout params from a parent. The caller must add it to a view hierarchy itself.
        return ViewDataBinding.<FragmentHomeWatermarkV2Binding>inflateInternal(inflater, R.layout.fragment_home_watermark_v2, null, false, component);
    }

    @NonNull
    public static FragmentHomeWatermarkV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the detached form, but the caller supplies the parent. The default component is
        // filled in before delegating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeWatermarkV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is true, the inflated view is added to root. With
        // attachToRoot false, root only supplies layout params for the inflated view.
        return ViewDataBinding.<FragmentHomeWatermarkV2Binding>inflateInternal(inflater, R.layout.fragment_home_watermark_v2, root, attachToRoot, component);
    }

    public static FragmentHomeWatermarkV2Binding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one. The default
        // component is supplied here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeWatermarkV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout's resource id and casts the result.
        // The view passed in must come from fragment_home_watermark_v2 for the cast to hold.
        return (FragmentHomeWatermarkV2Binding)bind(component, view, R.layout.fragment_home_watermark_v2);
    }
}
