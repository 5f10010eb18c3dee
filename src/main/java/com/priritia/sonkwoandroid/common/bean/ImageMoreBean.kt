/*
 * Pairs an image url with an isMore flag and a more count, defaulting to false and 0.
 */
package com.priritia.sonkwoandroid.common.bean

class ImageMoreBean(val url:String,var isMore:Boolean =false,var more: Int = 0)
