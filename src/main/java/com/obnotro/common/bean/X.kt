package com.obnotro.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The "x" block of an upload token: the custom variables sent along with each upload.
 */
@Parcelize
data class X(
    val account_id: Int,
    val bucket_name: String,
    val obnotro_token: String,
    val timestamp: Int
) : Parcelable
