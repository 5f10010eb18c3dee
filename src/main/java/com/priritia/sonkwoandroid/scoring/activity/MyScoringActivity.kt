/*
 * Shows the user's point balance and a four-tab catalogue of redeemable items, with one
 * ScoreDetailFragment per tab, a bottom filter popup and the redemption dialogs. initView builds
 * the tabs, shows the cached score and calls getData. getData refreshes the profile through
 * UserManager and then asks the view model for redeem data. The allPointRedeemListBean observer in
 * createObserve rebuilds five pre-sorted lists, and tab selection or a filter confirm pushes one
 * of them, or the filtered selectList, into nowFragment. curTab, nowFragment, isSelect,
 * selectChoiceDialogItemMap and the select string are shared by the popup, the tab callback and
 * the data observers, so a change to one of these paths must keep the others consistent.
 */
package com.priritia.sonkwoandroid.scoring.activity

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.loadRadius
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.work.UserManager
import com.obnotro.common.utils.ErrorExchangeCode
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildPrimaryIndicatorTitle
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.MyScroingActivityLayoutBinding
import com.priritia.sonkwoandroid.CallBack.SubChange
import com.priritia.sonkwoandroid.scoring.adapter.ScoringChoiceDialogAdapter
import com.priritia.sonkwoandroid.scoring.bean.ExchangeBean
import com.priritia.sonkwoandroid.scoring.bean.PointRedeem
import com.priritia.sonkwoandroid.scoring.bean.ScoringList
import com.priritia.sonkwoandroid.scoring.dialog.ScoringInputDialog
import com.priritia.sonkwoandroid.scoring.dialog.ScoringTextDialog2
import com.priritia.sonkwoandroid.scoring.dialog.ScoringTextErrorDialog
import com.priritia.sonkwoandroid.scoring.fragment.ScoreDetailFragment
import com.priritia.sonkwoandroid.scoring.model.MyScoringModel

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

import kotlin.math.abs

/**
 * Acts as the screen and as the click listener for the header buttons registered in initListener;
 * MyScoringModel supplies sortList, the LiveData observed in createObserve and the data requests.
 */
class MyScoringActivity :
    BaseActivity<MyScoringModel, MyScroingActivityLayoutBinding>(R.layout.my_scroing_activity_layout),
    View.OnClickListener {
    /**
     * Part of the balance that carries an expiry timestamp; zero hides the historyScore row, and
     * dealPoints lowers it locally after a redemption.
     */
    private var myHistoryScore = 0

    /**
     * Balance shown in tvScore, truncated from the Long userPointsBalance to Int; dealPoints
     * lowers it locally until the next reload overwrites it from the profile.
     */
    private var myScore = 0

    /**
     * Measured toolbar height, stored once after layout.
     */
    private var toolBarHeight = 0

    /**
     * Collapse distance in pixels at which the header switches from the grey to the white style:
     * appBar.totalScrollRange minus the status bar height, recomputed after a banner loads because
     * the banner changes the scroll range.
     */
    private var totalHeight = 0

    /**
     * Last needRefresh passed to getData, forwarded to setPointRedeemData once the profile
     * callback finishes.
     */
    private var isRefresh = false

    private var limit = false

    /**
     * Holds the confirm dialog the user accepted, so showErrorDialog can dismiss it when the
     * exchange fails; it stays uninitialized until the first confirm.
     */
    private lateinit var exchangeDialog: ScoringTextDialog2

    /**
     * Always checked with isInitialized before dismiss, because the observers may run before it is
     * ever assigned.
     */
    private lateinit var exchangeGiftDialog: ScoringInputDialog

    /**
     * True until the first redeem list arrives; while true, selecting tab 0 does not push
     * timeList, because the observer shows it itself.
     */
    private var isFirstIn = true

    private var countDownTimer: CountDownTimer? = null

    private var mPopupView: View? = null

    private var mPopupWindow: PopupWindow? = null

    private var widthAndHeight: Array<Int>? = null

    /**
     * One adapter instance is reused by every popup, so the filter rows keep their check state
     * between openings.
     */
    private val scoringDialogAdapter: ScoringChoiceDialogAdapter by lazy {
        ScoringChoiceDialogAdapter()
    }

    /**
     * Filter groups, each holding option rows in listData; the group index and option index are
     * the keys and values of selectChoiceDialogItemMap.
     */
    private val choiceDialogList: MutableList<ScoringList> by lazy {
        mutableListOf<ScoringList>()
    }

    /**
     * Items in the order the server returned them.
     */
    private val recommendList = mutableListOf<PointRedeem>()

    /**
     * Filtered subset, used in place of the full lists whenever isSelect is true.
     */
    private val selectList = mutableListOf<PointRedeem>()

    private val nameList = mutableListOf<PointRedeem>()

    private val timeList = mutableListOf<PointRedeem>()

    /**
     * Full list sorted with the "price" key; shown while clickSort is true.
     */
    private val priceList = mutableListOf<PointRedeem>()

    /**
     * Full list sorted with the "price1" key; getCurList returns it for tab 3 when clickSort is
     * false.
     */
    private val priceList1 = mutableListOf<PointRedeem>()

    /**
     * Set on confirm when at least one option is chosen, cleared by the popup's clear button; it
     * decides whether tab changes show selectList or a full list.
     */
    private var isSelect: Boolean = false

    /**
     * Chosen option names, each followed by "-"; picking A and then B gives "A-B-", which select()
     * splits again.
     */
    val select = StringBuilder()

    // 筛选弹框中选中项：分组下标 -> 选项下标
    private var selectChoiceDialogItemMap: MutableMap<Int, Int> = mutableMapOf()

    /**
     * Dark status bar icons, with mBinding.view padded by the status bar height.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(mBinding.view)
            .init()
    }

    private var deductPoints = 0

    private var participateNum = 0

    companion object {
        /**
         * Opens this screen by its route path; a null context does nothing.
         */
        fun launch(context: Context?) {
            context?.routing("/appui/task/MyScoringActivity")
        }
    }


    /**
     * Parallel to mFragmentList: index i holds the title and the fragment of tab i, and
     * onPageSelected and getCurList hard-code the indices 0 to 3.
     */
    private val tabNameList: MutableList<String> = mutableListOf()
    private val mFragmentList = arrayListOf<Fragment>()
    /**
     * The four fragments are lazy singletons sharing callBack, so rebuilding the tabs reuses the
     * same instances and their shown pages.
     */
    private val newestFragment by lazy {
        ScoreDetailFragment.newInstance(callBack)
    }

    private val priceFragment by lazy {
        ScoreDetailFragment.newInstance(callBack)
    }

    private val recommendFragment by lazy {
        ScoreDetailFragment.newInstance(callBack)
    }

    private val nameFragment by lazy {
        ScoreDetailFragment.newInstance(callBack)
    }


    /**
     * Rebuilt on every refreshPageShow; createFragment hands out the pre-built instances instead
     * of creating new ones.
     */
    private lateinit var mFragmentStateAdapter: FragmentStateAdapter

    /**
     * The order of these adds fixes the tab index mapping: newest 0, recommended 1, name 2, price
     * 3.
     */
    private fun inflateHomeTabs() {
        tabNameList.clear()
        mFragmentList.clear()
        tabNameList.add("最新")
        mFragmentList.add(newestFragment)
        tabNameList.add("推荐")
        mFragmentList.add(recommendFragment)
        tabNameList.add("名称")
        mFragmentList.add(nameFragment)
        tabNameList.add("价格")
        mFragmentList.add(priceFragment)
        refreshPageShow()
    }

    /**
     * Returns early when there is no page context. Otherwise it detaches the old adapter, installs
     * a new one over mFragmentList and rebuilds the navigator titles.
     */
    private fun refreshPageShow() {
        val pageContext = getPageContext() ?: return
        mBinding.run {
            val adapter = viewpager2.adapter
            if (adapter != null) {
                viewpager2.adapter = null
            }
            mFragmentStateAdapter = object :
                FragmentStateAdapter(
                    supportFragmentManager, lifecycle
                ) {
                override fun createFragment(position: Int): Fragment {
                    return mFragmentList[position]
                }

                override fun getItemCount(): Int {
                    return mFragmentList.size
                }
            }
            viewpager2.apply {
                this.adapter = mFragmentStateAdapter
                // Keeps all four pages alive, so showPage can update a tab that is not on screen.
                offscreenPageLimit = mFragmentList.size
                // Unregistering first keeps repeated calls from registering the callback twice and
                // firing onPageSelected twice.
                unregisterOnPageChangeCallback(pageChangedCallback)
                registerOnPageChangeCallback(pageChangedCallback)
            }
            // priceClick indexes this list by tab position, so it must hold one view per title
            // after the navigator is rebuilt.
            sortingByViews.clear()

            tab.apply {
                navigator = CommonNavigator(pageContext).apply {
                    this.adapter = object : CommonNavigatorAdapter() {
                        override fun getTitleView(
                            context: Context,
                            index: Int,
                        ): IPagerTitleView {
                            // A missing title falls back to an empty string; TitleViewBuilder
                            // receives the activity and the tab index.
                            return context.buildPrimaryIndicatorTitle(
                                textStr = tabNameList.getOrNull(index) ?: "",
                                sizeId = R.dimen.bsc_title_secondary,
                                extendBlock = TitleViewBuilder(this@MyScoringActivity, index)
                            )
                        }


                        // Returning null draws no indicator under the titles.
                        override fun getIndicator(context: Context): IPagerIndicator? {
                            return null
                        }

                        override fun getCount(): Int {
                            return tabNameList.size
                        }
                    }
                }
            }

        }
        // Matches the default page 0.
        nowFragment = newestFragment
    }

    /**
     * Counts priceClick calls; the only distinction made is zero versus non-zero, so the very
     * first call always shows the "price" order.
     */
    private var clickPrice = 0

    internal var nowFragment: ScoreDetailFragment? = null
    private var curTab = 0

    /**
     * True while the "price" order is on the price tab, false while the "price1" order is.
     */
    private var clickSort = false

    /**
     * Toggles the price tab between two orders. Trace: first call (clickPrice 0) shows priceList
     * with icon score_price1 and sets clickSort to true; second call, with clickSort true, shows
     * priceList1 with icon score_price and sets it false; third call shows priceList again. When
     * filtered, the same keys re-sort selectList instead of using the full lists.
     */
    private fun priceClick(nowPos: Int) {
        nowFragment = priceFragment
        when (clickPrice) {
            0 -> {
                // The icon changes only if the view at this position carries the price title.
                if (sortingByViews[nowPos].text == "价格") {
                    sortingByViews[nowPos].setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        resources.getDrawable(R.drawable.score_price1, null), null
                    )
                }
                if (isSelect) {
                    priceFragment.showPage(mViewModel.sortList(selectList, "price", false))
                } else {
                    priceFragment.showPage(priceList)
                }
                clickSort = true

            }

            else -> {

                if (clickSort) {
                    if (sortingByViews[nowPos].text == "价格") {
                        sortingByViews[nowPos].setCompoundDrawablesWithIntrinsicBounds(
                            null, null,
                            resources.getDrawable(R.drawable.score_price, null), null
                        )
                    }
                    if (isSelect) {
                        priceFragment.showPage(mViewModel.sortList(selectList, "price1", false))
                    } else {
                        priceFragment.showPage(priceList1)

                    }
                    clickSort = false
                } else {
                    if (sortingByViews[nowPos].text == "价格") {
                        sortingByViews[nowPos].setCompoundDrawablesWithIntrinsicBounds(
                            null, null,
                            resources.getDrawable(R.drawable.score_price1, null), null
                        )
                    }
                    if (isSelect) {
                        priceFragment.showPage(mViewModel.sortList(selectList, "price", false))
                    } else {
                        priceFragment.showPage(priceList)
                    }
                    clickSort = true
                }
            }
        }
        // Only the first increment matters; every later value takes the else branch.
        clickPrice++
        Tracker.setTrackNode(
            this,
            TrackNode("page_name" to MyScoringActivity::class.simpleName.toString(),
                "type" to "points")
        )
        Tracker.postTrack(this, "my_pointStoreSort")
    }

    /**
     * Called from the tab titles; switches pages only when the target differs, and a tap on index
     * 3 runs priceClick, so repeated taps on the price title flip its order.
     */
    internal fun onIndicatorClicked(targetIndex: Int, v: TextView? = null) {
        mBinding.viewpager2.apply {
            if (currentItem != targetIndex) {
                currentItem = targetIndex
            }
            if (targetIndex == 3) {
                priceClick(targetIndex)
            }
        }

    }

    /**
     * Passed as the last argument when a multi-good result opens ExchangeGameActivity.
     */
    internal var mInputCode = ""


    internal val sortingByViews by lazy {
        mutableListOf<TextView>()
    }


    /**
     * Forwards scroll events to the tab navigator so the titles follow swipes; on selection it
     * sets curTab and nowFragment, pushes the matching list and posts a sort event.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            mBinding.tab.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            mBinding.tab.onPageSelected(position)
            curTab = position
            when (curTab) {
                0 -> {
                    nowFragment = newestFragment
                    Tracker.setTrackNode(
                        this@MyScoringActivity,
                        TrackNode("page_name" to MyScoringActivity::class.simpleName.toString(),
                            "type" to "updated_at")
                    )
                    Tracker.postTrack(this@MyScoringActivity, "my_pointStoreSort")

                    //展示的是最新的数据
                    if (isSelect) {
                        //之前有数据 现在只需要讲之前的排序一下
                        newestFragment.showPage(
                            mViewModel.sortList(
                                selectList,
                                "time",
                                false
                            )
                        )
                    } else {
                        // On first entry the redeem-list observer shows timeList, so pushing it
                        // here would show a list that may still be empty.
                        if (!isFirstIn) {
                            newestFragment.showPage(timeList)
                        }

                    }
                }

                1 -> {
                    nowFragment = recommendFragment
                    if (isSelect) {
                        // Sorts selectList in place by weight, highest first; a null or
                        // non-numeric weight counts as 0. Weights "5", "x" and null give the "5"
                        // item first, and the other two keep their relative order because the sort
                        // is stable.
                        if (selectList.size > 1) {
                            selectList.sortByDescending {
                                try {
                                    it.weight?.toInt() ?: 0
                                } catch (e: NumberFormatException) {
                                    0
                                }
                            }

                        }
                        recommendFragment.showPage(selectList)
                    } else {
                        recommendFragment.showPage(recommendList)
                    }
                    Tracker.setTrackNode(
                        this@MyScoringActivity,
                        TrackNode("page_name" to MyScoringActivity::class.simpleName.toString(),
                            "type" to "weight")
                    )
                    Tracker.postTrack(this@MyScoringActivity, "my_pointStoreSort")
                }

                2 -> {
                    nowFragment = nameFragment
                    if (isSelect) {
                        nameFragment.showPage(
                            mViewModel.sortList(
                                selectList,
                                "name",
                                false
                            )
                        )
                    } else {
                        nameFragment.showPage(nameList)
                    }
                    Tracker.setTrackNode(
                        this@MyScoringActivity,
                        TrackNode("page_name" to MyScoringActivity::class.simpleName.toString(),
                            "type" to "title")
                    )
                    Tracker.postTrack(this@MyScoringActivity, "my_pointStoreSort")
                }

                3 -> {
                    priceClick(position)

                }
            }
        }


        override fun onPageScrollStateChanged(state: Int) {
            mBinding.tab.onPageScrollStateChanged(state)
        }
    }

    /**
     * Shows the loading dialog, refreshes the profile, then calls inflateScore and requests redeem
     * data with the fresh balance; the banner request starts in parallel without waiting for the
     * profile.
     */
    fun getData(needRefresh: Boolean) {
        isRefresh = needRefresh
        showLoadingDialog()
        UserManager.refreshUserRelationData(
            listOf(
                UserManager.UserDataPartEnum.PROFILE_INFO
            ),
            object : UserManager.DefRefreshUserDataCallback() {
                override fun onFinish(
                    allPartSuccess: Boolean,
                    errorWithFailedPartList: List<Pair<UserManager.UserDataPartEnum, ResponseError>>,
                ): Boolean {
                    // The activity is gone, so no views are touched.
                    if (getPageContext() == null) {
                        return true
                    }
                    inflateScore()
                    mViewModel.setPointRedeemData(
                        (UserManager.getLoginUser()?.userPointsBalance ?: 0L).toInt(),
                        true,
                        isRefresh
                    )
                    return true
                }

            })
        mViewModel.getBannerData { false }
    }


    /**
     * Posts a page-visit event; onResume calls it on every resume.
     */
    private fun tracker() {

        Tracker.setTrackNode(
            this, TrackNode(
                "page_name" to MyScoringActivity::class.simpleName.toString()
            )
        )
        Tracker.postTrack(this, "visitPage")
    }

    /**
     * Finishes before any view setup when not logged in. Tabs are built before getData so the
     * fragments exist when the first data arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (!MainActivity.isLogin()) {
            finish()
            return
        }
        inflateHomeTabs()
        inflateScore()
        getData(false)
        mBinding.apply {

            // Each corner of the score badge gets its own radius, and one corner is left square at
            // 0f.
            getScore.background = buildShapeRect(
                solidColorId = R.color.color_E1635E, cornersEachRadiusPx = floatArrayOf(
                    80.dp,
                    100.dp,
                    100.dp,
                    0f,
                )
            )
            imgLeft.setOnClickListener {
                finish()

            }
            curTab = 0
            // Load-more is disabled; pull-to-refresh reloads with needRefresh set to true.
            refresh.apply {
                setEnableLoadMore(false)
                setOnMultiPurposeListener(SmartListener())
                setOnRefreshListener {
                    getData(true)
                }

            }




            // Pushes view2 down by the status bar height.
            view2.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).let {
                it.apply {
                    setMargins(
                        0, toTop, 0, 0
                    )
                }
            }

            // Posted so that heights and totalScrollRange are measured. The minimum height of
            // status bar plus 44dp keeps the collapsed toolbar below the status bar.
            toolbarLayout.post {
                toolbarView.minimumHeight = toTop + 44.dp.toInt()
                toolBarHeight = toolbarView.height

                // Example: a scroll range of 600px and a status bar of 72px give 528. An offset of
                // -264 sets view alpha to 0.5 on the grey style; an offset of -528 or more
                // switches to white with alpha 1.
                totalHeight = appBar.totalScrollRange - toTop
                appBar.addOnOffsetChangedListener { _, p1 ->
                    refresh.setEnableRefresh(p1 == 0)
                    if (abs(p1) < totalHeight) {
                        mIv.visibility = View.VISIBLE
                        appBar.setBackgroundColor(
                            ContextCompat.getColor(
                                this@MyScoringActivity, R.color.color_F6F7FB
                            )
                        )
                        view.alpha = abs(p1).toFloat() / totalHeight
                        tabLayout.setBackgroundColor(
                            ContextCompat.getColor(
                                this@MyScoringActivity, R.color.color_F6F7FB
                            )
                        )
                    } else {
                        mIv.visibility = View.INVISIBLE
                        appBar.setBackgroundColor(
                            ContextCompat.getColor(
                                this@MyScoringActivity, R.color.white
                            )
                        )
                        view.alpha = 1f
                        tabLayout.setBackgroundColor(
                            ContextCompat.getColor(
                                this@MyScoringActivity, R.color.white
                            )
                        )
                    }
                }
            }
        }


        initListener()


    }

    /**
     * Reads the cached login user and does nothing without one. The loading dialog shown here is
     * hidden by the redeem-list or error observer.
     */
    private fun inflateScore() {
        UserManager.getLoginUser()?.run {
            myHistoryScore = history_score
            myScore = (userPointsBalance ?: 0L).toInt()
            this@MyScoringActivity.showLoadingDialog()
            if (myHistoryScore == 0) {
                mBinding.historyScore.visibility = View.GONE
                showScore(myScore, 0, false)
            } else {
                mBinding.historyScore.visibility = View.VISIBLE
                showScore(myScore, myHistoryScore, true)

            }
        }
    }

    /**
     * Status bar height in pixels, used for margins and the collapse threshold.
     */
    private val toTop by lazy {
        ImmersionBar.getStatusBarHeight(this)
    }

    /**
     * Pushes myScore, not the score argument, to SubChange. The expiry text is set only when the
     * timestamp is positive; otherwise the row is shown with its old text.
     */
    private fun showScore(score: Int, history: Int, isShowHistory: Boolean) {
        SubChange.get().setScoringMsg(myScore)
        mBinding.apply {

            tvScore.text = score.toString()
            historyScore.isVisible = isShowHistory
            if (isShowHistory) {
                //展示将要过期的果豆
                UserManager.getLoginUser()?.history_score_expire_timeStamp?.takeIf { it > 0L }?.let { java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(it)) }?.let {
                    historyScore.text = SpanUtils().append("$history" + "果豆")
                        .setForegroundColor(resources.getCompatColor(R.color.color_F5222D))
                        .append("将在")
                        .setForegroundColor(resources.getCompatColor(R.color.color_101012))
                        .append(it)
                        .setForegroundColor(resources.getCompatColor(R.color.color_F5222D))
                        .append("过期")
                        .setForegroundColor(resources.getCompatColor(R.color.color_101012))
                        .create()

                }

            }
        }
    }

    /**
     * Local adjustment after a fragment reports a redemption. Example: myScore 500, history 200,
     * deduct 300 gives a score of 200, and the history is set to 0 and hidden; deduct 150 instead
     * leaves a history of 50, still shown. A negative history matches neither branch, and only the
     * score changes.
     */
    private fun dealPoints(deductPoint: Int) {
        myScore -= deductPoint

        if (myHistoryScore in 0..<deductPoint) {
            myHistoryScore = 0
            showScore(myScore, 0, false)
        } else if (myHistoryScore >= deductPoint) {
            myHistoryScore -= deductPoint

            showScore(myScore, myHistoryScore, true)

        }

    }


    /**
     * Lets the fragments deduct points here and trigger getData(false).
     */
    private val callBack =
        object : ScoreDetailFragment.CallBack {
            override fun dealPoints(integral: Int) {
                this@MyScoringActivity.dealPoints(integral)
            }

            override fun getData() {
                getData(false)

            }
        }

    /**
     * Registers no observers at all when the activity is already finishing.
     */
    override fun createObserve() {
        if (isFinishing) {
            return
        }
        super.createObserve()
        mViewModel.apply {
            // On the first delivery the selection map is seeded from the server's isCheck flags;
            // afterwards the user's map wins, so every flag is cleared and the stored picks are
            // re-applied. This relies on the new groups holding at least the stored indices.
            scoringChoiceDialogData.observe(this@MyScoringActivity) {
                choiceDialogList.clear()
                choiceDialogList.addAll(it)
                if (selectChoiceDialogItemMap.isEmpty()) {
                    for (i in choiceDialogList.indices) {
                        choiceDialogList[i].listData?.forEachIndexed { j, scoringData ->
                            if (scoringData.isCheck) {
                                selectChoiceDialogItemMap[i] = j
                            }
                        }
                    }
                } else {
                    for (i in choiceDialogList.indices) {
                        choiceDialogList[i].listData?.forEach { scoringData ->
                            scoringData.isCheck = false
                        }
                    }
                    selectChoiceDialogItemMap.forEach { (i, j) ->
                        choiceDialogList[i].listData?.let {
                            it[j].isCheck = true
                        }
                    }

                }
                scoringDialogAdapter.setList(choiceDialogList)

            }
            // A null value skips the rebuild but still hides loading and reveals the tabs. One
            // response fills all five lists. The first load shows newest; later loads reapply an
            // active filter through select() or refresh the current tab.
            allPointRedeemListBean.observe(this@MyScoringActivity) {
                if (it != null) {
                    mBinding.refresh.finishRefresh()
                    recommendList.clear()
                    nameList.clear()
                    timeList.clear()
                    priceList.clear()
                    priceList1.clear()
                    recommendList.addAll(it)
                    nameList.addAll(mViewModel.sortList(it, "name", false))
                    timeList.addAll(mViewModel.sortList(it, "time", false))
                    priceList.addAll(mViewModel.sortList(it, "price", false))
                    priceList1.addAll(mViewModel.sortList(it, "price1", false))
                    if (isFirstIn) {
                        isFirstIn = false
                        newestFragment.showPage(timeList)
                    } else {
                        if (isSelect) {
                            select()
                        } else {
                            nowFragment?.showPage(getCurList(curTab))
                        }
                    }


                }
                hideLoading(1.0)
                mBinding.tabLayout.isVisible = true
            }

            // The error page replaces content only when nothing has ever loaded; an existing list
            // stays on screen.
            errorResponse.observe(this@MyScoringActivity) {
                hideLoading(1.0)
                mBinding.refresh.finishRefresh()
                //失败应该显示失败页
                if (timeList.isEmpty()) {
                    newestFragment.showErrorPage()
                }
            }

            // More than one good opens ExchangeGameActivity with the clicked item's id; exactly
            // one asks for confirmation and reloads afterwards; a null or empty goods list only
            // dismisses the dialog.
            exchangeGiftBeanResult.observe(this@MyScoringActivity) {
                if (::exchangeGiftDialog.isInitialized) {
                    exchangeGiftDialog.dismiss()
                }
                if (it.goods?.isNotEmpty() == true) {
                    if (it.goods!!.size > 1) {
                        ExchangeGameActivity.launch(
                            this@MyScoringActivity,
                            nowFragment?.getNowClickSku()?.id.toString(),
                            it,
                            true,
                            mInputCode
                        )
                    } else {
                        val bean = ExchangeBean().apply {
                            title = "兑换礼物"
                            content =
                                "确认兑换%s".format(it.goods!![0].value ?: it.goods!![0].title ?: it.title)
                            //按钮内容
                            btnContent = "确认兑换"
                        }
                        val dialog = ScoringTextDialog2.newInstance(this@MyScoringActivity, bean)
                        dialog.setOnDialogClickListener(
                                object : BaseAlterDialog.OnConfirmListener {
                                    override fun onConfirm() {
                                        exchangeDialog = dialog
                                        //兑换
                                        ExchangeConfirmListener(dialog, this@MyScoringActivity, it.goods!!, it).onConfirm()
                                        mBinding.refresh.finishRefresh()

                                        getData(false)
                                    }
                                }
                            ).show()
                    }
                }


            }
            // Maps the redeem type to a unit suffix shown after the item name; unknown types get
            // the game suffix, and the coupon type gets an empty suffix, so its text ends with the
            // name.
            beforeExchangeGiftOther.observe(this@MyScoringActivity) {
                it?.run {
                    if (::exchangeGiftDialog.isInitialized) {
                        exchangeGiftDialog.dismiss()
                    }
                    //要弹窗 然后兑换
                    val type = it.type
                    val typeName = when (type) {
                        "Redeems::Point" -> "果豆"
                        "Redeems::ObnotroCoin" -> "果币"
                        "Redeems::Coupon" -> ""
                        else -> "游戏"
                    }

                    //给当前值名称赋值
                    var data = ""
                    if (it.goods.isNotEmpty()) {
                        // Same fallback as the single-good case, and the bare title when there are
                        // no goods.
                        data = (it.goods[0].value ?: it.goods[0].title ?: it.title)

                    } else {
                        data = (it.title)
                    }


                    val dialog = ScoringTextDialog2.newInstance(
                        this@MyScoringActivity,
                        ExchangeBean().apply {
                            title = "兑换礼物"
                            content = if (typeName == "优惠券") {
                                "确认兑换%s".format(data)
                            } else {
                                "确认兑换%s%s".format(data, typeName)
                            }
                            btnContent = "确认兑换"

                        }

                    )
                    dialog.setOnDialogClickListener(

                        object : BaseAlterDialog.OnConfirmListener {
                            override fun onConfirm() {
                                exchangeDialog = dialog
                                // 调用 兑换接口
                                ExchangeGoodConfirmListener(dialog, it, this@MyScoringActivity, data, typeName).onConfirm()
                                mBinding.refresh.finishRefresh()

                                getData(false)
                            }

                        }

                    ).show()
                }
            }
            // Shows the success dialog using the returned content as the item name.
            exchangeSingleGameResult.observe(this@MyScoringActivity) {
                exchangeGameSuccess(
                    true, it.content
                )
            }
            // A non-null banner is shown with 4-pixel corners; the collapse threshold is
            // recomputed after layout because the banner height changes the scroll range. A click
            // handler is set only for a non-empty link. A null value hides the banner.
            bannerData.observe(this@MyScoringActivity) { dataBean ->
                val it = this@MyScoringActivity
                if (dataBean != null) {
                    it.mBinding.bannerImage.visibility = View.VISIBLE
                    dataBean.let { itBannerBean ->
                        it.mBinding.bannerImage.loadRadius(
                            itBannerBean.text,
                            4f,
                            placeholder = R.drawable.ic_placeholder_logo_70,
                            errorImg = R.drawable.ic_placeholder_logo_70
                        )
                        mBinding.toolbarLayout.post {
                            mBinding.run {
                                totalHeight = appBar.totalScrollRange - toTop
                            }
                        }
                        if (itBannerBean.link.isNullOrEmpty()) {
                            return@observe
                        }
                        it.mBinding.bannerImage.setOnClickListener {
                            routing(dataBean.link ?: "")
                        }
                    }
                } else {
                    mBinding.bannerImage.visibility = View.GONE
                    return@observe
                }

            }


        }
    }


    /**
     * Only onHeaderMoving acts: view and view2 hide while the refresh header is pulled down, with
     * a positive offset.
     */
    inner class SmartListener : OnMultiPurposeListener {
        override fun onHeaderMoving(
            header: RefreshHeader?,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            headerHeight: Int,
            maxDragHeight: Int,
        ) {
            visToolBarView(offset)
        }

        override fun onHeaderReleased(
            header: RefreshHeader?,
            headerHeight: Int,
            maxDragHeight: Int,
        ) {

        }

        override fun onHeaderStartAnimator(
            header: RefreshHeader?,
            headerHeight: Int,
            maxDragHeight: Int,
        ) {
        }

        override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {

        }

        override fun onFooterMoving(
            footer: RefreshFooter?,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            footerHeight: Int,
            maxDragHeight: Int,
        ) {
        }

        override fun onFooterReleased(
            footer: RefreshFooter?,
            footerHeight: Int,
            maxDragHeight: Int,
        ) {
        }

        override fun onFooterStartAnimator(
            footer: RefreshFooter?,
            footerHeight: Int,
            maxDragHeight: Int,
        ) {
        }

        override fun onFooterFinish(footer: RefreshFooter?, success: Boolean) {
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
        }

        override fun onRefresh(refreshLayout: RefreshLayout) {
        }

        override fun onStateChanged(
            refreshLayout: RefreshLayout,
            oldState: RefreshState,
            newState: RefreshState,
        ) {
        }
    }

    /**
     * isInputExchange picks between two message forms; a null name prints as empty only in the
     * second. Confirming dismisses the dialog and reloads with needRefresh set to true.
     */
    private fun exchangeGameSuccess(isInputExchange: Boolean = false, exchangeGameName: String? = null) {
        //展示兑换成功弹框
        val bean = ExchangeBean().apply {
            title = getString(R.string.exchange_success)
            content = if (!isInputExchange) {
                "您已经获得游戏" + exchangeGameName

            } else {
                "您已经获得" + "${exchangeGameName ?: ""}"
            }
            btnContent = getString(R.string.i_know)
            visImg = true
        }
        val dialog = ScoringTextDialog2.newInstance(this, bean)
        dialog.setOnDialogClickListener(
            object : BaseAlterDialog.OnConfirmListener {
                override fun onConfirm() {
                    dialog.mDismiss()
                    getData(true)
                }
            }).show()

    }

    /**
     * Closes any pending confirm dialog first. The name falls back from contentName to the clicked
     * item's title, then to empty; the tip uses the mapped error code when the code is not blank,
     * else errorMsg, else empty.
     */
    internal fun showErrorDialog(isInputExchange: Boolean = false, response: HttpResponse,contentName: String? =null) {
        if (::exchangeDialog.isInitialized) {
            exchangeDialog.mDismiss()
        }
        //展示兑换失败的弹框逻辑
        val scoringTextErrorDialog = ExchangeBean().apply {
            goodsName = contentName ?: (nowFragment?.getNowClickSku()?.title ?: "")

            errorTips = response.errorCode?.takeIf { it.isNotBlank() }?.let {
                ErrorExchangeCode.getExchangeErrorCode(it)
            } ?: response.errorMsg ?: ""
        }.let {
            ScoringTextErrorDialog.newInstance(it)
        }
        scoringTextErrorDialog.show(supportFragmentManager)

    }

    private fun visToolBarView(offset: Int) {
        mBinding.view.isVisible = offset <= 0
        mBinding.view2.isVisible = offset <= 0
    }

    /**
     * Creates a new bottom PopupWindow on every call, two fifths of the screen high, and dims the
     * window to half alpha until it is dismissed. The shared adapter and choiceDialogList carry
     * the selection across openings.
     */
    private fun showPopup(animationStyle: Int) {
        val line = SpaceViewItemLine(50)
        line.setPaddingEdgeSide(false)
        mPopupView = LayoutInflater.from(this).inflate(R.layout.activity_mall_select, null)
        val popupWindow = PopupWindow(
            mPopupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.getScreenHeight() * 2 / 5
        )
        mPopupWindow = popupWindow
        popupWindow.apply {
            setOutsideTouchable(true)
            setFocusable(true)
            setBackgroundDrawable(ColorDrawable(0))
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setClippingEnabled(false)
            setAnimationStyle(animationStyle)
            showAtLocation(this@MyScoringActivity.window?.decorView, Gravity.BOTTOM, 0, 0)
        }
        backgroundAlpha(0.5f)
        popupWindow.setOnDismissListener {
            backgroundAlpha(1f)
        }
        mPopupView?.let { popupView ->
            val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerview)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.itemAnimator = null
            recyclerView.removeItemDecoration(line)
            recyclerView.addItemDecoration(line)
            val adapter = scoringDialogAdapter
            adapter.setOnChoiceItemClickListener(object :
                ScoringChoiceDialogAdapter.ScoringChoiceDialogClickListener {
                // Single choice within a group: tapping a checked option unchecks it and removes
                // the group from the map; tapping another checks it and clears its siblings. Only
                // the touched group is rebound.
                override fun clickPos(titlePos: Int, pos: Int) {
                    choiceDialogList[titlePos].listData?.let { listData ->
                        //同一分组内单选
                        listData[pos].isCheck = !listData[pos].isCheck
                        for (i in listData.indices) {
                            if (pos != i) {
                                listData[i].isCheck = false
                            }
                        }
                        if (listData[pos].isCheck) {
                            selectChoiceDialogItemMap[titlePos] = pos
                        } else {
                            selectChoiceDialogItemMap.remove(titlePos)
                        }
                        adapter.setData(titlePos, choiceDialogList[titlePos])
                    }
                }
            })
            recyclerView.adapter = adapter
            popupView.findViewById<ImageView>(R.id.cancel)?.setOnClickListener {
                mPopupWindow?.dismiss()
            }
            // Resets every pick, selectList, isSelect and the name string; the fragment keeps its
            // current page until the next confirm or tab change.
            popupView.findViewById<TextView>(R.id.clear).setOnClickListener {
                selectChoiceDialogItemMap.forEach { (i, j) ->
                    choiceDialogList[i].listData?.let {
                        it[j].isCheck = false
                    }
                }
                selectChoiceDialogItemMap.clear()
                scoringDialogAdapter.setList(choiceDialogList)
                if (selectList.isNotEmpty()) {
                    selectList.clear()
                }
                isSelect = false
                select.clear()
            }
            val confirm = popupView.findViewById<TextView>(R.id.confirm)
            // The name string is emptied on opening so that confirm rebuilds it only from the
            // current map.
            select.clear()
            // Rebuilds selectList from scratch: isSelect follows whether any pick exists, names
            // are appended in map order, and select() filters.
            confirm.setOnClickListener {
                if (selectList.isNotEmpty()) {
                    selectList.clear()
                }
                mPopupWindow?.dismiss()
                isSelect = selectChoiceDialogItemMap.isNotEmpty()
                selectChoiceDialogItemMap.forEach { (i, j) ->
                    choiceDialogList[i].listData?.let {
                        select.append(it[j].name + "-")
                    }
                }
                ObnotroLogUtil.e("选中的是$select")
                select()
            }
        }
    }

    /**
     * Filters the current tab's full list, so results keep that tab's order. One pick: a name that
     * itself contains "-" (for example "100-500-" splits into three parts) is passed as "100-500";
     * otherwise the name keyword chooses "game", "physical" or a fixed key. Two picks pass the
     * whole string with the flag true. Zero or three or more show the unfiltered list.
     */
    private fun select() {
        selectList.clear()
        when (selectChoiceDialogItemMap.size) {
            1 -> {
                if (select.split("-").size > 2) {
                    selectList.addAll(
                        mViewModel.sortList(
                            getCurList(curTab),
                            select.split("-")[0] + "-" + select.split("-")[1],
                            false
                        )
                    )
                } else if (select.split("-")[0].contains("游戏")) {
                    selectList.addAll(mViewModel.sortList(getCurList(curTab), "game", false))
                } else if (select.split("-")[0].contains("周边")) {
                    selectList.addAll(mViewModel.sortList(getCurList(curTab), "physical", false))
                } else {
                    selectList.addAll(mViewModel.sortList(getCurList(curTab), "10000以上-", false))
                }
                nowFragment?.showPage(selectList)
            }

            2 -> {
                selectList.addAll(mViewModel.sortList(getCurList(curTab), select.toString(), true))
                nowFragment?.showPage(selectList)
            }

            else -> {
                nowFragment?.showPage(getCurList(curTab))
            }
        }
    }

    /**
     * Changes the alpha of the whole window, used to dim the activity behind the popup.
     */
    private fun backgroundAlpha(bgAlpha: Float) {
        val attributes = window.attributes
        attributes.alpha = bgAlpha
        window.attributes = attributes
    }

    /**
     * Replaces the imgLeft lambda set in initView; both paths call finish.
     */
    private fun initListener() {
        mBinding.apply {
            imgLeft.setOnClickListener(this@MyScoringActivity)
            choseTv.setOnClickListener(this@MyScoringActivity)
            tvScoreDetail.setOnClickListener(this@MyScoringActivity)
            tvTask.setOnClickListener(this@MyScoringActivity)
            tvScoreInstruction.setOnClickListener(this@MyScoringActivity)
            tvDirectDraw.setOnClickListener(this@MyScoringActivity)
            tvScore.setOnClickListener(this@MyScoringActivity)
        }
    }

    override fun onClick(v: View?) {
        mBinding.apply {
            when (v) {
                tvTask, tvTask -> {
                    routing("/appui/task/TaskCenterActivityV3")
                }

                imgLeft -> finish()
                choseTv -> {
                    //展示选择框
                    showPopup(R.style.AnimBottom)
                    // Reports "physical" when picks exist and group 0 has none, and "game"
                    // otherwise, including when nothing is picked.
                    val type =
                        if (selectChoiceDialogItemMap.isNotEmpty() && !selectChoiceDialogItemMap.containsKey(0)) {
                            "physical"
                        } else {
                            "game"

                        }
                    Tracker.setTrackNode(
                        this@MyScoringActivity,
                        TrackNode("page_name" to MyScoringActivity::class.simpleName.toString(),
                            "type" to type)
                    )
                    Tracker.postTrack(this@MyScoringActivity, "my_pointStoreCate")
                }

                tvScoreDetail, tvScore -> {
                    //果豆明细
                    ScoringDetailActivity.launch(this@MyScoringActivity)
                }

                // Opens the rules web page by routing its address.
                tvScoreInstruction -> {
                    //果豆说明 直接调用的h5的方式
                    routing("https://www.shop.example/mobile/task/rule")
                }

                tvDirectDraw -> {
                    Tracker.postTrackTryDirectly(
                        "LuckyMon_click",
                        mapOf("page_name" to "pointStore")
                    )
                    routing("/appui/directDraw/DirectDrawListActivity")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        tracker()

    }


    /**
     * Cancels any countdown so it cannot fire after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearTimer()
    }

    private fun clearTimer() {
        countDownTimer?.cancel()
        countDownTimer = null

    }


    /**
     * Tab 3 returns whichever price order is currently shown; an unknown index falls back to
     * recommendList.
     */
    private fun getCurList(curTab: Int): MutableList<PointRedeem> {
        return when (curTab) {
            0 -> timeList
            1 -> recommendList
            2 -> nameList
            3 -> if (clickSort) priceList else priceList1
            else -> recommendList

        }
    }
}
