/*
 * Plain holder of a post's id, title and image URL, with no parcel support.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

class PostSimpleUIData(
    val postId:String,
    val title:String,
    val imageUrl:String
)
