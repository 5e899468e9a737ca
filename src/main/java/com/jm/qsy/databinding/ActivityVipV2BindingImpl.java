/*
 * Finds the 34 identified views of activity_vip_v2, plus the root, in one pass over the inflated
 * tree and hands them to ActivityVipV2Binding's constructor. A static table maps each view id to a
 * slot in the array that pass returns, and the private constructor reads the slots back by index,
 * casting each to its view type. The binding has no variables and no observed fields, so its
 * rebind cycle only tracks a dirty flag. Construction marks the binding dirty and requests a
 * rebind, and executeBindings clears the flag without touching any view.
 */
package com.jm.qsy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jm.qsy.R;

public class ActivityVipV2BindingImpl extends ActivityVipV2Binding  {

    /**
     * Null, so mapBindings creates no nested bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 34 with no gaps. Slot 0 stays free for the root view, which is why
        // the array size passed to mapBindings is 35. A new id here needs a larger size and a
        // matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tvTabCycle, 3);
        sViewsWithIds.put(R.id.tvTabPerUse, 4);
        sViewsWithIds.put(R.id.vTabUnderlineCycle, 5);
        sViewsWithIds.put(R.id.vTabUnderlinePerUse, 6);
        sViewsWithIds.put(R.id.tvTabStackableHint, 7);
        sViewsWithIds.put(R.id.panelCycleMember, 8);
        sViewsWithIds.put(R.id.cardCompare, 9);
        sViewsWithIds.put(R.id.tvColHeadPro, 10);
        sViewsWithIds.put(R.id.tvColHeadMax, 11);
        sViewsWithIds.put(R.id.rvCompareRows, 12);
        sViewsWithIds.put(R.id.tvTierPro, 13);
        sViewsWithIds.put(R.id.tvTierFlagship, 14);
        sViewsWithIds.put(R.id.vTierIndicatorPro, 15);
        sViewsWithIds.put(R.id.vTierIndicatorFlagship, 16);
        sViewsWithIds.put(R.id.tvPlanSelectLabel, 17);
        sViewsWithIds.put(R.id.tvCycleEmpty, 18);
        sViewsWithIds.put(R.id.rvVip, 19);
        sViewsWithIds.put(R.id.panelPerUse, 20);
        sViewsWithIds.put(R.id.tvPerUseEmpty, 21);
        sViewsWithIds.put(R.id.rvVipPerUse, 22);
        sViewsWithIds.put(R.id.tvPerUseOrderSummary, 23);
        sViewsWithIds.put(R.id.tvPerUseOrderTotal, 24);
        sViewsWithIds.put(R.id.clPay, 25);
        sViewsWithIds.put(R.id.llAliPay, 26);
        sViewsWithIds.put(R.id.ivAliPay, 27);
        sViewsWithIds.put(R.id.llWechatPay, 28);
        sViewsWithIds.put(R.id.ivWechatPay, 29);
        sViewsWithIds.put(R.id.tvPurchaseHint, 30);
        sViewsWithIds.put(R.id.tvOpen, 31);
        sViewsWithIds.put(R.id.llAgreement, 32);
        sViewsWithIds.put(R.id.ivSelect, 33);
        sViewsWithIds.put(R.id.tvPayAgree, 34);
    }

    public ActivityVipV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns an array of length 35, with each
        // view that carries one of the ids above at its slot. The call goes through this() because
        // the array must exist before the super() arguments can be built.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityVipV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 tells ViewDataBinding there are no observed fields. Each cast reads the slot
        // recorded for that view's id. For example, R.id.btn_back was put at 1, so bindings[1]
        // becomes btnBack, and bindings[0], the root, becomes scrollView. A slot that holds a
        // different view type fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[15]
            );
        // Clears the layout tag that mapBindings used to recognise the root view.
        this.scrollView.setTag(null);
        // Records this binding on the root, so the library can later find it from the view, as
        // DataBindingUtil.getBinding does.
        setRootTag(root);
        // Runs last, after every field is set. It replaces the all-ones value from the field
        // initializer with 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written both by callers and by the rebind pass, so every access
        // locks on this instance.
        synchronized(this) {
                // Bit 0 is the only flag, since no variable needs a bit of its own.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now. Until it runs, hasPendingBindings
        // reports true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or invalidateAll until executeBindings next clears the
        // flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled, so the value is dropped and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, which matches the zero observed fields passed to the
        // constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag, since no expression here writes to a view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
