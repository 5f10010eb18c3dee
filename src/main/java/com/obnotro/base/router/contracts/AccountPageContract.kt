/*
 * Holds the integer scene codes used by the phone-binding flow.
 */
package com.obnotro.base.router.contracts

object AccountPageContract {

    /**
     * 绑定手机号场景，更换已绑定的手机号
     */
    const val SCENES_CHANGE_PHONE = 1

    /**
     * 绑定手机号场景，解绑已绑定的手机号
     */
    const val SCENES_UNBIND_PHONE = 2
}
