/*
 * Holds shared string key constants. IS_FROM_SETTING, LINK_KEY and WEB_KEY each equal their own
 * name.
 */
package com.obnotro.base.constans

class Keys {
    companion object {
        const val VALUE: String = "value"
        const val URL = "url"
        const val KEY = "keys"
        const val IS_FROM_SETTING = "IS_FROM_SETTING"
        const val LINK_KEY = "LINK_KEY"
        const val WEB_KEY = "WEB_KEY"
    }

}
