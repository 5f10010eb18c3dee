/*
 * Returns false for any response, since the lambda never reads its argument.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.HttpResponse

internal val notHandledSingleGameCallback: (HttpResponse) -> Boolean = { false }
