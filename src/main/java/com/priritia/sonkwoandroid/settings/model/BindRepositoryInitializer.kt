/*
 * Function object that builds a new BindRepository every time it is invoked.
 */
package com.priritia.sonkwoandroid.settings.model

import com.priritia.sonkwoandroid.settings.repository.BindRepository

internal object BindRepositoryInitializer : () -> BindRepository {
    override fun invoke(): BindRepository = BindRepository()
}
