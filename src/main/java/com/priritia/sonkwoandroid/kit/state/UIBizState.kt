/*
 * Models a business request's state as success with nullable data, failure carrying a
 * ResponseError, or loading.
 */
package com.priritia.sonkwoandroid.kit.state

import com.obnotro.base.dal.core.response.ResponseError

sealed class UIBizState<out T> {

    class OnBizSuccess<T>(val data: T?) : UIBizState<T>()

    class OnBizFailed(val error: ResponseError) : UIBizState<Nothing>()

    class OnBizLoading: UIBizState<Nothing>()
}
