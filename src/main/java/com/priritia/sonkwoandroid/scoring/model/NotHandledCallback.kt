/*
 * Predicate that ignores its response and always returns false, whatever arrives.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.HttpResponse

internal val notHandledCallback: (HttpResponse) -> Boolean = { false }
