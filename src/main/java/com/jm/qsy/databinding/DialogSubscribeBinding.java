/*
 * Gives typed access to the thirteen views of the dialog_subscribe layout: five ImageViews, one
 * plain View, six TextViews and one MediumBoldTextView. The factories without a component look up
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * hand R.layout.dialog_subscribe to ViewDataBinding and cast the returned binding to this type.
 * Each view field is final and is set once in the constructor.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.MediumBoldTextView;
import com.jm.qsy.R;

public abstract class DialogSubscribeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final ImageView ivPoint3;

  @NonNull
  public final ImageView ivPoint4;

  /**
   * Declared as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  /**
   * Typed as MediumBoldTextView from com.common.frame.widget, so callers reach that class's own
   * methods without a cast.
   */
  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * The thirteen view arguments are positional, and several share a type. Swapping two of them,
   * such as tvTime1 and tvTime2 or ivPoint2 and ivPoint3, still compiles but wires the wrong
   * views.
   */
  public DialogSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivPoint1, ImageView ivPoint2, ImageView ivPoint3,
      ImageView ivPoint4, View line, TextView tvSubscribe, TextView tvTime1, TextView tvTime2,
      TextView tvTips1, TextView tvTips2, TextView tvTips3, MediumBoldTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivPoint3 = ivPoint3;
    this.ivPoint4 = ivPoint4;
    this.line = line;
    this.tvSubscribe = tvSubscribe;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTitle = tvTitle;
  }

  public static DialogSubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view is the root of dialog_subscribe, because that layout id decides
    // which binding comes back.
    return (DialogSubscribeBinding)bind(component, view, R.layout.dialog_subscribe);
  }

  @Deprecated
  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogSubscribeBinding)ViewDataBinding.<DialogSubscribeBinding>inflateInternal(inflater, R.layout.dialog_subscribe, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached, so the caller must
    // add getRoot() to a parent or window itself.
    return (DialogSubscribeBinding)ViewDataBinding.<DialogSubscribeBinding>inflateInternal(inflater, R.layout.dialog_subscribe, null, false, component);
  }
}
