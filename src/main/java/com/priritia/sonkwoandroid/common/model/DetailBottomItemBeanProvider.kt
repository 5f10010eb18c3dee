/*
 * Supplies a fresh DetailBottomItemBean from its no-argument constructor on each invoke.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.common.bean.DetailBottomItemBean

private object DetailBottomItemBeanProvider : () -> DetailBottomItemBean {
    override fun invoke(): DetailBottomItemBean = DetailBottomItemBean()
}
