package com.priritia.sonkwoandroid.common.luckybag.dialog

import android.content.Context
import com.priritia.sonkwoandroid.common.luckybag.adapter.OwnedAdapter
import com.priritia.sonkwoandroid.common.luckybag.bean.SkuOwnData

/**
 * The old lucky bag page's list of the bag's skus the user owns: the product page's dialog
 * (pdp/ui/dialog/CheckOwnedDialog) with the old page's list.
 */
class CheckOwnedDialog(context: Context, list: List<SkuOwnData>? = null) :
    com.priritia.sonkwoandroid.pdp.ui.dialog.CheckOwnedDialog(context, list, { OwnedAdapter().apply { setList(list) } })
