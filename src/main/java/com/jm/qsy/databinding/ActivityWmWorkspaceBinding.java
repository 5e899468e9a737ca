/*
 * Holds typed references to the views of the activity_wm_workspace layout and provides the static
 * entry points that either inflate that layout or bind to an already inflated view. Every field is
 * final and is set once by the constructor, which a concrete subclass calls with the views it
 * found, in the constructor's fixed parameter order. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component and delegate to the deprecated overloads
 * that take one. Those overloads pass R.layout.activity_wm_workspace to ViewDataBinding, which
 * does the inflating or the lookup.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.jm.qsy.R;
import com.jm.qsy.widget.EmptyVideoPlayer;

/**
 * Abstract, so it is never instantiated directly: ViewDataBinding's abstract methods, such as
 * executeBindings and hasPendingBindings, must be implemented by a concrete subclass.
 */
public abstract class ActivityWmWorkspaceBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton btnWorkspaceBack;
    @NonNull
    public final AppCompatButton btnWorkspaceBatchQuery;
    @NonNull
    public final AppCompatButton btnWorkspaceGenerate;
    @NonNull
    public final AppCompatButton btnWorkspacePanelBatch;
    @NonNull
    public final AppCompatButton btnWorkspacePanelUpload;
    @NonNull
    public final ImageButton btnWorkspacePlayFull;
    /**
     * Typed as TextView despite the btn prefix, so only TextView and View methods are reachable
     * through it. If the widget type changes in the layout, this field's type must change with it.
     */
    @NonNull
    public final TextView btnWorkspaceRemoveCurrentFile;
    @NonNull
    public final MaterialCardView cardWorkspacePlayer;
    @NonNull
    public final FrameLayout flWorkspaceAsyncProcessOverlay;
    @NonNull
    public final FrameLayout flWorkspaceBatchModal;
    @NonNull
    public final FrameLayout flWorkspacePendingProcessOverlay;
    @NonNull
    public final FrameLayout flWorkspacePlayerHost;
    @NonNull
    public final FrameLayout flWorkspacePlayerLoadingOverlay;
    @NonNull
    public final FrameLayout flWorkspacePlayerProcessingOverlay;
    @NonNull
    public final FrameLayout flWorkspaceRoot;
    @NonNull
    public final ImageView ivWorkspaceVideoCover;
    @NonNull
    public final LinearLayout layoutWorkspaceCurrentFile;
    /**
     * A FrameLayout, unlike the neighbouring layoutWorkspace fields, which are LinearLayouts. Code
     * that casts its children's layout params must use FrameLayout.LayoutParams here.
     */
    @NonNull
    public final FrameLayout layoutWorkspaceDownloadProcessed;
    @NonNull
    public final LinearLayout layoutWorkspaceEntryPanel;
    @NonNull
    public final LinearLayout layoutWorkspaceGenerateProcessing;
    @NonNull
    public final LinearLayout layoutWorkspaceUploadProgress;
    @NonNull
    public final LinearLayout llWorkspaceAsyncChip;
    @NonNull
    public final LinearLayout llWorkspaceContent;
    @NonNull
    public final ProgressBar pbWorkspaceUploadProgress;
    /**
     * Typed as the app's EmptyVideoPlayer, so that widget's own methods are reachable without a
     * cast.
     */
    @NonNull
    public final EmptyVideoPlayer playerWorkspace;
    @NonNull
    public final LinearLayout rowWorkspaceTabs;
    @NonNull
    public final RecyclerView rvWmWorkspaceFiles;
    @NonNull
    public final TextView tvTabWorkspaceOriginal;
    @NonNull
    public final TextView tvTabWorkspaceProcessMode;
    @NonNull
    public final TextView tvWorkspaceAsyncExitHint;
    @NonNull
    public final TextView tvWorkspaceAsyncQuery;
    @NonNull
    public final TextView tvWorkspaceAsyncTitle;
    @NonNull
    public final TextView tvWorkspaceBatchModalTitle;
    @NonNull
    public final TextView tvWorkspaceBatchPartialFail;
    @NonNull
    public final TextView tvWorkspaceConsumeRateHint;
    @NonNull
    public final TextView tvWorkspaceCurrentFileName;
    @NonNull
    public final TextView tvWorkspaceDownloadSubtitle;
    @NonNull
    public final TextView tvWorkspaceDownloadTitle;
    @NonNull
    public final TextView tvWorkspaceFreeTrialSaveOverlay;
    @NonNull
    public final TextView tvWorkspaceHeadSubtitle;
    @NonNull
    public final TextView tvWorkspaceHeadTitle;
    @NonNull
    public final TextView tvWorkspacePanelLink;
    @NonNull
    public final TextView tvWorkspacePreviewBadge;
    @NonNull
    public final TextView tvWorkspaceProcessFail;
    @NonNull
    public final TextView tvWorkspaceUploadProgressBytes;
    @NonNull
    public final TextView tvWorkspaceUploadProgressPercent;
    @NonNull
    public final TextView tvWorkspaceUploadProgressTitle;

    /**
     * The parameters follow the alphabetical order of the field names, and many share a type. A
     * caller that swaps two TextView arguments still compiles but wires each field to the wrong
     * view. Keep any new parameter in its alphabetical place and pass the arguments in the same
     * order.
     */
    public ActivityWmWorkspaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton btnWorkspaceBack, AppCompatButton btnWorkspaceBatchQuery,
        AppCompatButton btnWorkspaceGenerate, AppCompatButton btnWorkspacePanelBatch,
        AppCompatButton btnWorkspacePanelUpload, ImageButton btnWorkspacePlayFull,
        TextView btnWorkspaceRemoveCurrentFile, MaterialCardView cardWorkspacePlayer,
        FrameLayout flWorkspaceAsyncProcessOverlay, FrameLayout flWorkspaceBatchModal,
        FrameLayout flWorkspacePendingProcessOverlay, FrameLayout flWorkspacePlayerHost,
        FrameLayout flWorkspacePlayerLoadingOverlay, FrameLayout flWorkspacePlayerProcessingOverlay,
        FrameLayout flWorkspaceRoot, ImageView ivWorkspaceVideoCover,
        LinearLayout layoutWorkspaceCurrentFile, FrameLayout layoutWorkspaceDownloadProcessed,
        LinearLayout layoutWorkspaceEntryPanel, LinearLayout layoutWorkspaceGenerateProcessing,
        LinearLayout layoutWorkspaceUploadProgress, LinearLayout llWorkspaceAsyncChip,
        LinearLayout llWorkspaceContent, ProgressBar pbWorkspaceUploadProgress,
        EmptyVideoPlayer playerWorkspace, LinearLayout rowWorkspaceTabs,
        RecyclerView rvWmWorkspaceFiles, TextView tvTabWorkspaceOriginal,
        TextView tvTabWorkspaceProcessMode, TextView tvWorkspaceAsyncExitHint,
        TextView tvWorkspaceAsyncQuery, TextView tvWorkspaceAsyncTitle,
        TextView tvWorkspaceBatchModalTitle, TextView tvWorkspaceBatchPartialFail,
        TextView tvWorkspaceConsumeRateHint, TextView tvWorkspaceCurrentFileName,
        TextView tvWorkspaceDownloadSubtitle, TextView tvWorkspaceDownloadTitle,
        TextView tvWorkspaceFreeTrialSaveOverlay, TextView tvWorkspaceHeadSubtitle,
        TextView tvWorkspaceHeadTitle, TextView tvWorkspacePanelLink,
        TextView tvWorkspacePreviewBadge, TextView tvWorkspaceProcessFail,
        TextView tvWorkspaceUploadProgressBytes, TextView tvWorkspaceUploadProgressPercent,
        TextView tvWorkspaceUploadProgressTitle) {
        // Must run first, as Java requires, before any field is assigned. _localFieldCount tells
        // ViewDataBinding how many observable fields to track for change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWorkspaceBack = btnWorkspaceBack;
        this.btnWorkspaceBatchQuery = btnWorkspaceBatchQuery;
        this.btnWorkspaceGenerate = btnWorkspaceGenerate;
        this.btnWorkspacePanelBatch = btnWorkspacePanelBatch;
        this.btnWorkspacePanelUpload = btnWorkspacePanelUpload;
        this.btnWorkspacePlayFull = btnWorkspacePlayFull;
        this.btnWorkspaceRemoveCurrentFile = btnWorkspaceRemoveCurrentFile;
        this.cardWorkspacePlayer = cardWorkspacePlayer;
        this.flWorkspaceAsyncProcessOverlay = flWorkspaceAsyncProcessOverlay;
        this.flWorkspaceBatchModal = flWorkspaceBatchModal;
        this.flWorkspacePendingProcessOverlay = flWorkspacePendingProcessOverlay;
        this.flWorkspacePlayerHost = flWorkspacePlayerHost;
        this.flWorkspacePlayerLoadingOverlay = flWorkspacePlayerLoadingOverlay;
        this.flWorkspacePlayerProcessingOverlay = flWorkspacePlayerProcessingOverlay;
        this.flWorkspaceRoot = flWorkspaceRoot;
        this.ivWorkspaceVideoCover = ivWorkspaceVideoCover;
        this.layoutWorkspaceCurrentFile = layoutWorkspaceCurrentFile;
        this.layoutWorkspaceDownloadProcessed = layoutWorkspaceDownloadProcessed;
        this.layoutWorkspaceEntryPanel = layoutWorkspaceEntryPanel;
        this.layoutWorkspaceGenerateProcessing = layoutWorkspaceGenerateProcessing;
        this.layoutWorkspaceUploadProgress = layoutWorkspaceUploadProgress;
        this.llWorkspaceAsyncChip = llWorkspaceAsyncChip;
        this.llWorkspaceContent = llWorkspaceContent;
        this.pbWorkspaceUploadProgress = pbWorkspaceUploadProgress;
        this.playerWorkspace = playerWorkspace;
        this.rowWorkspaceTabs = rowWorkspaceTabs;
        this.rvWmWorkspaceFiles = rvWmWorkspaceFiles;
        this.tvTabWorkspaceOriginal = tvTabWorkspaceOriginal;
        this.tvTabWorkspaceProcessMode = tvTabWorkspaceProcessMode;
        this.tvWorkspaceAsyncExitHint = tvWorkspaceAsyncExitHint;
        this.tvWorkspaceAsyncQuery = tvWorkspaceAsyncQuery;
        this.tvWorkspaceAsyncTitle = tvWorkspaceAsyncTitle;
        this.tvWorkspaceBatchModalTitle = tvWorkspaceBatchModalTitle;
        this.tvWorkspaceBatchPartialFail = tvWorkspaceBatchPartialFail;
        this.tvWorkspaceConsumeRateHint = tvWorkspaceConsumeRateHint;
        this.tvWorkspaceCurrentFileName = tvWorkspaceCurrentFileName;
        this.tvWorkspaceDownloadSubtitle = tvWorkspaceDownloadSubtitle;
        this.tvWorkspaceDownloadTitle = tvWorkspaceDownloadTitle;
        this.tvWorkspaceFreeTrialSaveOverlay = tvWorkspaceFreeTrialSaveOverlay;
        this.tvWorkspaceHeadSubtitle = tvWorkspaceHeadSubtitle;
        this.tvWorkspaceHeadTitle = tvWorkspaceHeadTitle;
        this.tvWorkspacePanelLink = tvWorkspacePanelLink;
        this.tvWorkspacePreviewBadge = tvWorkspacePreviewBadge;
        this.tvWorkspaceProcessFail = tvWorkspaceProcessFail;
        this.tvWorkspaceUploadProgressBytes = tvWorkspaceUploadProgressBytes;
        this.tvWorkspaceUploadProgressPercent = tvWorkspaceUploadProgressPercent;
        this.tvWorkspaceUploadProgressTitle = tvWorkspaceUploadProgressTitle;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the app has set one, and
     * routes through the deprecated four-argument overload.
     */
    @NonNull
    public static ActivityWmWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false. The root view is returned detached, and its
     * layout_ attributes are not resolved against a parent until it is added to one.
     */
    @NonNull
    public static ActivityWmWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to a view already inflated from activity_wm_workspace instead of inflating a new one,
     * using the default component.
     */
    public static ActivityWmWorkspaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWmWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_wm_workspace through the data-binding
        // machinery and returns the binding created for it. With attachToRoot true, the new root
        // is added to the given parent.
        return ViewDataBinding.<ActivityWmWorkspaceBinding>inflateInternal(inflater, R.layout.activity_wm_workspace, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityWmWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Behaves like the overload above with parent null and attachToRoot false, so the result
        // is not attached anywhere.
        return ViewDataBinding.<ActivityWmWorkspaceBinding>inflateInternal(inflater, R.layout.activity_wm_workspace, null, false, component);
    }

    @Deprecated
    public static ActivityWmWorkspaceBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which layout's binding to produce for the view, and
        // the cast assumes the result is of this type.
        return (ActivityWmWorkspaceBinding)bind(component, view, R.layout.activity_wm_workspace);
    }
}
