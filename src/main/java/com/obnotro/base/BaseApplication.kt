/*
 * Application subclass that also serves as an app-wide ViewModelStoreOwner, so ViewModels obtained
 * through getAppViewModelProvider share one store for the life of the process. onCreate must run
 * first: it publishes the application context to the companion, creates the store and initializes
 * MMKV. isCreatedByMainApp lets subclasses tell whether they run in the main process.
 */
package com.obnotro.base

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.ProcessUtils
import com.obnotro.base.utils.isMainApp
import com.tencent.mmkv.MMKV
import kotlin.properties.Delegates

open class BaseApplication: Application(),  ViewModelStoreOwner {

    private lateinit var mAppViewModelStore: ViewModelStore

    private var mFactory: ViewModelProvider.Factory? = null

    /**
     * Tries three checks in turn, moving to the next one only when the earlier one is unavailable
     * or threw; if every check fails, the null result yields false.
     */
    protected fun isCreatedByMainApp(): Boolean {
        var result: Boolean? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            result = try {
                packageName == getProcessName()
            } catch (_: Exception) {
                null
            }
        }
        if (result == null) {
            result = try {
                ProcessUtils.isMainProcess()
            } catch (_: Exception) {
                null
            }
        }
        if (result == null) {
            result = try {
                isMainApp(this)
            } catch (_: Exception) {
                null
            }
        }
        return result == true

    }


    override fun onCreate() {
        super.onCreate()
        baseApplication = applicationContext
        // The store is created only here, so getAppViewModelProvider and viewModelStore throw if
        // they are used before onCreate.
        mAppViewModelStore = ViewModelStore()
        MMKV.initialize(this)
    }


    //应用于整个生命周期的viewmodel store/factory
    private val appFactory: ViewModelProvider.Factory
        get() {
            // The factory is built on first access and then cached, so every provider shares one
            // factory.
            return mFactory ?: ViewModelProvider.AndroidViewModelFactory.getInstance(this).apply {
                mFactory = this
            }
        }

    fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, appFactory);
    }

    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore

    companion object {
        /**
         * Reading this before onCreate assigns it throws IllegalStateException.
         */
        var baseApplication: Context by Delegates.notNull()

        val inProductionEnv: Boolean
            get() = true
    }

}
