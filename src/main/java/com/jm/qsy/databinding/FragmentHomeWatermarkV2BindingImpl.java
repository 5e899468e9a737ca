/*
 * Concrete binding for fragment_home_watermark_v2. It resolves every view of the inflated
 * hierarchy into an indexed array, passes them to the parent constructor, and then applies one
 * fixed binding. A static id-to-index table drives the lookup. A single dirty-flag word, guarded
 * by the object lock, records whether a rebind is due, and executeBindings consumes it to set
 * status-bar top padding on the content layout. There are no variables or observed fields, so
 * after the first pass only invalidateAll schedules more work.
 */
package com.jm.qsy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jm.qsy.R;

public class FragmentHomeWatermarkV2BindingImpl extends FragmentHomeWatermarkV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for the include table.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.scrollWmHome maps
        // to 2, so bindings[2] is later cast to NestedScrollView. Slots 0 and 1 (the root
        // LinearLayout and layoutWmHomeContent) have no entry here and are filled by mapBindings
        // from the views' tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollWmHome, 2);
        sViewsWithIds.put(R.id.cardWmHeroVideo, 3);
        sViewsWithIds.put(R.id.flWmHeroVideoHost, 4);
        sViewsWithIds.put(R.id.ivWmHeroDemo, 5);
        sViewsWithIds.put(R.id.tvWmHomeTitle, 6);
        sViewsWithIds.put(R.id.tvWmHomeSubtitle, 7);
        sViewsWithIds.put(R.id.btnWmUpload, 8);
        sViewsWithIds.put(R.id.btnWmBatchUpload, 9);
        sViewsWithIds.put(R.id.layoutWmUploadProgress, 10);
        sViewsWithIds.put(R.id.tvWmUploadProgressTitle, 11);
        sViewsWithIds.put(R.id.pbWmUploadProgress, 12);
        sViewsWithIds.put(R.id.tvWmUploadProgressBytes, 13);
        sViewsWithIds.put(R.id.tvWmUploadProgressPercent, 14);
        sViewsWithIds.put(R.id.rowLinkImport, 15);
        sViewsWithIds.put(R.id.ivLinkImportChevron, 16);
        sViewsWithIds.put(R.id.tvLinkImport, 17);
        sViewsWithIds.put(R.id.layoutLinkImportExpand, 18);
        sViewsWithIds.put(R.id.etWmParseUrl, 19);
        sViewsWithIds.put(R.id.btnWmParseLinkConfirm, 20);
        sViewsWithIds.put(R.id.cbWmLinkRights, 21);
        sViewsWithIds.put(R.id.tvWmLinkRightsDetail, 22);
        sViewsWithIds.put(R.id.flWmInterstitialAdPlaceholder, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeWatermarkV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves 24 slots, indices 0 through 23, which covers the highest index, 23, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentHomeWatermarkV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for observation.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.ImageButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[21]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (android.widget.FrameLayout) bindings[4]
            , (com.common.frame.widget.RoundFrameLayout) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that located these two views. setRootTag then marks the root as
        // belonging to this binding.
        this.layoutWmHomeContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the padding is applied even though no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the word rather than ORing into it; flag 0 is the only bit
                // executeBindings reads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding holds no variables: every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never requests a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock, so an invalidateAll that races with this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The test passes on the first pass, because the word starts as all ones, and again after
        // each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            com.common.frame.base.BindingAdapterKt.setStatusBarPaddingTop(this.layoutWmHomeContent, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutWmHomeContent.setStatusBarPaddingTop = true
    flag mapping end*/
}
