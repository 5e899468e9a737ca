/*
 * Holds the two button TextViews, the CheckBox and the two text views of
 * R.layout.dialog_wm_pro_full_erase_confirm_tip. It offers static helpers that inflate that layout
 * or bind a view already inflated from it. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to its deprecated counterpart. That counterpart
 * calls ViewDataBinding's inflateInternal or bind with the layout id. The final fields are filled
 * once by the constructor from views that a subclass locates.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jm.qsy.R;

@SuppressWarnings("unused")
public abstract class DialogWmProFullEraseConfirmTipBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnProFullEraseTipLeft;

    @NonNull
    public final TextView btnProFullEraseTipRight;

    /**
     * The only CheckBox among the five views. The rest are TextViews.
     */
    @NonNull
    public final CheckBox cbProFullEraseTipNever;

    @NonNull
    public final TextView tvProFullEraseTipContent;

    @NonNull
    public final TextView tvProFullEraseTipTitle;

    /**
     * Assigns the views in signature order: left button, right button, check box, content, title.
     * A subclass must pass them in exactly this order.
     */
    public DialogWmProFullEraseConfirmTipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnProFullEraseTipLeft, TextView btnProFullEraseTipRight, CheckBox cbProFullEraseTipNever, TextView tvProFullEraseTipContent, TextView tvProFullEraseTipTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnProFullEraseTipLeft = btnProFullEraseTipLeft;
        this.btnProFullEraseTipRight = btnProFullEraseTipRight;
        this.cbProFullEraseTipNever = cbProFullEraseTipNever;
        this.tvProFullEraseTipContent = tvProFullEraseTipContent;
        this.tvProFullEraseTipTitle = tvProFullEraseTipTitle;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters, as LayoutInflater does.
     */
    @NonNull
    public static DialogWmProFullEraseConfirmTipBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root,
                                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the tree is detached and its top element gets no parent layout
     * parameters.
     */
    @NonNull
    public static DialogWmProFullEraseConfirmTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from dialog_wm_pro_full_erase_confirm_tip, using the default
     * component.
     */
    public static DialogWmProFullEraseConfirmTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component passed here goes straight to inflateInternal together with root and
     * attachToRoot.
     */
    @Deprecated
    @NonNull
    public static DialogWmProFullEraseConfirmTipBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root,
                                                                boolean attachToRoot,
                                                                @Nullable Object component) {
        return ViewDataBinding.<DialogWmProFullEraseConfirmTipBinding>inflateInternal(inflater, R.layout.dialog_wm_pro_full_erase_confirm_tip, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogWmProFullEraseConfirmTipBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // Same as the four-argument overload with root null and attachToRoot false.
        return ViewDataBinding.<DialogWmProFullEraseConfirmTipBinding>inflateInternal(inflater, R.layout.dialog_wm_pro_full_erase_confirm_tip, null, false, component);
    }

    @Deprecated
    public static DialogWmProFullEraseConfirmTipBinding bind(@NonNull View view,
                                                             @Nullable Object component) {
        // Casts the binding that ViewDataBinding.bind returns for this view and layout id to this
        // type.
        return (DialogWmProFullEraseConfirmTipBinding)bind(component, view, R.layout.dialog_wm_pro_full_erase_confirm_tip);
    }
}
