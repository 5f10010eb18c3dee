/*
 * Response wrapper whose data list stays null when it is not supplied.
 */
package com.priritia.sonkwoandroid.common.bean

import com.obnotro.base.http.HttpResponse

data class HotKeyListBean(val data:List<HotKeyBean>?=null):HttpResponse()
