/*
 * UI model of one day's sign-in record: whether the day was signed normally or by sup, an optional
 * special reward, and the day's date string and start time point. Records come either from
 * mapFromModel, which converts a SignInRecordModel and drops ones without a usable date, or from
 * localMakeSignedInRecord, which builds a record for a calendar day locally with an empty id and
 * no reward. Only specialReward can change after construction.
 */
package com.priritia.sonkwoandroid.sign.data

import com.obnotro.base.dal.endpoints.forum.response.getSignedInByNormal
import com.obnotro.base.dal.endpoints.forum.response.getSignedInBySup
import com.obnotro.base.dal.endpoints.forum.response.getSpecialReward
import com.obnotro.base.dal.endpoints.forum.response.getSrcDateTimePoint
import com.obnotro.base.work.date.CalendarViewDayInfo
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import unnamed.SignInRecordModel

class SignInRecordUIData (
    private val recordId : String,
    private val signedInByNormal : Boolean = false,
    private val signedInBySup : Boolean = false,
    var specialReward: SignInRewardUIData? = null,
    private val srcDateFmtStr : String,
    internal val srcDateTimePoint : Long
) : UIBeanObject() {

    /**
     * Also false when there is no special reward at all, not only when it is unclaimed.
     */
    val rewardHasReceived: Boolean
        get() = specialReward?.hasReceived ?: false

    val hasRewards: Boolean
        get() = specialReward != null

    fun getRecordId() : String {
        return recordId
    }

    fun getSignedInByNormal() : Boolean
    {
        return signedInByNormal
    }

    fun getSignedInBySup() : Boolean {
        return signedInBySup
    }

    fun getSrcDateFmtStr() : String
    {
        return srcDateFmtStr
    }

    fun getSrcDateTimePoint() : Long {
        return srcDateTimePoint
    }

    companion object {

        /**
         * Exactly one flag is set: bySup false gives a normal sign-in, true a sup sign-in.
         */
        fun localMakeSignedInRecord(day: CalendarViewDayInfo, bySup: Boolean): SignInRecordUIData {
            return SignInRecordUIData(
                recordId = "",
                signedInByNormal = !bySup,
                signedInBySup = bySup,
                srcDateFmtStr = day.fmtDateStr,
                srcDateTimePoint = day.startTimePoint
            )
        }

        /**
         * Returns null when the source lacks a non-blank date string or a positive time point; a
         * missing id becomes an empty string.
         */
        fun mapFromModel(src : SignInRecordModel) : SignInRecordUIData? {
            val id = src.recordId ?: ""

            val signInByNormal = src.getSignedInByNormal()

            val signInBySup = src.getSignedInBySup()

            // No reward in the source leaves specialReward null, so hasRewards reads false.
            val specialReward = src.getSpecialReward()?.let {
                SignInRewardUIData.mapFromModelWithSignInRecord(it)
            }


            // A blank date such as only spaces counts like null and aborts the mapping.
            val srcDateFmtStr = src.srcDate?.let {
                if (it.isBlank()) {
                    null
                } else {
                    it
                }
            } ?: return null

            // Zero or negative time points, e.g. 0, are rejected and abort the mapping.
            val srcDateTimePoint = src.getSrcDateTimePoint()?.let {
                if (it <= 0) {
                    null
                } else {
                    it
                }
            } ?: return null

            return SignInRecordUIData(
                recordId = id,
                signedInByNormal = signInByNormal,
                signedInBySup = signInBySup,
                specialReward = specialReward,
                srcDateFmtStr = srcDateFmtStr,
                srcDateTimePoint = srcDateTimePoint
            )
        }
    }

}
