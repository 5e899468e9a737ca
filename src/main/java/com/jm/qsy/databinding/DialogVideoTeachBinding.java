/*
 * Exposes four views of the video-teaching dialog layout, among them the root ConstraintLayout as
 * layoutRoot and a VideoPlayer. It provides static ways to inflate R.layout.dialog_video_teach or
 * to bind a view already inflated from it. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which call
 * ViewDataBinding's inflateInternal or bind with that layout id.
 */
package com.jm.qsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.MediumBoldTextView;
import com.jm.qsy.R;
import com.jm.qsy.widget.VideoPlayer;

@SuppressWarnings("unused")
public abstract class DialogVideoTeachBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;

    /**
     * Holds the layout's root view, which the subclass fills from slot 0 of its binding array.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final MediumBoldTextView tvTitle;

    @NonNull
    public final VideoPlayer videoPlayer;

    /**
     * Assigns the views in signature order: close button, root, title, player. A subclass must
     * pass them in that order.
     */
    public DialogVideoTeachBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnClose, ConstraintLayout layoutRoot, MediumBoldTextView tvTitle, VideoPlayer videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.layoutRoot = layoutRoot;
        this.tvTitle = tvTitle;
        this.videoPlayer = videoPlayer;
    }

    /**
     * With attachToRoot true the tree is added to root; with false, root only provides layout
     * parameters.
     */
    @NonNull
    public static DialogVideoTeachBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the result is detached.
     */
    @NonNull
    public static DialogVideoTeachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from dialog_video_teach, using the default component.
     */
    public static DialogVideoTeachBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogVideoTeachBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        // The explicit type argument makes inflateInternal return this binding type for
        // dialog_video_teach.
        return ViewDataBinding.<DialogVideoTeachBinding>inflateInternal(inflater, R.layout.dialog_video_teach, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogVideoTeachBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        return ViewDataBinding.<DialogVideoTeachBinding>inflateInternal(inflater, R.layout.dialog_video_teach, null, false, component);
    }

    @Deprecated
    public static DialogVideoTeachBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding.bind returns for this view and layout id.
        return (DialogVideoTeachBinding)bind(component, view, R.layout.dialog_video_teach);
    }
}
