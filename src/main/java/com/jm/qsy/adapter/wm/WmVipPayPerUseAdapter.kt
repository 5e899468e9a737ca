/*
 * Lets the user choose a quantity for one of several pay-per-use packages and reports the
 * resulting order to the host. submit loads the packages and sets every quantity in qtyByCatalog
 * to zero. The plus and minus buttons go through applyQty, which keeps at most one package above
 * zero, redraws all rows and calls onTotalsChanged. The host then reads totalAmountFen,
 * selectedSkuForPay and orderSummaryMiddleText, which all derive from that same map. Line totals
 * come from WmPayPerUsePricing.
 */
package com.jm.qsy.adapter.wm

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmPayPerUsePricing
import com.jm.qsy.bean.wm.WmPayPerUseSkuDto
import kotlin.math.ceil
import kotlin.math.max

/**
 * 按量计费包：多 SKU，每个 SKU 独立数量选择器；同一时间只有一个包的数量大于 0。
 */
class WmVipPayPerUseAdapter(
    private val onTotalsChanged: () -> Unit,
) : RecyclerView.Adapter<WmVipPayPerUseAdapter.Holder>() {

    private var skus: List<WmPayPerUseSkuDto> = emptyList()
    /**
     * Quantity per catalogId, kept in list order; packages that share a catalogId share one entry.
     */
    private val qtyByCatalog = linkedMapOf<Int, Int>()

    /**
     * Amount added or removed per button press: stepMin rounded up and never below 1, so 2.5 gives
     * 3, 0.4 gives 1 and null gives 1.
     */
    private fun step(s: WmPayPerUseSkuDto): Int = max(1, s.stepMin?.let { ceil(it).toInt() } ?: 1)

    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val vBar: View = v.findViewById(R.id.vColorBar)
        val tvTitle: TextView = v.findViewById(R.id.tvTitle)
        val tvDesc: TextView = v.findViewById(R.id.tvDesc)
        val tvUnitPrice: TextView = v.findViewById(R.id.tvUnitPrice)
        val tvQty: TextView = v.findViewById(R.id.tvQty)
        val tvQtyUnit: TextView = v.findViewById(R.id.tvQtyUnit)
        val tvLineTotal: TextView = v.findViewById(R.id.tvLineTotal)
        val btnMinus: View = v.findViewById(R.id.btnMinus)
        val btnPlus: View = v.findViewById(R.id.btnPlus)
    }

    /**
     * 提交包列表，所有包的数量重置为 0。
     */
    fun submit(list: List<WmPayPerUseSkuDto>) {
        skus = list
        qtyByCatalog.clear()
        list.forEach { qtyByCatalog[it.catalogId] = 0 }
        notifyDataSetChanged()
        // Called so the host can refresh its totals, which are now zero.
        onTotalsChanged()
    }

    /** 全体合计：每个 SKU 按其独立数量计算并累加 */
    fun totalAmountFen(): Int {
        // Because applyQty leaves at most one positive quantity, this sum normally covers a single
        // line.
        var sum = 0
        skus.forEach { s ->
            val q = qtyByCatalog[s.catalogId] ?: 0
            if (q > 0) {
                sum += amountFenForLine(s, q)
            }
        }
        return sum
    }

    /**
     * 中间行文案：取当前被选中包（数量>0）的 `totalSummaryTemplate`，并把其中的 `{qty}` 替换为数量。
     *
     * @return 文案；没选任何包或模板为空则返回空串
     */
    fun orderSummaryMiddleText(): String {
        val (s, q) = selectedSkuForPay() ?: return ""
        if (q <= 0) return ""
        val t = s.totalSummaryTemplate?.trim().orEmpty()
        if (t.isEmpty()) return ""
        // Replaces every occurrence: the template "Total {qty} min" with quantity 3 gives "Total 3
        // min".
        return t.replace("{qty}", q.toString())
    }

    /**
     * 遍历包列表，返回首个数量>0的包及其数量；没有则返回 null。
     */
    fun selectedSkuForPay(): Pair<WmPayPerUseSkuDto, Int>? {
        // List order decides which package is returned if more than one quantity were positive.
        for (s in skus) {
            val q = qtyByCatalog[s.catalogId] ?: 0
            if (q > 0) {
                return s to q
            }
        }
        return null
    }

    /** 数量单位：图/分钟等，与 skuType 对齐 */
    private fun qtyUnitLabel(s: WmPayPerUseSkuDto): String {
        // skuType is matched without regard to case; other types use the trimmed unitName, with a
        // default label when that is blank.
        return when (s.skuType?.uppercase()) {
            "LOGO_MINUTES", "VIDEO_MINUTES", "SUBTITLE_MINUTES" -> "分钟"
            "IMAGE_COUNT" -> "张"
            else -> {
                val u = s.unitName?.trim().orEmpty()
                u.ifBlank { "份" }
            }
        }
    }

    override fun getItemCount(): Int = skus.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_wm_vip_pay_per_use, parent, false)
        return Holder(v)
    }

    /**
     * 按 `WmPayPerUsePricing` 计算行合计（分）
     */
    private fun amountFenForLine(s: WmPayPerUseSkuDto, qty: Int): Int {
        return WmPayPerUsePricing.amountFenForLine(s, qty)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val s = skus[position]
        val id = s.catalogId
        val qty = qtyByCatalog[id] ?: 0
        val desc = s.skuDescription?.takeIf { it.isNotBlank() }
            ?: s.remark.orEmpty()

        holder.tvTitle.text = s.displayName.orEmpty()
        holder.tvDesc.text = desc
        holder.tvDesc.visibility = if (desc.isNotBlank()) View.VISIBLE else View.GONE
        holder.tvQtyUnit.text = qtyUnitLabel(s)
        holder.tvQtyUnit.visibility = if (qtyUnitLabel(s).isEmpty()) View.GONE else View.VISIBLE

        // 单价文案：优先使用 `unitPriceDisplay`，否则按单价（分）和单位拼出
        holder.tvUnitPrice.text = s.unitPriceDisplay?.trim()?.takeIf { it.isNotEmpty() }
            ?: run {
                val un = s.unitName?.trim().orEmpty().ifBlank { "份" }
                val fen = s.unitPriceFen ?: 0
                // Whole yuan amounts are shown without decimals and all others with two: 200 fen
                // gives "2" and 150 fen gives "1.50".
                val yuan = fen / 100.0
                val priceStr = yuan.toInt().let { i ->
                    if (yuan == i.toDouble()) i.toString()
                    else String.format("%.2f", yuan)
                }
                "单价: ¥$priceStr / $un"
            }

        holder.tvQty.text = qty.toString()
        // 行合计只在数量>0时计算
        val lineFen = if (qty > 0) amountFenForLine(s, qty) else 0
        val ySto = lineFen / 100.0
        val sLine = ySto.toInt().let { y ->
            if (ySto == y.toDouble()) y.toString()
            else String.format("%.2f", ySto)
        }
        holder.tvLineTotal.text = "¥$sLine"
        // VIDEO_MINUTES uses the same color as the default branch, which also covers LOGO_MINUTES
        // and unknown types.
        val bar = when (s.skuType?.uppercase()) {
            "VIDEO_MINUTES" -> "#0052D9"
            "SUBTITLE_MINUTES" -> "#7B61FF"
            "IMAGE_COUNT" -> "#00B578"
            else -> "#0052D9"
        }
        holder.vBar.setBackgroundColor(Color.parseColor(bar))

        // qty is the value captured at bind time; it stays current because every applyQty call
        // rebinds all rows. With step 3 and quantity 2, minus clamps the result to 0.
        holder.btnMinus.setOnClickListener {
            if (qty <= 0) return@setOnClickListener
            val n = (qty - step(s)).coerceAtLeast(0)
            applyQty(id, n)
        }
        holder.btnPlus.setOnClickListener {
            applyQty(id, qty + step(s))
        }
    }

    private fun applyQty(catalogId: Int, newQty: Int) {
        val q = newQty.coerceAtLeast(0)
        // Example: with package A at 3, pressing plus on B with step 1 leaves A at 0 and B at 1.
        if (q > 0) {
            // 只能选其中一个包：选某包后把其它包数量归零
            qtyByCatalog.keys.toList().forEach { k ->
                qtyByCatalog[k] = if (k == catalogId) q else 0
            }
        } else {
            // 归零只针对当前包
            qtyByCatalog[catalogId] = 0
        }
        // A full rebind is needed because zeroing the other packages changes rows besides the one
        // that was tapped.
        notifyDataSetChanged()
        onTotalsChanged()
    }
}
