/*
 * Connects the share panel to React Native by supplying the activity, its lifecycle coroutine
 * scope and a fragment manager. When an extra item is tapped, it reports the item back through the
 * promise as a map.
 */
package com.priritia.rnmodule

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.priritia.sonkwoandroid.share.v2.BaseExtItem
import com.priritia.sonkwoandroid.share.v2.RNExtItem
import com.priritia.sonkwoandroid.share.v2.SharePanelDialogV2
import com.priritia.sonkwoandroid.share.v2.SharePayload
import kotlinx.coroutines.CoroutineScope

open class SharePanelCallback(private val actIns: Activity, private val fragmentManager: FragmentManager?, private val promise: Promise?) : SharePanelDialogV2.PanelDefCallback() {

    override fun getActivityIns(): Activity? = actIns

    /**
     * Null when the activity is not a LifecycleOwner.
     */
    override fun getCoroutineScopeIns(): CoroutineScope? =
        (actIns as? LifecycleOwner)?.lifecycleScope

    /**
     * With no promise nothing is reported; otherwise the map always carries the item key under
     * "key".
     */
    override fun onExtItemClicked(item: BaseExtItem, payload: SharePayload) {
        promise?.let{
            val writableMap=Arguments.createMap()
            writableMap.putString("key",item.itemKey)
            // Only RN items marked as share-to-post add "filePath", set to an empty string when no
            // saved path exists.
            if(item is RNExtItem){
                if(item.isShareToPostKey) {//发布
                    writableMap.putString("filePath", item.saveAsFilePath ?: "")
                }
            }
            promise.resolve(writableMap)

        }
    }

    override fun getFragmentManagerIns(): FragmentManager? = fragmentManager
}
