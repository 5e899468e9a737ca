/*
 * Shows a dialog that lists a copy of the given workspace videos and lets the user play or delete
 * each one. The companion show method sets the list and the change callback, and onCreateView
 * builds the adapter from that list. Play highlights the row and opens a video preview dialog.
 * Delete removes the item from the list, passes the updated list to the callback and resizes the
 * list view. The list height is worked out after layout from one measured sample row.
 */
package com.jm.qsy.ui.wm

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.resolveClientPlaybackUrl

/**
 * 选区页「当前选区内所有视频」列表弹窗。
 *
 * - 复用 [WmWorkspaceFileAdapter]：播放 = 打开视频预览弹窗；删除 = 从本弹窗移除并回调父页
 */
class WmBatchVideoListDialog : DialogFragment() {

    /**
     * Holds its own copy, made in show, so deletions here change only this list until the callback
     * passes it back.
     */
    private var items: ArrayList<WmWorkspaceItem> = arrayListOf()
    /**
     * Set only through show; after a system re-creation it is null, which onCreate uses to close
     * the dialog.
     */
    private var onItemsChanged: ((ArrayList<WmWorkspaceItem>) -> Unit)? = null
    private var batchListView: RecyclerView? = null

    private lateinit var listAdapter: WmWorkspaceFileAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.WmLinkImportDialogTheme)
        // 系统重建时列表与回调均已丢失，直接关闭
        if (savedInstanceState != null && onItemsChanged == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        d.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.dialog_wm_batch_video_list, container, false)
        root.findViewById<TextView>(R.id.tvBatchVideoListTitle).text =
            getString(R.string.wm_region_all_videos_dialog_title, items.size)
        // 点击关闭
        root.findViewById<ImageButton>(R.id.btnBatchVideoListClose).setOnClickListener { dismissAllowingStateLoss() }

        // Play and delete both use items.id to find the current row and the highlighted row.
        listAdapter = WmWorkspaceFileAdapter(
            items = items,
            onPlay = { item ->
                WmEventTracker.click("选区页", "列表播放", "id=${item.id}")
                val u = item.resolveClientPlaybackUrl()
                if (!u.isNullOrBlank()) {
                    // 高亮当前项并打开视频预览弹窗
                    listAdapter.selectedPlayingId = item.id
                    // A full refresh lets both the old and the new highlighted rows redraw.
                    listAdapter.notifyDataSetChanged()
                    // Nothing is highlighted or opened when the resolved URL is null or blank; the
                    // click is still tracked.
                    WmSimpleVideoPreviewDialog.show(parentFragmentManager, u)
                }
            },
            onDelete = { item ->
                WmEventTracker.click("选区页", "删除素材", "id=${item.id}")
                val idx = items.indexOfFirst { it.id == item.id }
                if (idx >= 0) items.removeAt(idx)
                if (items.isEmpty()) {
                    // When the last item is removed, the dialog closes first and the callback
                    // still receives the now empty list.
                    dismissAllowingStateLoss()
                    onItemsChanged?.invoke(items)
                } else {
                    // The highlight is cleared only if the deleted item was the one marked as
                    // playing.
                    if (listAdapter.selectedPlayingId == item.id) {
                        listAdapter.selectedPlayingId = null
                    }
                    listAdapter.notifyDataSetChanged()
                    onItemsChanged?.invoke(items)
                    // The height is worked out again so the list shrinks, e.g. from 4 rows to 3;
                    // with more than 6 items it stays at 6 rows.
                    batchListView?.let { applyVisibleListHeight(it) }
                }
            },
        )

        val rv = root.findViewById<RecyclerView>(R.id.rvBatchVideoList)
        batchListView = rv
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = listAdapter
        applyVisibleListHeight(rv)
        return root
    }

    /** 延后按项高与条数估高，最多按 [VISIBLE_ITEM_MAX] 条计高 */
    private fun applyVisibleListHeight(rv: RecyclerView) {
        // Posting waits until the list has been laid out, so its width can be used; the isAdded
        // check skips the work once the dialog is gone.
        rv.post {
            if (!isAdded) return@post
            val inflater = LayoutInflater.from(rv.context)
            val sample = inflater.inflate(R.layout.item_wm_workspace_file, rv, false)
            // If the list has no width yet, 92% of the screen width is used, e.g. 1080 px gives
            // 993 px.
            val w = rv.width.takeIf { it > 0 } ?: (resources.displayMetrics.widthPixels * 0.92f).toInt()
            sample.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            // Adds an 8 dp gap to each row, e.g. 24 px at density 3.
            val vGap = (8 * resources.displayMetrics.density).toInt()
            val perItem = sample.measuredHeight + vGap
            // An empty list still gets one row of height, and 10 items are capped at 6 rows.
            val n = items.size.coerceIn(1, VISIBLE_ITEM_MAX)
            rv.layoutParams = rv.layoutParams.apply { height = perItem * n }
        }
    }

    companion object {
        private const val FRAG_TAG = "wm_batch_video_list"
        private const val VISIBLE_ITEM_MAX = 6

        fun show(
            activity: FragmentActivity,
            items: ArrayList<WmWorkspaceItem>,
            onItemsChanged: (ArrayList<WmWorkspaceItem>) -> Unit,
        ) {
            val fm = activity.supportFragmentManager
            (fm.findFragmentByTag(FRAG_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
            WmBatchVideoListDialog().apply {
                this.items = ArrayList(items)
                this.onItemsChanged = onItemsChanged
            }.show(activity.supportFragmentManager, FRAG_TAG)
        }
    }
}
