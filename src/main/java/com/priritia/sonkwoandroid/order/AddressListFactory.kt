/*
 * Supplies a new, empty, mutable list of address UI data each time it is invoked.
 */
package com.priritia.sonkwoandroid.order

import com.priritia.sonkwoandroid.kit.state.uidata.AddressUIData

public final object AddressListFactory : Function0<ArrayList<AddressUIData>> {
  public override fun invoke(): ArrayList<AddressUIData> = arrayListOf<AddressUIData>()
}
