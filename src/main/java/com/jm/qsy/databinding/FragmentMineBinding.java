/*
 * Holds typed references to the views of the fragment_mine layout, plus a bindable slot for a
 * MineViewModel. Instances come from the static inflate and bind factories, which add the default
 * binding component when none is passed and return the result as this type. The view fields are
 * set once in the constructor. The view model reference is the only mutable state: getViewModel
 * reads it and the subclass's setViewModel writes it, so it is null until setViewModel has been
 * called.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.frame.widget.MediumBoldTextView;
import com.jm.qsy.R;
import com.jm.qsy.ui.mine.MineViewModel;

/**
 * Abstract because setViewModel has no body here. Only a subclass can be instantiated, and it
 * decides how a new view model reaches the views.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrierBelowHeaderText;

    @NonNull
    public final ConstraintLayout clCancel;

    @NonNull
    public final ConstraintLayout clLogout;

    @NonNull
    public final LinearLayout clVip;

    @NonNull
    public final ImageView ivHeadImg;

    @NonNull
    public final LinearLayout layoutWmPlanQueue;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvMineUsageDetail;

    @NonNull
    public final TextView tvOpenMember;

    @NonNull
    public final TextView tvQuotaRibbon;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final MediumBoldTextView tvUserName;

    @NonNull
    public final TextView tvVipBody;

    @NonNull
    public final TextView tvVipSubtitle;

    @NonNull
    public final TextView tvVipTitle;

    @NonNull
    public final TextView tvWmPlanQueueAfterMax;

    @NonNull
    public final TextView tvWmPlanQueueCurrentEnd;

    @NonNull
    public final TextView tvWmPlanQueueCurrentTitle;

    @NonNull
    public final TextView tvWmPlanQueueNextTitle;

    @NonNull
    public final TextView tvWmPlanQueueUsableUntil;

    @Bindable
    protected MineViewModel mViewModel;

    /**
     * Stores each resolved view in its final field after passing the component, root and local
     * field count to ViewDataBinding. Twelve parameters are plain TextViews, and two each are
     * ConstraintLayouts and LinearLayouts. Only the argument order ties them to the right fields,
     * so a swap would compile silently.
     */
    public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrierBelowHeaderText, ConstraintLayout clCancel, ConstraintLayout clLogout,
        LinearLayout clVip, ImageView ivHeadImg, LinearLayout layoutWmPlanQueue,
        RecyclerView recyclerView, TextView tvMineUsageDetail, TextView tvOpenMember,
        TextView tvQuotaRibbon, TextView tvTips, MediumBoldTextView tvUserName, TextView tvVipBody,
        TextView tvVipSubtitle, TextView tvVipTitle, TextView tvWmPlanQueueAfterMax,
        TextView tvWmPlanQueueCurrentEnd, TextView tvWmPlanQueueCurrentTitle,
        TextView tvWmPlanQueueNextTitle, TextView tvWmPlanQueueUsableUntil) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierBelowHeaderText = barrierBelowHeaderText;
        this.clCancel = clCancel;
        this.clLogout = clLogout;
        this.clVip = clVip;
        this.ivHeadImg = ivHeadImg;
        this.layoutWmPlanQueue = layoutWmPlanQueue;
        this.recyclerView = recyclerView;
        this.tvMineUsageDetail = tvMineUsageDetail;
        this.tvOpenMember = tvOpenMember;
        this.tvQuotaRibbon = tvQuotaRibbon;
        this.tvTips = tvTips;
        this.tvUserName = tvUserName;
        this.tvVipBody = tvVipBody;
        this.tvVipSubtitle = tvVipSubtitle;
        this.tvVipTitle = tvVipTitle;
        this.tvWmPlanQueueAfterMax = tvWmPlanQueueAfterMax;
        this.tvWmPlanQueueCurrentEnd = tvWmPlanQueueCurrentEnd;
        this.tvWmPlanQueueCurrentTitle = tvWmPlanQueueCurrentTitle;
        this.tvWmPlanQueueNextTitle = tvWmPlanQueueNextTitle;
        this.tvWmPlanQueueUsableUntil = tvWmPlanQueueUsableUntil;
    }

    @Nullable
    public MineViewModel getViewModel() {
        // Returns whatever was last stored in mViewModel, or null if nothing has been stored yet.
        return mViewModel;
    }

    /**
     * Implemented by the concrete binding. getViewModel reflects the new value only if that
     * implementation writes mViewModel.
     */
    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil and delegates to the two-argument
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and
        // carries no parent layout params.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets the caller pick the parent and whether to attach, while still filling in the
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With root non-null and attachToRoot true the view joins root. Otherwise root, if given,
        // only shapes the layout params.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }

    public static FragmentMineBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks ViewDataBinding for the binding of this view under the fragment_mine resource id
        // and casts the result. The view must belong to that layout for the cast to succeed.
        return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
    }
}
