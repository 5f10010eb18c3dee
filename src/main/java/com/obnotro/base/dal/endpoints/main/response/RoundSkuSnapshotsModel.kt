/*
 * Holds two nullable string lists, chs and default, which outside code can read but only this
 * class can set.
 */
package com.obnotro.base.dal.endpoints.main.response

class RoundSkuSnapshotsModel {
    /**
     * JvmName pins the JVM accessor names to getChs/setChs and getDefault/setDefault.
     */
    @get:JvmName("getChs")
    @set:JvmName("setChs")
    var chs: List<String>? = null
        private set

    @get:JvmName("getDefault")
    @set:JvmName("setDefault")
    var default: List<String>? = null
        private set
}
