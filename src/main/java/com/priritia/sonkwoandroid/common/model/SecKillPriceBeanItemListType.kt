/*
 * Subclassing TypeToken keeps the List<SecKillPriceBeanItem> type argument at runtime, so Gson can
 * deserialize into that list.
 */
package com.priritia.sonkwoandroid.common.model

import com.google.gson.reflect.TypeToken
import com.priritia.sonkwoandroid.home.bean.SecKillPriceBeanItem

class SecKillPriceBeanItemListType : TypeToken<List<SecKillPriceBeanItem>>()
