/*
 * Models one message-center item parsed from an HTTP response and parcelable between screens.
 * timeContent formats createdAt relative to the current day. canClick turns the numeric kind code
 * into a category through getKinds, then, depending on the relation's own kind, may write a
 * default link into the relation before answering. Because canClick changes relation, reading it
 * has side effects: the first read can change the link that later readers of the same relation
 * see.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.TimeUtils
import com.priritia.MainActivity
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewServerContent(
    val content: String? = null,
    val createdAt: Long? = null,
    val id: Int? = null,
    val kind: String? = null,
    val relation: NewServerRelation? = null
) : HttpResponse(), Parcelable {

    /**
     * Chooses a format by age: same-day messages show only the hour time, and yesterday's show
     * that time with the word for yesterday in front. Older ones use the full date-time without
     * seconds, and a null createdAt gives an empty string.
     */
    val timeContent: String get() {
        if (createdAt != null) {
            return when{
                TimeUtils.isToday(createdAt)->
                    TimeUtils.conversionTimeHourTime1(createdAt)!!
                TimeUtils.isYesterday(createdAt)->
                    "昨天 ${TimeUtils.conversionTimeHourTime1(createdAt)}"
                else->
                    TimeUtils.conversionTimeNoSecond1(createdAt)!!
            }
        } else {
            return ""
        }
    }

    private fun getKinds(): String {
        // Codes not listed here, including null and codes 1 to 5, map to an empty string, so
        // canClick falls to its default branch and depends only on an existing link.
        return when (kind) {
            "0" -> "operate"
            "6" -> "headline_auth"
            "7" -> "key"
            "8" -> "wish"
            "9" -> "register_reward"
            "10" -> "cps"
            "11" -> "club"
            "12" -> "support"
            "13" -> "sale"
            "14" -> "activity"
            else -> ""
        }
    }

    // Fills in a default link where one is missing and reports whether the message can be opened.
    val canClick: Boolean get() {
        return when (getKinds()) {
            "key" -> {
                if (relation?.kind == "complement_game_key") {
                    relation!!.link= "https://www.shop-main.example/mobile/setting/game_factory"
                    true
                } else if (relation?.kind == "complement_paycard_key") {
                    // Paycard keys count as clickable even when no order link can be built; any
                    // area other than native picks the international shop base.
                    if (relation!!.area != null) {
                        val main = if (relation!!.area == "native") "https://www.shop-main.example/" else "https://www.shop-intl.example/"
                        if (relation!!.order != null)relation!!.link=main+"mobile/orders/${relation!!.order}"
                    }
                    true
                }else {
                    relation?.link.isNullOrEmpty().not()
                }
            }

            "sale" -> {
                when (relation?.kind) {
                    "pubdate" -> {
                        if (!relation?.game_id.isNullOrEmpty()) {
                            if (relation!!.area != null) {
                                val main = if (relation!!.area == "native") "https://www.shop-main.example/" else "https://www.shop-intl.example/"
                                relation!!.game_id?.firstOrNull()?.let {
                                    // An existing link is kept, and only the first game id is used
                                    // to build the sku path.
                                    relation!!.link = relation!!.link ?: "${main}mobile/sku/$it"
                                }
                            }
                        }
                    }
                    "coupon" ->{
                        relation!!.link=relation?.link?: "https://www.shop-main.example/mobile/home/coupons"
                    }
                    "cart" -> {
                        relation!!.link=relation?.link?: "https://www.shop-main.example/mobile/cart"
                    }
                    "wish" -> {
                        // With no logged-in user, the path uses id 0.
                        relation!!.link=relation?.link?:  "https://www.shop-main.example/mobile/users/${MainActivity.getUserInfo()?.id ?: 0}/wish_lists"
                    }
                }
                true
            }

            "activity" -> {
                when (relation?.kind) {
                    "points" -> {
                        relation!!.link = relation!!.link ?: "https://www.shop-main.example/mobile/task"
                        true
                    }
                    "task" -> {
                        relation!!.link = relation!!.link
                            ?: "https://www.shop-main.example/mobile/users/${MainActivity.getUserInfo()?.id?:0}?type=task"
                        true
                    }
                    else -> {
                        relation?.link.isNullOrEmpty().not()
                    }
                }
            }
            "support" -> {
                if (relation?.link.isNullOrEmpty().not()){
                    true
                }else if (MainActivity.getUserInfo()?.region.equals("cn")){
                    if (relation==null){
                        true
                    }else {
                        relation!!.link="https://help.shop-main.example/mobile/"
                        true
                    }
                }else{
                    false
                }
            }
            else -> {
                // Kinds such as wish or club are clickable only if the relation already carries a
                // non-empty link.
                relation?.link.isNullOrEmpty().not()
            }
        }
    }
}
