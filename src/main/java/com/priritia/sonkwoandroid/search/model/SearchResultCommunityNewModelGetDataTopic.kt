/*
 * Fetches topics for a stored page and input through the model; both are fixed, so another page
 * needs another instance.
 */
package com.priritia.sonkwoandroid.search.model

import com.priritia.sonkwoandroid.community.bean.TopicSquareBean

internal class SearchResultCommunityNewModelGetDataTopic(
    private val model: SearchResultCommunityNewModel,
    private val topicPage: String,
    private val input: String
) {

    suspend operator fun invoke(): TopicSquareBean {
        return model.fetchTopic(topicPage, input)
    }
}
