/*
 * Holds the five views of the activity_web layout as final, non-null fields that
 * ActivityWebBindingImpl sets once through the constructor. The static inflate and bind methods go
 * through the data binding library with R.layout.activity_web. Overloads without a component use
 * DataBindingUtil's default one.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jm.qsy.R;
import com.zhpan.bannerview.BannerViewPager;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager banner;

  /**
   * This is the layout's root. The concrete binding fills it from slot 0, so it is the view
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout error;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Parameters follow alphabetical field order, unlike the slot order 2, 0, 4, 1, 3 from which the
   * concrete binding reads them.
   */
  public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager banner, LinearLayout coordinatorLayout, RelativeLayout error,
      ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.coordinatorLayout = coordinatorLayout;
    this.error = error;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_web.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWebBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the caller adds getRoot() to a container itself.
    return (ActivityWebBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }
}
