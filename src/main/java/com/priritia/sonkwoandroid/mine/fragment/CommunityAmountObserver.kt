/*
 * Returns an observer that writes each received amount into the item at index 2 of the receiver
 * list. It then resubmits the whole list to the fragment's community adapter.
 */
package com.priritia.sonkwoandroid.mine.fragment

import com.priritia.sonkwoandroid.mine.bean.MyCommunityBean

/**
 * The list must hold at least three items, or indexing with this[2] throws when a value arrives.
 */
@Suppress("NOTHING_TO_INLINE", "KotlinRedundantDiagnosticSuppress")
internal inline fun MutableList<MyCommunityBean>.communityAmountObserver(fragment: MineLoginFragment): (Int) -> Unit =
        { this[2].apply { amount = it };fragment.communityAdapter.setList(this) }
