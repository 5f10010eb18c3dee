/*
 * Cart click listener for this page whose dismiss callback does nothing.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.priritia.MainActivity

class MineLoginCartListener : MainActivity.ClickCartListener {
    override fun dismiss() {
        // do nothing
    }
}
