/*
 * Typed access to every view with an id in the activity_wm_ghostcut_region layout, held as one
 * final field per view. The static inflate overloads build a new view tree from that layout, and
 * the bind overloads attach to a tree that already exists. Both paths end in ViewDataBinding,
 * which builds the concrete binding for this layout id and passes the views it found into the
 * constructor. The one-argument and three-argument forms fill in the default binding component and
 * hand over to the deprecated forms that take a component explicitly.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jm.qsy.R;
import com.jm.qsy.widget.MultiRegionOverlayView;

/**
 * Abstract so that the data binding runtime can return a subclass tied to this layout; callers
 * hold this type and read the public fields, which are set once in the constructor and never
 * reassigned.
 */
public abstract class ActivityWmGhostcutRegionBinding extends ViewDataBinding {
  /**
   * The non-null marks rely on each of these ids being present in the layout that is inflated or
   * bound.
   */
  @NonNull
  public final TextView btnGhostcutAddRegion;

  @NonNull
  public final AppCompatButton btnGhostcutReeraseQuery;

  @NonNull
  public final ImageButton btnGhostcutRegionBack;

  @NonNull
  public final AppCompatButton btnGhostcutRegionConfirm;

  @NonNull
  public final ImageButton btnGhostcutRemoveCurrentFile;

  @NonNull
  public final MaterialCardView cardGhostcutRegionPlayer;

  @NonNull
  public final AppCompatCheckBox cbGhostcutApplySame;

  /**
   * A Compose host placed inside the view layout; nothing in this binding sets its content, so the
   * caller has to.
   */
  @NonNull
  public final ComposeView composeGhostcutProcessTypeScroll;

  @NonNull
  public final FrameLayout flGhostcutReeraseModal;

  @NonNull
  public final FrameLayout flGhostcutRegionPlayerHost;

  /**
   * The outer view of the layout; the subclass passes bindings[0], the slot that mapBindings
   * reserves for the root, into this field.
   */
  @NonNull
  public final FrameLayout flGhostcutRegionRoot;

  @NonNull
  public final HorizontalScrollView hsGhostcutLogoChips;

  @NonNull
  public final HorizontalScrollView hsGhostcutSubtitleChips;

  @NonNull
  public final ImageView ivGhostcutRegionFrame;

  @NonNull
  public final LinearLayout layoutGhostcutCurrentFile;

  @NonNull
  public final LinearLayout layoutGhostcutRegionConfirmProcessing;

  /**
   * Project-specific overlay view from com.jm.qsy.widget, exposed with its own type so callers can
   * use its methods without casting.
   */
  @NonNull
  public final MultiRegionOverlayView overlayGhostcutRegion;

  @NonNull
  public final ProgressBar pbGhostcutRegionLoading;

  @NonNull
  public final SeekBar seekGhostcutRegion;

  @NonNull
  public final NestedScrollView svGhostcutRegionContent;

  @NonNull
  public final TextView tvGhostcutChipManual;

  @NonNull
  public final TextView tvGhostcutChipShortVideo;

  @NonNull
  public final TextView tvGhostcutConsumeRateHint;

  @NonNull
  public final TextView tvGhostcutCurrentFileName;

  @NonNull
  public final TextView tvGhostcutDragAdjustHint;

  @NonNull
  public final TextView tvGhostcutPresetBottom;

  @NonNull
  public final TextView tvGhostcutReeraseModalTitle;

  @NonNull
  public final TextView tvGhostcutRegionSubtitle;

  @NonNull
  public final TextView tvGhostcutRegionTime;

  @NonNull
  public final TextView tvGhostcutRegionTitle;

  @NonNull
  public final TextView tvGhostcutViewAllVideos;

  /**
   * Parameter order must match the cast order in the subclass constructor exactly, because the
   * arguments are positional and many share a type; swapping two TextView arguments would still
   * compile but bind the wrong views to the fields.
   */
  public ActivityWmGhostcutRegionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGhostcutAddRegion, AppCompatButton btnGhostcutReeraseQuery,
      ImageButton btnGhostcutRegionBack, AppCompatButton btnGhostcutRegionConfirm,
      ImageButton btnGhostcutRemoveCurrentFile, MaterialCardView cardGhostcutRegionPlayer,
      AppCompatCheckBox cbGhostcutApplySame, ComposeView composeGhostcutProcessTypeScroll,
      FrameLayout flGhostcutReeraseModal, FrameLayout flGhostcutRegionPlayerHost,
      FrameLayout flGhostcutRegionRoot, HorizontalScrollView hsGhostcutLogoChips,
      HorizontalScrollView hsGhostcutSubtitleChips, ImageView ivGhostcutRegionFrame,
      LinearLayout layoutGhostcutCurrentFile, LinearLayout layoutGhostcutRegionConfirmProcessing,
      MultiRegionOverlayView overlayGhostcutRegion, ProgressBar pbGhostcutRegionLoading,
      SeekBar seekGhostcutRegion, NestedScrollView svGhostcutRegionContent,
      TextView tvGhostcutChipManual, TextView tvGhostcutChipShortVideo,
      TextView tvGhostcutConsumeRateHint, TextView tvGhostcutCurrentFileName,
      TextView tvGhostcutDragAdjustHint, TextView tvGhostcutPresetBottom,
      TextView tvGhostcutReeraseModalTitle, TextView tvGhostcutRegionSubtitle,
      TextView tvGhostcutRegionTime, TextView tvGhostcutRegionTitle,
      TextView tvGhostcutViewAllVideos) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0, so
    // no observable objects are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGhostcutAddRegion = btnGhostcutAddRegion;
    this.btnGhostcutReeraseQuery = btnGhostcutReeraseQuery;
    this.btnGhostcutRegionBack = btnGhostcutRegionBack;
    this.btnGhostcutRegionConfirm = btnGhostcutRegionConfirm;
    this.btnGhostcutRemoveCurrentFile = btnGhostcutRemoveCurrentFile;
    this.cardGhostcutRegionPlayer = cardGhostcutRegionPlayer;
    this.cbGhostcutApplySame = cbGhostcutApplySame;
    this.composeGhostcutProcessTypeScroll = composeGhostcutProcessTypeScroll;
    this.flGhostcutReeraseModal = flGhostcutReeraseModal;
    this.flGhostcutRegionPlayerHost = flGhostcutRegionPlayerHost;
    this.flGhostcutRegionRoot = flGhostcutRegionRoot;
    this.hsGhostcutLogoChips = hsGhostcutLogoChips;
    this.hsGhostcutSubtitleChips = hsGhostcutSubtitleChips;
    this.ivGhostcutRegionFrame = ivGhostcutRegionFrame;
    this.layoutGhostcutCurrentFile = layoutGhostcutCurrentFile;
    this.layoutGhostcutRegionConfirmProcessing = layoutGhostcutRegionConfirmProcessing;
    this.overlayGhostcutRegion = overlayGhostcutRegion;
    this.pbGhostcutRegionLoading = pbGhostcutRegionLoading;
    this.seekGhostcutRegion = seekGhostcutRegion;
    this.svGhostcutRegionContent = svGhostcutRegionContent;
    this.tvGhostcutChipManual = tvGhostcutChipManual;
    this.tvGhostcutChipShortVideo = tvGhostcutChipShortVideo;
    this.tvGhostcutConsumeRateHint = tvGhostcutConsumeRateHint;
    this.tvGhostcutCurrentFileName = tvGhostcutCurrentFileName;
    this.tvGhostcutDragAdjustHint = tvGhostcutDragAdjustHint;
    this.tvGhostcutPresetBottom = tvGhostcutPresetBottom;
    this.tvGhostcutReeraseModalTitle = tvGhostcutReeraseModalTitle;
    this.tvGhostcutRegionSubtitle = tvGhostcutRegionSubtitle;
    this.tvGhostcutRegionTime = tvGhostcutRegionTime;
    this.tvGhostcutRegionTitle = tvGhostcutRegionTitle;
    this.tvGhostcutViewAllVideos = tvGhostcutViewAllVideos;
  }

  /**
   * Supplies the default component and delegates to the two-argument overload, so the result is
   * inflated with no parent and is not attached.
   */
  @NonNull
  public static ActivityWmGhostcutRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with the default component; with attachToRoot true the inflated
   * tree is added to root, and a non-null root also supplies layout parameters either way.
   */
  @NonNull
  public static ActivityWmGhostcutRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_wm_ghostcut_region through ViewDataBinding.inflateInternal, which
   * returns the binding built for that layout, typed to this class by the explicit type argument.
   */
  @Deprecated
  @NonNull
  public static ActivityWmGhostcutRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWmGhostcutRegionBinding>inflateInternal(inflater, R.layout.activity_wm_ghostcut_region, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attach, so the new root view is detached and has no parent
   * layout parameters until the caller places it.
   */
  @Deprecated
  @NonNull
  public static ActivityWmGhostcutRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWmGhostcutRegionBinding>inflateInternal(inflater, R.layout.activity_wm_ghostcut_region, null, false, component);
  }

  /**
   * Wraps an already inflated view, which must be the root of this same layout, because the layout
   * id passed on is what selects the binding.
   */
  public static ActivityWmGhostcutRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the base bind returns the binding created for
   * R.layout.activity_wm_ghostcut_region; a root from a different layout would not yield this
   * type.
   */
  @Deprecated
  public static ActivityWmGhostcutRegionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWmGhostcutRegionBinding)bind(component, view, R.layout.activity_wm_ghostcut_region);
  }
}
