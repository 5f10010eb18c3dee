/*
 * Refresh callback that ends the fragment's pull-to-refresh animation once a user-data refresh
 * finishes, whether or not every part succeeded.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.work.UserManager

class MineLoginRefreshCallback(
    private val fragment: MineLoginFragment6_16
) : UserManager.DefRefreshUserDataCallback() {

    override fun onFinish(
        allPartSuccess: Boolean,
        errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>
    ): Boolean {
        fragment.getPageContext() ?: return true
        // Any exception from reaching the binding or finishing the refresh is swallowed, so
        // onFinish always returns normally.
        try {
            val refreshLayout = fragment.mBinding.minePageRefresh
            refreshLayout.finishRefresh()
        } catch (e: Exception) {
        }
        return false
    }
}
