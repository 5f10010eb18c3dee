/*
 * Requests the affiliate QR code data with a loading dialog shown, then hides the dialog and
 * either opens an affiliate page or shows the server's error message as a toast.
 */
package com.priritia.sonkwoandroid.common.fragment

import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.priritia.rnmodule.rnfile.JumpFile

internal class CpsQrCodeAction(
    private val fragment: SkuDetailFragment2
) : () -> Unit {
    // 获取推广二维码
    override fun invoke() {
        fragment.showLoadingDialog()
        fragment.mViewModel.getCpsErCodeData({
            fragment.hideLoading(1.0)
            // Error code 104 opens the affiliate page chosen by mRealName; the code goes through
            // Double so a value like 104.0 still matches.
            if (it.errorCode.toDouble().toInt() == 104) {
                val url = if (SkuDetailFragment2.mRealName == "native") {
                    "https://cn.store.example/affiliate"
                } else {
                    "https://hk.store.example/affiliate"
                }
                JumpFile.jump(fragment.requireContext(), url)
            } else {
                ToastUtil.showToast(fragment.requireContext(), it.errorMsg)
            }
            true
        })
    }

}
