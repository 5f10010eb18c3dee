package com.priritia.sonkwoandroid.kit

/**
 * Plain sorting choices with no keys or parsing, ending with UNKNOWN.
 */
enum class SortingOption {

    ALL_SKU,
    PRE_SALE,

    BEST_SELLING,

    MAX_DISCOUNT,

    NEW_PRODUCT,

    MOST_WISHING,

    PRICE_ASC,

    PRICE_DESC,

    RECOMMEND_SORT,

    NEW_SALE_SORT,

    PRE_SALE_SORT,

    HOT_SORT,

    DEFAULT_SORT,

    UNKNOWN
}
