/*
 * Sends a Context to a URL through the routing extension and holds one shared IO coroutine scope.
 */
package com.priritia.rnmodule.rnfile

import android.content.Context
import com.obnotro.base.router.routing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

object JumpFile {
    const val realmNameKey = "realm_name_key"

    @JvmStatic
    fun jump(context: Context, url:String, content:String="", otherParams:Map<String, String>?=null){
        context.routing(url)
    }
    private const val useRouterCenter = true


    /**
     * Built lazily on first use; after destroyTrack cancels it, any new coroutines launched in it
     * are cancelled at once.
     */
    val scope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.IO)
    }


    fun destroyTrack() {
        scope.cancel()
    }
}
