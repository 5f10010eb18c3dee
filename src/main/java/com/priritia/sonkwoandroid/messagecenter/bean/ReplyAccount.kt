package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Name and avatar of the user behind a message, filled in from the user list.
 */
@Parcelize
data class ReplyAccount(
    val nickname: String = "",
    val avatar: String = ""
) : Parcelable
