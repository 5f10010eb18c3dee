/*
 * Subclasses Gson's TypeToken so the type SkuX is captured at runtime.
 */
package com.priritia.sonkwoandroid.common.model

import com.google.gson.reflect.TypeToken
import com.obnotro.common.bean.SkuX

internal class BaseAndDlcVersion2SkuToken : TypeToken<SkuX>()
