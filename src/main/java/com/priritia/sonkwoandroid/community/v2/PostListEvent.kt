/*
 * Lazily creates one shared, module-internal LiveData of Any on first access.
 */
package com.priritia.sonkwoandroid.community.v2

import androidx.lifecycle.MutableLiveData

internal val postListEvent by lazy {
    MutableLiveData<Any>()
}
