/*
 * Contract exposing a read-only useEventBus flag for activity implementations.
 */
package com.obnotro.common.core.standard

interface IActivity {
    val useEventBus: Boolean
}
