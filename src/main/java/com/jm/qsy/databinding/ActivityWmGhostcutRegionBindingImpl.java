/*
 * Concrete binding for the ghostcut region layout: a static table gives each view with an id a
 * slot number, mapBindings walks the view tree once to fill an array of 31 slots, and the
 * constructor casts each slot into the matching field of the parent class. The layout has no
 * binding variables or expressions, so the dirty-flag cycle of invalidateAll, requestRebind and
 * executeBindings only sets and clears a flag and never writes to a view.
 */
package com.jm.qsy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jm.qsy.R;

public class ActivityWmGhostcutRegionBindingImpl extends ActivityWmGhostcutRegionBinding {

    /**
     * No included layouts, so mapBindings has nothing to expand from include tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the ids
     * take slots 1 to 30.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnGhostcutRegionBack, 1);
        sViewsWithIds.put(R.id.svGhostcutRegionContent, 2);
        sViewsWithIds.put(R.id.tvGhostcutRegionTitle, 3);
        sViewsWithIds.put(R.id.tvGhostcutRegionSubtitle, 4);
        sViewsWithIds.put(R.id.layoutGhostcutCurrentFile, 5);
        sViewsWithIds.put(R.id.tvGhostcutCurrentFileName, 6);
        sViewsWithIds.put(R.id.btnGhostcutRemoveCurrentFile, 7);
        sViewsWithIds.put(R.id.tvGhostcutViewAllVideos, 8);
        sViewsWithIds.put(R.id.cardGhostcutRegionPlayer, 9);
        sViewsWithIds.put(R.id.flGhostcutRegionPlayerHost, 10);
        sViewsWithIds.put(R.id.ivGhostcutRegionFrame, 11);
        sViewsWithIds.put(R.id.overlayGhostcutRegion, 12);
        sViewsWithIds.put(R.id.pbGhostcutRegionLoading, 13);
        sViewsWithIds.put(R.id.seekGhostcutRegion, 14);
        sViewsWithIds.put(R.id.tvGhostcutRegionTime, 15);
        sViewsWithIds.put(R.id.hsGhostcutLogoChips, 16);
        sViewsWithIds.put(R.id.tvGhostcutChipShortVideo, 17);
        sViewsWithIds.put(R.id.tvGhostcutChipManual, 18);
        sViewsWithIds.put(R.id.hsGhostcutSubtitleChips, 19);
        sViewsWithIds.put(R.id.tvGhostcutPresetBottom, 20);
        sViewsWithIds.put(R.id.btnGhostcutAddRegion, 21);
        sViewsWithIds.put(R.id.tvGhostcutDragAdjustHint, 22);
        sViewsWithIds.put(R.id.cbGhostcutApplySame, 23);
        sViewsWithIds.put(R.id.tvGhostcutConsumeRateHint, 24);
        sViewsWithIds.put(R.id.composeGhostcutProcessTypeScroll, 25);
        sViewsWithIds.put(R.id.btnGhostcutRegionConfirm, 26);
        sViewsWithIds.put(R.id.layoutGhostcutRegionConfirmProcessing, 27);
        sViewsWithIds.put(R.id.flGhostcutReeraseModal, 28);
        sViewsWithIds.put(R.id.tvGhostcutReeraseModalTitle, 29);
        sViewsWithIds.put(R.id.btnGhostcutReeraseQuery, 30);
    }

    public ActivityWmGhostcutRegionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 31 must be one greater than the highest slot in sViewsWithIds; adding a view
        // means giving it a new slot and raising this number, or the array has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityWmGhostcutRegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave that id; for example
        // R.id.btnGhostcutRegionBack was put at 1, so bindings[1] is cast to ImageButton and
        // becomes the third view argument, btnGhostcutRegionBack.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[30]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (android.widget.ImageButton) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[23]
            , (androidx.compose.ui.platform.ComposeView) bindings[25]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[16]
            , (android.widget.HorizontalScrollView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (com.jm.qsy.widget.MultiRegionOverlayView) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.SeekBar) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag the root view carries from the layout now that its slot is filled, before
        // setRootTag stores this binding on the root for later lookups.
        this.flGhostcutRegionRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this object's lock, since invalidateAll can be called
        // from any thread while executeBindings clears the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no layout variables: every id is reported as set and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag; no view has a bound expression to refresh.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
