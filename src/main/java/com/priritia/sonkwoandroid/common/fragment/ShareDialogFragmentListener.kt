/*
 * Dismisses the fragment's shareDialog on confirm; a successful share is ignored.
 */
package com.priritia.sonkwoandroid.common.fragment

import com.priritia.sonkwoandroid.dialog.ShareDialog

internal class ShareDialogFragmentListener(
    private val fragment: SkuDetailFragment2
) : ShareDialog.OnDialogClickListener {
    override fun onConfirm() {
        fragment.shareDialog.dismiss()
    }

    override fun onShareSuccess() {
    }

}
