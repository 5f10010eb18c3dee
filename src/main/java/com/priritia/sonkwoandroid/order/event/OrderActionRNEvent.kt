/*
 * Holds an event's numeric type, action string and optional payload map, and works out ids and
 * kind flags from them each time they are read. Type 1 paired with an action marks coupon events
 * and type 2 marks address events. A null payloads map makes every id getter return null.
 */
package com.priritia.sonkwoandroid.order.event

class OrderActionRNEvent(
    val eventType: Int,
    val eventAction: String,
    val payloads: Map<String, String>?,
) {

    val verificationCode: String?
        get() = payloads?.get(KEY_VERIFY_CODE)

    /**
     * Normalises numeric text: "12.0" parses to 12.0, is truncated to 12 and comes back as "12",
     * while blank or non-numeric text such as "abc" gives null.
     */
    val selectedCouponTicketId: String?
        get() = payloads?.get(KEY_COUPON_TICKET_ID)
            ?.takeIf { it.isNotBlank() }
            ?.toDoubleOrNull()?.toLong()?.toString()

    /**
     * Uses the same normalisation as selectedCouponTicketId but reads the address key.
     */
    val selectedAddressId: String?
        get() = payloads?.get(KEY_ADDRESS_ID)
            ?.takeIf { it.isNotBlank() }
            ?.toDoubleOrNull()?.toLong()?.toString()

    val isOrderCouponSelectedEvent: Boolean
        get() = eventType == EVENT_TYPE_COUPON && eventAction == EVENT_ACTION_SELECT

    val isOrderAddressSelectedEvent: Boolean
        get() = eventType == EVENT_TYPE_ADDRESS && eventAction == EVENT_ACTION_SELECT

    val isOrderAddressUpdatedEvent: Boolean
        get() = eventType == EVENT_TYPE_ADDRESS && eventAction == EVENT_ACTION_UPDATE

    val isOrderAddressCreatedEvent: Boolean
        get() = eventType == EVENT_TYPE_ADDRESS && eventAction == EVENT_ACTION_CREATE

    val isOrderAddressDeletedEvent: Boolean
        get() = eventType == EVENT_TYPE_ADDRESS && eventAction == EVENT_ACTION_DELETE

    companion object {
        private const val EVENT_TYPE_COUPON = 1
        private const val EVENT_TYPE_ADDRESS = 2
        private const val EVENT_ACTION_SELECT = "selection"
        private const val EVENT_ACTION_CREATE = "create"
        private const val EVENT_ACTION_UPDATE = "update"
        private const val EVENT_ACTION_DELETE = "delete"
        private const val KEY_VERIFY_CODE = "requestCode"
        private const val KEY_ADDRESS_ID = "addressId"
        private const val KEY_COUPON_TICKET_ID = "couponId"
    }
}
