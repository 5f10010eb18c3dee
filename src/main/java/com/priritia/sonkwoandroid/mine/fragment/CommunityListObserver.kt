/*
 * Returns an observer that replaces the receiver list's contents with each incoming list and hands
 * that list to the fragment's adapter.
 */
package com.priritia.sonkwoandroid.mine.fragment

import com.priritia.sonkwoandroid.mine.bean.MyCommunityBean

/**
 * The receiver is refilled so that a later amount update on this list can patch index 2. The
 * adapter receives the incoming list itself, not the receiver.
 */
@Suppress("NOTHING_TO_INLINE", "KotlinRedundantDiagnosticSuppress")
internal inline fun MutableList<MyCommunityBean>.communityListObserver(fragment: MineLoginFragment): (List<MyCommunityBean>) -> Unit = { myCommunityBeans -> clear();addAll(myCommunityBeans);fragment.communityAdapter.setList(myCommunityBeans) }
