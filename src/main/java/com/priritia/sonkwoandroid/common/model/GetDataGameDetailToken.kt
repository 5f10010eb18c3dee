/*
 * Subclasses Gson's TypeToken so the type GameDetailBean is captured at runtime.
 */
package com.priritia.sonkwoandroid.common.model

import com.google.gson.reflect.TypeToken
import com.obnotro.common.bean.GameDetailBean

internal class GetDataGameDetailToken : TypeToken<GameDetailBean>()
