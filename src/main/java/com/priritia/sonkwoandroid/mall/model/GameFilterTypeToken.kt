/*
 * Names a Gson TypeToken so a JSON array decodes into List<SearchType>.
 */
package com.priritia.sonkwoandroid.mall.model

import com.google.gson.reflect.TypeToken
import com.priritia.sonkwoandroid.search.bean.SearchType

class GameFilterTypeToken: TypeToken<List<SearchType>>()
