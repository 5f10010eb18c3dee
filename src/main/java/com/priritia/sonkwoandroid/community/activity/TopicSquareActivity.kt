/*
 * Shows a paged list of topics in one of two scenes read from the launch intent: a browsing page
 * that opens a topic's detail screen, or a picker that sends the tapped topic to React Native and
 * closes. Paging state (page, orderType, isRefresh) is shared by the title-bar dialog, the refresh
 * layout, the error retry and the observers. Every request goes through
 * mViewModel.getTopicSquareList. Its results come back through the topicListResult and
 * errorResponse observers, which use isRefresh to decide whether to replace the list or append to
 * it.
 */
package com.priritia.sonkwoandroid.community.activity

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.react.bridge.Arguments
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.ext.getEmptyViewTop
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityTopicSquareBinding
import com.priritia.rnmodule.RnCommonModule
import com.priritia.sonkwoandroid.community.adapter.TopicSquareAdapter
import com.priritia.sonkwoandroid.community.dialog.SelectTopicTypeDialog
import com.priritia.sonkwoandroid.community.model.TopicSquareModel
import com.priritia.sonkwoandroid.community.topic.ui.TopicDetailActivity2

class TopicSquareActivity : BaseActivity<TopicSquareModel, ActivityTopicSquareBinding>(
    R.layout.activity_topic_square
){

    companion object {
        private const val KEY_SCENES_TYPE = "key_scenes_type"
        private const val SCENES_FROM_COMMUNITY_TOPIC_SQUARE = 1
        private const val SCENES_FROM_NEW_EDITOR_POST_SELECT = 2

        /**
         * Opens the page in the browsing scene; does nothing when context is null.
         */
        fun launch(context: Context?){
            context?.routing(
                "/appui/community/TopicSquareActivity",
                bundleOf(
                    KEY_SCENES_TYPE to SCENES_FROM_COMMUNITY_TOPIC_SQUARE
                )
            )
        }

        /**
         * Opens the page in the picker scene. initView still closes it if the user is not logged
         * in.
         */
        fun launchByRn(context: Context?){
            context?.routing(
                "/appui/community/TopicSquareActivity",
                bundleOf(
                    KEY_SCENES_TYPE to SCENES_FROM_NEW_EDITOR_POST_SELECT
                )
            )
        }
    }

    /**
     * Stays -1 until initView maps the intent extra to 1 or 2.
     */
    private var scenes: Int = -1

    /**
     * One-based page index. Refresh, a type change and the error retry reset it to 1, and
     * load-more increments it.
     */
    var page: Int = 1

    /**
     * Sort type sent with every request; it starts as "1" and is replaced by the type string the
     * dialog returns.
     */
    var orderType = "1"
    /**
     * Read by both observers to choose between replacing the list and appending to it, so it must
     * be set before each request.
     */
    var isRefresh = true
    private val topicSquareAdapter by lazy {
        TopicSquareAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Unknown scenes, or topic selection without login, close the page
        scenes = (intent?.getIntExtra(KEY_SCENES_TYPE,-1))?.let {
            // Any other value, including the -1 default when the extra is missing, maps to null. A
            // picker launch while logged out also maps to null, and both reach finish() and return
            // before any view setup.
            when(it){
                SCENES_FROM_COMMUNITY_TOPIC_SQUARE -> SCENES_FROM_COMMUNITY_TOPIC_SQUARE
                SCENES_FROM_NEW_EDITOR_POST_SELECT -> if(MainActivity.isLogin) SCENES_FROM_NEW_EDITOR_POST_SELECT else null
                else -> null
            }
        } ?: run {
            finish()
            return
        }

        mBinding.titleBar.apply {
            setCenterTitleText(pageTitle)
            setTitleBackgroundColor(android.R.color.transparent)
            setRightText("最新话题")
            setRightTextColor(resources.getCompatColor(R.color.color_8E8E98))
            setRightTextVisible(true)
            setRightTxtDrawableRight(R.drawable.select_topic_bg)

            setRightClickListener {

                Tracker.postTrackTryDirectly("co_lto_click", mapOf(
                    "page_name" to "co_tog"
                ))

                // A new dialog is created on each click and stored in the lateinit field.
                dialog = SelectTopicTypeDialog.launch()
                dialog.show(supportFragmentManager)
                dialog.setOnDialogClickListener(object : SelectTopicTypeDialog.OnDialogClickListener {
                    override fun getData(type: String, name: String) {
                        // Resets paging so the result for the new sort type replaces the current
                        // list rather than being appended.
                        orderType = type
                        page = 1
                        isRefresh = true
                        setRightText(name)
                        // The loading dialog is hidden in the topicListResult observer.
                        this@TopicSquareActivity.showLoadingDialog()
                        mViewModel.getTopicSquareList(orderType,page) {
                            // Each call here passes a callback that only returns false. The
                            // load-more call alone also decrements page in its callback.
                            false
                        }
                        // pa01 is "0" only when the chosen name equals the initial right-hand
                        // label, otherwise "1".
                        Tracker.postTrackTryDirectly("co_bto_click", mapOf(
                            "page_name" to "co_tog",
                            "pa01" to if (name == "最新话题") "0" else "1"
                        ))
                    }

                })
            }
        }

        mBinding.refreshLayout.apply {
            setOnRefreshListener {
                isRefresh = true
                page = 1
                mViewModel.getTopicSquareList(orderType,page) {
                    false
                }
            }
            setOnLoadMoreListener {
                isRefresh = false
                // page is incremented before the request so the call asks for the next page. On
                // failure the callback moves it back, so a retry asks for the same page again.
                page++
                mViewModel.getTopicSquareList(orderType,page) {
                    page--
                    false
                }
            }
        }

        mBinding.topicList.apply {
            layoutManager = LinearLayoutManager(this@TopicSquareActivity)
            topicSquareAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    var id = ""
                    var name = ""
                    // An item whose id is null, or a lookup that throws, makes the click do
                    // nothing. name is optional and falls back to an empty string.
                    try {
                        id = getItem(position).id?.toString() ?: return@setOnItemClickListener
                    } catch (e: Exception){
                        return@setOnItemClickListener
                    }
                    try {
                        name = getItem(position).name ?: ""
                    } catch (e: Exception){}
                    if (fromCommunityTopicSquare) {
                        Tracker.postTrackTryDirectly("co_to_click", mapOf(
                            "page_name" to "co_tog",
                            "pa01" to id
                        ))
                        TopicDetailActivity2.launch(this@TopicSquareActivity, id)
                    } else if(fromNewEditPostSelect) {
                        try {
                            // The event carries evenType "7" and a nested topic map holding the id
                            // and name. Any error while sending is swallowed, and the activity
                            // finishes either way.
                            RnCommonModule.sendEvent("JSEventCommon", Arguments.createMap().apply {
                                putString("evenType", "7")
                                val topic = Arguments.createMap()
                                topic.putString("id", id)
                                topic.putString("name", name)
                                putMap("topic", topic)
                            })
                        } catch (ignore: Throwable) {}
                        finish()
                    }
                }
            }
            adapter = topicSquareAdapter
        }

        showLoadingDialog()
        // First load of page 1 with the default sort type; this runs only when the scene check
        // passed.
        mViewModel.getTopicSquareList(orderType,page) { false }
    }

    /**
     * Derived from scenes, so both checks are false while scenes is still -1.
     */
    private val fromCommunityTopicSquare get() = scenes == SCENES_FROM_COMMUNITY_TOPIC_SQUARE

    private val fromNewEditPostSelect get() = scenes == SCENES_FROM_NEW_EDITOR_POST_SELECT

    /**
     * Falls back to an empty title when neither scene matches.
     */
    private val pageTitle get() = when {
        fromCommunityTopicSquare -> "话题广场"
        fromNewEditPostSelect -> "选择话题"
        else -> ""
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.white)
            .titleBar(mBinding.toolBar)
            .statusBarDarkFont(true).init()
    }

    private lateinit var dialog : SelectTopicTypeDialog
    /**
     * Finishes directly instead of running the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun createObserve() {
        super.createObserve()
        // No observers are registered while the activity is finishing.
        if (!isFinishing) {
            with(mViewModel){
                errorResponse.observe(this@TopicSquareActivity){
                    // A refresh stops its refresh animation and a failed load-more stops its
                    // loading footer; the page itself is rolled back through the callback.
                    if (isRefresh) mBinding.refreshLayout.finishRefresh() else mBinding.refreshLayout.finishLoadMore()
                    // The retry view reloads from page 1 with the current sort type, replacing the
                    // list.
                    topicSquareAdapter.setEmptyView(mBinding.topicList.getNetErrorView {
                        this@TopicSquareActivity.showLoadingDialog()
                        isRefresh = true
                        page = 1
                        mViewModel.getTopicSquareList(orderType,page) {
                            false
                        }
                    })
                }

                // For a refresh, a non-empty result replaces the list and an empty one sets the
                // empty view. For a load-more, a non-empty page is appended; an empty one, for
                // example page 3 returning nothing, marks the footer as having no more data while
                // page stays 3.
                topicListResult.observe(this@TopicSquareActivity){
                    hideLoading(1.0)
                    if (isRefresh){
                        mBinding.refreshLayout.finishRefresh()
                        if(it.isNotEmpty()){
                            topicSquareAdapter.setList(it)
                        } else {
                            topicSquareAdapter.setEmptyView(mBinding.topicList.getEmptyViewTop())
                        }
                    } else {
                        if(it.isNotEmpty()){
                            topicSquareAdapter.addData(it)
                            mBinding.refreshLayout.finishLoadMore()
                        } else {
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            }
        }
    }

}
