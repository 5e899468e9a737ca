/*
 * Holds typed references to the views of the item_vip_v2_pill layout plus a bindable PayBean item.
 * The views are a ConstraintLayout pill container, a LinearLayout price row, a NoPaddingTextView
 * price, and text views for title, subtitle, badge and tvYuan. The static bind and inflate
 * overloads all finish in ViewDataBinding.bind or inflateInternal with R.layout.item_vip_v2_pill,
 * and the short ones pass DataBindingUtil.getDefaultComponent(). getItem reads the bean and the
 * abstract setItem writes it.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.NoPaddingTextView;
import com.jm.qsy.R;
import com.jm.qsy.bean.PayBean;

public abstract class ItemVipV2PillBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPill;

  @NonNull
  public final LinearLayout rowPrice;

  @NonNull
  public final TextView tvPillBadge;

  @NonNull
  public final NoPaddingTextView tvPillPrice;

  @NonNull
  public final TextView tvPillSub;

  @NonNull
  public final TextView tvPillTitle;

  @NonNull
  public final TextView tvYuan;

  /**
   * Holds whatever setItem stored, and is null until then; getItem returns it as is.
   */
  @Bindable
  protected PayBean mItem;

  /**
   * Seven views in alphabetical order of their field names. Five of them share the TextView type,
   * so arguments passed out of order would still compile.
   */
  public ItemVipV2PillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPill, LinearLayout rowPrice, TextView tvPillBadge,
      NoPaddingTextView tvPillPrice, TextView tvPillSub, TextView tvPillTitle, TextView tvYuan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPill = clPill;
    this.rowPrice = rowPrice;
    this.tvPillBadge = tvPillBadge;
    this.tvPillPrice = tvPillPrice;
    this.tvPillSub = tvPillSub;
    this.tvPillTitle = tvPillTitle;
    this.tvYuan = tvYuan;
  }

  public static ItemVipV2PillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVipV2PillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only lends layout parameters; the view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public PayBean getItem() {
    return mItem;
  }

  /**
   * Left abstract; the base class itself never writes mItem.
   */
  public abstract void setItem(@Nullable PayBean item);

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static ItemVipV2PillBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVipV2PillBinding)bind(component, view, R.layout.item_vip_v2_pill);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemVipV2PillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemVipV2PillBinding)inflateInternal(inflater, R.layout.item_vip_v2_pill, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipV2PillBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null root and attachToRoot false with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemVipV2PillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the pill has no container layout parameters until it is attached
    // to one.
    return (ItemVipV2PillBinding)inflateInternal(inflater, R.layout.item_vip_v2_pill, null, false, component);
  }
}
