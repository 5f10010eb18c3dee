/*
 * Singleton (Boolean) -> Unit callback that ignores every showing state.
 */
package com.priritia.hybrid.web

//菜单显示事件回调
internal object MenuDialogShowingCallback : ((Boolean) -> Unit) {
    override fun invoke(isShowing: Boolean) {
        //Ignored
    }

}
