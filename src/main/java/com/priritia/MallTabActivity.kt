package com.priritia

import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

/**
 * Activity hosting the RN mall tab.
 */
class MallTabActivity : ReactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved instance state is deliberately not handed on.
        super.onCreate(null)
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        // The delegate is created with mainComponentName, so the React component it mounts is
        // "mallTab".
        return object : ReactActivityDelegate(this, mainComponentName) {
        }
    }

    /**
     * This value must match the component name registered on the JS side.
     */
    override fun getMainComponentName(): String = "mallTab"
}
