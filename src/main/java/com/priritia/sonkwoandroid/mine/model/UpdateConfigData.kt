/*
 * Copies the quick-pay flag and amount as strings into userInfo's quickPayMap, then hands that
 * user to mainViewModel.
 */
package com.priritia.sonkwoandroid.mine.model

import com.priritia.MainActivity
import com.priritia.sonkwoandroid.common.bean.FetchByRegionBean

fun MineLoginModel.updateConfigData(bean: FetchByRegionBean) {
    // A null userInfo skips everything.
    MainActivity.userInfo?.run {
        this.quickPayMap["wallet_quick_pay_enabled"] = bean.wallet_quick_pay_enabled.toString()
        this.quickPayMap["wallet_quick_pay_amount"] = bean.wallet_quick_pay_amount.toString()
        this@updateConfigData.mainViewModel.updateUserBean(this)
    }
}
