package com.priritia.sonkwoandroid.settings.bean

import com.obnotro.common.bean.Addresse

/**
 * 地址选择器
 */
class AddressSelectBean(var province: Addresse, var city: Addresse, var zone: Addresse? = null)
