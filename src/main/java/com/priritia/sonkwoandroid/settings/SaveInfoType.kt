/*
 * Lists four kinds of user information: nickname, avatar, gender and birthday.
 */
package com.priritia.sonkwoandroid.settings

enum class SaveInfoType {
    NICK_NAME,
    AVATAR,
    GENDER,
    BIRTHDAY
}
