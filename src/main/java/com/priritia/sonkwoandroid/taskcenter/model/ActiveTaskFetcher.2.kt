package com.priritia.sonkwoandroid.taskcenter.model

private class ActiveTaskFetcher(private val model: ActiveTaskModel) {
    /**
     * Delegates to model.fetchActiveTask and must be called from a coroutine.
     */
    suspend operator fun invoke() = model.fetchActiveTask()
}
