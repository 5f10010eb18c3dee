/*
 * Wraps an optional MessageReplyBean payload and an optional success flag, both null by default;
 * @Parcelize generates the Parcelable code so it can travel in Bundles.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplyBean(
        val data: MessageReplyBean? = null,
        val success: Boolean? = null
) : HttpResponse(), Parcelable
