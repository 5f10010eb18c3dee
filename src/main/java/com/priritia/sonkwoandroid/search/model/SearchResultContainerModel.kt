/*
 * Container view model whose start override does nothing when called.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.base.BaseViewModule

class SearchResultContainerModel : BaseViewModule()  {

    override fun start() {

    }
}
