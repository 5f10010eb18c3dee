package com.priritia.sonkwoandroid.mine.bean

/**
 * `on(value) { … }.on { … }`: the first block gets the value when it is non-null, the second
 * runs only when it was null (the beans' parcel writers mark null fields this way).
 */
internal inline fun <T : Any> on(value: T?, block: (T) -> Unit): OnNull {
    // The chained second on() reads wasNull, so exactly one of the two blocks runs.
    if (value != null) {
        block(value)
        return OnNull(false)
    }
    return OnNull(true)
}

internal class OnNull(val wasNull: Boolean) {
    inline fun on(block: () -> Unit) {
        if (wasNull) block()
    }
}
