/*
 * Base class for list items that carry UI-only flags for selection, a selected count, deletion and
 * check marks, plus overridable availability and step limits.
 */
package com.priritia.sonkwoandroid.kit.state.uidata

import java.io.Serializable

open class UIBeanObject : Serializable {

    open var isSelected: Boolean = false

    var selectedCount : Int = 0

    var isDeleted: Boolean = false  // 标记对象是否删除

    var isChecked: Boolean = false

    fun toggleSelected() {
        this.isSelected = !this.isSelected
    }

    fun selectedCountIncrease(increaseCount: Int = 1) {
        this.selectedCount += increaseCount
    }

    /**
     * The count is not clamped and can go below zero, because getCouldDecrease is not consulted
     * here.
     */
    fun selectedCountDecrease(decreaseCount : Int = 1) {
        this.selectedCount -= decreaseCount
    }

    /**
     * These defaults allow any step, and subclasses override them to set limits.
     */
    open fun getCouldDecrease() : Boolean {
        return true
    }

    open fun getCouldIncrease() : Boolean {
        return true
    }

    open fun isAvailable() : Boolean {
        return true
    }

    var isReadable: Boolean = true
    var isWritable: Boolean = true

    fun markDeleted() {
        this.isDeleted = true
    }

    fun toggleChecked() {
        this.isChecked = !this.isChecked
    }
}
