/*
 * Groups success, failure and loading state classes under one sealed name.
 */
package com.priritia.sonkwoandroid.kit.state

sealed class UIState{

    class OnBizSuccess<T>(val data: T)

    class OnBizFailed(
        val errMsg: String? = null
    )

    class OnBizLoading
}
