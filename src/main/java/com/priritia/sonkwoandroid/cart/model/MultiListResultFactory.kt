/*
 * Each call returns a new MutableLiveData, holding no value yet, typed for a UI state over a list
 * of cart entities.
 */
package com.priritia.sonkwoandroid.cart.model

import androidx.lifecycle.MutableLiveData

import com.priritia.sonkwoandroid.cart.bean.CartEntity
import com.priritia.sonkwoandroid.kit.state.UIBizState

internal object MultiListResultFactory : () -> MutableLiveData<UIBizState<List<CartEntity>>> {
    override fun invoke(): MutableLiveData<UIBizState<List<CartEntity>>> = MutableLiveData()
}
