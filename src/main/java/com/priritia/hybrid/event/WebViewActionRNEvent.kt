/*
 * Event object pairing an action tag with an optional address id; the factory builds the
 * address-selection variant.
 */
package com.priritia.hybrid.event

class WebViewActionRNEvent(val eventAction: String, val addressId: String?) {

    companion object {

        const val EVENT_ACTION_SELECT_ADDRESS = "event_action_select_address"

        fun createByH5SelectedAddress(addressId: String?): WebViewActionRNEvent =
            WebViewActionRNEvent(EVENT_ACTION_SELECT_ADDRESS,addressId)

    }

}
