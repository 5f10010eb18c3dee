/*
 * Lazily creates one SignInRepository on first access, private to this file.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.priritia.sonkwoandroid.sign.SignInRepository

/**
 * 签到仓库
 */
private val ActiveTaskModelRepository by lazy {
    SignInRepository()
}
