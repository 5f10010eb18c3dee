/*
 * Ignores the response it receives and always yields false for every call.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.HttpResponse

internal val notHandledGameCallback: (HttpResponse) -> Boolean = { false }
