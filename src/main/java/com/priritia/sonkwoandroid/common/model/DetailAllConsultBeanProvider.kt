/*
 * Supplies a new DetailAllConsultBean, built with its no-argument constructor, on each invoke
 * call.
 */
package com.priritia.sonkwoandroid.common.model

import com.priritia.sonkwoandroid.common.bean.DetailAllConsultBean

private object DetailAllConsultBeanProvider : () -> DetailAllConsultBean {
    override fun invoke(): DetailAllConsultBean = DetailAllConsultBean()
}
