/*
 * Chat detail screen between the signed-in user and one other user, backed by ChatCenterModelV2.
 * initParams copies both participants' ids, avatars and the conversation id from the launching
 * Intent into the view model; initView then asks the view model for messages, which come back
 * through the chatData LiveData observed in initCommonObserver. Sending adds a local item at once
 * with sendState 0, and sendChatResult later writes the real state onto the adapter's last item.
 * Pull-to-refresh raises viewModel.page and fetches again. The header's more icon opens
 * ReportDialog, after checking with the view model whether a report already exists.
 */
package com.priritia.sonkwoandroid.messagecenter.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.ext.getNetErrorViewTop
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.bean.UserRoutingBean
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.MsgChatActivity2Binding
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.messagecenter.adapter.MessageChatAdapter
import com.priritia.sonkwoandroid.messagecenter.bean.ChatMultiItemBean
import com.priritia.sonkwoandroid.messagecenter.bean.ConversationBean
import com.priritia.sonkwoandroid.messagecenter.kit.ReportDialog
import com.priritia.sonkwoandroid.messagecenter.model.ChatCenterModelV2
import com.priritia.sonkwoandroid.messagecenter.track.trackClickOtherHeadImg
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.utils.ObnotroBaseUICompatActivity
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

/**
 * 聊天详情
 */
class MessageChatActivityV2: ObnotroBaseUICompatActivity<ChatCenterModelV2, MsgChatActivity2Binding>(R.layout.msg_chat_activity2) {
    /**
     * Its list is replaced with setList both from chatData results and from viewModel.allList when
     * sending.
     */
    private val chatAdapter by lazy {
        MessageChatAdapter()
    }
    private val linearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    /**
     * Created on the first showReportDialog call and reused after that.
     */
    private var reportDialog: ReportDialog? = null

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        // The title is viewModel.meName, which initParams fills from ConversationBean.name or
        // UserRoutingBean.nickName.
        centerTitle(viewModel.meName)
        right_2_Widget(
            HeaderWidgetView.ShowType.CUSTOM_VIEW,
            AppCompatImageView(ctx).apply {
                // A generated id keeps this runtime-built view from clashing with ids in the
                // header layout.
                id = View.generateViewId()
                layoutParams = FrameParams(true, true)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(R.drawable.more_img))
            }
        )
    }

    override fun onUIHeaderEvent(
        event: UIHeaderView.Event,
        widgetName: UIHeaderView.WidgetName,
        widgetView: View
    ): Boolean {
        // A click on RIGHT_2 returns true so the base class does not handle it. If the report
        // state is already known, the dialog opens right away; otherwise checkHasReport runs and
        // the reportedResult observer opens the dialog.
        if(widgetName == UIHeaderView.WidgetName.RIGHT_2){
            if(event == UIHeaderView.Event.CLICKED){
                if(viewModel.hasReported){
                    showReportDialog(true,viewModel.reportedId)
                }else{
                    viewModel.checkHasReport(viewModel.himId)
                }
                return true
            }
        }
        return super.onUIHeaderEvent(event, widgetName, widgetView)
    }

    override fun initData() {

    }

    override fun initParams(): Boolean {
        // There are two sources. The routing bean is read second, so when both are present its
        // values overwrite the fields it sets.
        val bundle = intent.getBundleExtra(MSG_BUNDLE)
        bundle?.getParcelable<ConversationBean>(MSG_USER_INFO)?.apply {
            viewModel.meHeadImg = meHead
            viewModel.himHeadImg = head
            viewModel.meName = name
            viewModel.himId = otherId
            viewModel.meId = meId
            viewModel.conversationId = conversationId
        }

        val data = intent?.getSerializableExtra("key_page_params_info") as? UserRoutingBean
        data?.let {
            viewModel.himHeadImg = it.avatar
            viewModel.himId = it.userId
            viewModel.meName = it.nickName
            // orEmpty turns a null conversationId into an empty string.
            viewModel.conversationId = it.conversationId.orEmpty()
            // If MainActivity.userInfo is null, Kotlin's nullable toString() stores the text
            // "null" here.
            viewModel.meHeadImg = MainActivity.userInfo?.avatar.toString()
            viewModel.meId = MainActivity.userInfo?.id.toString()
        }
        return true
    }

    override fun initView() {
        // The fetch starts before the adapter is attached; its result arrives through the chatData
        // observer.
        viewModel.getData()
        uiBinding.chatRcv.layoutManager = linearLayoutManager
        uiBinding.chatRcv.addItemDecoration(SpaceViewItemLine(40))
        chatAdapter.setOnItemClickListener { adapter, view, position ->
            val role = chatAdapter.getItem(position).chatContent?.role
            // Role 0 marks the user's own messages (the send button builds them with role 0) and
            // role 1 marks the other user's. Any other role does nothing.
            if(role == 0){
                toUserPage(myId = viewModel.meId)
            }else if(role == 1){
                toUserPage(otherId = viewModel.himId)
            }
        }
        uiBinding.chatRcv.adapter = chatAdapter
        uiBinding.send.setOnClickListener {
            if (uiBinding.et.text.toString().isNotEmpty()) {
                // sendStr is stored before sendMsg so the local item below can show the same text.
                viewModel.sendStr = uiBinding.et.text.toString()
                viewModel.sendMsg(uiBinding.et.text.toString())
                val entity = ChatMultiItemBean()
                val data = ChatMultiItemBean.ChatContent()
                data.role = 0
                data.header = viewModel.meHeadImg
                data.sendState = 0
                data.content = viewModel.sendStr
                data.time = System.currentTimeMillis()
                data.sendNow = true
                entity.chatContent = data
                entity.meId = viewModel.meId
                // The item is added to viewModel.allList and the whole list is reset, so the
                // adapter matches the view model. For example, with 5 items, the new one sits at
                // index 5, which is the scroll target.
                viewModel.allList.add(entity)
                chatAdapter.setList(viewModel.allList)
                uiBinding.et.setText("")
                uiBinding.chatRcv.smoothScrollToPosition(chatAdapter.data.size - 1)
            } else {
                ToastUtil.showToast(this, "请输入消息内容")
            }
        }
        //左右视图只是展示 不发送
        uiBinding.himSend.setOnClickListener {
            // This item is added only to the adapter and not to viewModel.allList, so the next
            // setList call replaces the list without it.
            val entity = ChatMultiItemBean()
            val data = ChatMultiItemBean.ChatContent()
            data.role = 1
            data.header = viewModel.himHeadImg
            data.content = uiBinding.et.text.toString()
            entity.chatContent = data
            entity.himId = viewModel.himId
            chatAdapter.addData(entity)
            uiBinding.et.setText("")
        }
        // Only pull-down is active. Each pull asks the view model for the next page number.
        uiBinding.refreshLayout.setEnableLoadMore(false)
        uiBinding.refreshLayout.setOnRefreshListener {
            viewModel.page = viewModel.page + 1
            viewModel.getData()
        }
    }

    override fun initObserver() {
        viewModel.reportedResult.observe(this){
            showReportDialog(viewModel.hasReported,viewModel.reportedId)
        }
    }

    override val withKeyboardPage get() = true

    override fun initCommonObserver() {
        super.initCommonObserver()
        viewModel.chatData.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    uiBinding.refreshLayout.finishRefresh()
                    chatAdapter.setList(it.data)
                    if(!it.data.isNullOrEmpty()) {
                        // Page 1 jumps to the newest item. Later pages jump to viewModel.listSize,
                        // a position the view model works out.
                        if(viewModel.page == 1) {
                            uiBinding.chatRcv.scrollToPosition(chatAdapter.data.size - 1)
                        }else{
                            uiBinding.chatRcv.scrollToPosition(viewModel.listSize)
                        }
                    }
                }

                is UIBizState.OnBizFailed -> {
                    // After a failure the counter goes back to 1. For example, a failure on page 3
                    // makes the next pull request page 2.
                    if (viewModel.page > 1) {
                        viewModel.page = 1
                    }
                    uiBinding.refreshLayout.finishRefresh()
                    // Only a network connection error shows the retry view, and its retry runs
                    // getData with the current page.
                    if (it.error is ResponseError.NetworkConnectionError) {
                        chatAdapter.setEmptyView(
                            uiBinding.chatRcv.getNetErrorViewTop { viewModel.getData() }
                        )
                    }
                }

                else -> {}
            }
        }

        // first is the send state written onto the item; second is an optional server message,
        // shown only when it is not blank.
        viewModel.sendChatResult.observe(this) { pair ->
            val success = pair.first
            val msg = pair.second.takeIf { !it.isNullOrBlank() }
            msg?.also { ToastUtil.showToast(this, it) }
            // This updates the adapter's last item, which is the one the send click appended.
            chatAdapter.getItem(chatAdapter.data.size - 1).apply {
                chatContent.sendState = success
            }
            chatAdapter.notifyItemChanged(chatAdapter.data.size - 1)
            uiBinding.chatRcv.scrollToPosition(chatAdapter.data.size - 1)
        }
    }

    override fun onBackPressed() {
        // Returns RESULT_OK with an empty Intent so the screen that opened this chat can react
        // when it closes.
        val result = Intent()
        setResult(Activity.RESULT_OK, result)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so the adapter's provider is released when the screen goes
        // away.
        chatAdapter.destroyMeProvider()
    }

    /**
     * 展示举报
     */
    private fun showReportDialog(hasReported:Boolean,reportId:String?){
        if(reportDialog == null){
            reportDialog = ReportDialog(this)
        }
        reportDialog?.show(
            hasReported,
            supportFragmentManager,
            {
                // First callback: opens the feedback form with the other user's id and meName as
                // query parameters.
                routing("https://support.shop.example/mobile/feedback?typeId=6&reportAccountId=${viewModel.himId}&reportAccountName=${viewModel.meName}")
            },
            {
                // Second callback: builds the work-order link but routes only when reportId is not
                // blank.
                val routerUrl = "https://support.shop.example/mobile/work_orders/$reportId"
                if(!reportId.isNullOrBlank()) {
                    routing(routerUrl)
                }
            }
        )
    }

    private fun toUserPage(myId: String? = null, otherId: String? = null) {
        // Does nothing if there is no page context or if both ids are null. myId takes priority
        // over otherId.
        val pageContext = this.getPageContext() ?: return
        val finalMyId = myId ?: otherId ?: return
        if (!otherId.isNullOrBlank()) {
            // The click is tracked only when the other user's page is opened.
            trackClickOtherHeadImg()
        }
        PageSkipUtils.toPage(pageContext,"UserHomePage", mapOf("userId" to finalMyId))
    }

    companion object {
        /**
         * Intent keys: the ConversationBean is read under MSG_USER_INFO from the bundle stored
         * under MSG_BUNDLE.
         */
        const val MSG_BUNDLE = "msg_bundle"
        const val MSG_USER_INFO = "msg_user_info"
    }
}
