/*
 * Wraps a response predicate, so check returns exactly what the supplied error lambda returns.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.obnotro.base.http.HttpResponse

// 作用域委托：error check，直接交给传入的 error 回调判定
internal class InventCodeErrorCheck(private val error: (HttpResponse) -> Boolean) {
    fun check(response: HttpResponse): Boolean = error(response)
}
