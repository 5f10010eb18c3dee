/*
 * Likes or unlikes a post through the model and reports the outcome through the model's own
 * observable fields.
 */
package com.priritia.sonkwoandroid.search.model

suspend fun doLikeTask(
    model: SearchResultCommunityNewModel,
    like: Boolean,
    postId: String,
) {
    val repository = model

    val result = if (like) {
        repository.like(postId)
    } else {
        repository.cancelLike(postId)
    }

    // Only errorCode "0" counts as success; any other value sends errorMsg instead.
    if (result.errorCode == "0") {
        model.doLikeResult.postValue(result.success)
    } else {
        model.doLikeErrorMsg.postValue(result.errorMsg)
    }
}
