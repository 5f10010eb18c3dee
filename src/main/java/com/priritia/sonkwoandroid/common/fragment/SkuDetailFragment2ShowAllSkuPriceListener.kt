/*
 * Dialog price listener that shows a loading indicator and requests the optimal coupon, using the
 * coupons view model for logged-in users and the detail view model otherwise.
 */
package com.priritia.sonkwoandroid.common.fragment

import com.obnotro.base.ext.showLoadingDialog
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.dialog.BaseDlcSkuDialog
import java.math.BigDecimal

class SkuDetailFragment2ShowAllSkuPriceListener(
    private val dialog: BaseDlcSkuDialog,
    private val fragment: SkuDetailFragment2,
) : BaseDlcSkuDialog.ShowBaseAndDlcPriceListener {
    override fun fetchCouponPrice(
        priceMaps: HashMap<String, String>,
        idList: List<String>,
        totalPrice: BigDecimal,
        mRealName: String,
    ) {
        dialog.showLoadingDialog()
        // Only the logged-in branch uses priceMaps; the guest call receives just the id list,
        // total price and name.
        if (MainActivity.isLogin()) {
            fragment.couponsViewModel.getOptimalCoupon(
                priceMaps,
                idList,
                totalPrice,
                mRealName,
            )
        } else {
            fragment.mViewModel.getOptimalCoupon(
                idList,
                totalPrice,
                mRealName,
            )
        }
    }
}
