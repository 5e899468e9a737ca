/*
 * Exposes the ten views of the item_record layout as typed fields. These are the ConstraintLayout
 * root clRoot, a CornerImageView icon, a LinearLayout meta row, and TextViews for title, billing
 * minutes, process status, validity, time, btnRecordReerase and btnRecordSave. No bindable
 * variables are declared, so the class only offers view references and the bind and inflate entry
 * points. Each entry point ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.item_record; the short forms substitute DataBindingUtil.getDefaultComponent() for the
 * component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.CornerImageView;
import com.jm.qsy.R;

public abstract class ItemRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRecordReerase;

  @NonNull
  public final TextView btnRecordSave;

  /**
   * clRoot is the layout's root itself, the same view that the binding treats as its root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CornerImageView ivIcon;

  @NonNull
  public final LinearLayout llRecordMeta;

  @NonNull
  public final TextView tvBillingMinutes;

  @NonNull
  public final TextView tvProcessStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidity;

  /**
   * Parameters follow alphabetical field order, not layout order, and ItemRecordBindingImpl maps
   * its slots onto this list. With eight TextView parameters, a swapped pair would still compile
   * and silently point fields at the wrong views.
   */
  public ItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRecordReerase, TextView btnRecordSave, ConstraintLayout clRoot,
      CornerImageView ivIcon, LinearLayout llRecordMeta, TextView tvBillingMinutes,
      TextView tvProcessStatus, TextView tvTime, TextView tvTitle, TextView tvValidity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecordReerase = btnRecordReerase;
    this.btnRecordSave = btnRecordSave;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.llRecordMeta = llRecordMeta;
    this.tvBillingMinutes = tvBillingMinutes;
    this.tvProcessStatus = tvProcessStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvValidity = tvValidity;
  }

  public static ItemRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lends layout parameters without adding the view to
    // the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null root and attachToRoot false, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static ItemRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecordBinding)bind(component, view, R.layout.item_record);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRecordBinding)inflateInternal(inflater, R.layout.item_record, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters until it is added to
    // one.
    return (ItemRecordBinding)inflateInternal(inflater, R.layout.item_record, null, false, component);
  }
}
