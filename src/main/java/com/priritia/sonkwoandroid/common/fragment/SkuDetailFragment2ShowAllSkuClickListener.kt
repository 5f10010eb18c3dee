/*
 * Dialog click listener that shows the dialog's loading indicator, then forwards the chosen base
 * item and DLC list to the fragment.
 */
package com.priritia.sonkwoandroid.common.fragment

import com.obnotro.base.ext.showLoadingDialog
import com.priritia.sonkwoandroid.dialog.BaseDlcSkuDialog
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class SkuDetailFragment2ShowAllSkuClickListener(
    private val dialog: BaseDlcSkuDialog,
    private val fragment: SkuDetailFragment2,
    private val status: Int
) : BaseDlcSkuDialog.BaseDlcSkuClickListener {
    override fun selectListItem(
        baseSelectBean: PLPItemUIData,
        dlcSelectList: List<PLPItemUIData>
    ) {
        dialog.showLoadingDialog()
        // The status given at construction is passed unchanged on every selection, so one listener
        // serves one button type.
        fragment.getBottomBtnClickEvent(status, baseSelectBean, dlcSelectList)
    }
}
