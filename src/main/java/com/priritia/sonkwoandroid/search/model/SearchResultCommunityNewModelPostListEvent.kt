/*
 * Acts as a factory function, and each call returns a new, separate single live event.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.base.utils.SingleLiveEvent

internal object SearchResultCommunityNewModelPostListEvent: () -> SingleLiveEvent<Any> {

    override fun invoke(): SingleLiveEvent<Any> {
        return SingleLiveEvent()
    }
}
