package com.priritia.sonkwoandroid.home.bean

/**
 * One community article of the recommend waterfall. type 1 is a video post, 0 an image post;
 * the image size decides the card's aspect bucket in HomeStaggerAdapter.
 */
class ArticlesBean {
    var post: Boolean = false
    var id: Int = 0
    /**
     * JvmName keeps the Java getter named isNeedCount instead of getNeedCount.
     */
    @get:JvmName("isNeedCount")
    var needCount: Boolean = false
    var name: String = ""
    var likeCount: Int = 0
    var replyCount: Int = 0
    @get:JvmName("isHasReview")
    var hasReview: Boolean = false
    var type: Int = 0
    var videoLink: String? = null
    var url: String = ""
    var imageWidth: Float = 0F
    var imageHeight: Float = 0F

    /** Both sides must be known before the ratio means anything. */
    fun isImgSizeValid(): Boolean = imageWidth > 0F && imageHeight > 0F

    /**
     * Width over height, e.g. 300 by 400 gives 0.75; 0 when either side is not positive, so no
     * division by zero happens.
     */
    fun getImageWidHeiRatio(): Float = if (isImgSizeValid()) imageWidth / imageHeight else 0F
}
