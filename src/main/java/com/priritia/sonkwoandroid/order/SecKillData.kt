/*
 * A UIBeanObject carrying one PeriodStatusEnum value set at construction.
 */
package com.priritia.sonkwoandroid.order

import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

class SecKillData(
    val periodStatus: PeriodStatusEnum,
) : UIBeanObject()
