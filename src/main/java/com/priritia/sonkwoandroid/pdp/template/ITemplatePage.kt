/*
 * Defines the contract between a host template page and its tab pages. The host exposes its sku
 * type along with refresh, pull-refresh, scroll-to-top, red-dot, load-finish, activity-result and
 * back-press handling. A tab page states which tab it is and which host holds it, and takes
 * refresh requests and forwarded activity results.
 */
package com.priritia.sonkwoandroid.pdp.template

import android.content.Intent
import com.priritia.sonkwoandroid.kit.SkuTypeOption

/**
 * Activity创建公共宿主 Fragment
 * Fragment下 拆分 不同Tab 子Fragment
 *
 * Activity创建的hostFragment 提供了一些公共能力：
 * 1. 下拉刷新，2. CS红点
 *
 * 所有内部Tab子Fragment 依赖Host Fragment的能力
 */
interface ITemplatePage {

    val skuType : SkuTypeOption

    /**
     * 模板页面 公共刷新，根据SkuType进行对应重载
     */
    fun templatePageRefresh()

    /**
     * 关闭下拉刷新
     * 某些情况在某一个加载完成可以下拉刷新了
     */
    fun hidePullRefresh()

    fun backToPageTop()

    fun refreshCSRedDotShow()

    /**
     * Template Page的子类事件 拆解
     * 模板页面主要分为三个Tab，那这些Tab页面也对应一个基本的内容
     *
     * 子Fragment可以继承自该接口
     */
    interface GameTabPage {

        val pageType: GameTabPageEnum

        // This is nullable, so a tab page may exist without a host template page attached.
        val hostGameTemplateBaseIns: BaseTemplatePage<*,*>?

        /**
         * 子Fragment第一次加载完之后接收刷新动作
         */
        fun receiveTemplateRefreshAction()

        /**
         * 请求子Fragment刷新
         */
        fun requestTabPageRefresh(withLoading: Boolean)

        fun onReceivePageResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    }

    /**
     * Declaration order gives ordinals 0, 1 and 2 to the detail, news and community tabs. Each
     * constant carries its tab label text.
     */
    enum class GameTabPageEnum(val title: String) {
        GAME_DETAIL("详情"),
        COMMUNITY_NEWS("资讯"),
        COMMUNITY_THEME("社区");
    }

    /**
     * 模板加载完成监听
     */
    interface OnTemplatePageLoadFinishListener {
        fun onTempLatePageLoadFinish()
    }

    fun onTemplatePageLoadFinish()

    /**
     * Activity 页面结果转发
     */
    fun onPageResult(requestCode: Int, resultCode: Int, data: Intent?) : Boolean

    fun handleBackPressed(byManually: Boolean): Boolean
}
