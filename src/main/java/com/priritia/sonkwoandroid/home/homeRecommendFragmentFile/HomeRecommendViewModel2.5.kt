package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.BaseViewModule
import com.priritia.sonkwoandroid.home.bean.CustomTag
import com.priritia.sonkwoandroid.home.bean.HomePopupBean
import com.priritia.sonkwoandroid.home.bean.NaviAppBean
import com.priritia.sonkwoandroid.home.bean.NoticeBean
import com.priritia.sonkwoandroid.home.bean.StaggerCustomPicturesAndLink
import com.priritia.sonkwoandroid.home.bean.StaggerData

class HomeRecommendViewModel2 : BaseViewModule() {

    /**
     * 处理S公告
     */
    private fun operateNotice(theme: Map<*, *>): MutableList<NoticeBean> {
        val list = mutableListOf<NoticeBean>()
        // A missing or null list yields an empty result. Each element must be a map, otherwise the
        // cast throws.
        val customList = theme["custom_text_and_links"]
        (customList as MutableList<*>?)?.let { customList1 ->
            for (i in customList1.indices) {
                (customList1[i] as MutableMap<*, *>).let { map ->
                    when (isTimeEffective(map)) {
                        0 -> {
                            list.add(NoticeBean().apply {
                                // The text may be a localized map, in which case its "chs" entry
                                // is used, or a plain String; any other type gives an empty
                                // string.
                                text = if (map["text"] is MutableMap<*, *>) {
                                    (map["text"] as MutableMap<*, *>?)?.get("chs") as String? ?: ""
                                } else {
                                    if (map["text"] is String) {
                                        map["text"] as String
                                    } else {
                                        ""
                                    }
                                }
                                link = map["link"] as String? ?: ""
                            })
                        }
                        1 -> {
                            // Timestamps are read as Double because numbers in an untyped parsed
                            // map arrive as Double; toLong drops any fraction. A missing value
                            // becomes 0.
                            val startTime: Long = (map["started_at_timestamp"] as Double?)?.toLong() ?: 0L
                            val endTime: Long = (map["ended_at_timestamp"] as Double?)?.toLong() ?: 0L
                            if (!isTimeOutItem(startTime, endTime)) {
                                list.add(NoticeBean().apply {
                                    text = if (map["text"] is MutableMap<*, *>) {
                                        (map["text"] as MutableMap<*, *>?)?.get("chs") as String? ?: ""
                                    } else {
                                        if (map["text"] is String) {
                                            map["text"] as String
                                        } else {
                                            ""
                                        }
                                    }
                                    link = map["link"] as String? ?: ""
                                })
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * 处理App导航
     */
    private fun operateNavi(theme: Map<*, *>): MutableList<NaviAppBean> {
        val list = mutableListOf<NaviAppBean>()
        val pictureList = theme["custom_mix"]
        (pictureList as MutableList<*>?)?.let { pictureList1 ->
            for (i in pictureList1.indices) {
                (pictureList1[i] as MutableMap<*, *>).let { map ->
                    when (isTimeEffective(map)) {
                        0 -> {
                            val bean = NaviAppBean()
                            ((map["picture"] as MutableList<*>?)?.get(0) as MutableMap<*, *>?)?.let {
                                // This cast is not nullable, so a picture entry without a String
                                // "text" throws. The index-0 get also throws when the list is
                                // empty.
                                bean.picture = it["text"] as String
                            }
                            var text = ""
                            // 只有存在文字配置时才加入该导航项
                            ((map["text"] as MutableList<*>?)?.get(0) as MutableMap<*, *>?)?.let { textMap ->
                                if (textMap["text"] is MutableMap<*, *>) {
                                    text = (textMap["text"] as MutableMap<*, *>?)?.get("chs") as String? ?: ""
                                } else if (textMap["text"] is String) {
                                    text = textMap["text"] as String
                                }
                                bean.text = text
                                bean.link = ((map["link"] as MutableList<*>?)?.get(0) as MutableMap<*, *>?)
                                    ?.get("text") as String? ?: ""
                                list.add(bean)
                            }
                        }
                        1 -> {
                            val startTime: Long = (map["started_at_timestamp"] as Double?)?.toLong() ?: 0L
                            val endTime: Long = (map["ended_at_timestamp"] as Double?)?.toLong() ?: 0L
                            if (!isTimeOutItem(startTime, endTime)) {
                                list.add(NaviAppBean().apply {
                                    // The first element of each of picture, text and link is used;
                                    // an empty list throws IndexOutOfBoundsException.
                                    picture = (map["picture"] as MutableList<*>?)?.get(0).let {
                                        (it as MutableMap<*, *>?)?.get("text")
                                    } as String? ?: ""
                                    // In the timed branch only a map-shaped text is read through
                                    // "chs"; a plain String text yields an empty string here,
                                    // unlike the untimed branch.
                                    text = (map["text"] as MutableList<*>?)?.get(0).let {
                                        (it as MutableMap<*, *>?)?.get("text")
                                    }.let {
                                        if (it is MutableMap<*, *>) {
                                            it["chs"] as String? ?: ""
                                        } else {
                                            ""
                                        }
                                    }
                                    link = (map["link"] as MutableList<*>?)?.get(0).let {
                                        (it as MutableMap<*, *>?)?.get("text")
                                    } as String? ?: ""
                                })
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * 处理首页标签
     */
    private fun operateHomeTag(theme: Map<*, *>): MutableList<CustomTag> {
        val list = mutableListOf<CustomTag>()
        val pictureList = theme["custom_tags"]
        (pictureList as MutableList<*>?)?.let { pictureList1 ->
            for (i in pictureList1.indices) {
                (pictureList1[i] as MutableMap<*, *>).let { map ->
                    when (isTimeEffective(map)) {
                        0 -> {
                            list.add(CustomTag().apply {
                                itemable_id = map["itemable_id"] as String? ?: ""
                                title = map["title"] as String? ?: ""
                            })
                        }
                        1 -> {
                            // Unlike the other parsers, these timestamps are cast to Long rather
                            // than Double. If the map holds a Double here, the cast throws
                            // ClassCastException.
                            val startTime: Long = (map["started_at_timestamp"] as Long?) ?: 0L
                            val endTime: Long = (map["ended_at_timestamp"] as Long?) ?: 0L
                            if (!isTimeOutItem(startTime, endTime)) {
                                list.add(CustomTag().apply {
                                    itemable_id = map["itemable_id"] as String? ?: ""
                                    title = map["title"] as String? ?: ""
                                })
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * 处理app弹窗
     */
    private fun operatePopupApp(theme: Map<*, *>): MutableList<HomePopupBean> {
        val list = mutableListOf<HomePopupBean>()
        val pictureList = theme["custom_pictures_and_links"]
        (pictureList as MutableList<*>?)?.let { pictureList1 ->
            for (i in pictureList1.indices) {
                (pictureList1[i] as MutableMap<*, *>).let { map ->
                    when (isTimeEffective(map)) {
                        0 -> {
                            list.add(HomePopupBean().apply {
                                picture = map["text"] as String? ?: ""
                                link = map["link"] as String? ?: ""
                            })
                        }
                        1 -> {
                            // The default 0.0 is applied before toLong, so a missing timestamp
                            // becomes 0 just as in operateNotice.
                            val startTime: Long = (map["started_at_timestamp"] as Double? ?: 0.0).toLong()
                            val endTime: Long = (map["ended_at_timestamp"] as Double? ?: 0.0).toLong()
                            if (!isTimeOutItem(startTime, endTime)) {
                                list.add(HomePopupBean().apply {
                                    picture = map["text"] as String? ?: ""
                                    link = map["link"] as String? ?: ""
                                })
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * 处理icon弹窗
     */
    private fun operateIcon(theme: Map<*, *>): MutableList<HomePopupBean> {
        val list = mutableListOf<HomePopupBean>()
        val pictureList = theme["custom_pictures_and_links"]
        (pictureList as MutableList<*>?)?.let { pictureList1 ->
            for (i in pictureList1.indices) {
                (pictureList1[i] as MutableMap<*, *>).let { map ->
                    when (isTimeEffective(map)) {
                        0 -> {
                            list.add(HomePopupBean().apply {
                                picture = map["text"] as String? ?: ""
                                link = map["link"] as String? ?: ""
                            })
                        }
                        1 -> {
                            val startTime: Long = (map["started_at_timestamp"] as Double? ?: 0.0).toLong()
                            val endTime: Long = (map["ended_at_timestamp"] as Double? ?: 0.0).toLong()
                            if (!isTimeOutItem(startTime, endTime)) {
                                list.add(HomePopupBean().apply {
                                    picture = map["text"] as String? ?: ""
                                    link = map["link"] as String? ?: ""
                                })
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * 判断时间有效性
     */
    private fun isTimeEffective(map: Map<*, *>): Int {
        // Returns 0 when neither start nor end is set, which means the item is always shown.
        // Returns 1 when both are set, so the window is checked. Returns -1 when only one is set;
        // no caller has a branch for -1, so such items are silently dropped.
        return if ((map["started_at_timestamp"] == null && map["ended_at_timestamp"] == null)) {
            0
        } else if ((map["started_at_timestamp"] != null && map["ended_at_timestamp"] != null)) {
            1
        } else -1
    }

    /**
     * 操作瀑布流内容
     */
    private fun operateStagger(list: MutableList<StaggerData>): ArrayList<Any> {
        // The output keeps the order of the input stagger items; each item may add zero or more
        // entries, depending on the handler called.
        val allList = arrayListOf<Any>()
        list.forEach {
            getStaggerItemState(allList,it,it.area)
        }
        return allList
    }


    private fun getStaggerItemState(allList: ArrayList<Any>, staggerData: StaggerData, area: String) {
        // INFORMATION and POST both go to operateCommunity, distinguished by the boolean flag. Any
        // type other than INFORMATION, POST or CUSTOM is treated as a SKU.
        when (staggerData.type) {
            "INFORMATION"-> {
                operateCommunity(false,staggerData, allList)
            }
            "POST"-> {
                operateCommunity(true,staggerData,allList,true)
            }
            "CUSTOM" -> {
                // A CUSTOM item whose kind matches none of these branches adds nothing.
                when (staggerData.kind) {
                    "Home_WaterFlowBanner_App" -> {//最多保留三条有效的轮播项
                        // A null theme, or a null custom_pictures_and_links, adds nothing to the
                        // list.
                        staggerData.theme?.run {
                            custom_pictures_and_links?.run {
                                val outList = arrayListOf<StaggerCustomPicturesAndLink>()
                                forEach {
                                    if (it.started_at_timestamp == 0L && it.ended_at_timestamp == 0L) {
                                        if (outList.size<3){
                                            outList.add(it)
                                        }
                                    } else if (it.started_at_timestamp != 0L && it.ended_at_timestamp != 0L) {//时间区间是否生效
                                        if (!isTimeOutItem(it.started_at_timestamp, it.ended_at_timestamp)){
                                            if (outList.size<3){
                                                outList.add(it)
                                            }

                                        }
                                    }
                                }
                                // A banner is added even when every item was filtered out, so
                                // operateCustomBanner may receive an empty list.
                                allList.add(operateCustomBanner(outList,area))
                            }
                        }
                    }
                    "Home_Queue_App" -> {
                        staggerData.theme?.run {
                            operateCustomQueue(this, allList)
                        }
                    }
                    "Home_WaterFlowSku_App" -> {
                        staggerData.theme?.run {
                            // The item id is passed as a String; a null id becomes "null" through
                            // toString.
                            operateCustomBigImg(staggerData.id.toString(),this,allList)
                        }
                    }
                }
            }
            else->{
                operateSku(staggerData,allList)
            }
        }
    }

}
