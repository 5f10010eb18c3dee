/*
 * Returns an observer that calls getSteamPlatForm on success. On failure it sets isUpdate to
 * false, calls setRefreshState(false) and shows a toast.
 */
package com.priritia.sonkwoandroid.mine.fragment

import com.obnotro.base.utils.ToastUtil
import com.priritia.sonkwoandroid.mine.model.MineLoginModel

/**
 * requireContext() throws if the fragment is not attached when a failure result arrives.
 */
@Suppress("NOTHING_TO_INLINE", "KotlinRedundantDiagnosticSuppress")
internal inline fun MineLoginModel.platFormObserver(fragment: MineLoginFragment): (Boolean) -> Unit = { success -> if (success) getSteamPlatForm() else { fragment.isUpdate = false; fragment.setRefreshState(false); ToastUtil.showToast(fragment.requireContext(), "数据更新中，您可稍后过来看看") } }
