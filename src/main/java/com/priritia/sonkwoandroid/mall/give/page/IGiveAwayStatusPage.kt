/*
 * Contract for a give-away status page: back presses and activity results return true when the
 * page consumed them, the page can scroll to top or hide its pull-refresh, and statusKind tells
 * unreceived from received.
 */
package com.priritia.sonkwoandroid.mall.give.page

import android.content.Intent

interface IGiveAwayStatusPage {

    /**
     * @return boolean
     *          设置是否处理该事件
     * */
    fun handleBackPressed(byManually:Boolean): Boolean;

    fun onPageResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean;

    fun backToPageTop(): Unit;

    fun hidePullRefresh(): Unit;

    /**
     * @return StatusKindEnum
     *          返回状态页-定义的枚举类型值
     * */
    val statusKind: StatusKindEnum

    /**
     * @STATUS_UN_RECEIVED
     *          未领取状态页
     * @STATUS_HAS_RECEIVED
     *          已领取状态页
     * */
    enum class StatusKindEnum {
        STATUS_UN_RECEIVED, STATUS_HAS_RECEIVED
    }
}
