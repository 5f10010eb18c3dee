/*
 * No-op handler that takes a nullable LoginMineBean and ignores it.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.priritia.sonkwoandroid.mine.bean.LoginMineBean

internal object EmptyLoginMineBeanHandler : (LoginMineBean?) -> Unit {
    override fun invoke(bean: LoginMineBean?) {}
}
