/*
 * Carries tracking context for a homepage recommendation slot or ranking; every field defaults to
 * an empty string, and the factories fill only the slot fields.
 */
package com.priritia.sonkwoandroid.kit

data class TrackingExtParams constructor(
    var homepageRecomSlotId: String = "" ,
    var homepageRecomSlotKind: String = "" ,

    var rankingId: String = "" ,
    var rankingName: String = "" ,
){
    companion object {
        fun createNon() = TrackingExtParams()
        fun createByHomepageRecomSlot(slotId: String , slotKind: String) = TrackingExtParams().apply {
            homepageRecomSlotId = slotId
            homepageRecomSlotKind = slotKind
        }
    }
}
