/*
 * Supplies a response mapper that ignores the HttpResponse it gets and always returns false.
 */
package com.priritia.sonkwoandroid.mine.fragment

import com.obnotro.base.http.HttpResponse

@Suppress("NOTHING_TO_INLINE", "KotlinRedundantDiagnosticSuppress")
internal inline fun alwaysFalseMapper(): (HttpResponse) -> Boolean =
        { false }
