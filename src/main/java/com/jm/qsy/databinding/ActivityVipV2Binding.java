/*
 * Exposes each view of the activity_vip_v2 layout as a final, non-null field, so callers reach
 * views without findViewById lookups. Callers get an instance through the static inflate or bind
 * methods, which pass R.layout.activity_vip_v2 and a binding component to the data binding
 * library. The concrete ActivityVipV2BindingImpl takes each view out of the inflated tree and
 * passes it to the constructor here. The fields never change after construction, so one instance
 * stays tied to one inflated view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.jm.qsy.R;

/**
 * Abstract: instances come from ActivityVipV2BindingImpl, which finds every view and passes it up
 * through the constructor.
 */
public abstract class ActivityVipV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialCardView cardCompare;

  @NonNull
  public final ConstraintLayout clPay;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivWechatPay;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llWechatPay;

  @NonNull
  public final LinearLayout panelCycleMember;

  @NonNull
  public final LinearLayout panelPerUse;

  @NonNull
  public final RecyclerView rvCompareRows;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final RecyclerView rvVipPerUse;

  /**
   * This is the layout's root. The concrete binding fills it from slot 0 of its view array, the
   * slot kept for the root, so it is the same view getRoot() returns.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvColHeadMax;

  @NonNull
  public final TextView tvColHeadPro;

  @NonNull
  public final TextView tvCycleEmpty;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPayAgree;

  @NonNull
  public final TextView tvPerUseEmpty;

  @NonNull
  public final TextView tvPerUseOrderSummary;

  @NonNull
  public final TextView tvPerUseOrderTotal;

  @NonNull
  public final TextView tvPlanSelectLabel;

  @NonNull
  public final TextView tvPurchaseHint;

  @NonNull
  public final TextView tvTabCycle;

  @NonNull
  public final TextView tvTabPerUse;

  @NonNull
  public final TextView tvTabStackableHint;

  @NonNull
  public final TextView tvTierFlagship;

  @NonNull
  public final TextView tvTierPro;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTabUnderlineCycle;

  @NonNull
  public final View vTabUnderlinePerUse;

  @NonNull
  public final View vTierIndicatorFlagship;

  @NonNull
  public final View vTierIndicatorPro;

  /**
   * Views arrive in alphabetical field order, not in their slot order. Keep each argument in its
   * matching position, because neighbouring parameters of the same type, such as the many
   * TextViews, would swap without any compile error.
   */
  public ActivityVipV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, MaterialCardView cardCompare, ConstraintLayout clPay, ImageView ivAliPay,
      ImageView ivSelect, ImageView ivWechatPay, LinearLayout llAgreement, LinearLayout llAliPay,
      LinearLayout llWechatPay, LinearLayout panelCycleMember, LinearLayout panelPerUse,
      RecyclerView rvCompareRows, RecyclerView rvVip, RecyclerView rvVipPerUse,
      NestedScrollView scrollView, TextView tvColHeadMax, TextView tvColHeadPro,
      TextView tvCycleEmpty, TextView tvOpen, TextView tvPayAgree, TextView tvPerUseEmpty,
      TextView tvPerUseOrderSummary, TextView tvPerUseOrderTotal, TextView tvPlanSelectLabel,
      TextView tvPurchaseHint, TextView tvTabCycle, TextView tvTabPerUse, TextView tvTabStackableHint,
      TextView tvTierFlagship, TextView tvTierPro, TextView tvTitle, View vTabUnderlineCycle,
      View vTabUnderlinePerUse, View vTierIndicatorFlagship, View vTierIndicatorPro) {
    // ViewDataBinding records the component, the root view and the number of observed fields
    // before any view field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.cardCompare = cardCompare;
    this.clPay = clPay;
    this.ivAliPay = ivAliPay;
    this.ivSelect = ivSelect;
    this.ivWechatPay = ivWechatPay;
    this.llAgreement = llAgreement;
    this.llAliPay = llAliPay;
    this.llWechatPay = llWechatPay;
    this.panelCycleMember = panelCycleMember;
    this.panelPerUse = panelPerUse;
    this.rvCompareRows = rvCompareRows;
    this.rvVip = rvVip;
    this.rvVipPerUse = rvVipPerUse;
    this.scrollView = scrollView;
    this.tvColHeadMax = tvColHeadMax;
    this.tvColHeadPro = tvColHeadPro;
    this.tvCycleEmpty = tvCycleEmpty;
    this.tvOpen = tvOpen;
    this.tvPayAgree = tvPayAgree;
    this.tvPerUseEmpty = tvPerUseEmpty;
    this.tvPerUseOrderSummary = tvPerUseOrderSummary;
    this.tvPerUseOrderTotal = tvPerUseOrderTotal;
    this.tvPlanSelectLabel = tvPlanSelectLabel;
    this.tvPurchaseHint = tvPurchaseHint;
    this.tvTabCycle = tvTabCycle;
    this.tvTabPerUse = tvTabPerUse;
    this.tvTabStackableHint = tvTabStackableHint;
    this.tvTierFlagship = tvTierFlagship;
    this.tvTierPro = tvTierPro;
    this.tvTitle = tvTitle;
    this.vTabUnderlineCycle = vTabUnderlineCycle;
    this.vTabUnderlinePerUse = vTabUnderlinePerUse;
    this.vTierIndicatorFlagship = vTierIndicatorFlagship;
    this.vTierIndicatorPro = vTierIndicatorPro;
  }

  /**
   * getDefaultComponent returns null unless a component was set through
   * DataBindingUtil.setDefaultComponent.
   */
  public static ActivityVipV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVipV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go straight to the inflater. With attachToRoot false, root only
    // supplies layout params, and the returned root is not yet added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.activity_vip_v2 from a view that is already inflated. The
    // cast holds only when that view came from this layout.
    return (ActivityVipV2Binding)bind(component, view, R.layout.activity_vip_v2);
  }

  @Deprecated
  @NonNull
  public static ActivityVipV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and maps its views in one step, so every field is filled before the
    // binding is returned.
    return (ActivityVipV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_vip_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's layout_* attributes are not resolved against any container.
    // The caller attaches the root later, for example with setContentView(binding.getRoot()).
    return (ActivityVipV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_vip_v2, null, false, component);
  }
}
