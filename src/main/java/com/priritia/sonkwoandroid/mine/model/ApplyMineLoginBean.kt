/*
 * Applies a fetched login profile to the model and to the shared user info, then publishes the
 * profile. Experience, wallet and platform accounts are copied first, and mineBeanResult is posted
 * last, so observers get the profile only after the shared user has been updated.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.dal.endpoints.forum.response.MyThirdAccountModel
import com.obnotro.base.http.HttpResponse
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean

internal suspend fun MineLoginModel.applyMineLoginBean(response: HttpResponse, isUpdate:Boolean) {
    (response as LoginMineBean).apply {
        // An absent point or xp sets the experience to 0.
        userExp = point?.xp?.let {
            this@applyMineLoginBean.setUserExp(it)
        } ?: this@applyMineLoginBean.setUserExp(0)
        // With no shared user, the wallet and platforms are left as they were and updateUserBean
        // is not called.
        MainActivity.userInfo?.run {
            this@apply.wallet?.let {
                wallet_balance = it.balance
                wallet_status = it.status
            }
            this@apply.platforms?.let {
                // Platforms are rebuilt from scratch, one account (kind and shown id) a platform.
                platforms = it.map { platform -> MyThirdAccountModel(showId = platform.show_id, kind = platform.kind) }
            }
            mainViewModel.updateUserBean(this)
        }
        addDiffPlatForm(this.platforms)

        // On update, the platforms are rebuilt again before getSteamPlatForm(true) is called.
        if (isUpdate){
            MainActivity.userInfo?.run {
                //分发steam账号信息
                this@apply.platforms?.let {
                    platforms = it.map { platform -> MyThirdAccountModel(showId = platform.show_id, kind = platform.kind) }
                }

            }

            //分发steam账号信息
            getSteamPlatForm(true)
        }
        mineBeanResult.postValue(this)
    }


}
