package com.priritia.sonkwoandroid.messagecenter.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.bean.MessageRoutingBean
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingForResult
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.utils.getToTimestampInMs
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityNewMessageCenterBinding
import com.priritia.sonkwoandroid.messagecenter.adapter.PrivateMessageAdapter
import com.priritia.sonkwoandroid.messagecenter.bean.ConversationBean
import com.priritia.sonkwoandroid.messagecenter.bean.PrivateMessageData
import com.priritia.sonkwoandroid.messagecenter.model.NewMsgCenterModel
import com.priritia.sonkwoandroid.messagecenter.track.trackConversationItemClicked
import com.priritia.sonkwoandroid.messagecenter.track.trackTopEntryClicked

/**
 * 新版消息中心页，整合互动消息、官方消息与私信等模块。
 */
class NewMessageCenterActivity :
    BaseActivity<NewMsgCenterModel, ActivityNewMessageCenterBinding>(R.layout.activity_new_message_center),
    View.OnClickListener {
	companion object {

		const val REQUEST_CODE_TO_OFFICIAL_MSG_PAGE = 0x01

		var pageTitle: String = "消息中心"

		fun launch(context: Context?, title: String = "消息中心", requestCode: Int = -1) {
			if (requestCode != -1 && context is Activity) {
				context.routingForResult("/appui/msg/NewMessageCenterActivity", bundleOf(
					"key_title" to title), requestCode)
			} else {
				context?.routing("/appui/msg/NewMessageCenterActivity", bundleOf(
					"key_title" to title))
			}
		}
	}

	override fun finish() {
		setResult(RESULT_OK)
		super.finish()
	}

	private val messageAdapter by lazy { PrivateMessageAdapter() }

	private var deletePosition = -1

	private val getDataResult: ActivityResultLauncher<Intent> = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()) {
		if (it.resultCode == Activity.RESULT_OK) {
			mViewModel.getUnreadNum()
		}
	}

	/**
	 * 从接口获取到的，每个对话类型的相关展示信息。
	 * KEY：API召回字段名（也可以是共用的本地字段），VALUE：当前字段展示的正文内容（直接显示在列表对应位置）
	 */
	private val conversationInfoMap by lazy { mutableMapOf<String, String>() }

	override fun initView(savedInstanceState: Bundle?) {
		super.initView(savedInstanceState)

		if (!MainActivity.isLogin()) {
			finish()
			return
		}
		intent?.getStringExtra("key_title")?.let {
			pageTitle = it
		}
		mBinding.apply {
			titleBar.setCenterTitleText("消息中心")
			titleBar.setLeftClickListener { finish() }

			refreshLayout.apply {
				setEnableLoadMore(false)
				setOnRefreshListener {
					mViewModel.getUnreadNum()
				}
			}

			recyclerview.apply {
				layoutManager = LinearLayoutManager(this@NewMessageCenterActivity)
				messageAdapter.apply {
					addChildClickViewIds(R.id.cl_body, R.id.delete)
					setOnItemChildClickListener { adapter, view, position ->
						when (view.id) {
							R.id.cl_body -> {
								when (position) {
									0 -> {
										// 点击重要通知
										trackConversationItemClicked(clickedImportantNotice = true)
										routingForResult("/appui/msg/ObnotroOfficialMsgActivity",
											bundleOf(
												"key_message_info" to MessageRoutingBean(
													toImportantNoticeMsg = true)),
											REQUEST_CODE_TO_OFFICIAL_MSG_PAGE)
									}

									1 -> {
										// 点击杉果推荐
										trackConversationItemClicked(clickedObnotroRecommend = true)
										routingForResult("/appui/msg/ObnotroOfficialMsgActivity",
											bundleOf(
												"key_message_info" to MessageRoutingBean(
													toObnotroRecommendMsg = true)),
											REQUEST_CODE_TO_OFFICIAL_MSG_PAGE)
									}

									else -> {
										// 点击某一个私信项目
										val bundle = Bundle()
										getItem(position).run {
											val mUserInfo = ConversationBean(accountId?.toString()
												                                ?: return@setOnItemChildClickListener,
												                                (MainActivity.userInfo
													                                ?: return@setOnItemChildClickListener).id.toString(),
												                                conversationId?.toString()
													                                ?: return@setOnItemChildClickListener,
												                                nickName
													                                ?: return@setOnItemChildClickListener,
												                                avatar?.toString()
													                                ?: return@setOnItemChildClickListener,
												                                MainActivity.userInfo?.avatar
													                                ?: return@setOnItemChildClickListener)
											bundle.putParcelable("msg_user_info",
												mUserInfo)
										}
										val intent = Intent(this@NewMessageCenterActivity,
											MessageChatActivityV2::class.java)
										intent.putExtra("msg_bundle", bundle)

										trackConversationItemClicked(clickedPrivateMessage = true)
										getDataResult.launch(intent)
									}
								}
							}

							R.id.delete -> {
								// 点击删除图标
								deletePosition = position
								showLoadingDialog()
								getItem(position).conversationId?.toInt()?.let {
									mViewModel.deleteMsg(it)
								}
							}

							else -> {}
						}
					}
				}
				adapter = messageAdapter
			}

			tvReply.setOnClickListener(this@NewMessageCenterActivity)
			tvMention.setOnClickListener(this@NewMessageCenterActivity)
			tvLike.setOnClickListener(this@NewMessageCenterActivity)
		}
		mViewModel.getUnreadNum()
	}

	override fun createObserve() {
		if (isFinishing) return
		super.createObserve()
		mViewModel.errorResponse.observe(this) {
			hideLoading(1.0)
			try {
				mBinding.refreshLayout.finishRefresh()
				messageAdapter.setEmptyView(mBinding.recyclerview.getNetErrorView {
					showLoadingDialog()
					mViewModel.getUnreadNum()
				})
			} catch (e: Exception) {
			}
		}
		mViewModel.deleteResult.observe(this) {
			hideLoading(1.0)
			if (it == true) {
				deletePosition.takeIf { it != -1 }?.let {
					messageAdapter.data.remove(messageAdapter.getItem(it))
					messageAdapter.notifyDataSetChanged()
				}
			} else {
				ToastUtil.showToast(this@NewMessageCenterActivity, "删除失败，请稍后重试")
			}
		}
		mViewModel.unreadNumResult.observe(this) { map ->
			hideLoading(1.0)
			mBinding.apply {
				map["comment_reply"]?.toIntOrNull()?.takeIf { it > 0 }?.let {
					replyContent.isVisible = true
					replyContent.text = it.toString()
				} ?: run { replyContent.isVisible = false }
				map["mention"]?.toIntOrNull()?.takeIf { it > 0 }?.let {
					mentionContent.isVisible = true
					mentionContent.text = it.toString()
				} ?: run { mentionContent.isVisible = false }
				map["like_follow"]?.toIntOrNull()?.takeIf { it > 0 }?.let {
					likeContent.isVisible = true
					likeContent.text = it.toString()
				} ?: run { likeContent.isVisible = false }
				with(conversationInfoMap) {
					clear()
					putAll(map)
				}
				mViewModel.getPrivateList()
			}

		}
		mViewModel.privateMessageResult.observe(this) {
			mBinding.apply {
				try {
					refreshLayout.finishRefresh()
					val finalList = tryInflateTopFixedConversations() + (it ?: emptyList())
					messageAdapter.setList(finalList)
				} catch (e: Exception) {
				}
			}
		}
	}

	private fun tryInflateTopFixedConversations(): List<PrivateMessageData> {
		return listOf(
			// 固定插入的首位会话框：重要通知，硬查询key值
			PrivateMessageData(avatar = R.drawable.ic_important_notice,
			                   lastMsgContent =
			                   conversationInfoMap["key_important_notice_content"],
			                   unreadNum =
			                   conversationInfoMap["key_important_notice_size"]?.toIntOrNull()
				                   ?: 0,
			                   lastMsgTime = conversationInfoMap["key_important_notice_time"]?.let { time ->
				                   time.getToTimestampInMs()?.takeIf { it > 0L }
			                   },
			                   nickName = "重要通知",
			                   canSwipe = false), // 固定插入的次位会话框：杉果推荐（重要通知占用了首位，所以杉果推荐强制放在次位）
			PrivateMessageData(avatar = R.drawable.ic_obnotro_recommend,
			                   lastMsgContent = conversationInfoMap["key_obnotro_recommend_content"],
			                   unreadNum = conversationInfoMap["key_obnotro_recommend_size"]?.toIntOrNull()
				                   ?: 0,
			                   lastMsgTime =
			                   conversationInfoMap["key_obnotro_recommend_time"]?.let { time ->
				                   time.getToTimestampInMs()?.takeIf { it > 0L }
			                   },
			                   nickName = "杉果推荐",
			                   canSwipe = false)
		)
	}

	override fun onClick(v: View?) {
		val extras = bundleOf()
		mBinding.apply {
			when (v) {
				tvReply -> {
					trackTopEntryClicked(clickedCommentAndReply = true)
					extras.putSerializable("key_message_info", MessageRoutingBean(
						toCommentMsg = true,
						commentUnreadNum = mViewModel.readMap["comment"]?.toIntOrNull() ?: 0,
						replyUnreadNum = mViewModel.readMap["reply"]?.toIntOrNull() ?: 0))
				}

				tvMention -> {
					trackTopEntryClicked(clickedAtMe = true)
					extras.putSerializable("key_message_info", MessageRoutingBean(
						toAtMeMsg = true,
						mentionUnreadNum = mViewModel.readMap["mention"]?.toIntOrNull() ?: 0))
				}

				tvLike -> {
					trackTopEntryClicked(clickedLikeAndFollow = true)
					extras.putSerializable("key_message_info", MessageRoutingBean(
						toLikeMsg = true,
						likeUnreadNum = mViewModel.readMap["like"]?.toIntOrNull() ?: 0,
						followUnreadNum = mViewModel.readMap["follow"]?.toIntOrNull() ?: 0))
				}

				else -> {}
			}
		}
		routingForResult("/appui/msg/CommonMessageActivity", extras,
			REQUEST_CODE_TO_OFFICIAL_MSG_PAGE)
	}

	@Deprecated("Deprecated in Java")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode == RESULT_OK) {
			mViewModel.getUnreadNum()
		}
	}
}
