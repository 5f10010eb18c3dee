/*
 * One localized delivery name: the JSON "value" text plus LanguageFieldBean's language data.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.endpoints.service.LanguageFieldBean

class ExpressNameModel(@SerializedName("value") val text: String? = null) : LanguageFieldBean()
