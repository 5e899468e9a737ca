/*
 * Binds the subtitle-region screen layout to typed view fields and has no binding expressions. The
 * static table gives each view id a slot from 1 to 21, and mapBindings fills a 22-slot array in
 * which slot 0 holds the root. The private constructor then hands those slots to the parent in the
 * parent's argument order. The dirty flags drive the rebind cycle: invalidateAll sets them and
 * requests a rebind, executeBindings clears them, and hasPendingBindings reports whether they are
 * set.
 */
package com.jm.qsy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jm.qsy.R;

public class ActivityWmSubtitleRegionBindingImpl extends ActivityWmSubtitleRegionBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here must match the array indexes that the private constructor reads.
        // For example, R.id.cbRegionApplySame maps to 19, and the constructor casts bindings[19]
        // to AppCompatCheckBox.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnSubtitleRegionBack, 1);
        sViewsWithIds.put(R.id.tvSubtitleRegionTitle, 2);
        sViewsWithIds.put(R.id.tvSubtitleRegionSubtitle, 3);
        sViewsWithIds.put(R.id.btnSubtitleRegionChangeFrame, 4);
        sViewsWithIds.put(R.id.cardSubtitleRegionPlayer, 5);
        sViewsWithIds.put(R.id.flSubtitleRegionPlayerHost, 6);
        sViewsWithIds.put(R.id.ivSubtitleRegionFrame, 7);
        sViewsWithIds.put(R.id.overlaySubtitleRegion, 8);
        sViewsWithIds.put(R.id.pbSubtitleRegionLoading, 9);
        sViewsWithIds.put(R.id.tvSubtitleRegionDragHint, 10);
        sViewsWithIds.put(R.id.tvSubtitleRegionPresetLabel, 11);
        sViewsWithIds.put(R.id.llPresetChips, 12);
        sViewsWithIds.put(R.id.tvPresetMultiLogo, 13);
        sViewsWithIds.put(R.id.tvPresetBottom, 14);
        sViewsWithIds.put(R.id.tvPresetTop, 15);
        sViewsWithIds.put(R.id.tvPresetCustom, 16);
        sViewsWithIds.put(R.id.tvLogoMultiDesc, 17);
        sViewsWithIds.put(R.id.tvSubtitleRegionHint, 18);
        sViewsWithIds.put(R.id.cbRegionApplySame, 19);
        sViewsWithIds.put(R.id.btnSubtitleRegionConfirm, 20);
        sViewsWithIds.put(R.id.tvSubtitleRegionUseDefault, 21);
    }

    public ActivityWmSubtitleRegionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 22 is the 21 id-mapped views plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityWmSubtitleRegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[19]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (com.jm.qsy.widget.SubtitleRegionOverlayView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the root's tag that mapBindings read to recognise the layout; setRootTag then
        // stores this binding on the root so it can be found from the view later.
        this.flSubtitleRegionRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so a rebind is requested as soon as construction
        // finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing into them; 0x1 is the only flag bit this
                // class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until executeBindings next resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set without storing anything, since this class holds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; with no expressions to evaluate, the views keep whatever
            // state other code gives them.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set. The initializer runs after the superclass constructor and before
     * the constructor body, and the body's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
