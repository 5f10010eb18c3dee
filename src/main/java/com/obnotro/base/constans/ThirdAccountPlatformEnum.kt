/*
 * Maps third-party account platforms to both a text kind and a numeric code string, and can look a
 * platform up by either form. NONE uses placeholder text for both.
 */
package com.obnotro.base.constans

enum class ThirdAccountPlatformEnum(val kind: String, val kindIntVal: String) {
    WE_CHAT("wechat", "0"),
    STEAM("steam", "2"),
    EPIC("epic", "4"),
    QQ("qq", "6"),
    ALI_PAY("alipay", "7"),
    NONE("local none", "local none");

    companion object {
        /**
         * Matches exactly and case-sensitively, e.g. "steam" gives STEAM but "Steam" gives null.
         */
        fun parseKind(kind: String?): ThirdAccountPlatformEnum? {
            kind?.takeIf {
                it.isNotBlank()
            }?.let {
                return values().find {
                    it.kind == kind
                }
            }
            return null
        }

        /**
         * The codes are not contiguous, e.g. "4" gives EPIC while "1" gives null.
         */
        fun parseKindIntVal(kindIntVal: String?): ThirdAccountPlatformEnum? {
            kindIntVal?.takeIf {
                it.isNotBlank()
            }?.let {
                return values().find {
                    it.kindIntVal == kindIntVal
                }
            }
            return null
        }
    }
}
