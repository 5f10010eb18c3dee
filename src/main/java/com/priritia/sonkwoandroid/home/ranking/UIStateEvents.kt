package com.priritia.sonkwoandroid.home.ranking

import com.priritia.sonkwoandroid.kit.state.UIState

/*
 * Chained handlers for a posted UI state event: each runs its block when the event is of its kind
 * and hands the event on, so a page observes loading, failure and success in one chain.
 */
internal fun Any.isOnBizLoading(block: (UIState.OnBizLoading) -> Unit): Any =
    also { if (it is UIState.OnBizLoading) block(it) }

internal fun Any.isOnBizFail(block: (UIState.OnBizFailed) -> Unit): Any =
    also { if (it is UIState.OnBizFailed) block(it) }

/**
 * Hands the success payload, not the state, to block, and the payload may be null; each handler
 * returns its receiver unchanged.
 */
internal fun Any.isOnBizSuccess(block: (Any?) -> Unit): Any =
    also { if (it is UIState.OnBizSuccess<*>) block(it.data) }
