package com.obnotro.base.constans

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConstansRulesTest {

    @Test
    fun orderStatusParsesServerTextIgnoringCaseAndRejectsUnknown() {
        assertEquals(OrderStatusEnum.COMPLETED, OrderStatusEnum.parseStatus("COMPLETED"))
        assertEquals(OrderStatusEnum.IN_CHECKOUT, OrderStatusEnum.parseStatus("in_checkout"))
        assertNull(OrderStatusEnum.parseStatus("refunded"))
        assertNull(OrderStatusEnum.parseStatus(" "))
    }

    @Test
    fun platformBeanTravelsInABundleWithItsAchievements() {
        val bean = MyPlatformBean(name = "Steam", gameAmount = "12", hasBind = true,
            achievements = mutableListOf(MySteamGameInfoAchievement("ACH_1", "570", "u.png", 1700000000L)))
        val bundle = Bundle().apply { putParcelable("platform", bean) }
        val copy = Bundle(bundle).run {
            val parcel = android.os.Parcel.obtain()
            writeToParcel(parcel, 0); parcel.setDataPosition(0)
            Bundle.CREATOR.createFromParcel(parcel).also { parcel.recycle(); it.classLoader = MyPlatformBean::class.java.classLoader }
        }.getParcelable<MyPlatformBean>("platform")!!
        assertEquals("12", copy.gameAmount)
        assertEquals(true, copy.hasBind)
        assertEquals("570", copy.achievements!!.single().appId)
        assertEquals(-1, copy.weight)
    }
}
