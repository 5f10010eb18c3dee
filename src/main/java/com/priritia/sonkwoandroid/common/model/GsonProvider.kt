/*
 * A singleton function object; each invocation builds a new Gson.
 */
package com.priritia.sonkwoandroid.common.model

import com.google.gson.Gson

object GsonProvider : () -> Gson {
    override fun invoke(): Gson {
        return Gson()
    }
}
