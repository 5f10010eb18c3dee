package com.priritia.sonkwoandroid.mine.fragment

import com.priritia.sonkwoandroid.mine.adapter.MineUsuallyAdapter

@Suppress("NOTHING_TO_INLINE", "KotlinRedundantDiagnosticSuppress")
internal inline fun createUsuallyAdapter(): MineUsuallyAdapter =
        MineUsuallyAdapter()
