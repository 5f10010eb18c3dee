/*
 * Gives Gson HomeAppSaleBean's Type; HomeAppSaleHandler parses the app-sale string with it.
 */
package com.priritia.sonkwoandroid.main.model

import com.google.gson.reflect.TypeToken
import com.priritia.sonkwoandroid.home.bean.HomeAppSaleBean

class HomeAppSaleBeanType : TypeToken<HomeAppSaleBean>()
