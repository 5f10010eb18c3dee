/*
 * Parses a raw JSON error body into untyped maps and detects order-submission error scenes in it.
 * fromJson turns the text into a map with Gson. tryFindErrorScenes then runs one private check per
 * scene over that map and collects the matches in a fixed order. Each check reads the "messages"
 * object: it matches the keys against order_games[n] field patterns and looks in the list values
 * for a keyword such as "lock" or "owned". The partial-payment check also compares against the
 * length of the "data" list.
 */
package com.obnotro.base.dal.core.response

import com.google.gson.Gson

internal class RubyApiErrorResponseRawType(val response: Map<Any?,Any?>? = null){

    companion object {
        private val gson : Gson by lazy {
            Gson()
        }

        /**
         * Patterns are tested against the whole key with Regex.matches, so "order_games[2].order"
         * matches but a key with an extra suffix does not.
         */
        private val order_gamesX_order_regex : String by lazy {
            "order_games\\[\\d+\\].order"
        }

        private val order_gamesX_sku_regex : String by lazy {
            "order_games\\[\\d+\\].sku"
        }

        private val order_gamesX_sku_product_regex : String by lazy {
            "order_games\\[\\d+\\].sku.product"
        }

        /**
         * Any parse or cast failure yields null. Gson represents nested JSON objects as maps and
         * arrays as lists, which the checks below rely on.
         */
        fun fromJson(jsonStr: String) : RubyApiErrorResponseRawType? {
            return try {
                RubyApiErrorResponseRawType(gson.fromJson(jsonStr, Map::class.java) as Map<Any?,Any?>?)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Returns null for a missing or empty map and also when no scene is found, so callers never
     * receive an empty list.
     */
    fun tryFindErrorScenes(): List<RubyErrorScenes>? {
        response ?: return null
        response.takeIf { it.isNotEmpty() } ?: return null

        val errorScenesArray = arrayListOf<RubyErrorScenes>()

        // An exception from any check stops the remaining checks but keeps the scenes already
        // added.
        try {
            // -----------------  sub submit order detect -----------------
            if (getResponseFind_CASH_SUBMIT_ORDER_WAIT_PAY(response)) {
                // Runs only once some order is locked, so exactly one of the two wait-pay scenes
                // can be added.
                val iPart = getResponseFind_CASH_SUBMIT_ORDER_PART_WAIT_PAY(response)

                errorScenesArray.add(
                    if (iPart) {
                        RubyErrorScenes.CASH_SUBMIT_ORDER_PART_WAIT_PAY
                    } else {
                        RubyErrorScenes.CASH_SUBMIT_ORDER_WAIT_PAY
                    }
                )
            }

            if (getResponseFind_CASH_SUBMIT_ORDER_HAS_OWNED(response)) {
                errorScenesArray.add(RubyErrorScenes.CASH_SUBMIT_ORDER_HAS_OWNED)
            }

            if (getResponseFind_CASH_SUBMIT_ORDER_NO_GAMEBASE(response)) {
                errorScenesArray.add(RubyErrorScenes.CASH_SUBMIT_ORDER_GAMEDLC_NO_GAMEBASE)
            }

            if (getResponseFind_CASH_SUBMIT_ORDER_SKU_STATUS_INVALID(response)) {
                errorScenesArray.add(RubyErrorScenes.CASH_SUBMIT_ORDER_SKU_STATUS_INVALID)
            }

            if (getResponseFind_CASH_SUBMIT_ORDER_NO_STOCK(response)) {
                errorScenesArray.add(RubyErrorScenes.CASH_SUBMIT_ORDER_NO_STOCK)
            }

        } catch (e: Exception) {
            //do nothing
        }

        // -----------------  sub submit order detect -----------------

        return errorScenesArray.takeIf { it.isNotEmpty() }
    }



    /**
     * True when any messages key of the form order_games[n].order lists "lock". A missing, non-map
     * or empty messages value gives false.
     */
    private fun getResponseFind_CASH_SUBMIT_ORDER_WAIT_PAY(source : Map<Any?, Any?>) : Boolean {
        return source["messages"].let {
            it as? Map<Any?, Any?>?
        }?.takeIf {
            it.isNotEmpty()
        }?.run {
            var iFound = false
            for ((mk,mv) in this) {
                val match1 = Regex(order_gamesX_order_regex).matches(mk.toString())
                val match2 = (mv as? List<*>)?.contains("lock") ?: false

                if (match1 && match2) {
                    iFound = true
                    break
                }
            }

            iFound
        } ?: false
    }

    /**
     * Counts the lock entries in messages and compares them with the size of the data list. For
     * example, 3 data items with 2 locked keys gives true, while 3 locked keys gives false.
     */
    private fun getResponseFind_CASH_SUBMIT_ORDER_PART_WAIT_PAY(source : Map<Any?, Any?>) : Boolean {
        // A data value that is absent or not a list gives false.
        val mDataItem = source["data"] as? List<*>? ?: return false
        return mDataItem.takeIf {
            it.isNotEmpty()
        }?.let {
            source["messages"].let {
                it as? Map<Any?, Any?>?
            }?.takeIf {
                it.isNotEmpty()
            }
        }?.let { mMessages->

            val total = mDataItem.size

            val iFilters = mMessages.filter { (mk,mv)->
                val match1 = Regex(order_gamesX_order_regex).matches(mk.toString())
                val match2 = (mv as? List<*>)?.contains("lock") ?: false

                match1 && match2
            }

            val iFiltersItems = iFilters.size
            when {
                iFiltersItems < 1 -> {
                    false
                }

                // Counts at or above total fall through to false, so the caller reports the full
                // wait-pay scene instead.
                iFiltersItems < total -> {
                    true
                }

                else -> {
                    false
                }
            }

        } ?: false
    }

    /**
     * Same scan as the wait-pay check, but over order_games[n].sku keys whose list contains
     * "owned".
     */
    private fun getResponseFind_CASH_SUBMIT_ORDER_HAS_OWNED(source : Map<Any?, Any?>) : Boolean{
        return source["messages"].let {
            it as? Map<Any?, Any?>?
        }?.takeIf {
            it.isNotEmpty()
        }?.run {
            var iFound = false
            for ((mk,mv) in this) {
                val match1 = Regex(order_gamesX_sku_regex).matches(mk.toString())
                val match2 = (mv as? List<*>)?.contains("owned") ?: false

                if (match1 && match2) {
                    iFound = true
                    break
                }
            }
            iFound
        } ?: false
    }

    /**
     * Matches order_games[n].sku keys that list "no_base".
     */
    private fun getResponseFind_CASH_SUBMIT_ORDER_NO_GAMEBASE(source : Map<Any?, Any?>) : Boolean{
        return source["messages"].let {
            it as? Map<Any?, Any?>?
        }?.takeIf {
            it.isNotEmpty()
        }?.run {
            var iFound = false
            for ((mk,mv) in this) {
                val match1 = Regex(order_gamesX_sku_regex).matches(mk.toString())
                val match2 = (mv as? List<*>)?.contains("no_base") ?: false

                if (match1 && match2) {
                    iFound = true
                    break
                }
            }
            iFound
        } ?: false
    }

    private fun getResponseFind_CASH_SUBMIT_ORDER_SKU_STATUS_INVALID(source : Map<Any?, Any?>) : Boolean{
        return source["messages"].let {
            it as? Map<Any?, Any?>?
        }?.takeIf {
            it.isNotEmpty()
        }?.run {
            var iFound = false
            for ((mk,mv) in this) {
                // Accepts either the sku key or its nested sku.product key.
                val match1 = Regex(order_gamesX_sku_regex).matches(mk.toString()) || Regex(order_gamesX_sku_product_regex).matches(mk.toString())
                val match2 = (mv as? List<*>)?.contains("status_invalid") ?: false

                if (match1 && match2) {
                    iFound = true
                    break
                }
            }
            iFound
        } ?: false
    }

    private fun getResponseFind_CASH_SUBMIT_ORDER_NO_STOCK(source : Map<Any?, Any?>) : Boolean{
        return source["messages"].let {
            it as? Map<Any?, Any?>?
        }?.takeIf {
            it.isNotEmpty()
        }?.run {
            var iFound = false
            for ((mk,mv) in this) {
                // Stock is reported under the literal top-level key "base", not under an
                // order_games pattern.
                val match1 = "base" == mk.toString()
                val match2 = (mv as? List<*>)?.contains("out_of_stock") ?: false

                if (match1 && match2) {
                    iFound = true
                    break
                }
            }
            iFound
        } ?: false
    }
}
