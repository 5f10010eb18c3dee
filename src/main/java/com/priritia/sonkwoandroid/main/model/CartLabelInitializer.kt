/*
 * Returns a newly constructed default CartLabelBean on every invocation.
 */
package com.priritia.sonkwoandroid.main.model

import com.priritia.sonkwoandroid.mine.bean.CartLabelBean

private object CartLabelInitializer : () -> CartLabelBean {

    override fun invoke(): CartLabelBean = CartLabelBean()
}
