/*
 * Zero-argument factory that returns a new SearchRepository on every invoke.
 */
package com.priritia.sonkwoandroid.search.v2

internal object SearchRepositoryFactory : () -> SearchRepository {
    override fun invoke(): SearchRepository = SearchRepository()
}
