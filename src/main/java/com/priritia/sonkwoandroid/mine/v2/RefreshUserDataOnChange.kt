/*
 * Change handler that asks UserManager to refresh all user relation data parts for any value it
 * receives, even false or null.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.work.UserManager

internal object RefreshUserDataOnChange : ((Boolean?) -> Unit) {
    override fun invoke(changed: Boolean?) {
        UserManager.refreshUserRelationData(
            listOf(
                UserManager.UserDataPartEnum.ALL_PARTS
            )
        )
    }
}
