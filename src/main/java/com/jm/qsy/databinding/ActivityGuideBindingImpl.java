/*
 * Concrete binding for activity_guide. It maps the root, tvSkip and two id-mapped views into a
 * four-slot array. Its only binding work is a status-bar top margin on tvSkip, applied when
 * executeBindings finds the invalidation bit set.
 */
package com.jm.qsy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.frame.base.BindingAdapterKt;
import com.jm.qsy.R;
import com.zhpan.bannerview.BannerViewPager;

public class ActivityGuideBindingImpl extends ActivityGuideBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slots 2 and 3 come from R.id.banner and R.id.btn_next; slot 0 is the root, and slot 1 is
        // tvSkip, which has no id entry here.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.btn_next, 3);
    }

    public ActivityGuideBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Four slots cover the root, tvSkip, banner and btnNext.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 is the only flag this binding uses, and the flags are cleared before the check, so
        // a rebind with no new invalidateAll skips the margin call. Example: the constructor ends
        // with flags at 1, so the first pass applies the margin and leaves flags at 0.
        if ((j & 1) != 0) {
            BindingAdapterKt.setStatusBarMarginTop(this.tvSkip, true);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    private ActivityGuideBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The array indices follow the slots from mapBindings, 2 for banner, 3 for btnNext and 1
        // for tvSkip, in the superclass argument order.
        super(dataBindingComponent, view, 0, (BannerViewPager) objArr[2], (TextView) objArr[3], (TextView) objArr[1]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        // Clears the tags on the root and tvSkip now that the views have been captured.
        this.tvSkip.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
