package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.BaseViewModule

/**
 * The mine tab's container holds no data of its own: its child pages load theirs.
 */
class MineContainerModel : BaseViewModule() {
    /**
     * Empty: the container has nothing of its own to load.
     */
    override fun start() {
    }
}
