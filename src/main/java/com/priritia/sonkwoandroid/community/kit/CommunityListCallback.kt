package com.priritia.sonkwoandroid.community.kit

import android.view.View
import com.obnotro.common.bean.Tag

/**
 * 社区列表相关的交互回调
 *
 */
interface CommunityListCallback {

    /**
     * 点击用户视图
     */
    fun onPostUserClicked(item: CommunityListItemData, view: View)

    /**
     * 点击时间和排序选项视图
     */
    fun onPostSortingOptionClicked(item: CommunityListItemData, view: View)

    /**
     * 点击标签视图
     */
    fun onPostTagClicked(item: CommunityListItemData, tag: Tag, view: View)

    /**
     * 点击图片列表
     */
    fun onPostPicClicked(item: CommunityListItemData, clickIndex: Int, view: View)

    /**
     * 点击商品列表
     */
    fun onPostSkuClicked(item: CommunityListItemData, view: View)

    /**
     * 点击点赞和回复数
     */
    fun onPostPraiseClicked(item: CommunityListItemData, view: View)

    /**
     * 点击社区帖子
     */
    fun onPostClicked(item: CommunityListItemData, view: View)
}
