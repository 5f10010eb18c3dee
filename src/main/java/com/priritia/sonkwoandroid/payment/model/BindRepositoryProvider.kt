/*
 * A singleton function object that returns a new BindRepository each time it is invoked.
 */
package com.priritia.sonkwoandroid.payment.model

import com.priritia.sonkwoandroid.settings.repository.BindRepository

object BindRepositoryProvider : () -> BindRepository {
    override fun invoke(): BindRepository {
        return BindRepository()
    }
}
