/*
 * Holds a single isClickPublisher flag, and instances compare equal by that value.
 */
package com.priritia.sonkwoandroid.common.bean

data class ClickBean(val isClickPublisher: Boolean)
