package com.priritia.sonkwoandroid.CallBack

/**
 * Told that the user's data changed elsewhere (an order paid, a cart changed) and should be fetched again.
 */
interface UpdateUserInfoListener {
    fun update(isUpdate: Boolean)
}
