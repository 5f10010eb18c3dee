/*
 * Runs a two-step account write-off screen. The first page lists reasons loaded by the view model.
 * The second page shows the write-off description with an agreement checkbox and a confirm button.
 * Picking a reason leaves exactly one adapter item checked, and the next button either moves to
 * the second page or, for the rebind and nickname reasons, opens a mention dialog that can route
 * elsewhere. Confirming asks the view model for the account status; its result opens the apply
 * screen with the chosen reason and a request code, and onActivityResult then finishes this
 * screen, passing RESULT_OK back for one of the two codes.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityAccountWrittenOffBinding
import com.priritia.sonkwoandroid.settings.adapter.SelectReasonAdapter
import com.priritia.sonkwoandroid.settings.dialog.AccountOffMentionDialog
import com.priritia.sonkwoandroid.settings.dialog.AccountOffMentionDialog.SelectType
import com.priritia.sonkwoandroid.settings.model.AccountWrittenOffModel
import com.priritia.sonkwoandroid.utils.TextUtils

class AccountWrittenOffActivity :
    BaseActivity<AccountWrittenOffModel, ActivityAccountWrittenOffBinding>(R.layout.activity_account_written_off) {
    companion object {
        /**
         * Request codes for the apply screen; the one used decides in onActivityResult whether
         * RESULT_OK is forwarded to this screen's caller before finishing.
         */
        private const val REQUEST_CODE_TO_FINISH_SELF_AND_ACCOUNT = 1010
        private const val REQUEST_CODE_TO_FINISH_SELF = 1011

        /**
         * The default request code of -1 is negative, so Android delivers no result to the
         * launching activity; pass a non-negative code to learn that the account was written off.
         */
        fun launch(context: Activity, requestCode: Int = -1) {
            context.startActivityForResult(
                Intent(
                    context,
                    AccountWrittenOffActivity::class.java
                ), requestCode
            )
        }
    }

    private var dialog: AccountOffMentionDialog? = null
    /**
     * Holds the type of the last reason that needs a mention dialog; it is reset to null for the
     * other reasons so that selecting them opens none.
     */
    private var type: SelectType? = null
    private val reasonAdapter by lazy {
        SelectReasonAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        mBinding.run {
            // The loading dialog opened here is hidden by the listResult observer once initList
            // delivers the reasons.
            showLoadingDialog()
            mViewModel.initList()
            // Starts on the reason page with the next button drawn as inactive, since nothing is
            // checked yet.
            setNextBtnStatus()
            showPage()
            titleBar.run {
                setCenterTitleText("账号注销")
                setTitleBackgroundColor(this.resources.getCompatColor(R.color.color_F5F5F5))
                // Back steps from the description page to the reason page, and only leaves the
                // screen when the reason page is already showing.
                setLeftClickListener {
                    if (layoutChooseReason.isVisible) {
                        finish()
                    } else {
                        showPage(true)
                    }
                }
            }

            recyclerview.layoutManager = LinearLayoutManager(this@AccountWrittenOffActivity)
            reasonAdapter.run {
                setOnItemClickListener { adapter, view, position ->
                    //取消其他全部选中
                    reasonAdapter.getItem(position)
                        .run {
                            // The item gets the current typed text even when it is already
                            // checked. Tapping a checked item returns before anything is
                            // unchecked, so a selection cannot be cleared by tapping it again.
                            inputReasonContent = mViewModel.inputReason
                            if (isCheck) {
                                return@setOnItemClickListener
                            }
                            isCheck = !isCheck
                        }
                    reasonAdapter.data.forEachIndexed { index, _ ->
                        if (index != position) {
                            reasonAdapter.data[index].isCheck = false
                        }
                    }

                    // The clicked type decides the button look. OTHER looks inactive until text
                    // has been typed, and the rebind and nickname types also store themselves in
                    // type so that their dialog opens at once.
                    when (reasonAdapter.getItem(position).type) {
                        SelectType.SURPLUS_ACCOUNT -> {
                            type = null
                            setNextBtnStatus(true)
                        }
                        SelectType.OTHER -> {
                            type = null
                            view.findViewById<View>(R.id.layout_other_reason).isVisible =
                                true
                            setNextBtnStatus(mViewModel.inputReason.isNotEmpty())
                        }
                        SelectType.CHANGE_BIND_EMAIL, SelectType.CHANGE_BIND_PHONE,
                        SelectType.CHANGE_NICKNAME -> {
                            type = reasonAdapter.getItem(position).type
                            setNextBtnStatus(true)
                        }
                        SelectType.SECURITY_CONCERNS -> {
                            type = null
                            setNextBtnStatus(true)
                        }
                    }

                    type?.let { type ->
                        showDialog(type)
                    }

                    // Rebinds every row so that the items unchecked above redraw their state.
                    notifyDataSetChanged()
                }
                setShowReasonListener(object : SelectReasonAdapter.ShowReasonListener {
                    // Fires as the other-reason text changes; the text is kept in the view model
                    // because getChooseReason and the next button read it from there.
                    override fun count(text: String, layoutPosition: Int) {
                        mViewModel.inputReason = text
                        setNextBtnStatus(text.isNotEmpty())
                    }
                })
            }
            recyclerview.adapter = reasonAdapter

            // setNextBtnStatus only changes the background, so this listener also runs when the
            // button looks inactive and must check the selection itself.
            next.setOnClickListener {
                val type = reasonAdapter.data.firstOrNull {
                    it.isCheck
                }

                // Each branch performs the step for its reason and yields the tracking label. With
                // no checked item, or with OTHER text made only of whitespace, the listener
                // returns before tracking. Example: an input of three spaces is empty after
                // whitespace is removed, so a toast is shown and the page stays.
                val typeName = type?.run {
                    when (this.type) {
                        SelectType.SURPLUS_ACCOUNT -> {
                            showPage(false)
                            "多余账号"
                        }
                        SelectType.OTHER -> {
                            if (mViewModel.inputReason.replace("\\s+".toRegex(), "").isEmpty()) {
                                ToastUtil.showToast(this@AccountWrittenOffActivity, "请输入其他原因")
                                return@setOnClickListener
                            }
                            showPage(false)
                            "其他"
                        }
                        SelectType.CHANGE_BIND_EMAIL -> {
                            showDialog(this.type)
                            "换绑邮箱"
                        }
                        SelectType.CHANGE_BIND_PHONE -> {
                            showDialog(this.type)
                            "换绑手机号"
                        }
                        SelectType.CHANGE_NICKNAME -> {
                            showDialog(this.type)
                            "无法修改昵称"
                        }
                        SelectType.SECURITY_CONCERNS -> {
                            showPage(false)
                            "安全隐私"
                        }
                    }
                } ?: return@setOnClickListener

                // Tracks the reason label only after a step was taken.
                Tracker.postTrackTryDirectly(
                    "my_arne_click",
                    mapOf("page_name" to "my_seas", "pa01" to typeName)
                )
            }

            layoutAccountOffDescription.run {
                // The confirm button starts with the selection state of imageCheck. Each tap on
                // clCheck flips its selection and updates the button's enabled flag and background
                // together.
                confirm.isEnabled = imageCheck.isSelected
                clCheck.setOnClickListener {
                    it.isSelected = !it.isSelected
                    confirm.isEnabled = imageCheck.isSelected

                    confirm.setBackgroundResource(
                        if (it.isSelected) R.drawable.react_round4_30313e else R.drawable.react_round4_c9c7cf
                    )
                }

                confirm.setOnClickListener {
                    Tracker.postTrackTryDirectly(
                        "my_agar_click",
                        mapOf("page_name" to "my_seas")
                    )
                    // The loading dialog is hidden in the checkAccountOffStatusResult observer,
                    // which then opens the apply screen.
                    showLoadingDialog()
                    mViewModel.checkStatus()
                }

                deleteKnow.text.toString().run {
                    TextUtils.setTextColor(this, deleteKnow, "#3688EC", 7, 17)
                }
                deleteKnow.setOnClickListener {
                    routing("https://www.shop.example/mobile/agreement/DeleteAccount")
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled or failed results. REQUEST_CODE_TO_FINISH_SELF_AND_ACCOUNT sets
        // RESULT_OK before finishing, so a caller that launched this screen with a request code
        // also learns of it; REQUEST_CODE_TO_FINISH_SELF only closes this screen.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_TO_FINISH_SELF_AND_ACCOUNT -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            REQUEST_CODE_TO_FINISH_SELF -> finish()
        }
    }

    /**
     * Returns the text sent with the apply request: the typed text for OTHER, the item title for
     * the other types, or an empty string when nothing is checked.
     */
    private fun getChooseReason(): String {
        return reasonAdapter.data.firstOrNull {
            it.isCheck == true
        }?.let {
            if (it.type == SelectType.OTHER) {
                mViewModel.inputReason
            } else {
                it.title
            }
        } ?: ""
    }

    //进行弹窗提示
    private fun showDialog(type: SelectType) {
        // A new dialog is created and its listener is set on every call; the field keeps only the
        // latest one.
        dialog = AccountOffMentionDialog.newInstance(type)
        dialog?.run {
            show(supportFragmentManager)
            setOnDialogClickListener(object : AccountOffMentionDialog.OnDialogClickListener {
                // The rebind types route to their update screens and the nickname type opens
                // BaseInfoActivity; any other type returns without tracking. The strings 1, 2 and
                // 3 are the labels sent with the event.
                override fun onConfirm(type: SelectType) {
                    val typeName = when (type) {
                        SelectType.CHANGE_BIND_EMAIL -> {
                            routing("/appui/login/EmailBindUpdateActivity")
                            "2"
                        }
                        SelectType.CHANGE_BIND_PHONE -> {
                            routing("/appui/login/PhoneBindUpdateActivity")
                            "1"
                        }
                        //去个人昵称
                        SelectType.CHANGE_NICKNAME -> {
                            BaseInfoActivity.launch(
                                this@AccountWrittenOffActivity,
                                false
                            )
                            "3"
                        }
                        else -> return
                    }
                    Tracker.postTrackTryDirectly(
                        "my_arch_click",
                        mapOf("page_name" to "my_seas", "pa01" to typeName)
                    )
                }

                override fun onCancel(type: SelectType) {
                    // Cancelling moves straight to the description page without a next click, then
                    // tracks the same type codes as onConfirm.
                    showPage(false)
                    val typeName = when (type) {
                        SelectType.CHANGE_BIND_EMAIL -> "2"
                        SelectType.CHANGE_BIND_PHONE -> "1"
                        SelectType.CHANGE_NICKNAME -> "3"
                        else -> return
                    }
                    Tracker.postTrackTryDirectly(
                        "my_arsr_click",
                        mapOf("page_name" to "my_seas", "pa01" to typeName)
                    )
                }
            })
        }
    }

    /**
     * Only swaps the background drawable; the button stays clickable either way.
     */
    private fun setNextBtnStatus(canClick: Boolean = false) {
        mBinding.next.setBackgroundResource(
            if (canClick) R.drawable.react_round4_30313e else R.drawable.react_round4_c9c7cf
        )
    }

    override fun createObserve() {
        super.createObserve()
        // Fills the reason list and closes the loading dialog opened in initView.
        mViewModel.listResult.observe(this) {
            hideLoading(1.0)
            reasonAdapter.setList(it)
        }

        // The result is a map with boolean values. If any value is true, the apply screen gets
        // REQUEST_CODE_TO_FINISH_SELF; otherwise it gets REQUEST_CODE_TO_FINISH_SELF_AND_ACCOUNT.
        // Example: {a=false, b=true} filters to {b=true}, which is non-empty, so code 1011 is
        // used.
        mViewModel.checkAccountOffStatusResult.observe(this) {
            hideLoading(1.0)
            val reason = getChooseReason()
            ApplyAccountOffActivity.launch(
                this@AccountWrittenOffActivity,
                it,
                reason,
                if (it.filter { map -> map.value }.values.isNotEmpty()) {
                    REQUEST_CODE_TO_FINISH_SELF
                } else {
                    REQUEST_CODE_TO_FINISH_SELF_AND_ACCOUNT
                }
            )
        }
    }

    /**
     * Shows exactly one of the two pages: true shows the reason page and false shows the
     * description page.
     */
    fun showPage(isFirstStep: Boolean = true) {
        mBinding.layoutChooseReason.isVisible = isFirstStep
        mBinding.layoutAccountOffDescription.root.isVisible = !isFirstStep
    }

    /**
     * Uses dark status-bar icons and lets ImmersionBar fit toolBar below the status bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_F5F5F5)
            .titleBar(mBinding.toolBar)
            .statusBarDarkFont(true)
            .init()
    }
}
