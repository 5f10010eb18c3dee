/*
 * Adapts a BaseAlterDialog to DialogManager.BaseType so the manager can init, show and dismiss it
 * through the Config it passes in. Each method works on config.baseType.type and does nothing when
 * any link in that chain is null.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.DialogManager
import com.obnotro.base.dialog.BaseAlterDialog
import com.priritia.MainActivity

class LevelDialogType(
    dialog: BaseAlterDialog,
    private val fragment: HomeRecommendFragment2,
): DialogManager.BaseType<BaseAlterDialog>(dialog) {

    override fun init(config: DialogManager.Config<BaseAlterDialog>?) {
        // On dismiss this calls config.dispatch() and then, only if the fragment's host is a
        // MainActivity, calls messageCenterCheckPlay.
        config?.baseType?.type?.setOnDismissListener { di ->
            config.dispatch()
            (fragment.activity as? MainActivity)?.messageCenterCheckPlay()
        }
    }

    override fun show(config: DialogManager.Config<BaseAlterDialog>?) {
        config?.baseType?.type?.show()
    }

    override fun dismiss(config: DialogManager.Config<BaseAlterDialog>?) {
        // Checking isShowing keeps mDismiss from running on a dialog that is already closed or was
        // never shown.
        if (config?.baseType?.type?.isShowing == true) {
            config.baseType?.type?.mDismiss()
        }
    }
}
