package com.priritia.sonkwoandroid.messagecenter

import com.priritia.sonkwoandroid.messagecenter.bean.MessageCenterUIData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Official/service messages: where a tapped message leads. The message's own link wins; an
 * order message needs both a known site area and an order id, else it is not clickable.
 */
class MessageRoutingLinkRulesTest {

    /**
     * Id, title and time are fixed; only kind, link, site area and order id vary per case.
     */
    private fun msg(primary: String, secondary: String, link: String? = null, area: String? = null, order: String? = null) =
        MessageCenterUIData(
            msgId = "m1", kindValue = primary, secondaryKindValue = secondary, title = "t",
            timePoint = "1700000000000", relationLink = link, relationSiteArea = area, relationOrderId = order,
        )

    @Test
    fun orderMessageLinksToTheOrderOfItsSiteOnly() {
        // Area "abroad" with order 88 gives the order page of that area's site.
        assertEquals(
            "https://www.store-hk.example/mobile/orders/88",
            msg("key", "complement_paycard_key", area = "abroad", order = "88").msgRoutingLink
        )
        // A known area without an order id gives no link, so the message is not clickable.
        val noOrder = msg("key", "complement_paycard_key", area = "native")
        assertNull(noOrder.msgRoutingLink)
        assertFalse(noOrder.msgClickable)
        // An unknown area gives no link even with an order id.
        assertNull(msg("key", "complement_paycard_key", area = "cn", order = "88").msgRoutingLink)
    }

    @Test
    fun ownLinkWinsNoLinkFallsBackToTheKindsPageBlankLinkLeadsNowhere() {
        // The message's own link is used as is, ahead of the kind's page.
        assertEquals("https://x.example/a", msg("sale", "cart", link = "https://x.example/a").msgRoutingLink)
        // Without a link the "cart" kind falls back to the cart page.
        assertEquals("https://www.store-cn.example/mobile/cart", msg("sale", "cart").msgRoutingLink)
        // A blank link is kept by the kind's fallback and then dropped as blank.
        assertNull(msg("sale", "cart", link = " ").msgRoutingLink)
    }
}
