/*
 * Builds the ordered query string pairs for one page of a mall listing from the SKU type, sort
 * option, optional filters and page index. Entries go into a list rather than a map because many
 * keys repeat, such as q[where][status][] and the _or group keys. The game path writes two _or
 * groups, native then abroad, each followed by the same filter items; the round path writes its
 * filter items and then a native group. Sort clauses come last; SKU types other than game and
 * round get only paging, price range and sort entries.
 */
package com.priritia.sonkwoandroid.kit.state.params

import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.SortingOption

class MallListParam(
    val skuType: SkuTypeOption,
    val sortingBy: SortingOption,
    val filterParams: MallFilterParam? = null,
    pageIndex: Int,
) : BasePageListParam(pageIndex) {


    /**
     * Game and round are checked separately; a type that is neither skips every type-specific
     * branch below.
     */
    val isGame: Boolean
        get() {
            return skuType == SkuTypeOption.GAME
        }

    val isRound: Boolean
        get() {
            return skuType == SkuTypeOption.ROUND
        }

    /** The tab label of [sortingBy], as the first mall pages name their sort tabs. */
    val sortType: String
        get() = when (sortingBy) {
            SortingOption.PRE_SALE -> "预售"
            SortingOption.NEW_PRODUCT -> "新品"
            SortingOption.MAX_DISCOUNT -> "折扣"
            else -> "全部"
        }

    /**
     * Entries are appended in this order: paging, price range, kind, category, area groups,
     * game-wide conditions and finally sort clauses.
     */
    fun getExportedQueryParams(
    ): List<Pair<String, String>> {
        val queryParams = ArrayList<Pair<String, String>>()
        // Paging comes from the base class, so per defaults to 20.
        queryParams.add("page" to pageIndex.toString())
        queryParams.add("per" to pageSize.toString())
        if (filterParams != null) {
            // A range whose upper bound is not above the lower one is dropped, so (100, 50) and
            // (50, 50) add no price bounds, while (0, 200) adds gte 0 and lte 200.
            val selectedPriceRange = filterParams.selectedPriceRange?.let {
                if (it.second <= it.first) {
                    null
                } else {
                    it
                }
            }
            selectedPriceRange?.let {
                queryParams.add("q[where][sale_price][gte]" to it.first.toString())
                queryParams.add("q[where][sale_price][lte]" to it.second.toString())
            }
        }

        if (isGame) {
            // Only the first "type" item counts; a value of "0" sends base and any other value
            // sends dlc.
            val kind = filterParams?.selectedFilterItems?.find {
                it.first == "type"
            }
            if (kind != null) {
                val kindSign = if (kind.second == "0") {
                    "base"
                } else {
                    "dlc"
                }
                queryParams.add("q[where][kind]" to kindSign)
            }
        }

        if (isGame) {
            queryParams.add("q[where][cate]" to "game")
        } else if (isRound) {
            queryParams.add("q[where][cate]" to "physical")
        }

        // Both area groups get the same tag and filter entries, so the native and abroad branches
        // of the _or are filtered alike.
        if (isGame){
            queryParams.add("q[where][_or][][area]" to "native")
            when (sortingBy) {
                SortingOption.NEW_PRODUCT -> {
                    queryParams.add("q[where][_or][][tag_op][all][]" to "109")
                }
                SortingOption.PRE_SALE -> {
                    queryParams.add("q[where][_or][][tag_op][all][]" to "108")
                }
                else -> {
                }
            }
            // Built once and added to each group.
            val gameFilterItems = getGameFilterItems()
            queryParams.addAll(gameFilterItems)

            queryParams.add("q[where][_or][][area]" to "abroad")
            when (sortingBy) {
                SortingOption.NEW_PRODUCT -> {
                    queryParams.add("q[where][_or][][tag_op][all][]" to "109")
                }
                SortingOption.PRE_SALE -> {
                    queryParams.add("q[where][_or][][tag_op][all][]" to "108")
                }
                else -> {
                }
            }
            queryParams.addAll(gameFilterItems)
        }else if(isRound){
            // Round filter items come before the native area group, the reverse of the game order.
            val roundFilterItems = getRoundFilterItems()
            queryParams.addAll(roundFilterItems)

            queryParams.add("q[where][_or][][area]" to "native")
            queryParams.add("q[where][_or][][id]" to "")
        }



        // Game lists always carry these conditions, so a game PRE_SALE request sends status[]
        // twice, first with sale and then with pending.
        if(isGame) {
            queryParams.add("q[where][sale_price][gt]" to "0")
            queryParams.add("q[where][status][]" to "sale")
        }

        // Options not listed, and options with no case for the current type, add no sort entries;
        // for example MAX_DISCOUNT on a type that is neither game nor round adds nothing.
        when (sortingBy) {
            SortingOption.BEST_SELLING -> {
                if(isGame) {
                    queryParams.add("q[where][list_price][gt]" to "0")
                }
                queryParams.add("q[order][rank]" to "desc")
            }
            SortingOption.MAX_DISCOUNT -> {
                if(isGame) {
                    queryParams.add("q[order][discount_search_score]" to "desc")
                    queryParams.add("q[order][three_days_sales]" to "desc")
                }else if(isRound){
                    queryParams.add("q[where][status][]" to "sale")
                    queryParams.add("q[order][discount]" to "desc")
                }
            }
            SortingOption.NEW_PRODUCT -> {
                if(isGame) {
                    queryParams.add("q[order][one_day_sales]" to "desc")
                    queryParams.add("q[order][new_search_score]" to "desc")
                }else if(isRound){
                    queryParams.add("q[order][released_at]" to "desc")
                }
            }
            SortingOption.MOST_WISHING -> {
                queryParams.add("q[order][wishes_count]" to "desc")
            }
            SortingOption.PRE_SALE -> {
                queryParams.add("q[order][one_day_sales]" to "desc")
                queryParams.add("q[order][presell_search_score]" to "desc")
                queryParams.add("q[where][status][]" to "pending")
            }
            // Both price sorts require list_price above 0 for every type, but add status sale only
            // for games.
            SortingOption.PRICE_ASC -> {
                queryParams.add("q[where][list_price][gt]" to "0")
                if(isGame){
                    queryParams.add("q[where][status][]" to "sale")
                }
                queryParams.add("q[order][sale_price]" to "asc")
            }
            SortingOption.PRICE_DESC -> {
                queryParams.add("q[where][list_price][gt]" to "0")
                if(isGame){
                    queryParams.add("q[where][status][]" to "sale")
                }
                queryParams.add("q[order][sale_price]" to "desc")
            }
            SortingOption.ALL_SKU -> {
                queryParams.add("q[order][all_search_score]" to "desc")
                queryParams.add("q[order][three_days_sales]" to "desc")
            }
            else -> {}
        }
        return queryParams
    }

    /**
     * Turns each selected item into one query pair by its key; keys not matched below become order
     * clauses named after the key, so ("rank", "desc") yields q[order][rank]=desc.
     */
    private fun getGameFilterItems() : List<Pair<String,String>>{
        val queryparams = ArrayList<Pair<String,String>>()
        filterParams?.let {
            for (it in it.selectedFilterItems) {
                val key = it.first
                val value = it.second
                when (key) {
                    "category" -> {
                        if (isGame) {
                            queryparams.add("q[where][_or][][category_op][all][]" to value)
                        }
                    }
                    "price_status" -> {
                        // An empty price_status value pins sale_price to exactly 0 with both
                        // bounds instead of sending a status.
                        if (value.isNotEmpty()) {
                            queryparams.add("q[where][price_status]" to value)
                        } else {
                            queryparams.add("q[where][sale_price][lte]" to "0")
                            queryparams.add("q[where][sale_price][gte]" to "0")
                        }
                    }
                    "tag" -> {
                        queryparams.add("q[where][_or][][tag_op][all][]" to value)
                    }
                    "priceSort" -> {
                        queryparams.add("q[order][sale_price]" to value)
                    }
                    "language" -> {
                        queryparams.add("q[where][_or][][language_op][all][]" to value)
                    }
                    else -> {
                        queryparams.add("q[order][$key]" to value)
                    }
                }
            }
        }
        return queryparams
    }

    /**
     * Unlike the game mapping, keys not matched here, including type and language, are dropped.
     */
    private fun getRoundFilterItems() : List<Pair<String,String>>{
        val queryparams = ArrayList<Pair<String,String>>()
        filterParams?.let {
            for (it in it.selectedFilterItems) {
                val key = it.first
                val value = it.second
                when (key) {
                    "category" -> {
                        if (isRound) {
                            queryparams.add("q[where][_or][][category][all][]" to value)
                        }
                    }
                    "game", "company" -> {
                            // Game and company selections both go into the same tag clause.
                            queryparams.add("q[where][_or][][tag][all][]" to value)
                    }
                    "priceSort" -> {
                        queryparams.add("q[order][sale_price]" to value)
                    }
                }
            }
        }
        return queryparams
    }

    companion object{
        /**
         * Bounds and step for the price filter; min and max read the range pair, giving 0 and
         * 1000.
         */
        val priceFilterRange = Pair(0,1000)
        val priceFilterStep = 5
        val priceFilterMin = priceFilterRange.first
        val priceFilterMax = priceFilterRange.second


        /**
         * Takes pageIndex before sortingBy and passes it last, matching the constructor's
         * parameter order.
         */
        fun createBy(skuType: SkuTypeOption, pageIndex: Int,sortingBy: SortingOption,filterParams: MallFilterParam? = null) : MallListParam{
            return MallListParam(skuType,sortingBy, filterParams,pageIndex)
        }
    }
}
