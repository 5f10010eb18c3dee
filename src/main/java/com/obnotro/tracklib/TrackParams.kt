/*
 * Mutable string-to-string parameter holder, where put converts any value with toString, so a null
 * value is stored as the text "null".
 */
package com.obnotro.tracklib

class TrackParams {
    private val map = mutableMapOf<String, String>()

    fun put(key: String, value: Any?): TrackParams {
        map[key] = value.toString()
        return this
    }

    fun putAll(params: Map<String, String>) = apply { map.putAll(params) }

    fun get(key: String) = map[key]

    internal fun internalRemove(key: String) = apply { map.remove(key) }

    override fun toString(): String {
        return map.toString()
    }

    fun toMap(): Map<String, String> {
        // Returns the backing map itself, not a copy, so later puts show through it.
        return map
    }
}
