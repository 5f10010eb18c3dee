/*
 * UI model for a community topic, built by companion mappers from topic list entries, topic
 * details or posts. The post mappers may return null. Getters derive the type icon and whether
 * each count should be shown.
 */
package com.priritia.sonkwoandroid.community.kit

import androidx.annotation.DrawableRes
import com.obnotro.base.dal.endpoints.forum.response.CommunityPostModel
import com.obnotro.common.bean.Consult
import com.priritia.R
import com.priritia.sonkwoandroid.community.bean.TopicDetailData
import com.priritia.sonkwoandroid.community.bean.TopicSquare

/**
 * 社区话题的 UI 数据模型
 */
@Suppress("unused")
class CommunityTopicUIData(
    val topicId: String, val topicType: TopicTypeEnum,
    var title: String, var desc: String, val coverImgUrl: String,
    val viewsCount: String, val joinCount: String, val prizes: Prizes? = null,
) {

    /**
     * Each mapper delegates to a toTopicUIData extension on its source type; the list mapper keeps
     * source order.
     */
    companion object {
        fun mapByTopicList(srcList: List<TopicSquare>): List<CommunityTopicUIData> {
            return srcList.map { it.toTopicUIData() }
        }

        fun mapByTopicDetail(topic: TopicDetailData): CommunityTopicUIData {
            return topic.toTopicUIData()
        }

        fun mapByPost(post: Consult): CommunityTopicUIData? {
            return post.toTopicUIData()
        }

        fun mapByPost(post: CommunityPostModel): CommunityTopicUIData? {
            return post.toTopicUIData()
        }
    }

    /**
     * Picks a drawable per topic type; UNKNOWN takes the else branch and gets the normal icon.
     */
    val topicTypeIcon: Int
        @DrawableRes get() {
            return when (topicType) {
                TopicTypeEnum.WITH_PRIZES -> R.drawable.ic_hot_topic_prize
                TopicTypeEnum.WITH_RECOMMEND -> R.drawable.ic_hot_topic_recom
                TopicTypeEnum.WITH_NORMAL -> R.drawable.ic_hot_topic_normal
                else -> R.drawable.ic_hot_topic_normal
            }
        }

    /**
     * A count that is empty or only whitespace counts as missing.
     */
    val hasViewsCount: Boolean
        get() = viewsCount.isNotBlank()

    val hasJoinCount: Boolean
        get() = joinCount.isNotBlank()

    enum class TopicTypeEnum {
        WITH_PRIZES, // 有奖活动
        WITH_RECOMMEND, // 官方推荐
        WITH_NORMAL, // 普通话题
        UNKNOWN // 未定义
    }

    /**
     * Prize details for a topic; on CommunityTopicUIData it is nullable and null by default.
     */
    class Prizes(val id: String, val imgUrl: String, val linkUrl: String) {

    }

}
