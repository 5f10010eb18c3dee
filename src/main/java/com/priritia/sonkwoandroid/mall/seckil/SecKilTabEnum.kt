/*
 * Lists the three flash-sale tabs, each with its shown title.
 */
package com.priritia.sonkwoandroid.mall.seckil

enum class SecKilTabEnum(val displayTitle: String) {
    CURRENT("当前秒杀"),
    PENDING("精彩预告"),
    HISTORY("历史秒杀");
}
