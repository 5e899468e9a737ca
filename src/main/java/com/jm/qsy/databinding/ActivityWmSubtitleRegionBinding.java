/*
 * Typed handle for the activity_wm_subtitle_region layout, exposing each view with an id as a
 * public final field set once in the constructor. The inflate overloads create a new tree from the
 * layout and the bind overloads wrap an existing one. The short forms add the default binding
 * component and delegate to the deprecated forms, which call ViewDataBinding with the layout id so
 * the matching concrete binding is built. Fields and constructor parameters are in alphabetical
 * order by name, not in the order the views appear in the layout.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jm.qsy.R;
import com.jm.qsy.widget.SubtitleRegionOverlayView;

/**
 * Abstract so the runtime can hand back a subclass tied to this layout; callers read the fields
 * and never set them.
 */
public abstract class ActivityWmSubtitleRegionBinding extends ViewDataBinding {
  /**
   * The non-null marks depend on each of these ids existing in activity_wm_subtitle_region.
   */
  @NonNull
  public final ImageButton btnSubtitleRegionBack;

  @NonNull
  public final TextView btnSubtitleRegionChangeFrame;

  @NonNull
  public final AppCompatButton btnSubtitleRegionConfirm;

  @NonNull
  public final MaterialCardView cardSubtitleRegionPlayer;

  @NonNull
  public final AppCompatCheckBox cbRegionApplySame;

  @NonNull
  public final FrameLayout flSubtitleRegionPlayerHost;

  @NonNull
  public final FrameLayout flSubtitleRegionRoot;

  @NonNull
  public final ImageView ivSubtitleRegionFrame;

  /**
   * A LinearLayout, not a scrolling container, holds the preset chips here, unlike the ghostcut
   * screen, which wraps its chips in HorizontalScrollView fields.
   */
  @NonNull
  public final LinearLayout llPresetChips;

  /**
   * A project-specific overlay from com.jm.qsy.widget, typed so callers can call its methods
   * directly without casting.
   */
  @NonNull
  public final SubtitleRegionOverlayView overlaySubtitleRegion;

  @NonNull
  public final ProgressBar pbSubtitleRegionLoading;

  @NonNull
  public final TextView tvLogoMultiDesc;

  @NonNull
  public final TextView tvPresetBottom;

  @NonNull
  public final TextView tvPresetCustom;

  @NonNull
  public final TextView tvPresetMultiLogo;

  @NonNull
  public final TextView tvPresetTop;

  @NonNull
  public final TextView tvSubtitleRegionDragHint;

  @NonNull
  public final TextView tvSubtitleRegionHint;

  @NonNull
  public final TextView tvSubtitleRegionPresetLabel;

  @NonNull
  public final TextView tvSubtitleRegionSubtitle;

  @NonNull
  public final TextView tvSubtitleRegionTitle;

  @NonNull
  public final TextView tvSubtitleRegionUseDefault;

  /**
   * Arguments are positional and twelve of the views are TextView, so a subclass's cast order has
   * to follow this parameter list exactly; swapping two of them compiles and binds the wrong
   * views.
   */
  public ActivityWmSubtitleRegionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnSubtitleRegionBack,
      TextView btnSubtitleRegionChangeFrame, AppCompatButton btnSubtitleRegionConfirm,
      MaterialCardView cardSubtitleRegionPlayer, AppCompatCheckBox cbRegionApplySame,
      FrameLayout flSubtitleRegionPlayerHost, FrameLayout flSubtitleRegionRoot,
      ImageView ivSubtitleRegionFrame, LinearLayout llPresetChips,
      SubtitleRegionOverlayView overlaySubtitleRegion, ProgressBar pbSubtitleRegionLoading,
      TextView tvLogoMultiDesc, TextView tvPresetBottom, TextView tvPresetCustom,
      TextView tvPresetMultiLogo, TextView tvPresetTop, TextView tvSubtitleRegionDragHint,
      TextView tvSubtitleRegionHint, TextView tvSubtitleRegionPresetLabel,
      TextView tvSubtitleRegionSubtitle, TextView tvSubtitleRegionTitle,
      TextView tvSubtitleRegionUseDefault) {
    // _localFieldCount sizes the base class's table of observed fields, so it must match what the
    // subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubtitleRegionBack = btnSubtitleRegionBack;
    this.btnSubtitleRegionChangeFrame = btnSubtitleRegionChangeFrame;
    this.btnSubtitleRegionConfirm = btnSubtitleRegionConfirm;
    this.cardSubtitleRegionPlayer = cardSubtitleRegionPlayer;
    this.cbRegionApplySame = cbRegionApplySame;
    this.flSubtitleRegionPlayerHost = flSubtitleRegionPlayerHost;
    this.flSubtitleRegionRoot = flSubtitleRegionRoot;
    this.ivSubtitleRegionFrame = ivSubtitleRegionFrame;
    this.llPresetChips = llPresetChips;
    this.overlaySubtitleRegion = overlaySubtitleRegion;
    this.pbSubtitleRegionLoading = pbSubtitleRegionLoading;
    this.tvLogoMultiDesc = tvLogoMultiDesc;
    this.tvPresetBottom = tvPresetBottom;
    this.tvPresetCustom = tvPresetCustom;
    this.tvPresetMultiLogo = tvPresetMultiLogo;
    this.tvPresetTop = tvPresetTop;
    this.tvSubtitleRegionDragHint = tvSubtitleRegionDragHint;
    this.tvSubtitleRegionHint = tvSubtitleRegionHint;
    this.tvSubtitleRegionPresetLabel = tvSubtitleRegionPresetLabel;
    this.tvSubtitleRegionSubtitle = tvSubtitleRegionSubtitle;
    this.tvSubtitleRegionTitle = tvSubtitleRegionTitle;
    this.tvSubtitleRegionUseDefault = tvSubtitleRegionUseDefault;
  }

  @NonNull
  public static ActivityWmSubtitleRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the two-argument overload, inflates with no parent
    // and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWmSubtitleRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; a non-null root also supplies layout
    // parameters in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWmSubtitleRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, typed to this
    // class by the explicit type argument.
    return ViewDataBinding.<ActivityWmSubtitleRegionBinding>inflateInternal(inflater, R.layout.activity_wm_subtitle_region, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWmSubtitleRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach leave the new root detached for the caller to place, for
    // instance with setContentView.
    return ViewDataBinding.<ActivityWmSubtitleRegionBinding>inflateInternal(inflater, R.layout.activity_wm_subtitle_region, null, false, component);
  }

  public static ActivityWmSubtitleRegionBinding bind(@NonNull View view) {
    // view must be the root of this layout, because the layout id passed on is what selects the
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWmSubtitleRegionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the base bind returns the binding for activity_wm_subtitle_region;
    // a root from another layout would not give this type.
    return (ActivityWmSubtitleRegionBinding)bind(component, view, R.layout.activity_wm_subtitle_region);
  }
}
