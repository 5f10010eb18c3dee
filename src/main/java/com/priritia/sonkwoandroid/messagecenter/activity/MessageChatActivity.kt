/*
 * Shows a one-to-one chat screen backed by ChatCenterModel. It copies both users' identities from
 * the launching intent into the model, asks the model for messages and puts every list that
 * chatData publishes into the adapter. Sending appends a local pending item to the model's allList
 * and calls sendMsg; the later sendChatResult is written onto the adapter's last item.
 * Pull-to-refresh raises the model's page before fetching, and an error resets page to 1 and shows
 * a retry view. The identity fields must be set before the first getData call.
 */
package com.priritia.sonkwoandroid.messagecenter.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.ext.getNetErrorViewTop
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.bean.UserRoutingBean
import com.obnotro.base.utils.ToastUtil
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.MsgChatActivityBinding
import com.priritia.sonkwoandroid.messagecenter.adapter.MessageChatAdapter
import com.priritia.sonkwoandroid.messagecenter.bean.ChatMultiItemBean
import com.priritia.sonkwoandroid.messagecenter.bean.ConversationBean
import com.priritia.sonkwoandroid.messagecenter.model.ChatCenterModel
import com.priritia.sonkwoandroid.messagecenter.track.trackClickOtherHeadImg
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

/**
 * 私信详情页面
 */
class MessageChatActivity : BaseActivity<ChatCenterModel, MsgChatActivityBinding>(R.layout.msg_chat_activity) {

    /**
     * Intent keys: the caller passes a Bundle under MSG_BUNDLE that holds a ConversationBean under
     * MSG_USER_INFO.
     */
    companion object {
        const val MSG_BUNDLE = "msg_bundle"
        const val MSG_USER_INFO = "msg_user_info"
    }

    private val chatAdapter by lazy { MessageChatAdapter() }
    private val linearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(mBinding.toolbar)
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bundle = intent.getBundleExtra(MSG_BUNDLE)
        bundle?.getParcelable<ConversationBean>(MSG_USER_INFO)?.let {
            mViewModel.meHeadImg = it.meHead
            mViewModel.himHeadImg = it.head
            mViewModel.meName = it.name
            mViewModel.himId = it.otherId
            mViewModel.meId = it.meId
            mViewModel.conversationId = it.conversationId
        }
        // Routing params are applied after the bundle, so when both are present their values
        // overwrite it. Own avatar and id come from MainActivity.userInfo, and a null userInfo
        // turns into the string "null" through toString().
        val params = intent?.getSerializableExtra("key_page_params_info") as? UserRoutingBean
        if (params != null) {
            mViewModel.himHeadImg = params.avatar
            mViewModel.himId = params.userId
            mViewModel.meName = params.nickName
            mViewModel.conversationId = params.conversationId.orEmpty()
            mViewModel.meHeadImg = MainActivity.userInfo?.avatar.toString()
            mViewModel.meId = MainActivity.userInfo?.id.toString()
        }
        // The dialog is closed by hideLoading in the chatData or errorResponse observer.
        showLoadingDialog()
        mViewModel.getData()
        mBinding.chatRcv.apply {
            layoutManager = linearLayoutManager
            addItemDecoration(SpaceViewItemLine(40))
            chatAdapter.run {
                // Role 0 opens the own home page with meId, and role 1 opens the other user's page
                // with himId. Any other role or a null chatContent does nothing.
                setOnItemClickListener { view, adapter, position ->
                    when (getItem(position).chatContent?.role) {
                        0 -> {
                            toUserPage(myId = mViewModel.meId)
                        }

                        1 -> {
                            toUserPage(otherId = mViewModel.himId)
                        }
                    }
                }
                adapter = chatAdapter
            }
        }
        mBinding.titleBar.run {
            setCenterTitleText(mViewModel.meName)
            // The title-bar back button and onBackPressed both return RESULT_OK with an empty
            // Intent.
            setLeftClickListener {
                setResult(RESULT_OK, Intent())
                finish()
            }
        }
        mBinding.send.setOnClickListener {
            // Only the exact empty string is refused, so text made only of spaces is still sent.
            if (mBinding.et.text.toString() != "") {
                mViewModel.sendStr = mBinding.et.text.toString()
                mViewModel.sendMsg(mBinding.et.text.toString())
                chatAdapter.run {
                    // The item is appended to the model's list and the whole list is reset into
                    // the adapter. It has sendState 0 and sendNow true, and the view scrolls to
                    // the new last index: with 5 items, position 4.
                    mViewModel.allList.add(
                        ChatMultiItemBean().apply {
                            chatContent = ChatMultiItemBean.ChatContent().apply {
                                role = 0
                                header = mViewModel.meHeadImg
                                sendState = 0
                                content = mViewModel.sendStr
                                time = System.currentTimeMillis()
                                sendNow = true
                            }
                            meId = mViewModel.meId
                        }
                    )
                    setList(mViewModel.allList)
                    mBinding.et.setText("")
                    mBinding.chatRcv.smoothScrollToPosition(data.size - 1)
                }
            } else {
                ToastUtil.showToast(this, "请输入消息内容")
            }
        }
        // Adds the typed text as a role-1 item in the adapter only. It does not call the model,
        // skips the empty check and leaves allList unchanged.
        mBinding.himSend.setOnClickListener {
            chatAdapter.run {
                addData(
                    ChatMultiItemBean().apply {
                        chatContent = ChatMultiItemBean.ChatContent().apply {
                            role = 1
                            header = mViewModel.himHeadImg
                            content = mBinding.et.text.toString()
                        }
                        himId = mViewModel.himId
                    }
                )
            }
            mBinding.et.setText("")
        }
        // Load-more is off, so further pages are fetched only by pull-to-refresh, which increments
        // page before getData.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.page++
            mViewModel.getData()
        }
    }

    override fun createObserve() {
        super.createObserve()
        with(mViewModel) {
            chatData.observe(this@MessageChatActivity) {
                hideLoading(1.0)
                mBinding.refreshLayout.finishRefresh()
                chatAdapter.run {
                    setList(it)
                    // On page 1 the list jumps to the newest item. On later pages it scrolls to
                    // listSize instead.
                    if (it.isNotEmpty()) {
                        if (mViewModel.page == 1)
                            mBinding.chatRcv.scrollToPosition(data.size - 1)
                        else
                            mBinding.chatRcv.scrollToPosition(listSize)
                    }
                }
            }

            sendChatResult.observe(this@MessageChatActivity) { (result, desc) ->
                desc.ifBlank { null }?.let { ToastUtil.showToast(this@MessageChatActivity, it) }
                // The result is stored on the last adapter item, which is the one the send click
                // appended, and only that row is redrawn.
                chatAdapter.getItem(chatAdapter.data.size - 1)!!.chatContent!!.sendState = result
                chatAdapter.notifyItemChanged(chatAdapter.data.size - 1)
                mBinding.chatRcv.scrollToPosition(chatAdapter.data.size - 1)
            }

            errorResponse.observe(this@MessageChatActivity) {
                hideLoading(1.0)
                // Putting page back to 1 makes the retry view and the next fetch start from the
                // first page again.
                if (mViewModel.page > 1) {
                    mViewModel.page = 1
                }
                mBinding.refreshLayout.finishRefresh()
                chatAdapter.run {
                    setEmptyView(
                        mBinding.chatRcv.getNetErrorViewTop {
                            showLoadingDialog()
                            mViewModel.getData()
                        }
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        setResult(RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is released after the base class has finished its own teardown.
        chatAdapter.destroyMeProvider()
    }

    /**
     * Callers pass one id. myId wins if both are given, and the click is tracked only when otherId
     * is not blank. Without a page context, or with both ids null, nothing happens.
     */
    private fun toUserPage(myId: String? = null, otherId: String? = null) {
        val ctx = getPageContext() ?: return
        (myId ?: otherId)?.let { userId ->

            if (!otherId.isNullOrBlank()) {
                trackClickOtherHeadImg()
            }
            PageSkipUtils.toPage(
                ctx,
                "UserHomePage",
                mapOf(
                    "userId" to userId
                )
            )
        }
    }
}
