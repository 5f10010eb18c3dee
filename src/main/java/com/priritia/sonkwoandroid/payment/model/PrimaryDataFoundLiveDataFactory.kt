/*
 * Supplies a new Unit-typed MutableLiveData on each call.
 */
package com.priritia.sonkwoandroid.payment.model

import androidx.lifecycle.MutableLiveData

internal val PrimaryDataFoundLiveDataFactory: () -> MutableLiveData<Unit> = { MutableLiveData<Unit>() }
