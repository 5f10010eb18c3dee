/*
 * Returns the response itself when successful, or null otherwise, so calls can be chained.
 */
@file:JvmName("IApiResponseKt")

package com.obnotro.base.dal.core.response

import androidx.annotation.Keep

@get:Keep
val <T> IApiResponse<T>.takeSuccessful: IApiResponse<T>?
    get() = takeIf { it.successful }
