/*
 * Three kinds of keyboard action: done, next step and search.
 */
package com.priritia.sonkwoandroid.kit.view

/**
 * 输入法动作类型
 */
enum class InputIME{
    NORMAL_DONE,
    NEXT_STEP,
    SEARCH,
}
