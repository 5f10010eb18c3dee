/*
 * Subclasses TypeToken so that Gson can recover the RoundDetailBean type at runtime.
 */
package com.priritia.sonkwoandroid.common.model

import com.google.gson.reflect.TypeToken
import com.obnotro.common.bean.RoundDetailBean

object RoundDetailBeatToken: TypeToken<RoundDetailBean>()
