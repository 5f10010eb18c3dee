/*
 * Names a Gson TypeToken so a JSON array decodes into List<SearchLanguage>.
 */
package com.priritia.sonkwoandroid.mall.model

import com.google.gson.reflect.TypeToken
import com.priritia.sonkwoandroid.search.bean.SearchLanguage

class GameFilterLanguageToken: TypeToken<List<SearchLanguage>>()
