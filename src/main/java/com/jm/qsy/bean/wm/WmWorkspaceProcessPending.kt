/*
 * Hands one Launch snapshot between screens through a single process-wide slot, where each set
 * replaces any earlier unconsumed value.
 */
package com.jm.qsy.bean.wm

/** 工作台处理所需的待消费快照，[consume] 读取一次后即清空。 */
object WmWorkspaceProcessPending {

    data class Launch(
        val items: ArrayList<WmWorkspaceItem>? = null,
        val inpaintMasksBySourceKey: Map<Long, List<WmInpaintMask>> = emptyMap(),
        val singleInpaintMasks: List<WmInpaintMask>? = null,
    )

    @Volatile
    private var pending: Launch? = null

    fun set(launch: Launch) {
        pending = launch
    }

    /**
     * A second call returns null until set is called again.
     */
    fun consume(): Launch? {
        val v = pending
        pending = null
        return v
    }
}
