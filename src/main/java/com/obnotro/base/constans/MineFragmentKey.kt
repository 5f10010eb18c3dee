/*
 * Three distinct Int page codes, 0 through 2, one per constant.
 */
package com.obnotro.base.constans

object MineFragmentKey {
    const val page_un_login: Int = 0
    const val page_login: Int = 1
    const val page_rn_login: Int = 2
}
