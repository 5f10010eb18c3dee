/*
 * Supplies a new, empty, mutable list of SKU item UI data each time it is invoked.
 */
package com.priritia.sonkwoandroid.order

import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

public final object SubmitSkuListFactory : Function0<ArrayList<PLPItemUIData>> {
  public override fun invoke(): ArrayList<PLPItemUIData> = arrayListOf<PLPItemUIData>()
}
