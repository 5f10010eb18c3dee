/*
 * Returns an observer for a game-update result. On success it calls updateMyGameInfo with a mapper
 * that always yields false. On failure it sets the fragment's isUpdate to false and calls
 * setRefreshState(false).
 */
package com.priritia.sonkwoandroid.mine.fragment

import com.priritia.sonkwoandroid.mine.model.MineLoginModel

@Suppress("NOTHING_TO_INLINE", "KotlinRedundantDiagnosticSuppress")
internal inline fun MineLoginModel.myGameUpdateResponseObserver(fragment: MineLoginFragment): (Boolean) -> Unit =
        { success -> if (success) updateMyGameInfo(alwaysFalseMapper()) else { fragment.isUpdate = false; fragment.setRefreshState(false) } }
