package com.priritia.sonkwoandroid.coin.data

/**
 * The tabs of a coin details page; kindStr is what CoinActionParams sends as the tab kind
 * (all / obtained / consumed / expired).
 */
enum class CoinDetailsListTabKindEnum(val kindStr: String, val displayName: String) {
    ALL("all", "全部"),
    OBTAINED("obtained", "获得"),
    CONSUMED("consumed", "消耗"),
    EXPIRED("expired", "过期");

    companion object {
        /**
         * Exact, case-sensitive match on kindStr. Null or any unknown string gives null.
         */
        fun parseKind(kindStr: String?): CoinDetailsListTabKindEnum? {
            return entries.firstOrNull { it.kindStr == kindStr }
        }

        // 只有赠金会过期, 所以过期页签只在赠金明细页出现
        fun buildTabListBy(isPrincipal: Boolean, isBonus: Boolean): List<CoinDetailsListTabKindEnum> {
            // A page flagged as both principal and bonus gets no EXPIRED tab; only bonus-only
            // pages do.
            return if (isBonus && !isPrincipal) {
                listOf(ALL, OBTAINED, CONSUMED, EXPIRED)
            } else {
                listOf(ALL, OBTAINED, CONSUMED)
            }
        }
    }
}
