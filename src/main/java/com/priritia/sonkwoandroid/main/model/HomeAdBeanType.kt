/*
 * Keeps HomeAdBean's generic type available at runtime for Gson deserialization.
 */
package com.priritia.sonkwoandroid.main.model

import com.google.gson.reflect.TypeToken
import com.priritia.sonkwoandroid.main.bean.HomeAdBean

class HomeAdBeanType : TypeToken<HomeAdBean>()
