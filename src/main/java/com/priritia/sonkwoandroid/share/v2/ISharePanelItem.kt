/*
 * Contract that every share panel entry meets: a title, a type from SharePanelItemTypeEnum, and a
 * way to draw its icon into an ImageView.
 */
package com.priritia.sonkwoandroid.share.v2

import android.widget.ImageView

interface ISharePanelItem {

    /** 自定义的分享item标题 */
    val itemTitle: String
    /** 自定义分享条目的类型，只有拓展条目才可以自定义 */
    val itemType: SharePanelItemTypeEnum

    /**
     * item的icon加载方法
     * @param view 加入item的目标容器
     * */
    fun loadItemIconInto(view: ImageView)

}
