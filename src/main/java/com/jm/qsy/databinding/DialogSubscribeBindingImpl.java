/*
 * Concrete binding for the subscribe dialog. It locates fourteen views, the ConstraintLayout root
 * plus the thirteen ids in sViewsWithIds, and passes every one except the root up to
 * DialogSubscribeBinding. No view is updated from data: executeBindings only clears the dirty bit
 * that invalidateAll sets. As a result, hasPendingBindings turns false after the first pass.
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

import com.common.frame.widget.MediumBoldTextView;
import com.jm.qsy.R;

public class DialogSubscribeBindingImpl extends DialogSubscribeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each listed id gets its own slot from 1 to 13, so every child view is found through this
     * table. Slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.ivPoint1, 4);
        sViewsWithIds.put(R.id.tvTime1, 5);
        sViewsWithIds.put(R.id.tvTips1, 6);
        sViewsWithIds.put(R.id.ivPoint2, 7);
        sViewsWithIds.put(R.id.ivPoint3, 8);
        sViewsWithIds.put(R.id.tvTime2, 9);
        sViewsWithIds.put(R.id.ivPoint4, 10);
        sViewsWithIds.put(R.id.tvTips2, 11);
        sViewsWithIds.put(R.id.tvTips3, 12);
        sViewsWithIds.put(R.id.tvSubscribe, 13);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogSubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 covers the root plus the thirteen listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent constructor's order rather than slot order. Slot 2
     * (R.id.ivClose) is passed first, and slot 1 (R.id.tvTitle, cast to MediumBoldTextView) is
     * passed last. These casts must be changed whenever that signature is reordered.
     */
    private DialogSubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (View) bindings[3]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (MediumBoldTextView) bindings[1]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared before setRootTag records this
        // binding on root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of the dirty field with 0x1 and asks for a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit is set, which holds from construction until
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without reading variableId or storing variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change. With a local field count of 0 there is nothing to
        // observe.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock, but no bit is tested afterwards, so a
            // pass only resets the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
