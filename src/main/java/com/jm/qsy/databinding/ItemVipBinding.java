/*
 * Gives typed access to seven views of the item_vip layout and carries one bindable PayBean
 * variable. The factories use DataBindingUtil's default component and call ViewDataBinding with
 * R.layout.item_vip, casting the result to this type. setItem is abstract, so a concrete subclass
 * supplies what happens when an item is set. getItem only reads the protected mItem field.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ItemVipBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final TextView tvAttr;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final NoPaddingTextView tvPrice;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PayBean mItem;

  /**
   * tvAttr, tvDesc, tvLimitTime, tvSign and tvTitle are all TextViews, so passing them in the
   * wrong order compiles but wires the wrong views.
   */
  public ItemVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPrice, TextView tvAttr, TextView tvDesc, TextView tvLimitTime,
      NoPaddingTextView tvPrice, TextView tvSign, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPrice = clPrice;
    this.tvAttr = tvAttr;
    this.tvDesc = tvDesc;
    this.tvLimitTime = tvLimitTime;
    this.tvPrice = tvPrice;
    this.tvSign = tvSign;
    this.tvTitle = tvTitle;
  }

  public static ItemVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVipBinding)bind(component, view, R.layout.item_vip);
  }

  @Deprecated
  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemVipBinding)ViewDataBinding.<ItemVipBinding>inflateInternal(inflater, R.layout.item_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemVipBinding)ViewDataBinding.<ItemVipBinding>inflateInternal(inflater, R.layout.item_vip, null, false, component);
  }

  /**
   * ItemVipBinding is abstract and cannot be instantiated directly, so any object bind or inflate
   * returns is a concrete subclass that implements this method.
   */
  public abstract void setItem(@Nullable PayBean item);

  /**
   * Returns mItem as it stands, which is null before any value is stored; it does not read
   * anything back from the views.
   */
  @Nullable
  public PayBean getItem() {
    return mItem;
  }
}
