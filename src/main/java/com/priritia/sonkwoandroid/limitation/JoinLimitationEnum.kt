/*
 * Enumerates the kinds of join limitation, each with a display text, a type key compared against
 * incoming keys, and whether a user can complete it. Both lookups return null for a null or blank
 * key, but only parseKeyOrUnsupported falls back to OTHER_UNSUPPORTED when nothing matches.
 */
package com.priritia.sonkwoandroid.limitation

enum class JoinLimitationEnum(val desc: String, val type: String, val completable: Boolean) {

    REGISTER_GTE("注册时间不早于", "1", false),
    REGISTER_LTE("", "local register lte", false),
    ACCOUNT_LEVEL_GTE("", "local account level gte", false),
    ACCOUNT_LEVEL_LTE("", "local account level lte", false),
    MEMBER_LEVEL_GTE("", "local member level gte", true),
    MEMBER_LEVEL_LTE("", "local member level lte", true),
    BIND_PHONE("绑定手机号", "2", true),
    BIND_EMAIL("", "local bind email", true),
    BIND_WECHAT("绑定微信", "3", true),
    BIND_STEAM("", "local bind steam", true),
    OTHER_UNSUPPORTED("", "local unsupported", false),
    UN_KNOW("", "local unKnown", false);

    companion object {

        fun parseKey(key: String?): JoinLimitationEnum? {
            if (key.isNullOrBlank()) return null
            return entries.firstOrNull { it.type == key }
        }

        fun parseKeyOrUnsupported(key: String?): JoinLimitationEnum? {
            if (key.isNullOrBlank()) return null
            // A non-blank key with no matching type, such as "9", yields OTHER_UNSUPPORTED instead
            // of null.
            return entries.firstOrNull { it.type == key } ?: OTHER_UNSUPPORTED
        }
    }
}
