/*
 * Shows a page that asks the user to follow a WeChat official account. The title bar's back button
 * finishes the activity, and the copy button puts the R.string.copy_official text on the
 * clipboard. launch opens the page by route.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.content.Context
import android.os.Bundle
import com.obnotro.base.router.routing
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.FragmentFollowOfficialAccountBinding
import com.priritia.sonkwoandroid.settings.model.FollowOfficialModel

/**
 * @Description: 关注微信公众号
 */
class FollowOfficialActivity : BaseActivity<FollowOfficialModel, FragmentFollowOfficialAccountBinding>(R.layout.fragment_follow_official_account) {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.apply {
            titleBar.setCenterTitleText("关注微信公众号")
            titleBar.setLeftClickListener {
                this@FollowOfficialActivity.finish()
            }
            copy.setOnClickListener {
                // A "copied" toast is shown only when tryCopyToClipboard returns true; when it
                // returns false, nothing is shown.
                if (StringUtils.tryCopyToClipboard(this@FollowOfficialActivity, getString(R.string.copy_official))) {
                    ToastUtil.showToast(this@FollowOfficialActivity, "已复制")
                }
            }
        }
    }

    companion object {
         /**
          * With a null context the call does nothing, so callers may pass a nullable context.
          */
         fun launch(context: Context?) {
             if (context != null) {
                 context.routing("/appui/settings/FollowOfficialActivity")
             }
        }
    }
}
