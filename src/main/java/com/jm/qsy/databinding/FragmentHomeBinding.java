/*
 * Gives typed access to nineteen views of the fragment_home layout, among them five
 * ConstraintLayouts, an EditText, a RecyclerView, a NestedScrollView, a ViewPager2 and a
 * SlidingTabLayout. The static factories come in pairs. Those without a component look up
 * DataBindingUtil's default component and forward to deprecated overloads. Those overloads pass
 * R.layout.fragment_home to ViewDataBinding and cast the result to this type. Every view field is
 * final and is set once in the constructor.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.common.frame.widget.MediumBoldTextView;
import com.common.frame.widget.SlidingTabLayout;
import com.jm.qsy.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Typed as a FrameLayout, which is a ViewGroup, so callers can add child views to it at runtime.
   */
  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ConstraintLayout clHelp;

  @NonNull
  public final ConstraintLayout clIntroduce;

  @NonNull
  public final ConstraintLayout clLogoResult;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBg;

  /**
   * Shows nothing until the caller gives it an adapter and a layout manager; this binding assigns
   * neither.
   */
  @NonNull
  public final RecyclerView rvLogo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View space;

  /**
   * SlidingTabLayout comes from com.common.frame.widget, not from the platform or AndroidX.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final MediumBoldTextView tvButton;

  @NonNull
  public final MediumBoldTextView tvClear;

  @NonNull
  public final TextView tvDemoVideo;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final MediumBoldTextView tvParse;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * ViewPager2 shows no pages until the caller sets an adapter; this binding sets none.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * All nineteen view arguments are positional, and several share a type. Swapping clHelp and
   * clResult, or tvButton and tvParse, still compiles but wires the wrong views.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout banner, ConstraintLayout clHelp, ConstraintLayout clIntroduce,
      ConstraintLayout clLogoResult, ConstraintLayout clResult, ConstraintLayout clRoot,
      EditText etContent, ImageView ivBg, RecyclerView rvLogo, NestedScrollView scrollView,
      View space, SlidingTabLayout tabLayout, MediumBoldTextView tvButton,
      MediumBoldTextView tvClear, TextView tvDemoVideo, TextView tvHelp,
      MediumBoldTextView tvParse, MediumBoldTextView tvTitle, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clHelp = clHelp;
    this.clIntroduce = clIntroduce;
    this.clLogoResult = clLogoResult;
    this.clResult = clResult;
    this.clRoot = clRoot;
    this.etContent = etContent;
    this.ivBg = ivBg;
    this.rvLogo = rvLogo;
    this.scrollView = scrollView;
    this.space = space;
    this.tabLayout = tabLayout;
    this.tvButton = tvButton;
    this.tvClear = tvClear;
    this.tvDemoVideo = tvDemoVideo;
    this.tvHelp = tvHelp;
    this.tvParse = tvParse;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root given and attachToRoot false, the root's layout params size the inflated view,
    // but the view is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view is the root of fragment_home, because that layout id decides
    // which binding comes back.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomeBinding)ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached and without parent
    // layout params.
    return (FragmentHomeBinding)ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }
}
