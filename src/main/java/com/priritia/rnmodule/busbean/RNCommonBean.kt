/*
 * Carries three strings as a Parcelable value, with its parcel code generated by @Parcelize.
 */
package com.priritia.rnmodule.busbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RNCommonBean(val pathName:String,
                        val type:String,
                        val params:String)
    : Parcelable
