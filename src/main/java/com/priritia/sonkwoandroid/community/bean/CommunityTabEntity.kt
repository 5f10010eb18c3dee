/*
 * Models one row of the community tab list for a multi-type adapter: itemType picks the row's
 * layout, and the fields that row uses are filled in.
 */
package com.priritia.sonkwoandroid.community.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obnotro.common.bean.BannerBean
import com.obnotro.common.bean.CommunityGroupData
import com.obnotro.common.bean.Consult

class CommunityTabEntity constructor(
    override val itemType: Int,
) : MultiItemEntity {

    /**
     * Values of itemType that tell which data field a row reads; the numbering skips 5 and 7.
     */
    companion object {
        const val CLASSIFY_GAME = 0
        const val CLASSIFY_COMMUNITY = 1
        const val CLASSIFY_CEASIA = 2
        const val FOLLOW_GROUP = 3
        const val FOLLOW_POST = 4
        const val HOT_TOPIC = 6
        const val HOT_BANNER = 8
        const val HOT_ACTIVITY = 9
        const val FOLLOW_EMOTION = 10
    }

    //关注情感状态栏
    lateinit var emotionData: EmotionData
    //进群引导
    lateinit var classifyData: ClassifyData
    //热门话题
    var topicData = mutableListOf<HotTopicData>()
    //热门群组
    var groupData = mutableListOf<CommunityGroupData>()
    //热门活动
    var bannerData = mutableListOf<BannerBean>()
    //推荐帖子 和 关注帖子
    var hallPostData = mutableListOf<Consult>()

}
