/*
 * Immutable holder for a single needFinish flag, fixed at construction.
 */
package com.priritia.sonkwoandroid.common.bean

class NeedFinishBean(val needFinish:Boolean)
