/*
 * Binds CommunityGroupEntity rows in a multi-type list, where each item's itemType picks either
 * the platform recommend kit view or the common group kit view. Both types use one layout.
 * onCreateDefViewHolder adds the matching kit view to the holder's layout_container once. convert
 * later finds that view again by walking the view tree in kitView, then fills it from the item's
 * CommunityClassifyUIDataV2 and the shared callback. Items of any other type, or whose data is not
 * that class, are not bound.
 */
package com.priritia.sonkwoandroid.community.v2.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.getFirstChild
import com.priritia.R
import com.priritia.sonkwoandroid.community.bean.CommunityGroupEntity
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyUIDataV2
import com.priritia.sonkwoandroid.community.kit.CommunityGroupKitViewEnum
import com.priritia.sonkwoandroid.community.v2.GroupUIDataCallback
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunityGroupKitView
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunityObnotroRecommendKitView

class CommunityGroupHallAdapter(
    val callBack: GroupUIDataCallback
) : BaseMultiItemQuickAdapter<CommunityGroupEntity, BaseViewHolder>() {

    /**
     * Both types register the same layout, so the only difference between them is the kit view
     * added when the holder is created.
     */
    init {
        addItemType(
            CommunityGroupKitViewEnum.OBNOTRO_RECOMMEND_TYPE.listItemType,
            R.layout.layout_sku_item_kit
        )
        addItemType(
            CommunityGroupKitViewEnum.COMMON_RECOMMEND_TYPE.listItemType,
            R.layout.layout_sku_item_kit
        )
    }

    /**
     * Public wrapper that returns the same value as the protected getDefItemViewType for this
     * position.
     */
    fun getRawItemViewType(position: Int): Int {
        return getDefItemViewType(position)
    }

    override fun convert(holder: BaseViewHolder, item: CommunityGroupEntity) {
        when (item.itemType) {
            CommunityGroupKitViewEnum.OBNOTRO_RECOMMEND_TYPE.listItemType -> {
                obnotroRecommendHolder(holder, item)
            }

            CommunityGroupKitViewEnum.COMMON_RECOMMEND_TYPE.listItemType -> {
                commonRecommendHolder(holder, item)
            }
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return super.getDefItemViewType(position)
    }

    /**
     * 平台推荐
     */
    private fun obnotroRecommendHolder(holder: BaseViewHolder, item: CommunityGroupEntity) {
        val kitView = holder.kitView<CommunityObnotroRecommendKitView>(
        )
        // If the payload is not CommunityClassifyUIDataV2, this returns without binding. The same
        // happens if the expected view is not found, in which case kitView is null.
        kitView?.inflate(item.data as? CommunityClassifyUIDataV2 ?: return, callBack)
    }

    /**
     * 通用推荐
     */
    private fun commonRecommendHolder(holder: BaseViewHolder, item: CommunityGroupEntity) {
        val kitView = holder.kitView<CommunityGroupKitView>(
        )
        kitView?.inflate(item.data as? CommunityClassifyUIDataV2 ?: return, callBack)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The childCount check below stops a second kit view from being added to a container that
        // already has children.
        val holder = super.onCreateDefViewHolder(parent, viewType)
        (holder.itemView.findViewById<View>(R.id.layout_container) as? ViewGroup)
            ?.takeIf { it.childCount == 0 }
            ?.let {
                // Without a context no kit view is made, and the holder is returned with an empty
                // container.
                val context: Context = it.context ?: return@let null
                // Any viewType other than the two registered ones yields null, so addView is
                // skipped.
                when (viewType) {
                    CommunityGroupKitViewEnum.OBNOTRO_RECOMMEND_TYPE.listItemType -> {
                        CommunityObnotroRecommendKitView(
                            context
                        )
                    }

                    CommunityGroupKitViewEnum.COMMON_RECOMMEND_TYPE.listItemType -> {
                        CommunityGroupKitView(
                            context
                        )
                    }

                    else -> null
                }?.also(it::addView)
            }
        return holder
    }

    /**
     * Takes itemView's first child, requires it to be a FrameLayout, and returns that
     * FrameLayout's first child cast to T. If any step does not match, the result is null.
     */
    private inline fun <reified T : View> BaseViewHolder.kitView(): T? {
        return ((itemView as? ViewGroup)?.getFirstChild() as? FrameLayout)?.getFirstChild() as? T
    }

}
