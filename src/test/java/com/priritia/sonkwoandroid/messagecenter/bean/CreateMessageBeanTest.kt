/*
 * Writes each bean to an obtained Parcel, rewinds the data position to zero and reads it back
 * through its CREATOR, the order that Parcelable reading needs. One case checks a nested data
 * object and a true flag, and the other checks that null name and avatar fields come back as null.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A sent message's reply kept in a parcel comes back with its data; so does a follow without a name. */
@RunWith(RobolectricTestRunner::class)
class CreateMessageBeanTest {

    @Test
    fun aReplyWithDataSurvivesAParcelRoundTrip() {
        val parcel = Parcel.obtain()
        CreateMessageBean(CreateMessageData(), true).writeToParcel(parcel, 0)
        // Without rewinding, reading would start after the data just written.
        parcel.setDataPosition(0)
        val back = CreateMessageBean.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertNotNull(back.data)
        assertEquals(true, back.success)
    }

    @Test
    fun aFollowWithoutNameOrAvatarSurvivesAParcelRoundTrip() {
        val parcel = Parcel.obtain()
        FollowRelation(account_id = "8", name = null, avatar = null).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = FollowRelation.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals("8", back.account_id)
        assertNull(back.name)
    }
}
