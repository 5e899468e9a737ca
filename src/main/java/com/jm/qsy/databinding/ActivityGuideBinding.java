/*
 * Abstract data-binding class for the activity_guide layout, holding the BannerViewPager banner
 * and the btnNext and tvSkip text views. The bind and inflate overloads that take no component use
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those load
 * R.layout.activity_guide through ViewDataBinding.bind or inflateInternal and cast the result to
 * this type.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jm.qsy.R;
import com.zhpan.bannerview.BannerViewPager;

public abstract class ActivityGuideBinding extends ViewDataBinding {
    @NonNull
    public final BannerViewPager banner;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final TextView tvSkip;

    /**
     * Argument order matters: the subclass passes banner, then btnNext, then tvSkip, and swapping
     * the two TextViews would bind each field to the other's view.
     */
    public ActivityGuideBinding(Object obj, View view, int i, BannerViewPager bannerViewPager, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.banner = bannerViewPager;
        this.btnNext = textView;
        this.tvSkip = textView2;
    }

    public static ActivityGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is the attach-to-parent flag passed to the inflater along with viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ActivityGuideBinding) ViewDataBinding.bind(obj, view, R.layout.activity_guide);
    }

    @Deprecated
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ActivityGuideBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_guide, viewGroup, z, obj);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ActivityGuideBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_guide, null, false, obj);
    }
}
