/*
 * Factory that builds a new default MinePageUIData on each call.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.priritia.sonkwoandroid.mine.v2.data.MinePageUIData

object MinePageUIDataFactory : () -> MinePageUIData {
    override fun invoke(): MinePageUIData {
        return MinePageUIData()
    }
}
