package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A sent message's reply kept in a parcel comes back with its data. */
@RunWith(RobolectricTestRunner::class)
class CreateMessageBeanTest {

    @Test
    fun aReplyWithDataSurvivesAParcelRoundTrip() {
        val parcel = Parcel.obtain()
        CreateMessageBean(CreateMessageData(), true).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = CreateMessageBean.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertNotNull(back.data)
        assertEquals(true, back.success)
    }
}
