package com.priritia.sonkwoandroid.common.luckybag.model

import com.google.gson.reflect.TypeToken
import com.priritia.sonkwoandroid.mall.seckil.SecKilSkuWrapper

/**
 * List<SecKilSkuWrapper>泛型
 */
class SecKilSkuWrapperListToken : TypeToken<List<SecKilSkuWrapper>>()
