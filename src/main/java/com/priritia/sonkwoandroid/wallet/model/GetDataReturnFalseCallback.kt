/*
 * Holds a callback that ignores the response it gets and always returns false.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.http.HttpResponse

private val getDataReturnFalse: (HttpResponse) -> Boolean = {
    false
}
