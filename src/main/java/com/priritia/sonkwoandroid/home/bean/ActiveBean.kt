/*
 * Parcelable record of a timed entry with a link and image. Only text is mutable and nullable, and
 * it defaults to empty.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActiveBean(
    val ended_at_timestamp: Long,
    val file_type: String,
    val link: String,
    val mark: String,
    val started_at_timestamp: Long,
    val imgUrl: String,
    var text: String? = "",
) : Parcelable
