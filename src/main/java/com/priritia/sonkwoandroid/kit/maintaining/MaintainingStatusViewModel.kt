/*
 * Empty view model for the maintenance screen.
 */
package com.priritia.sonkwoandroid.kit.maintaining

import com.obnotro.common.core.ObnotroBaseViewModel

class MaintainingStatusViewModel : ObnotroBaseViewModel() {




}
