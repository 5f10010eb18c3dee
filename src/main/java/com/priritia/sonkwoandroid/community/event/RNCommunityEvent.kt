/*
 * Holds a raw community event type and payload, resolving the type again on every read of event.
 */
package com.priritia.sonkwoandroid.community.event

data class RNCommunityEvent(val eventType: String? = null, val eventData: String? = null) {

    val event: RNCommunityEventEnum?
        get() {
            return RNCommunityEventEnum.parseType(eventType)
        }

}
