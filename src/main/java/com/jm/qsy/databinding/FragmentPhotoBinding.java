/*
 * Gives typed access to seven views of the fragment_photo layout: a ConstraintLayout, a
 * LinearLayout, a ProgressBar, three TextViews and a NestedScrollWebView. The factories without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads pass R.layout.fragment_photo to ViewDataBinding and cast the result to this
 * type.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.NestedScrollWebView;
import com.jm.qsy.R;

public abstract class FragmentPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBtn;

  /**
   * Despite its name, this field is typed as a LinearLayout, a container, rather than as a text
   * view.
   */
  @NonNull
  public final LinearLayout error;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvTutorial;

  /**
   * NestedScrollWebView comes from com.common.frame.widget; this binding only stores it and loads
   * nothing into it.
   */
  @NonNull
  public final NestedScrollWebView webView;

  /**
   * tvDownload, tvHome and tvTutorial share the TextView type, so passing them in the wrong order
   * compiles but wires the wrong views.
   */
  public FragmentPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBtn, LinearLayout error, ProgressBar progressBar, TextView tvDownload,
      TextView tvHome, TextView tvTutorial, NestedScrollWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBtn = clBtn;
    this.error = error;
    this.progressBar = progressBar;
    this.tvDownload = tvDownload;
    this.tvHome = tvHome;
    this.tvTutorial = tvTutorial;
    this.webView = webView;
  }

  public static FragmentPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root given and attachToRoot false, the root's layout params size the inflated view,
    // but the view is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPhotoBinding)bind(component, view, R.layout.fragment_photo);
  }

  @Deprecated
  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPhotoBinding)ViewDataBinding.<FragmentPhotoBinding>inflateInternal(inflater, R.layout.fragment_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached, so the caller must
    // attach getRoot() itself.
    return (FragmentPhotoBinding)ViewDataBinding.<FragmentPhotoBinding>inflateInternal(inflater, R.layout.fragment_photo, null, false, component);
  }
}
