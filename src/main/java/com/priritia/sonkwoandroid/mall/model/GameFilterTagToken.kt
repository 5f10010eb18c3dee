/*
 * Names a Gson TypeToken so a JSON array decodes into List<SearchTag>.
 */
package com.priritia.sonkwoandroid.mall.model

import com.google.gson.reflect.TypeToken
import com.priritia.sonkwoandroid.search.bean.SearchTag

class GameFilterTagToken: TypeToken<List<SearchTag>>()
