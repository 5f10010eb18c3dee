/*
 * Shows a thin divider and, under it, a vertical list that holds one SaleAttrGroupView for each
 * attribute group in a SkuSaleAttrsUIData. The init block builds both children once and pins them
 * with a ConstraintSet. Each inflate call then rebuilds the list and hands the same callback to
 * every group view.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSaleAttrsUIData

@SuppressLint("ViewConstructor")
class SkuSaleAttrKitView constructor(context: Context) : ConstraintLayout(context),
    IProductDetailKitView {
    override fun getKitType() = PDPKitEnum.SKU_SALE_ATTR

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as not showing.
     */
    override fun isShowing() = visibility == VISIBLE

    /**
     * Assigned once in init; only its children change, and inflate replaces them.
     */
    private val attrGroupListContainer: ViewGroup

    init {
        // thin divider line above the attribute groups
        val surface = View(context).apply {
            // Ids are needed because the ConstraintSet below refers to children by id.
            id = View.generateViewId()
            // Half a dp is converted to pixels and truncated to an Int by toInt.
            layoutParams = ConstraintParams(true, heightPX = 0.5f.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
        }

        attrGroupListContainer = LinearLayout(context).apply {
            id = generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = ConstraintParams(true)
        }

        addAll(surface, attrGroupListContainer)
        // The clone must come after addAll so the set knows both children; applyTo writes the
        // constraints back. The divider sits 10dp from the top, the list sits directly under it,
        // and both are inset 15dp on each side.
        ConstraintSet().apply {
            clone(this@SkuSaleAttrKitView)
            top_to_top_of_parent(surface, 10.dp.toInt())
            fill_horizontal_of_parent(surface, 15.dp.toInt())
            top_to_bottom_of(attrGroupListContainer, surface)
            fill_horizontal_of_parent(attrGroupListContainer, 15.dp.toInt())
            applyTo(this@SkuSaleAttrKitView)
        }

    }

    fun inflate(data: SkuSaleAttrsUIData, callback: Callback) {
        attrGroupListContainer.run {

            // Clearing first makes a repeated inflate replace the groups instead of appending
            // duplicates. An empty attrGroupList leaves only the divider.
            removeAllViews()

            data.attrGroupList.forEach {
                SaleAttrGroupView(context).apply {
                    inflate(it, callback)
                }.let { view ->
                    addView(
                        view,
                        LinearParams(true).apply {
                            // Every group, including the first, gets a 15dp top margin, so there
                            // is a gap after the divider.
                            updateMargins(top = 15.dp.toInt())
                        }
                    )
                }
            }

        }


    }


    /**
     * This adds nothing to SaleAttrGroupView.Callback, and inflate passes it straight through to
     * each group view.
     */
    interface Callback : SaleAttrGroupView.Callback
}
