/*
 * Builds a new TaskRepository on every call, acting as a no-argument function object.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.priritia.sonkwoandroid.taskcenter.v3.TaskRepository

internal object TaskRepositoryFactory : () -> TaskRepository {
    override fun invoke() = TaskRepository()
}
