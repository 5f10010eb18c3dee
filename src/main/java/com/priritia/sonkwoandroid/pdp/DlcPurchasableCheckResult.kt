/*
 * Holds the outcome of checking whether a DLC action may proceed, built through three factories.
 * Only couldPurchasable sets purchasable to true. couldNotPurchasable attaches dialog data to
 * show, while checkFailed attaches the response error instead.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.response.ResponseError
import com.priritia.sonkwoandroid.pdp.ui.bean.GameDLCBuyDialogUIData

class DlcPurchasableCheckResult(
    val action: DlcActionEnum,
    val purchasable: Boolean,
    val dlcDialogData: GameDLCBuyDialogUIData? = null,
    val checkResponseError: ResponseError? = null,
) {
    companion object {
        fun couldPurchasable(action: DlcActionEnum): DlcPurchasableCheckResult {
            return DlcPurchasableCheckResult(
                action = action,
                purchasable = true,
            )
        }

        fun couldNotPurchasable(
            action: DlcActionEnum, dialogData: GameDLCBuyDialogUIData
        ): DlcPurchasableCheckResult {
            return DlcPurchasableCheckResult(
                action = action,
                purchasable = false,
                dlcDialogData = dialogData
            )
        }

        /**
         * purchasable is false here as well, so a failed check differs from a refusal only by
         * checkResponseError being non-null.
         */
        fun checkFailed(action: DlcActionEnum, error: ResponseError): DlcPurchasableCheckResult {
            return DlcPurchasableCheckResult(
                action = action,
                purchasable = false,
                checkResponseError = error
            )
        }
    }
}
