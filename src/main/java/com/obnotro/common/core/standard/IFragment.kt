/*
 * Contract exposing a read-only useEventBus flag for fragment implementations.
 */
package com.obnotro.common.core.standard

interface IFragment {
    val useEventBus: Boolean
}
