/*
 * Builds the activity_web binding from one mapBindings pass that fills a five-slot array: the root
 * goes in slot 0 and the four ids below in slots 1 to 4. The private constructor then casts each
 * slot to its field's type. With no variables or observed fields, rebinding only sets and clears a
 * one-bit dirty flag.
 */
package com.jm.qsy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jm.qsy.R;

public class ActivityWebBindingImpl extends ActivityWebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the slot number links an id to its field. For example, R.id.web_view at slot 3
        // becomes webView.
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.error, 4);
    }

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 5 covers the four id slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. bindings[0] is the root, so coordinatorLayout is the view
        // getRoot() returns.
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        // Clears the layout tag that mapBindings used to recognise the root.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are set. It replaces the all-ones initial flag with 1 and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this instance keeps the flag consistent between callers and the rebind pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and its value dropped, since this binding holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
