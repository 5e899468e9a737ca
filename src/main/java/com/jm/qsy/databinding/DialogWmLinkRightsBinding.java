/*
 * Holds two AppCompatButton and two TextView references for the views of
 * R.layout.dialog_wm_link_rights, and supplies static inflate and bind helpers for that layout.
 * The overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those overloads call ViewDataBinding's inflateInternal or bind with the
 * layout id.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jm.qsy.R;

@SuppressWarnings("unused")
public abstract class DialogWmLinkRightsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnRightsCancel;

    @NonNull
    public final AppCompatButton btnRightsConfirm;

    @NonNull
    public final TextView tvRightsBody;

    @NonNull
    public final TextView tvRightsTitle;

    /**
     * Assigns the views in signature order: cancel button, confirm button, body, title. A subclass
     * must pass them in that order.
     */
    public DialogWmLinkRightsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnRightsCancel, AppCompatButton btnRightsConfirm, TextView tvRightsBody, TextView tvRightsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRightsCancel = btnRightsCancel;
        this.btnRightsConfirm = btnRightsConfirm;
        this.tvRightsBody = tvRightsBody;
        this.tvRightsTitle = tvRightsTitle;
    }

    @NonNull
    public static DialogWmLinkRightsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root; with false, root only provides layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWmLinkRightsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned tree is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogWmLinkRightsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from dialog_wm_link_rights, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogWmLinkRightsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // The explicit type argument makes inflateInternal return this binding type for
        // dialog_wm_link_rights.
        return ViewDataBinding.<DialogWmLinkRightsBinding>inflateInternal(inflater, R.layout.dialog_wm_link_rights, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogWmLinkRightsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return ViewDataBinding.<DialogWmLinkRightsBinding>inflateInternal(inflater, R.layout.dialog_wm_link_rights, null, false, component);
    }

    @Deprecated
    public static DialogWmLinkRightsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding.bind returns for this view and layout id.
        return (DialogWmLinkRightsBinding)bind(component, view, R.layout.dialog_wm_link_rights);
    }
}
