/*
 * Carries an image url, a link and a tag id, without behavior.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

class SkuPublisherCustomBean(
    val url: String,
    val link: String,
    val tagId:Int
)
