/*
 * Shows one of three paged message lists (replies, mentions or follows) in a single RecyclerView,
 * with the list chosen once from the launching intent. initView fixes the type, wires click
 * handling for the matching adapter to open post or user pages through PageSkipUtils, and asks the
 * view model for page 1. Pull-to-refresh resets the page to 1, and load-more increments it.
 * createObserve reacts to the view model's three list results and its error signal, using the
 * shared isRefresh flag to decide whether a result replaces the list or is appended. Leaving
 * through the title bar or a back press finishes with RESULT_OK and an empty intent.
 */
package com.priritia.sonkwoandroid.messagecenter.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.getEmptyViewTop
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityMessageReplyBinding
import com.priritia.sonkwoandroid.messagecenter.adapter.FollowAdapter
import com.priritia.sonkwoandroid.messagecenter.adapter.MentionAdapter
import com.priritia.sonkwoandroid.messagecenter.adapter.ReplyAdapter
import com.priritia.sonkwoandroid.messagecenter.model.MessageReplyModel
import com.priritia.sonkwoandroid.utils.PageSkipUtils

/**
 * Holds the list type, one lazily built adapter per type, and the isRefresh flag that pairs each
 * request with how its result is applied. Only the adapter for the chosen type is given listeners
 * and attached to the list.
 */
@Deprecated("消息中心回复页，已废弃")
class MessageReplyActivity :
    BaseActivity<MessageReplyModel, ActivityMessageReplyBinding>(R.layout.activity_message_reply) {

    // 0: replies, 1: mentions, 2: follows
    private var type = 0

    companion object {
    }

    private val replyAdapter by lazy { ReplyAdapter() }
    private val mentionAdapter by lazy { MentionAdapter() }
    private val followAdapter by lazy { FollowAdapter() }

    /**
     * Set true before a page-1 request and false before a load-more request, then cleared by the
     * result observer. Because it starts true, the first load made in initView is treated as a
     * refresh.
     */
    private var isRefresh = true

    override fun initView(savedInstanceState: Bundle?) {
        // Without a login the activity closes before any adapter, listener or request is set up.
        if (!MainActivity.isLogin()) {
            finish()
            return
        }
        val title: String = intent?.getStringExtra("key_title") ?: ""
        // A landing tab extra of 1 or 2 is kept. Anything else, including the -1 default for a
        // missing extra, falls back to replies (0), so an extra of 5 gives 0.
        type = when (intent?.getIntExtra("key_page_landing_tab", -1) ?: -1) {
            1 -> {
                1
            }

            2 -> {
                2
            }

            else -> {
                0
            }
        }
        mBinding.titleBar.setCenterTitleText(title)
        mBinding.titleBar.setLeftClickListener {
            // The title bar's left button returns RESULT_OK with an empty intent, the same result
            // as a back press.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
        mBinding.rvList.apply {
            layoutManager = LinearLayoutManager(this@MessageReplyActivity)
        }
        // One map is shared by the reply, mention and follow-title handlers. Each handler clears
        // it before filling it, so ids from an earlier click don't carry over.
        val bundle = HashMap<String, Any>()
        when (type) {
            0 -> {
                replyAdapter.setOnItemClickListener { adapter, view, position ->
                    bundle.clear()
                    // The three lookups run in order, and each non-null id overwrites the one
                    // before it. So a reply relation's headline id wins over a comment's post id
                    // when both exist. Navigation happens only if at least one id was found.
                    replyAdapter.getItem(position).relation.comment?.comment?.post?.id?.let {
                        bundle["id"] = it
                    }
                    replyAdapter.getItem(position).relation.comment?.post?.id?.let {
                        bundle["id"] = it
                    }
                    replyAdapter.getItem(position).relation.reply?.reply?.headline?.id?.let {
                        bundle["id"] = it
                    }
                    if (bundle.isNotEmpty()) {
                        PageSkipUtils.toPage(
                            this@MessageReplyActivity,
                            "PostDetailPage",
                            bundle
                        )
                    }
                }
                mBinding.rvList.adapter = replyAdapter
            }

            1 -> {
                mentionAdapter.setOnItemClickListener { adapter, view, position ->
                    bundle.clear()
                    // As with replies, the comment's own post id overwrites the nested comment's
                    // post id when both are present.
                    mentionAdapter.getItem(position).relation.comment?.comment?.post?.id?.let {
                        bundle["id"] = it
                    }
                    mentionAdapter.getItem(position).relation.comment?.post?.id?.let {
                        bundle["id"] = it
                    }
                    mentionAdapter.getItem(position).relation.comment?.epic_review?.id
                    mentionAdapter.getItem(position).relation.comment?.steam_review?.id
                    if (bundle.isNotEmpty()) {
                        PageSkipUtils.toPage(
                            this@MessageReplyActivity,
                            "PostDetailPage",
                            bundle
                        )
                    }
                }
                mBinding.rvList.adapter = mentionAdapter
            }

            2 -> {
                // Only the avatar and title views report child clicks; taps elsewhere in a follow
                // row do nothing.
                followAdapter.addChildClickViewIds(R.id.head_img, R.id.title)
                followAdapter.setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.head_img -> {
                            // This local map shadows the shared bundle, so avatar clicks never
                            // touch it.
                            val bundle = HashMap<String, Any>()
                            // Rows of kind "follow" take the id from relation.account, and all
                            // other rows take it from relation.account_id. The string must parse
                            // as an Int, so "42" opens user 42, while null or "abc" returns from
                            // the listener without navigating.
                            if (followAdapter.getItem(position).kinds == "follow") {
                                bundle["userId"] = followAdapter.getItem(position).relation.account?.id?.toIntOrNull()
                                    ?: return@setOnItemChildClickListener
                            } else {
                                bundle["userId"] = followAdapter.getItem(position).relation.account_id?.toIntOrNull()
                                    ?: return@setOnItemChildClickListener
                            }
                            PageSkipUtils.toPage(this@MessageReplyActivity, "UserHomePage", bundle)
                        }
                        R.id.title -> {
                            followAdapter.getItem(position).relation.post?.let {
                                bundle.clear()
                                // A post whose id is null is sent as the string "0".
                                bundle["id"] = it.id?.toString() ?: "0"
                                PageSkipUtils.toPage(this@MessageReplyActivity, "PostDetailPage", bundle)
                            }
                            // These checks are independent rather than exclusive. Each present id
                            // (comment post, reply post or reply headline) clears the bundle and
                            // calls toPage in turn.
                            followAdapter.getItem(position).relation.comment?.post?.id?.let {
                                bundle.clear()
                                bundle["id"] = it
                                PageSkipUtils.toPage(
                                    this@MessageReplyActivity,
                                    "PostDetailPage",
                                    bundle
                                )
                            }
                            followAdapter.getItem(position).relation.reply?.let {
                                it.post?.id?.let { id ->
                                    bundle.clear()
                                    bundle["id"] = id
                                    PageSkipUtils.toPage(
                                        this@MessageReplyActivity,
                                        "PostDetailPage",
                                        bundle
                                    )
                                }
                                it.headline?.id?.let { id ->
                                    bundle.clear()
                                    bundle["id"] = id
                                    PageSkipUtils.toPage(
                                        this@MessageReplyActivity,
                                        "PostDetailPage",
                                        bundle
                                    )
                                }
                            }
                        }
                    }
                }
                mBinding.rvList.adapter = followAdapter
            }
        }
        // First load of page 1 behind the loading dialog; isRefresh is still true from its
        // initializer.
        mViewModel.page = 1
        showLoadingDialog()
        mViewModel.getMessage(type)
        mBinding.refreshLayout.setOnRefreshListener {
            isRefresh = true
            mViewModel.page = 1
            mViewModel.getMessage(type)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // The page advances before the request, so a load-more from page 3 asks for page 4.
            mViewModel.page += 1
            mViewModel.getMessage(type)
        }
    }

    override fun createObserve() {
        // Observers are not registered when the activity is already finishing, such as when the
        // login check has closed it.
        if (this.isFinishing) {
            return
        }
        super.createObserve()
        // Any error puts a network-error empty view on the adapter of the current type. Its retry
        // shows the dialog and re-requests with whatever page number the view model holds at that
        // moment.
        mViewModel.errorResponse.observe(this) {
            when (type) {
                0 -> {
                    replyAdapter?.setEmptyView(
                        mBinding.rvList.getNetErrorView {
                            showLoadingDialog()
                            mViewModel.getMessage(type)
                        }
                    )
                }

                1 -> {
                    mentionAdapter?.setEmptyView(
                        mBinding.rvList.getNetErrorView {
                            showLoadingDialog()
                            mViewModel.getMessage(type)
                        }
                    )
                }
                2 -> {
                    followAdapter?.setEmptyView(
                        mBinding.rvList.getNetErrorView {
                            showLoadingDialog()
                            mViewModel.getMessage(type)
                        }
                    )
                }
            }
        }
        // On a refresh result, an empty list shows the top empty view and a non-empty list
        // replaces the data. On a load-more result, an empty list marks the end of paging;
        // otherwise the current last item gets its line flag set and is redrawn before the new
        // page is appended.
        mViewModel.replyListResult.observe(this) {
            if (isRefresh) {
                isRefresh = false
                hideLoading(1.0)
                mBinding.refreshLayout.finishRefresh()
                if (it.isEmpty()) {
                    replyAdapter.setEmptyView(mBinding.rvList.getEmptyViewTop())
                } else {
                    replyAdapter.setList(it)
                }
            } else {
                hideLoading(1.0)
                if (it.isEmpty()) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                    replyAdapter.data[replyAdapter.data.size - 1].line = true
                    replyAdapter.notifyItemChanged(replyAdapter.data.size - 1)
                    replyAdapter.addData(it)
                }
            }
        }
        // Same refresh and load-more handling as for replies, applied to the mention adapter.
        mViewModel.mentionListResult.observe(this) {
            if (isRefresh) {
                isRefresh = false
                hideLoading(1.0)
                mBinding.refreshLayout.finishRefresh()
                if (it.isEmpty()) {
                    mentionAdapter.setEmptyView(mBinding.rvList.getEmptyViewTop())
                } else {
                    mentionAdapter.setList(it)
                }
            } else {
                hideLoading(1.0)
                if (it.isEmpty()) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                    mentionAdapter.data[mentionAdapter.data.size - 1].line = true
                    mentionAdapter.notifyItemChanged(mentionAdapter.data.size - 1)
                    mentionAdapter.addData(it)
                }
            }
        }
        // Same handling as for replies, except that after appending, the new last item also gets
        // its line flag set and is redrawn.
        mViewModel.followListResult.observe(this) {
            if (isRefresh) {
                isRefresh = false
                hideLoading(1.0)
                mBinding.refreshLayout.finishRefresh()
                if (it.isEmpty()) {
                    followAdapter.setEmptyView(mBinding.rvList.getEmptyViewTop())
                } else {
                    followAdapter.setList(it)
                }
            } else {
                hideLoading(1.0)
                if (it.isEmpty()) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                    followAdapter.data[followAdapter.data.size - 1].line = true
                    followAdapter.notifyItemChanged(followAdapter.data.size - 1)
                    followAdapter.addData(it)
                    followAdapter.data[followAdapter.data.size - 1].line = true
                    followAdapter.notifyItemChanged(followAdapter.data.size - 1)
                }
            }
        }
    }

    /**
     * A back press returns the same RESULT_OK with an empty intent as the title bar's left button.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
