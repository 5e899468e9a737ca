/*
 * Gives typed access to the three text views of the item_mine_usage_detail layout, and provides
 * the static entry points that attach a binding to an existing view or inflate a new one. Every
 * bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.item_mine_usage_detail. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores views it is handed;
 * ItemMineUsageDetailBindingImpl finds them in the inflated tree.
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

public abstract class ItemMineUsageDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvUsageItemAmount;

  @NonNull
  public final TextView tvUsageItemTime;

  @NonNull
  public final TextView tvUsageItemType;

  /**
   * The views arrive already found and cast, in amount, time, type order. The subclass's super
   * call must follow that order, and because all three share the TextView type, a swapped argument
   * would still compile.
   */
  public ItemMineUsageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvUsageItemAmount, TextView tvUsageItemTime, TextView tvUsageItemType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUsageItemAmount = tvUsageItemAmount;
    this.tvUsageItemTime = tvUsageItemTime;
    this.tvUsageItemType = tvUsageItemType;
  }

  public static ItemMineUsageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false and a non-null root, the inflater still uses root to build layout
   * parameters but does not add the view to it.
   */
  @NonNull
  public static ItemMineUsageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static ItemMineUsageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMineUsageDetailBinding)bind(component, view, R.layout.item_mine_usage_detail);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemMineUsageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemMineUsageDetailBinding)inflateInternal(inflater, R.layout.item_mine_usage_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineUsageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemMineUsageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added to one.
    return (ItemMineUsageDetailBinding)inflateInternal(inflater, R.layout.item_mine_usage_detail, null, false, component);
  }
}
