/*
 * Holds the signed-in user's profile from an HTTP response, made Parcelable so it can travel
 * between Android components, and decides success from the inherited error code.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so nested types such as
 * LoginMinePoint must also be parcelable.
 */
@Parcelize
data class LoginMineBean(
    val avatar: String,
    val configs: List<LoginMineConfig>? = null,
    val credential_num_asterisks: String,
    val email_asterisks: String,
    val follower_count: Int,
    val created_at_timestamp: Long,
    val following_account_ids: List<Int>,
    val gender: Int,
    val id: Int,
    val birthday: String? = null,
    val identified: Boolean? = null,
    val nickname: String,
    val phone_number_asterisks: String,
    val platforms: List<LoginMinePlatform>? = null,
    val point: LoginMinePoint,
    val real_name_asterisks: String? = null,
    val region: String,
    val safrv: String,
    val set_password: Boolean,
    val show_steam_review: String,
    val unmute_at_timestamp: Int,
    val wallet: LoginMineWallet? = null,
    var userExp: Int,
    val has_changes: Boolean? = null,
    val abnormal_status: Boolean? = null,
    val can_update: String? = null
): HttpResponse(), Parcelable {
    fun isSuccess(): Boolean {
        // A null, empty or whitespace-only errorCode counts as success; any other value, such as
        // "401", counts as failure.
        return errorCode.isNullOrBlank()
    }
}
