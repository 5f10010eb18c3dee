/*
 * Parcelable holder for an error code and message, both empty by default.
 */
package com.obnotro.base.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class HttpResponse @JvmOverloads constructor(
    var errorCode: String = "",
    var errorMsg: String = "",
) : Parcelable
