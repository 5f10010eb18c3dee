/*
 * Zero-argument factory that returns a separate new SearchBizData on every call.
 */
package com.priritia.sonkwoandroid.search.v2

internal object SearchBizDataFactory : () -> SearchBizData {
    override fun invoke(): SearchBizData = SearchBizData()
}
