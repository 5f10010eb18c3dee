/*
 * View model for phone binding: Boolean LiveData report code-request and bind outcomes, while
 * phone, code and password are held as mutable strings starting empty.
 */
package com.priritia.sonkwoandroid.wallet.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.http.HttpResponse

class WalletBindPhoneModel : BaseViewModule() {

    val getObnotroCodeResult=MutableLiveData<Boolean>()
    val getBindPhoneResult=MutableLiveData<Boolean>()

    var sendPhone=""
    var sendCode=""
    var sendPsw=""



    override fun start() {

    }
    /**
     * Omitting errorCallback uses a lambda returning false.
     */
    fun getCode(phone:String,errorCallback:(HttpResponse)->Boolean={false}) {

    }
    fun getBindPhoneResult( errorCallback:(HttpResponse)->Boolean={false}) {
    }

}
