/*
 * Fills four text views of ItemVipBinding from a PayBean item and applies a line type to the
 * description view. setItem stores the bean, sets dirty bit 0x1 and schedules a rebind, while
 * invalidateAll sets bit 0x2. When either bit is set, executeBindings reads attr, describ, name
 * and message from the bean and writes them to tvAttr, tvLimitTime, tvTitle and tvDesc.
 * BindingAdapterKt.setLineType runs only on bit 0x2, that is, after construction or invalidateAll.
 */
package com.jm.qsy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jm.qsy.R;

public class ItemVipBindingImpl extends ItemVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the price group, sign and price come in by id, in slots 5 to 7. Slots 1 to 4 hold
        // the bound text views, found by their layout tags, which the constructor clears.
        sViewsWithIds.put(R.id.clPrice, 5);
        sViewsWithIds.put(R.id.tvSign, 6);
        sViewsWithIds.put(R.id.tvPrice, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, four bound text views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, which is not slot order, so each cast must
        // match the parent's field at that position.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.common.frame.widget.NoPaddingTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAttr.setTag(null);
        this.tvDesc.setTag(null);
        this.tvLimitTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Replaces the field initializer's -1 with 0x2, so the first pass runs both the text
        // branch and the line-type branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // Id 2 matches the property id that setItem reports; a value of another type throws
            // ClassCastException.
            setItem((com.jm.qsy.bean.PayBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.jm.qsy.bean.PayBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORing keeps a pending 0x2, so an item set before the first pass still gets the line
            // type applied in that pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
        // mItem is read once, after the flags are taken, so one pass works on a single bean. A
        // setItem call made meanwhile sets a new bit and schedules another pass.
        com.jm.qsy.bean.PayBean item = mItem;
        java.lang.String itemAttr = null;
        java.lang.String itemDescrib = null;
        java.lang.String itemName = null;
        java.lang.String itemMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item all four strings stay null, and the four text views are given
                // null text.
                if (item != null) {
                    // read item.attr
                    itemAttr = item.getAttr();
                    // read item.describ
                    itemDescrib = item.getDescrib();
                    // read item.name
                    itemName = item.getName();
                    // read item.message
                    itemMessage = item.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAttr, itemAttr);
            // tvDesc shows message and tvLimitTime shows describ, which crosses the order the
            // getters are called in.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, itemMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLimitTime, itemDescrib);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemName);
        }
        // Example: setItem after the first pass leaves flags 0x1. Since 0x1 & 0x3 is non-zero the
        // texts are rewritten, but 0x1 & 0x2 is zero, so setLineType is not repeated.
        if ((dirtyFlags & 0x2L) != 0) {
            com.common.frame.base.BindingAdapterKt.setLineType(this.tvDesc, 2);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
