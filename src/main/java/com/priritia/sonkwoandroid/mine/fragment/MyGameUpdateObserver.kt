package com.priritia.sonkwoandroid.mine.fragment

import com.priritia.sonkwoandroid.mine.model.MineLoginModel2

@Suppress("NOTHING_TO_INLINE", "KotlinRedundantDiagnosticSuppress")
internal inline fun MineLoginModel2.myGameUpdateResponseObserver(fragment: MineLoginFragment): (Boolean) -> Unit =
        { success -> if (success) updateMyGameInfo(alwaysFalseMapper()) else { fragment.isUpdate = false; fragment.setRefreshState(false) } }
