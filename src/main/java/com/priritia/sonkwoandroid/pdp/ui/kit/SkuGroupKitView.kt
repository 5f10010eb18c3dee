/*
 * Shows a product's community groups as a titled three-column grid below a grey divider strip.
 * init creates the divider, title and RecyclerView and chains them top to bottom with a
 * ConstraintSet. display fills the adapter from the group list, or hides the whole view when the
 * list is null or empty. At most three groups are listed: with more, the title receives the total
 * count, otherwise 0 and false. Taps on a grid item go to the callback passed to the latest
 * display call.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.community.kit.CommunityGroupUIData
import com.priritia.sonkwoandroid.pdp.adapter.SkuGroupAdapter
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationCommunityUIData

import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

class SkuGroupKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IProductDetailKitView {

    /**
     * Created lazily on first access, which happens in init when the RecyclerView's adapter is
     * set.
     */
    private val groupAdapter by lazy {
        SkuGroupAdapter()
    }
    private val titleLayout: SkuItemTitleLayout
    private val itemDecoration by lazy {
        SpaceViewItemLine(35)
    }
    private val groupRcv: RecyclerView

    init {
        // Leaves 10dp of space below the grid.
        setPadding(0, 0, 0, 10.dp.toInt())
        // Divider strip above the title
        val topDivider = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 4.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
        }
        titleLayout = SkuItemTitleLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
        }
        groupRcv = RecyclerView(context).apply {
            id = View.generateViewId()
            setPadding(15.dp.toInt(), 0, 15.dp.toInt(), 0)
            // Three columns match the cap of three items applied in display, so the grid never
            // grows past one row.
            layoutManager = GridLayoutManager(context, 3)
            layoutParams = ConstraintParams(true)
            // The shared decoration has its start, edge-side and header/footer padding turned off
            // before it is attached.
            addItemDecoration(itemDecoration.apply {
                setPaddingStart(false)
                setPaddingEdgeSide(false)
                setPaddingHeaderFooter(false)
            })
            adapter = groupAdapter
        }
        addAll(topDivider, titleLayout, groupRcv)
        ConstraintSet().apply {
            clone(this@SkuGroupKitView)
            top_to_top_of_parent(topDivider)
            top_to_bottom_of(titleLayout, topDivider)
            fill_horizontal_of_parent(titleLayout)
            fill_horizontal_of_parent(groupRcv)
            top_to_bottom_of(groupRcv, titleLayout)
        }.applyTo(this@SkuGroupKitView)
    }

    fun display(data: SkuRelationCommunityUIData, callBack: GameUIDataCallback) {
        data.groupList.apply {
            // A null or empty list hides the view and leaves the adapter's previous contents
            // unchanged.
            if (!this.isNullOrEmpty()) {
                visibility = View.VISIBLE
                // With 5 groups, the title gets 5 and the adapter gets items 0 to 2 through
                // subList. With 2 groups, the title gets 0 and false and the adapter gets both.
                if (this.size > 3) {
                    titleLayout.display("社区小组", this.size, callback = callBack)
                    groupAdapter.setList(this.subList(0, 3))
                } else {
                    titleLayout.display("社区小组", 0, false, callBack)
                    groupAdapter.setList(this)
                }
                // Reassigned on every display call, so clicks always use the most recent callBack
                // and the adapter's current item at that position.
                groupAdapter.setOnItemClickListener { _, _, position ->
                    callBack.clickSingleGroup(groupAdapter.getItem(position))
                }
            } else {
                visibility = View.GONE
            }
        }
    }
    override fun getKitType(): PDPKitEnum {
        return PDPKitEnum.SKU_GROUP
    }

    override fun isShowing(): Boolean {
        return false
    }

    interface GroupCallback{
        fun clickSingleGroup(item: CommunityGroupUIData)
    }
}
