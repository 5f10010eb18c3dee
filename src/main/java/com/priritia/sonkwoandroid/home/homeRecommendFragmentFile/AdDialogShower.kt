/*
 * Shows the home ad popup when a new value arrives. It builds an AdDialog from extra and nowData,
 * wires its confirm button, and passes it to the fragment's levelDialog at level 1. nowData and
 * url are Ref cells, so each is read at the moment invoke or the confirm click runs.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.common.utils.ObnotroHelper
import com.priritia.rnmodule.rnfile.JumpFile
import com.priritia.sonkwoandroid.main.dialog.AdDialog
import kotlin.jvm.internal.Ref

class AdDialogShower(
    private val nowData: Ref.ObjectRef<String>,
    private val fragment: HomeRecommendFragment2,
    private val extra: String,
    private val url: Ref.ObjectRef<String>,
): (String) -> Unit {

    override operator fun invoke(it: String) {
        // The dialog is shown for an empty value, or for a non-empty value that differs from
        // nowData. For example, "b" against "a" shows the dialog, while "a" against "a" does not.
        if ((it.isEmpty() && it.isBlank()) || (it.isNotEmpty() && it != nowData.element)) {
            fragment.adDialog = AdDialog.newInstance(fragment.requireActivity(),extra,nowData.element)
            fragment.adDialog.setOnConfirmListener(object : BaseAlterDialog.OnConfirmListener {
                override fun onConfirm() {
                    ObnotroHelper.saveHomePopup(nowData.element)
                    // Confirm always saves the popup value, but it only jumps and closes the
                    // dialog when url is non-empty.
                    if (url.element.length > 0) {
                        JumpFile.jump(fragment.requireContext(), url.element)
                        fragment.adDialog.mDismiss()
                    }
                }
            })
            ObnotroLogUtil.i("需要展示广告弹窗")
            fragment.levelDialog(1, fragment.adDialog)

        }
    }
}
