package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.common.bean.BannerBean
import com.obnotro.common.bean.BannerSku
import com.priritia.sonkwoandroid.custom.model.NewCustomModel
import com.priritia.sonkwoandroid.home.bean.HomePopupListBean
import com.priritia.sonkwoandroid.home.bean.NoticeListBean
import kotlinx.coroutines.launch

// This file shows part 4 of 7 of the HomeRecommendViewModel2 class. This part loads the home
// page popup, icon and notice content for the given ids, and builds the banner lists from theme data.
// Members used here, declared in other parts:
//   private fun operateNotice(theme: Map<*, *>): List<NoticeBean>
//   private fun operatePopupApp(theme: Map<*, *>): List<HomePopupBean>
//   private fun operateIcon(theme: Map<*, *>): List<HomePopupBean>
//   private fun isTimeEffective(map: Map<*, *>): Int
//   private fun isTimeOutItem(startTime: Long, endTime: Long): Boolean
//   val homePopupResult: MutableLiveData<HomePopupListBean>
//   val iconResult: MutableLiveData<HomePopupListBean>
//   val noticeResult: MutableLiveData<NoticeListBean>
class HomeRecommendViewModel2 : BaseViewModule() {

    var popupAppId: List<String> = mutableListOf()

    var iconId = ""

    var noticeId = ""

    private val newCustomModel = NewCustomModel()

    /**
     * Fetches the custom content for ids once and derives three results from it: popup, icon and
     * notice. Nothing is posted when the call fails or "success" is not true.
     */
    fun getPageNoView(ids: List<String>){
        viewModelScope.launch {
            val result = newCustomModel.getCustom(
                ids = ids,
                fromHome = true
            )

            if (result?.get("success") as? Boolean == true) {
                val bean4 = HomePopupListBean()
                run popup@{
                    // Popup ids are tried in list order and the first one present in the data
                    // decides the result, even when its theme yields no popup; ids after it are
                    // never checked.
                    if (popupAppId.isNotEmpty()) {
                        // A missing "data" leaves the popup block without posting anything, unlike
                        // the other no-result paths, which post null.
                        val res = (result["data"] ?: return@popup) as MutableList<*>
                        for (id in popupAppId) {
                            var find: MutableMap<*, *>? = null
                            for (i in res) {
                                val b = i as MutableMap<*, *>
                                // Ids in the data may arrive as numbers or numeric strings, so
                                // "3.0" and "3" both reduce to 3 before comparing; a non-numeric
                                // id or popupAppId entry throws NumberFormatException.
                                if (b["id"].toString().toDouble().toInt() == id.toInt()) {
                                    find = b
                                    break
                                }
                            }
                            if (find == null) continue
                            val theme = find["theme"] as MutableMap<*, *>?
                            val data = theme?.let { operatePopupApp(it) }
                            if (data == null || data.isEmpty()) {
                                homePopupResult.postValue(null)
                                return@popup
                            }
                            bean4.data = data
                            homePopupResult.postValue(bean4)
                            return@popup
                        }
                        // none of the popup ids was found in the data
                        homePopupResult.postValue(null)
                    } else homePopupResult.postValue(null)
                }

                val bean3 = HomePopupListBean()
                val peId = iconId
                peId.isBlank()
                if (peId != "") {
                    val res = result["data"] as MutableList<*>?
                    if (res != null) {
                        for (i in res) {
                            val b = i as MutableMap<*, *>
                            // Every entry matching the icon id is checked, so when several match
                            // with usable themes, the last one is posted last.
                            if (b["id"].toString().toDouble().toInt() == peId.toInt()) {
                                val theme = b["theme"] as MutableMap<*, *>?
                                val data = theme?.let { operateIcon(it) }
                                // An entry whose theme gives no icons is skipped, and nothing is
                                // posted when no entry has usable icons.
                                if (data == null || data.isEmpty()) continue
                                bean3.data = data
                                iconResult.postValue(bean3)
                            }
                        }
                    }
                }
                val bean2 = NoticeListBean()
                val id = noticeId
                id.isBlank()
                if (id != "") {
                    val res = result["data"] as MutableList<*>?
                    if (res != null) {
                        for (i in res) {
                            val b = i as MutableMap<*, *>
                            // A later matching entry overwrites bean2.data, including with null
                            // when its theme is missing.
                            if (b["id"].toString().toDouble().toInt() == id.toInt()) {
                                val theme = b["theme"] as MutableMap<*, *>?
                                bean2.data = theme?.let { operateNotice(it) }
                            }
                        }
                        // Posted whenever "data" is present, even when no entry matched, in which
                        // case bean2.data stays unset.
                        noticeResult.postValue(bean2)
                    }
                }
            }
        }
    }

    private fun operateRecommendId(headerRecommendId: String, result: (String) -> Unit) {
        headerRecommendId.isBlank()
        result.invoke(headerRecommendId)
    }

    private fun operateBanner(theme: Map<*,*>):List<BannerBean>{
        var bannerList = mutableListOf<BannerBean>()
        // A theme without "custom_pictures_and_links" gives an empty list; a non-map element
        // throws a cast exception.
        val customImage = theme["custom_pictures_and_links"] as MutableList<*>? ?: return bannerList
        for (i in 0 until customImage.size) {
            val map = customImage[i] as MutableMap<*, *>
            //判断时间
            var isValid = isTimeEffective(map)
            // Only 0 and 1 from isTimeEffective are kept; for 1 the entry must also pass the start
            // and end window check.
            if(isValid != 0 && isValid != 1) continue
            if(isValid == 1){
                // Timestamps are read only as Double; any other type falls back to 0 before
                // reaching isTimeOutItem.
                val startTime: Number = (map["started_at_timestamp"] as? Double) ?: 0
                val endTime: Number = (map["ended_at_timestamp"] as? Double) ?: 0
                if (isTimeOutItem(startTime.toLong(), endTime.toLong())) {
                    continue
                }
            }
            val imagePath = (map["text"] as? String)?:""
            val url = (map["link"] as? String)?:""
            val tBean = BannerBean()
            tBean.imagePath = imagePath
            tBean.url = url
            bannerList.add(tBean)
        }
        return bannerList
    }

    private fun operateRandomBanner(theme: Map<*,*>):List<BannerBean>{
        val bannerList = mutableListOf<BannerBean>()
        val customMix = theme["custom_mix"] as? List<*>?: return bannerList
        for (i in 0 until customMix.size) {
            // Unlike operateBanner, non-map entries are skipped here rather than throwing.
            val item = customMix[i] as? Map<*,*> ?: continue
            //判断时间
            var isValid = isTimeEffective(item)
            if(isValid != 0 && isValid != 1) continue
            if(isValid == 1){
                val startTime: Number = (item["started_at_timestamp"] as? Double) ?: 0
                val endTime: Number = (item["ended_at_timestamp"] as? Double) ?: 0
                if (isTimeOutItem(startTime.toLong(), endTime.toLong())) {
                    continue
                }
            }
            //组装
            val picture = (item["picture"] as? List<*>)
                    ?.firstOrNull() as? Map<*,*>

            val randomStr = (picture?.get("text") as? String)?:""
            val linkStr = (item["link"] as? List<*>)?.firstOrNull() as? Map<*,*>
            val linkedSKuStr = (linkStr?.get("text") as? String)?:""

            val gameSku =  (item["game_sku"] as? List<*>)
                        ?.firstOrNull() as? Map<*,*>

            val skuId =  gameSku
                        ?.get("itemable_id")
                        ?.let{
                            // Only non-blank string ids make a BannerSku; a numeric itemable_id
                            // yields no linked sku.
                            if (it is String) it.takeIf { s -> s.isNotBlank() } else null
                        }
                        ?.let{
                            // A decimal string such as "12.0" becomes "12"; if it does not parse,
                            // the text becomes "null".
                            val t = if (it.contains(".")) it.toDoubleOrNull()?.toInt().toString() else it
                            BannerSku(t)
                        }

            val tBean = BannerBean().apply {
                imagePath = randomStr
                url = linkedSKuStr
                linkedSku = skuId
            }
            bannerList.add(tBean)
        }
        return bannerList
    }

}
