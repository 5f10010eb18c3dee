/*
 * Holds wallet screen state: two flags starting false and an amount string starting at "0.00".
 */
package com.priritia.sonkwoandroid.wallet.model

import com.obnotro.base.BaseViewModule

class WalletMainModel : BaseViewModule(){

    var mWalletIsActive:Boolean=false
    var isFromPayment:Boolean=false
    var mObnotroAmount:String="0.00"

    override fun start() {

    }
}
