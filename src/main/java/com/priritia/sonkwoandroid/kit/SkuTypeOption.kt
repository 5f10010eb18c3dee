/*
 * Lists SKU kinds, each identified three ways: a numeric type string, a cate name and a cateIntVal
 * string, plus a display name. Each parse function looks an entry up by one of these keys with
 * exact matching and returns null for null, blank or unknown input. The wallet coin check stands
 * apart because no entry carries OBNOTRO_COIN.
 */
package com.priritia.sonkwoandroid.kit

enum class SkuTypeOption(val type: String, val cate: String, val cateIntVal: String, val canonicalName: String) {

    GAME("1", "game", "0", "游戏"),

    ROUND("2", "physical", "1", "周边"),

    LUCKY_BAG("3", "local cate lucy bag", "local cate intVal lucy bag", "示例福袋"),

    VIRTUAL("4", "virtuality", "5", "点卡");

    companion object {

        const val OBNOTRO_COIN = "wallet"

        @JvmStatic
        fun parseType(type: String?): SkuTypeOption? {
            if (type.isNullOrBlank()) return null

            // find returns the first match; the type strings of the four entries are all distinct.
            return entries.find {
                it.type == type
            }
        }

        @JvmStatic
        fun parseCate(cate: String?): SkuTypeOption? {
            if (cate.isNullOrBlank()) return null

            return entries.find {
                it.cate == cate
            }
        }

        @JvmStatic
        fun parseCateIntVal(cateIntVal: String?): SkuTypeOption? {
            if (cateIntVal.isNullOrBlank()) return null

            return entries.find {
                it.cateIntVal == cateIntVal
            }
        }

        /**
         * Compares against OBNOTRO_COIN, which no entry uses as its type, so parseType returns null
         * for it; a null receiver returns false.
         */
        fun String?.isCoinSkuType(): Boolean {
            return this@isCoinSkuType == OBNOTRO_COIN
        }
    }

}
