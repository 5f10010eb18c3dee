/*
 * Names a Gson TypeToken so a JSON array decodes into List<SearchCategory>.
 */
package com.priritia.sonkwoandroid.mall.model

import com.google.gson.reflect.TypeToken
import com.priritia.sonkwoandroid.search.bean.SearchCategory

class GameFilterCategoryToken: TypeToken<List<SearchCategory>>()
