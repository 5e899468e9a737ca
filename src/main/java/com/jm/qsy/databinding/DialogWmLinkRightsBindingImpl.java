/*
 * Concrete binding for the dialog_wm_link_rights layout. It maps a LinearLayout root and four
 * children into five slots and passes the children to the parent in constructor order.
 * invalidateAll sets a single dirty bit that executeBindings clears without updating any view, so
 * the only effect of a pass is to end the pending state.
 */
package com.jm.qsy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jm.qsy.R;

public class DialogWmLinkRightsBindingImpl extends DialogWmLinkRightsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 hold the title, the body, the cancel button and the confirm button. Slot 0 is
     * the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvRightsTitle, 1);
        sViewsWithIds.put(R.id.tvRightsBody, 2);
        sViewsWithIds.put(R.id.btnRightsCancel, 3);
        sViewsWithIds.put(R.id.btnRightsConfirm, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogWmLinkRightsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order differs from argument order. The buttons in slots 3 and 4 come first, then the
     * body in slot 2 and the title in slot 1.
     */
    private DialogWmLinkRightsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Slot 0 is the LinearLayout root. Its tag is cleared before setRootTag records this
        // binding on root.
        this.mboundView0 = (LinearLayout) bindings[0];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Returns true for any variable id without reading variable.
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
            // The read-and-clear happens under the lock. No bit is tested afterwards, so no view
            // changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
