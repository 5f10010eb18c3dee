/*
 * Carries a single openid string and, unlike the neighbouring beans, is not Parcelable.
 */
package com.priritia.sonkwoandroid.settings.bean

class QQInfoBean(
    val openid: String
)
