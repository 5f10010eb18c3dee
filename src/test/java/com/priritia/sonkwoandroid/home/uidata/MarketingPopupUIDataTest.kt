package com.priritia.sonkwoandroid.home.uidata

import com.obnotro.base.dal.endpoints.forum.sub.active.HomeMarketingPopupAppVO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Home feed: which marketing popup the home page shows. */
class MarketingPopupUIDataTest {

    /**
     * Type "1" is the member popup and "2" the custom one, as the tests use them. Weight and start
     * are strings.
     */
    private fun popup(id: String?, type: String, weight: String? = null, start: String? = null, url: String? = "https://img.example/$id.png") =
        HomeMarketingPopupAppVO(id = id, popupType = type, weight = weight, startTime = start, materialUrl = url)

    @Test
    fun aMemberPopupWinsOverHeavierCustomPopups() {
        val data = MarketingPopupUIData.mapFromModel(
            listOf(popup("c1", "2", weight = "9"), popup("m1", "1", weight = "1"))
        )
        assertEquals("m1", data.findPopupToShow(emptyList())?.popupId)
    }

    @Test
    fun customPopupsGoByWeightThenByTheEarlierStart() {
        val data = MarketingPopupUIData.mapFromModel(
            listOf(
                popup("late", "2", weight = "5", start = "2000"),
                popup("light", "2", weight = "1", start = "1"),
                popup("early", "2", weight = "5", start = "1000"),
            )
        )
        // Each call passes the ids already shown. Equal weights go by the earlier start, and the
        // lighter popup comes last.
        assertEquals("early", data.findPopupToShow(emptyList())?.popupId)
        assertEquals("late", data.findPopupToShow(listOf("early"))?.popupId)
        assertEquals("light", data.findPopupToShow(listOf("early", "late"))?.popupId)
    }

    @Test
    fun popupsWithoutIdOrImageOrOfOtherTypesAreNeverShown() {
        val data = MarketingPopupUIData.mapFromModel(
            listOf(popup(null, "2"), popup("blank", "2", url = " "), popup("other", "3"))
        )
        // No id, a blank image URL and type "3" each drop a popup, so none is left.
        assertNull(data.findPopupToShow(emptyList()))
    }

    @Test
    fun nothingIsLeftOnceEveryPopupWasShown() {
        val data = MarketingPopupUIData.mapFromModel(listOf(popup("m1", "1")))
        assertNull(data.findPopupToShow(listOf("m1")))
    }
}
