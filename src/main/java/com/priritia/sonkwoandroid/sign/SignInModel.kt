/*
 * Empty view model for the sign-in screen; start does nothing.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.BaseViewModule

class SignInModel : BaseViewModule() {
    override fun start() {

    }
}
