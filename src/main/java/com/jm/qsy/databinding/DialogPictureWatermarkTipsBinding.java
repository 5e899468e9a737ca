/*
 * Holds typed references to six views of the picture-watermark tips dialog layout and offers
 * static factories that inflate that layout or attach to a view already inflated from it. The
 * factories that take no component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads that take one. Those overloads call ViewDataBinding's inflateInternal or
 * bind with R.layout.dialog_picture_watermark_tips. The fields are final and are set once in the
 * constructor, which a subclass calls with the views it has located in the inflated tree.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jm.qsy.R;

@SuppressWarnings("unused")
public abstract class DialogPictureWatermarkTipsBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnLeft;

    @NonNull
    public final TextView btnRight;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNotTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores each view argument in the field of the same name, so a subclass must pass the views
     * in this signature's order. _localFieldCount tells ViewDataBinding how many observable slots
     * to track.
     */
    public DialogPictureWatermarkTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnLeft, TextView btnRight, ImageView ivClose, TextView tvContent, TextView tvNotTips, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvNotTips = tvNotTips;
        this.tvTitle = tvTitle;
    }

    /**
     * Passes attachToRoot through unchanged. With true the inflated tree is added to root; with
     * false, root only supplies layout parameters, as LayoutInflater does.
     */
    @NonNull
    public static DialogPictureWatermarkTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the tree comes back detached and its top element gets no parent
     * layout parameters.
     */
    @NonNull
    public static DialogPictureWatermarkTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from dialog_picture_watermark_tips, using the default
     * component.
     */
    public static DialogPictureWatermarkTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPictureWatermarkTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot,
                                                            @Nullable Object component) {
        return ViewDataBinding.<DialogPictureWatermarkTipsBinding>inflateInternal(inflater, R.layout.dialog_picture_watermark_tips, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogPictureWatermarkTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        return ViewDataBinding.<DialogPictureWatermarkTipsBinding>inflateInternal(inflater, R.layout.dialog_picture_watermark_tips, null, false, component);
    }

    /**
     * Casts the binding that ViewDataBinding.bind returns for this view and layout id to this
     * type.
     */
    @Deprecated
    public static DialogPictureWatermarkTipsBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        return (DialogPictureWatermarkTipsBinding)bind(component, view, R.layout.dialog_picture_watermark_tips);
    }
}
