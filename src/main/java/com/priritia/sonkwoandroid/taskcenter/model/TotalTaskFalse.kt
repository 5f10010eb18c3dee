/*
 * A private function object with no arguments that always returns false.
 */
package com.priritia.sonkwoandroid.taskcenter.model

private object TotalTaskFalse : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
