/*
 * Response body holding an optional integer result and a success flag.
 */
package com.priritia.sonkwoandroid.wish.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

class CheckExchangeBean(val data:Int? = null,val success:Boolean? = null): HttpResponse(),Parcelable
