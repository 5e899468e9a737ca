/*
 * Binds a MineViewModel's observable fields to a scrolling layout: user name, head image, header
 * status text, VIP card texts and their visibility, a quota ribbon, plan queue texts, and two
 * views shown by the login flag. The constructor locates the views once through mapBindings and
 * keeps them as fields. setViewModel, invalidateAll and the per-field change handlers reached
 * through onFieldChange only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears that mask, reads just the affected fields, moves listeners onto the current
 * ObservableField instances and writes values into the matching views. After construction, every
 * read and write of mDirtyFlags is made inside synchronized(this), so change notifications from
 * another thread can mark bits while a bind is running.
 */
package com.jm.qsy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jm.qsy.R;

/**
 * Concrete binding for the mine layout; it fills the view fields declared by FragmentMineBinding
 * and adds the root scroll view plus the dirty-bit bookkeeping.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * Null because the layout has no included layouts with their own bindings, so mapBindings has
     * nothing extra to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no bound
     * expression; mapBindings uses it to put them at indices 16 to 20.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads; each slot number here must match the cast index used
        // in the private constructor, or the wrong view type is cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrierBelowHeaderText, 16);
        sViewsWithIds.put(R.id.clVip, 17);
        sViewsWithIds.put(R.id.tvWmPlanQueueAfterMax, 18);
        sViewsWithIds.put(R.id.tvOpenMember, 19);
        sViewsWithIds.put(R.id.recyclerView, 20);
    }
    /**
     * Root of the layout, taken from slot 0 of the mapped array; it is kept here because it needs
     * a tag reset like the other bound views.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView nestedScrollView;

    /**
     * Public entry point: it maps the view tree first and then hands the resulting array to the
     * private constructor.
     */
    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array with 21 slots, each holding a located view
        // by index, so the tree is searched only once per binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the already mapped views and must not be called with an array shorter than 21,
     * since indices up to 20 are read directly.
     */
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 18 sizes the listener slots for observable fields, matching registration ids 0
        // to 17 used by updateRegistration in executeBindings; the casts pull each named view out
        // of its array slot.
        super(bindingComponent, root, 18
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.common.frame.widget.MediumBoldTextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Each view that has a bound expression gets its tag reset to null once mapBindings has
        // located it, leaving the tag free for other use.
        this.clCancel.setTag(null);
        this.clLogout.setTag(null);
        this.ivHeadImg.setTag(null);
        this.layoutWmPlanQueue.setTag(null);
        // Slot 0 is the root itself, so the scroll view is read from the same array rather than
        // looked up again.
        this.nestedScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        this.tvMineUsageDetail.setTag(null);
        this.tvQuotaRibbon.setTag(null);
        this.tvTips.setTag(null);
        this.tvUserName.setTag(null);
        this.tvVipBody.setTag(null);
        this.tvVipSubtitle.setTag(null);
        this.tvVipTitle.setTag(null);
        this.tvWmPlanQueueCurrentEnd.setTag(null);
        this.tvWmPlanQueueCurrentTitle.setTag(null);
        this.tvWmPlanQueueNextTitle.setTag(null);
        this.tvWmPlanQueueUsableUntil.setTag(null);
        // Stores this binding on the root view so the binding can be recovered from the view
        // later.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so views show ViewModel data (or
        // defaults) without an explicit call.
        invalidateAll();
    }

    /**
     * Forces a full refresh on the next bind by setting bit 19, which every per-field mask in
     * executeBindings includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending field bits are dropped, which is fine
                // because bit 19 alone makes every field re-read.
                mDirtyFlags = 0x80000L;
        }
        // Schedules executeBindings rather than running it here, so several invalidations before
        // the next pass collapse into one bind.
        requestRebind();
    }

    /**
     * True while any dirty bit is still set; this layout has no child bindings, so the mask is the
     * only thing checked.
     */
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
     * Generic setter used when the variable is set by id; only the view model variable is
     * recognised.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the same variable id that setViewModel reports through notifyPropertyChanged; a
        // value of the wrong type fails at the cast with ClassCastException.
        if (5 == variableId) {
            setViewModel((com.jm.qsy.ui.mine.MineViewModel) variable);
        }
        else {
            // Unknown ids leave this binding unchanged and report false, so the caller can tell
            // the variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model does not touch views immediately; it marks bit 18 and lets the next
     * bind re-read every field from the new object.
     */
    public void setViewModel(@Nullable com.jm.qsy.ui.mine.MineViewModel ViewModel) {
        // A null ViewModel is accepted; executeBindings then clears each bound text to null and
        // each visibility flag to false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 18 (0x40000) appears in every per-field mask in executeBindings, so all 18
            // fields are read again from the new ViewModel.
            mDirtyFlags |= 0x40000L;
        }
        // Tells listeners on this binding that its view model variable changed, before the rebind
        // is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called when a registered ObservableField notifies; localFieldId is the registration id given
     * to updateRegistration, so slot n maps to handler n here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cast in each case relies on the registration in executeBindings having used the same
        // slot for a field of that type, for example slot 2 for the Boolean wmPlanQueueVisible.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWmPlanQueueUsableUntil((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelWmPlanQueueVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelVipCardTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelVipCardSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelWmPlanQueueCurrentEnd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelQuotaRibbonVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelVipCardSubtitleVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelQuotaRibbon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelWmPlanQueueCurrentTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelMineHeaderStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelVipCardBody((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelUsageDetailVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelVipCardTitleVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelVipCardBodyVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelLogin((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelWmPlanQueueNextTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelHeadImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An id outside 0 to 17 is not registered by this class, so no bit is set and no rebind
        // follows.
        return false;
    }
    /**
     * Every handler below follows one pattern: slot n sets bit 1 << n, so here slot 0 sets 0x1,
     * which later makes executeBindings re-read only wmPlanQueueUsableUntil.
     */
    private boolean onChangeViewModelWmPlanQueueUsableUntil(androidx.databinding.ObservableField<java.lang.String> ViewModelWmPlanQueueUsableUntil, int fieldId) {
        // Field id 0 is the id an ObservableField reports when its whole value changes; other ids
        // are ignored and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks the caller to request a rebind; false means the notification is
            // dropped.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4; this Boolean drives only the visibility of layoutWmPlanQueue, not any text.
     */
    private boolean onChangeViewModelWmPlanQueueVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelWmPlanQueueVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipCardTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelVipCardTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipCardSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelVipCardSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWmPlanQueueCurrentEnd(androidx.databinding.ObservableField<java.lang.String> ViewModelWmPlanQueueCurrentEnd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40 for the ribbon's visibility, which is bound separately from the ribbon text
     * under slot 8.
     */
    private boolean onChangeViewModelQuotaRibbonVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelQuotaRibbonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipCardSubtitleVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVipCardSubtitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuotaRibbon(androidx.databinding.ObservableField<java.lang.String> ViewModelQuotaRibbon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWmPlanQueueCurrentTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelWmPlanQueueCurrentTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMineHeaderStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelMineHeaderStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipCardBody(androidx.databinding.ObservableField<java.lang.String> ViewModelVipCardBody, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsageDetailVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelUsageDetailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipCardTitleVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVipCardTitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipCardBodyVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVipCardBodyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 sets 0x8000; one change here refreshes the visibility of both clCancel and clLogout.
     */
    private boolean onChangeViewModelLogin(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWmPlanQueueNextTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelWmPlanQueueNextTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 sets 0x20000, the highest field bit; its mask 0xe0000 in executeBindings combines it
     * with bits 18 and 19.
     */
    private boolean onChangeViewModelHeadImage(androidx.databinding.ObservableField<java.lang.String> ViewModelHeadImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Two stages: first read every field whose bit (or bit 18 or 19) is set and refresh its
     * listener, then apply the read values to the views that depend on those bits.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives during the bind
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when a field is skipped or absent: null for strings and false for
        // booleans, so a missing ViewModel shows empty text and false visibility.
        java.lang.String viewModelWmPlanQueueUsableUntilGet = null;
        // Read once into a local so a concurrent setViewModel cannot swap the object halfway
        // through this pass.
        com.jm.qsy.ui.mine.MineViewModel viewModel = mViewModel;
        boolean viewModelWmPlanQueueVisibleGet = false;
        java.lang.String viewModelVipCardTitleGet = null;
        java.lang.String viewModelVipCardSubtitleGet = null;
        boolean viewModelVipCardSubtitleVisibleGet = false;
        java.lang.String viewModelMineHeaderStatusGet = null;
        java.lang.String viewModelUserNameGet = null;
        java.lang.String viewModelWmPlanQueueCurrentEndGet = null;
        java.lang.String viewModelWmPlanQueueCurrentTitleGet = null;
        boolean viewModelQuotaRibbonVisibleGet = false;
        java.lang.String viewModelVipCardBodyGet = null;
        boolean viewModelUsageDetailVisibleGet = false;
        java.lang.String viewModelQuotaRibbonGet = null;
        java.lang.String viewModelWmPlanQueueNextTitleGet = null;
        boolean viewModelVipCardTitleVisibleGet = false;
        boolean viewModelLoginGet = false;
        boolean viewModelVipCardBodyVisibleGet = false;
        java.lang.String viewModelHeadImageGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWmPlanQueueUsableUntil = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelWmPlanQueueVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVipCardTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVipCardSubtitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWmPlanQueueCurrentEnd = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelQuotaRibbonVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVipCardSubtitleVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelQuotaRibbon = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWmPlanQueueCurrentTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMineHeaderStatus = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVipCardBody = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelUsageDetailVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVipCardTitleVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVipCardBodyVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLogin = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWmPlanQueueNextTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHeadImage = null;

        // 0xfffff covers bits 0 to 19; with no bit set nothing is read, and each apply check below
        // also fails.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // Each mask is the field's own bit plus 0xc0000 (bits 18 and 19); after invalidateAll
            // the mask is 0x80000, and 0x80000 & 0xc0001 is nonzero, so this field is read.
            if ((dirtyFlags & 0xc0001L) != 0) {
                    // With a null ViewModel the field stays null, which the registration below
                    // treats as removing any listener in slot 0.
                    if (viewModel != null) {
                        // read viewModel.wmPlanQueueUsableUntil
                        viewModelWmPlanQueueUsableUntil = viewModel.getWmPlanQueueUsableUntil();
                    }
                    // Moves the slot 0 listener onto the current ObservableField and drops it from
                    // any previous one, so later changes reach onFieldChange with localFieldId 0.
                    updateRegistration(0, viewModelWmPlanQueueUsableUntil);


                    // The held value may itself be null; it is passed through to setText
                    // unchanged.
                    if (viewModelWmPlanQueueUsableUntil != null) {
                        // read viewModel.wmPlanQueueUsableUntil.get()
                        viewModelWmPlanQueueUsableUntilGet = viewModelWmPlanQueueUsableUntil.get();
                    }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateRegistration(1, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.wmPlanQueueVisible
                        viewModelWmPlanQueueVisible = viewModel.getWmPlanQueueVisible();
                    }
                    updateRegistration(2, viewModelWmPlanQueueVisible);


                    // safeUnbox turns a null Boolean into false, so an unset visibility field
                    // hides nothing by throwing.
                    if (viewModelWmPlanQueueVisible != null) {
                        // read viewModel.wmPlanQueueVisible.get()
                        viewModelWmPlanQueueVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWmPlanQueueVisible.get());
                    }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.vipCardTitle
                        viewModelVipCardTitle = viewModel.getVipCardTitle();
                    }
                    updateRegistration(3, viewModelVipCardTitle);


                    if (viewModelVipCardTitle != null) {
                        // read viewModel.vipCardTitle.get()
                        viewModelVipCardTitleGet = viewModelVipCardTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.vipCardSubtitle
                        viewModelVipCardSubtitle = viewModel.getVipCardSubtitle();
                    }
                    updateRegistration(4, viewModelVipCardSubtitle);


                    if (viewModelVipCardSubtitle != null) {
                        // read viewModel.vipCardSubtitle.get()
                        viewModelVipCardSubtitleGet = viewModelVipCardSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.wmPlanQueueCurrentEnd
                        viewModelWmPlanQueueCurrentEnd = viewModel.getWmPlanQueueCurrentEnd();
                    }
                    updateRegistration(5, viewModelWmPlanQueueCurrentEnd);


                    if (viewModelWmPlanQueueCurrentEnd != null) {
                        // read viewModel.wmPlanQueueCurrentEnd.get()
                        viewModelWmPlanQueueCurrentEndGet = viewModelWmPlanQueueCurrentEnd.get();
                    }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.quotaRibbonVisible
                        viewModelQuotaRibbonVisible = viewModel.getQuotaRibbonVisible();
                    }
                    updateRegistration(6, viewModelQuotaRibbonVisible);


                    if (viewModelQuotaRibbonVisible != null) {
                        // read viewModel.quotaRibbonVisible.get()
                        viewModelQuotaRibbonVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelQuotaRibbonVisible.get());
                    }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.vipCardSubtitleVisible
                        viewModelVipCardSubtitleVisible = viewModel.getVipCardSubtitleVisible();
                    }
                    updateRegistration(7, viewModelVipCardSubtitleVisible);


                    if (viewModelVipCardSubtitleVisible != null) {
                        // read viewModel.vipCardSubtitleVisible.get()
                        viewModelVipCardSubtitleVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVipCardSubtitleVisible.get());
                    }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.quotaRibbon
                        viewModelQuotaRibbon = viewModel.getQuotaRibbon();
                    }
                    updateRegistration(8, viewModelQuotaRibbon);


                    if (viewModelQuotaRibbon != null) {
                        // read viewModel.quotaRibbon.get()
                        viewModelQuotaRibbonGet = viewModelQuotaRibbon.get();
                    }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.wmPlanQueueCurrentTitle
                        viewModelWmPlanQueueCurrentTitle = viewModel.getWmPlanQueueCurrentTitle();
                    }
                    updateRegistration(9, viewModelWmPlanQueueCurrentTitle);


                    if (viewModelWmPlanQueueCurrentTitle != null) {
                        // read viewModel.wmPlanQueueCurrentTitle.get()
                        viewModelWmPlanQueueCurrentTitleGet = viewModelWmPlanQueueCurrentTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mineHeaderStatus
                        viewModelMineHeaderStatus = viewModel.getMineHeaderStatus();
                    }
                    updateRegistration(10, viewModelMineHeaderStatus);


                    if (viewModelMineHeaderStatus != null) {
                        // read viewModel.mineHeaderStatus.get()
                        viewModelMineHeaderStatusGet = viewModelMineHeaderStatus.get();
                    }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.vipCardBody
                        viewModelVipCardBody = viewModel.getVipCardBody();
                    }
                    updateRegistration(11, viewModelVipCardBody);


                    if (viewModelVipCardBody != null) {
                        // read viewModel.vipCardBody.get()
                        viewModelVipCardBodyGet = viewModelVipCardBody.get();
                    }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.usageDetailVisible
                        viewModelUsageDetailVisible = viewModel.getUsageDetailVisible();
                    }
                    updateRegistration(12, viewModelUsageDetailVisible);


                    if (viewModelUsageDetailVisible != null) {
                        // read viewModel.usageDetailVisible.get()
                        viewModelUsageDetailVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUsageDetailVisible.get());
                    }
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.vipCardTitleVisible
                        viewModelVipCardTitleVisible = viewModel.getVipCardTitleVisible();
                    }
                    updateRegistration(13, viewModelVipCardTitleVisible);


                    if (viewModelVipCardTitleVisible != null) {
                        // read viewModel.vipCardTitleVisible.get()
                        viewModelVipCardTitleVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVipCardTitleVisible.get());
                    }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.vipCardBodyVisible
                        viewModelVipCardBodyVisible = viewModel.getVipCardBodyVisible();
                    }
                    updateRegistration(14, viewModelVipCardBodyVisible);


                    if (viewModelVipCardBodyVisible != null) {
                        // read viewModel.vipCardBodyVisible.get()
                        viewModelVipCardBodyVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVipCardBodyVisible.get());
                    }
            }
            // Bit 15 plus 0xc0000; the unboxed login flag is later applied to two views.
            if ((dirtyFlags & 0xc8000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.login
                        viewModelLogin = viewModel.getLogin();
                    }
                    updateRegistration(15, viewModelLogin);


                    if (viewModelLogin != null) {
                        // read viewModel.login.get()
                        viewModelLoginGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLogin.get());
                    }
            }
            // 0xd0000 is 0x10000 with bits 18 and 19; the extra bit comes from slot 16 exceeding
            // four hex digits, not a different rule.
            if ((dirtyFlags & 0xd0000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.wmPlanQueueNextTitle
                        viewModelWmPlanQueueNextTitle = viewModel.getWmPlanQueueNextTitle();
                    }
                    updateRegistration(16, viewModelWmPlanQueueNextTitle);


                    if (viewModelWmPlanQueueNextTitle != null) {
                        // read viewModel.wmPlanQueueNextTitle.get()
                        viewModelWmPlanQueueNextTitleGet = viewModelWmPlanQueueNextTitle.get();
                    }
            }
            // 0xe0000 is bit 17 (0x20000) combined with 0xc0000, following the same pattern as the
            // other masks.
            if ((dirtyFlags & 0xe0000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.headImage
                        viewModelHeadImage = viewModel.getHeadImage();
                    }
                    updateRegistration(17, viewModelHeadImage);


                    if (viewModelHeadImage != null) {
                        // read viewModel.headImage.get()
                        viewModelHeadImageGet = viewModelHeadImage.get();
                    }
            }
        }
        // Apply stage: each view is written only when its field's bit or bit 18 or 19 is set,
        // using the same mask as the read, so an untouched field keeps its current view state.
        if ((dirtyFlags & 0xc8000L) != 0) {

            // Both views take the same login value, so they always switch together.
            com.common.frame.base.BindingAdapterKt.visible(this.clCancel, viewModelLoginGet);
            com.common.frame.base.BindingAdapterKt.visible(this.clLogout, viewModelLoginGet);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {

            // The drawable is resolved from the image view's own context on every head image
            // refresh and passed along with the URL string, which may be null.
            com.common.frame.base.BindingAdapterKt.loadCircleImage(this.ivHeadImg, viewModelHeadImageGet, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivHeadImg.getContext(), R.drawable.ic_no_pic));
        }
        // The plan queue container's visibility depends only on bit 2; its child texts are
        // refreshed under their own bits.
        if ((dirtyFlags & 0xc0004L) != 0) {

            com.common.frame.base.BindingAdapterKt.visible(this.layoutWmPlanQueue, viewModelWmPlanQueueVisibleGet);
        }
        // Only visibility is bound for tvMineUsageDetail; its text is not set from the ViewModel.
        if ((dirtyFlags & 0xc1000L) != 0) {

            com.common.frame.base.BindingAdapterKt.visible(this.tvMineUsageDetail, viewModelUsageDetailVisibleGet);
        }
        // tvQuotaRibbon's text uses bit 8 and its visibility bit 6, so a change to one does not
        // reapply the other.
        if ((dirtyFlags & 0xc0100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuotaRibbon, viewModelQuotaRibbonGet);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            com.common.frame.base.BindingAdapterKt.visible(this.tvQuotaRibbon, viewModelQuotaRibbonVisibleGet);
        }
        // tvTips shows mineHeaderStatus; a change to this field refreshes no other view.
        if ((dirtyFlags & 0xc0400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTips, viewModelMineHeaderStatusGet);
        }
        // tvUserName gets the value read under mask 0xc0002; a null name clears the text.
        if ((dirtyFlags & 0xc0002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipBody, viewModelVipCardBodyGet);
        }
        // tvVipBody's visibility and its text from vipCardBody are refreshed independently.
        if ((dirtyFlags & 0xc4000L) != 0) {

            com.common.frame.base.BindingAdapterKt.visible(this.tvVipBody, viewModelVipCardBodyVisibleGet);
        }
        // The VIP subtitle text and its visibility under bit 7 follow the same split as the body.
        if ((dirtyFlags & 0xc0010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipSubtitle, viewModelVipCardSubtitleGet);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {

            com.common.frame.base.BindingAdapterKt.visible(this.tvVipSubtitle, viewModelVipCardSubtitleVisibleGet);
        }
        // The VIP title pairs text under bit 3 with visibility under bit 13.
        if ((dirtyFlags & 0xc0008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipTitle, viewModelVipCardTitleGet);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {

            com.common.frame.base.BindingAdapterKt.visible(this.tvVipTitle, viewModelVipCardTitleVisibleGet);
        }
        // The current queue end text is refreshed under bit 5.
        if ((dirtyFlags & 0xc0020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWmPlanQueueCurrentEnd, viewModelWmPlanQueueCurrentEndGet);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWmPlanQueueCurrentTitle, viewModelWmPlanQueueCurrentTitleGet);
        }
        // Uses the same 0xd0000 mask as the read of wmPlanQueueNextTitle, so the text is set
        // exactly when that value was fetched.
        if ((dirtyFlags & 0xd0000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWmPlanQueueNextTitle, viewModelWmPlanQueueNextTitleGet);
        }
        // Last write of the pass; after it every bit taken from the snapshot has been handled, and
        // only bits set since the snapshot remain pending.
        if ((dirtyFlags & 0xc0001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWmPlanQueueUsableUntil, viewModelWmPlanQueueUsableUntilGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.wmPlanQueueUsableUntil
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.wmPlanQueueVisible
        flag 3 (0x8L): viewModel.vipCardTitle
        flag 4 (0x10L): viewModel.vipCardSubtitle
        flag 5 (0x20L): viewModel.wmPlanQueueCurrentEnd
        flag 6 (0x40L): viewModel.quotaRibbonVisible
        flag 7 (0x80L): viewModel.vipCardSubtitleVisible
        flag 8 (0x100L): viewModel.quotaRibbon
        flag 9 (0x200L): viewModel.wmPlanQueueCurrentTitle
        flag 10 (0x400L): viewModel.mineHeaderStatus
        flag 11 (0x800L): viewModel.vipCardBody
        flag 12 (0x1000L): viewModel.usageDetailVisible
        flag 13 (0x2000L): viewModel.vipCardTitleVisible
        flag 14 (0x4000L): viewModel.vipCardBodyVisible
        flag 15 (0x8000L): viewModel.login
        flag 16 (0x10000L): viewModel.wmPlanQueueNextTitle
        flag 17 (0x20000L): viewModel.headImage
        flag 18 (0x40000L): viewModel
        flag 19 (0x80000L): null
    flag mapping end*/
}
