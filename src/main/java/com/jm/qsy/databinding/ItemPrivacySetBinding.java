/*
 * Holds the divider view, the title text view and the bindable privacyTitle string for the
 * item_privacy_set layout, along with the static bind and inflate entry points. Each overload
 * resolves to ViewDataBinding.bind or inflateInternal with R.layout.item_privacy_set, using
 * DataBindingUtil.getDefaultComponent() when no component is given. getPrivacyTitle just reads the
 * stored field. setPrivacyTitle is abstract; in ItemPrivacySetBindingImpl it also marks the
 * binding dirty and schedules a rebind.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jm.qsy.R;

public abstract class ItemPrivacySetBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mPrivacyTitle;

  /**
   * Two views in alphabetical order of their field names; the divider is a plain View, not a
   * TextView.
   */
  public ItemPrivacySetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.tvTitle = tvTitle;
  }

  public static ItemPrivacySetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrivacySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only supplies layout parameters; the view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Left abstract; the base class itself never writes mPrivacyTitle.
   */
  public abstract void setPrivacyTitle(@Nullable String privacyTitle);

  @Nullable
  public String getPrivacyTitle() {
    return mPrivacyTitle;
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static ItemPrivacySetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPrivacySetBinding)bind(component, view, R.layout.item_privacy_set);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemPrivacySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPrivacySetBinding)inflateInternal(inflater, R.layout.item_privacy_set, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrivacySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemPrivacySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters until it is attached
    // somewhere.
    return (ItemPrivacySetBinding)inflateInternal(inflater, R.layout.item_privacy_set, null, false, component);
  }
}
