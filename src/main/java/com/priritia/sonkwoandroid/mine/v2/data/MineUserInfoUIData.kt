package com.priritia.sonkwoandroid.mine.v2.data

import com.obnotro.base.work.data.ObnotroUserData

/**
 * 我的页面 -- 用户信息UI数据
 * @param isLogin 当前用户是否登录
 * @param userData 如果是登录状态，则此值必须存在
 */
class MineUserInfoUIData(
    /**
     * 当前用户是否登录
     */
    val isLogin : Boolean,

    /**
     * 如果是登录状态，则此值必须存在
     */
    var userData : ObnotroUserData? = null,

){
    companion object{
        /**
         * Leaves userData null, which matches the rule that only a logged-in state must carry it.
         */
        fun createdByUnLoginState() : MineUserInfoUIData{
            return MineUserInfoUIData(
                isLogin = false
            )
        }
    }
}
