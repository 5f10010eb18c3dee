/*
 * Shows a full-screen maintenance page with no header and empty setup hooks. initParams returns
 * true.
 */
package com.priritia.sonkwoandroid.kit.maintaining

import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.standard.ObnotroBaseUIActivity
import com.priritia.R
import com.priritia.databinding.MaintainingStatusActivityBinding

class MaintainingStatusActivity : ObnotroBaseUIActivity<MaintainingStatusViewModel, MaintainingStatusActivityBinding>(R.layout.activity_maintaining_status) {


    override fun initParams(): Boolean {
        return true
    }

    override fun initView() {

    }

    override fun UIHeaderBuilder.buildHeader() {
        noneUIHeader()
    }

    override fun initObserver() {

    }

    override fun initData() {

    }

    /**
     * The empty override never calls super, so pressing back does not close this screen.
     */
    override fun onBackPressed() {

    }
}
