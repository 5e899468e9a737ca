/*
 * Concrete binding for the picture-watermark tips dialog. It maps the inflated tree into a
 * seven-slot array, hands the child views to the parent constructor, and styles btnLeft on the
 * first binding pass. A single dirty bit, set by invalidateAll, drives executeBindings. Once a
 * pass clears that bit, hasPendingBindings reports false until invalidateAll runs again.
 */
package com.jm.qsy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.frame.base.BindingAdapterKt;
import com.jm.qsy.R;

public class DialogPictureWatermarkTipsBindingImpl extends DialogPictureWatermarkTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills, covering slots 2 to 6. Slot 0,
     * the root, and slot 1, btnLeft, are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.btn_right, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
        sViewsWithIds.put(R.id.tvNotTips, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogPictureWatermarkTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the slot count, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order, not slot order. For example,
     * R.id.btn_right maps to slot 4, which is passed as btnRight, the second view argument. The
     * local field count is 0, matching an onFieldChange that observes nothing.
     */
    private DialogPictureWatermarkTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        // Clears the tags on btnLeft and the root view before setRootTag records this binding on
        // root.
        this.btnLeft.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty field starts as all ones. This call replaces it with 0x1 and requests a
        // rebind, so the first pass styles btnLeft.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit that executeBindings tests.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bits were copied and cleared under the lock. An invalidateAll that runs during this
        // pass therefore sets the bit again for a later pass, and that request is not lost.
        if ((dirtyFlags & 0x1L) != 0) {
                // Passes btnLeft, 4.0f, the colour string "#F6F6F6", null and 0.0f. Every argument
                // is constant, so each repeated pass after invalidateAll makes the same call.
                BindingAdapterKt.createGradientDrawable(this.btnLeft, 4.0f, "#F6F6F6", null, 0.0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
