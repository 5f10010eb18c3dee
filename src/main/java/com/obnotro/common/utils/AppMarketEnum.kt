/*
 * Lists the stores AppMarket can open, with the brand names, store name, package and whether it is
 * a maker-owned store. Maker-owned entries are tried in declaration order by brand. Entries that
 * are not maker-owned are reached only through AppMarket's own third-party priority list.
 */
package com.obnotro.common.utils

/**
 * The brands are compared case-insensitively against Build.BRAND, so mixed case such as "OnePlus"
 * still matches. marketPkg is both the install check and the intent target.
 */
enum class AppMarketEnum(
    val brands: Array<String>,
    val marketName: String,
    val marketPkg:String,
    val isManufactureOwner: Boolean
) {
    MI(
        arrayOf("XIAOMI", "REDMI"),
        "小米应用商店",
        "com.xiaomi.market",
        isManufactureOwner = true
    ),
    /**
     * OPPO and HEY_TAP share brands, so on an OPPO device OPPO is checked first. HEY_TAP is used
     * only if OPPO's package is not installed.
     */
    OPPO(
        arrayOf("OPPO", "OnePlus", "Realme"),
        "软件商店",
        "com.oppo.market",
        isManufactureOwner = true,
    ),
    HEY_TAP(
        arrayOf("OPPO", "OnePlus", "Realme"),
        "软件商店",
        "com.heytap.market",
        isManufactureOwner = true,
    ),
    SAMSUNG(arrayOf("SAMSUNG"), "应用商店", "com.sec.android.app.samsungapps", isManufactureOwner = true),
    LENOVO(
        arrayOf("LENOVO", "LEGION", "Motorola", "Moto"),
        "联想应用商店",
        "com.lenovo.leos.appstore",
        isManufactureOwner = true
    ),
    VIVO(arrayOf("vivo", "iqoo"), "vivo应用商店", "com.bbk.appstore", isManufactureOwner = true),
    HONOR(arrayOf("HONOR"), "荣耀应用商城", "com.hihonor.appmarket", isManufactureOwner = true),
    HUAWEI(arrayOf("HUAWEI"), "华为应用市场", "com.huawei.appmarket", isManufactureOwner = true),
    /**
     * The brand here is never compared, because only maker-owned entries go through brand
     * matching.
     */
    YING_YONG_BAO(
        arrayOf("TENCENT"),
        "应用宝",
        "com.tencent.android.qqdownloader",
        isManufactureOwner = false
    ),
    BAIDU_SHOU_JI_ZHU_SHOU(
        arrayOf("BAIDU"),
        "百度手机助手",
        "com.baidu.appsearch",
        isManufactureOwner = false
    ),
    WAN_DOU_JIA(
        arrayOf("ALI"),
        "豌豆荚",
        "com.wandoujia.phoenix2",
        isManufactureOwner = false
    ),
    YING_YONG_HUI(
        arrayOf("YINGYONGHUI"),
        "应用汇",
        "com.yingyonghui.market",
        isManufactureOwner = false
    ),
}
