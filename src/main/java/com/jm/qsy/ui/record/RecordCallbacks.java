/*
 * Lets one object act as both an adapter child-click listener and an Activity result callback for
 * a RecordFragment. Each event goes to a static RecordFragment method together with the fragment.
 */
package com.jm.qsy.ui.record;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import adapter.listener.ItemMarker;
import adapter.listener.ItemChildClickListener;

/**
 * 子项点击与 Activity 结果回调均转交 RecordFragment。
 */
public final class RecordCallbacks implements ActivityResultCallback, ItemChildClickListener, ItemMarker {
    public final RecordFragment fragment;
    public RecordCallbacks(RecordFragment fragment) { this.fragment = fragment; }
    @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) { RecordFragment.onItemClick(fragment, adapter, view, position); }
    /**
     * The raw result is cast to ActivityResult, so this callback fits only launchers that produce
     * that type.
     */
    @Override public void onActivityResult(Object result) { RecordFragment.onReeraseResult(fragment, (ActivityResult) result); }
}
