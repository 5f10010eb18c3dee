/*
 * Describes one swap between two users, each side a UserUIData paired with a PLPItemUIData, plus
 * the exchange status. The getters forward to the nested user objects so views can bind ids,
 * nicknames and avatars directly, with masked nickname variants.
 */
package com.priritia.sonkwoandroid.kit.state.uidata

import com.obnotro.base.dal.endpoints.forum.response.LuckyBagExchangedInfoModel
import com.obnotro.base.ext.masked
import com.priritia.sonkwoandroid.community.kit.UserUIData
import com.priritia.sonkwoandroid.kit.state.enums.ExchangeStatusEnum

class ExchangeInfoUIData(
    val leftUser: UserUIData,
    val leftUserSku: PLPItemUIData,
    val rightUser: UserUIData,
    val rightUserSku: PLPItemUIData,
    val exchangeStatus: ExchangeStatusEnum
) {

    val exchangeSuccessful: Boolean
        get() = exchangeStatus == ExchangeStatusEnum.SUCCESS

    val leftUserId: String
        get() = leftUser.userId

    val leftUserNickname: String
        get() = leftUser.nickname

    val leftUserNicknameMasked: String
        get() = leftUserNickname.masked

    val leftUserAvatar: String
        get() = leftUser.avatar

    val rightUserId: String
        get() = rightUser.userId

    val rightUserNickname: String
        get() = rightUser.nickname

    val rightUserNicknameMasked: String
        get() = rightUserNickname.masked

    val rightUserAvatar: String
        get() = rightUser.avatar

    companion object {
        /**
         * Yields null when the model lacks either user id or either side's item, because the
         * mapper rejects incomplete exchanges.
         */
        fun mapFromExchangedInfo(src: LuckyBagExchangedInfoModel): ExchangeInfoUIData? {
            return src.toThis()
        }
    }
}
