/*
 * Holds one page of Redeem entries with its paging metadata, as a parcelable HTTP response.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CodeRedeemBean(val meta: CodeRedeemMeta,
                          val redeems: List<Redeem>) :
    HttpResponse(),
    Parcelable
