/*
 * Runs the recommendation tab of the home screen: a notice strip, a two-column staggered feed with
 * one header view, a floating share image, and a pop-up ad queued through DialogManager. initView
 * registers for EventBus, starts the first getData call and wires the views, while createObserve
 * turns the view model's LiveData results into UI changes. The isRefresh flag, set by the
 * pull-to-refresh and load-more callbacks, tells the staggerResult observer whether to replace or
 * append items. Scroll state drives the share image's hide and show animations, and the fragment
 * must be unregistered from EventBus in onDestroy to match the register call in initView.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obnotro.base.DialogManager
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.utils.BannerHelper
import com.obnotro.base.utils.loadNormal
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.bean.ScrollToTopEntity
import com.obnotro.common.bean.ToTopChangeImgEntity
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.HomeFragmentRecommend2Binding
import com.priritia.http.HttpErrorListener
import com.priritia.rnmodule.rnfile.JumpFile
import com.priritia.sonkwoandroid.common.adapter.HomeNoticeAdapter
import com.priritia.sonkwoandroid.home.ItemClickDialog
import com.priritia.sonkwoandroid.home.adapter.HomeStaggerAdapter
import com.priritia.sonkwoandroid.home.bean.ItemClickBean
import com.priritia.sonkwoandroid.home.fragment.HomeFragment
import com.priritia.sonkwoandroid.main.dialog.AdDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.yczbj.ycrefreshviewlib.inter.InterItemView
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

class HomeRecommendFragment :
    BaseFragment<HomeRecommendViewModel, HomeFragmentRecommend2Binding>(R.layout.home_fragment_recommend2) {

    /**
     * Flipped on each share-image tap from initView's click listener and passed to the
     * OnRefreshBottomListener.
     */
    private var visMidTab = false
    private var listener: OnRefreshBottomListener? = null
    private val staggerAdapter by lazy {
        HomeStaggerAdapter(requireContext(), this@HomeRecommendFragment)
    }
    /**
     * Assigned only when the header's onCreateView runs, so getVisible must not be called before
     * the feed has created its header.
     */
    private lateinit var headerRcv: RecyclerView

    val dataList: ArrayList<ItemClickBean> = arrayListOf<ItemClickBean>()
    /**
     * Rebuilds the shared dataList from the item_click_txt string array on every call, so the
     * itemClick index a dialog returns points at the same entry in dataList.
     */
    private fun getClickMsgData(): ArrayList<ItemClickBean> {
        val strList = resources.getStringArray(R.array.item_click_txt)
        dataList.clear()
        for (i in strList) {
            dataList.add(ItemClickBean(name = i))
        }
        return dataList
    }

    /**
     * Set while a fling is settling so hindShareImg runs only once per fling, and cleared when the
     * list goes idle.
     */
    private var isRecycleViewScroll = false
    private var isRefresh = true
    private var page = 1

    private var isBottom = false
    private var isTop = false
    /**
     * Sent as "1" only on the first load from initView; refresh and load-more switch it to "0".
     */
    private var isFirstLogin: String = "1"
    /**
     * Cleared after the first ad dialog is queued, so the pop-up appears at most once per fragment
     * instance.
     */
    private var needShowAdDialog: Boolean = true
    lateinit var adDialog: AdDialog

    override fun createObserve() {
        super.createObserve()
        // A null list and an empty list both hide the notice strip; only a non-empty list fills
        // the adapter and starts the banner helper.
        mViewModel.noticeResult.observe(viewLifecycleOwner) {
            if (it.data == null) {
                mBinding.noticeLayout.visibility = View.GONE
            } else {
                if (!it.data.isNullOrEmpty()) {
                    mBinding.noticeLayout.visibility = View.VISIBLE
                    noticeAdapter.setList(it.data)
                    hotkeyHelper?.start()

                } else {
                    mBinding.noticeLayout.visibility = View.GONE
                }
            }

        }
        // Both refresh and load-more indicators are finished first, so a null result still stops
        // the spinners before returning.
        mViewModel.staggerResult.observe(viewLifecycleOwner) {
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            if (it == null) return@observe
            // On refresh the adapter is cleared before adding, so old items never mix with new
            // ones; an empty refresh result shows the empty view instead.
            if (isRefresh) {
                page = 1
                staggerAdapter.clear()
                if (it.isEmpty()) mBinding.recycle.getEmptyView()
                else staggerAdapter.addAll(it)
            } else if (it.isNotEmpty()) {
                page++
                staggerAdapter.addAll(it)
            } else {
                page--
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        mViewModel.headBeanResult.observe(viewLifecycleOwner) {
            if (isRefresh) {

            } else {

            }
        }
        // isRefresh is true on first creation, so the pop-up and icon observers are registered
        // when createObserve first runs.
        if (isRefresh) {
            mViewModel.homePopupResult.observe(viewLifecycleOwner) {
                if (!it.data.isNullOrEmpty()) {
                    // Takes the first entry's picture; imgUrl is null when that entry or its
                    // picture is null, and then no dialog is built.
                    val imgUrl = it.data?.let { list ->
                        if (list.isEmpty()) "" else list[0]?.picture
                    }
                    if (imgUrl != null && needShowAdDialog == true) {
                        adDialog = AdDialog.newInstance(requireContext(), imgUrl, "")
                        adDialog.setOnConfirmListener(object :
                            com.obnotro.base.dialog.BaseAlterDialog.OnConfirmListener {
                            // Confirming tracks the pop-up and opens the first entry's link only
                            // when the link is non-empty; the dialog is dismissed in every case.
                            override fun onConfirm() {
                                if (it.data != null) {
                                    it?.data?.get(0)?.let { homeResult ->
                                        if (homeResult.link?.isNotEmpty() == true) {
                                            tracker(
                                                HomeRecommendFragment::class.simpleName.toString(),
                                                "pop",
                                                "recommendShow"
                                            )
                                            homeResult.link?.let { url ->
                                                JumpFile.jump(
                                                    requireContext(), url
                                                )
                                            }
                                        }
                                    }
                                }
                                adDialog.mDismiss()
                            }
                        })
                        needShowAdDialog = false
                        // Queued at priority 1 through levelDialog rather than shown directly, so
                        // DialogManager decides the order.
                        levelDialog(1, adDialog)

                    }
                }
                // Runs on every pop-up result, even when nothing was queued.
                DialogManager.getInstance().show()

            }
            // Loads the first entry's picture into the share image, shows it only for a non-empty
            // list, and replaces its click action with a jump to the first entry's link.
            mViewModel.iconResult.observe(viewLifecycleOwner) {
                if (it.data != null) {
                    val imgUrl = it.data?.let { it1 ->
                        if (it1.isEmpty()) {
                            ""
                        } else {
                            if (it1[0] != null) {
                                tracker(
                                    HomeRecommendFragment::class.simpleName.toString(),
                                    "icon",
                                    "recommendShow"
                                )
                                it1[0]?.picture ?: ""
                            } else {
                                ""
                            }
                        }
                    }
                    imgUrl?.let { url -> mBinding.shareImage.loadNormal(url) }
                    mBinding.shareImage.isVisible = it.data?.isNotEmpty() ?: false
                    mBinding.shareImage.setOnClickListener { _ ->
                        it?.data?.get(0)?.let { it1 ->
                            it1.link?.let { url ->
                                JumpFile.jump(
                                    requireContext(), url
                                )
                            }

                        }
                    }
                } else {
                    mBinding.shareImage.isVisible = false
                }
            }
        }
    }

    /**
     * Attaches a node holding page_name, plus type when one is given, to this fragment and then
     * posts the event against it; onResume passes no type, while the pop-up and icon paths pass
     * "pop" and "icon".
     */
    fun tracker(simpleName: String, type: String? = null, event: String) {
        //页面埋点名
        var trackNode = if (type == null) {
            TrackNode(
                Pair("page_name", simpleName),
            )
        } else {
            TrackNode(
                Pair("page_name", simpleName),
                Pair("type", type)

            )
        }
        Tracker.setTrackNode(this, trackNode)
        Tracker.postTrack(this, event)
    }

    private val noticeAdapter by lazy { HomeNoticeAdapter() }
    private var hotkeyHelper: BannerHelper? = null


    override fun initView() {
        EventBus.getDefault().register(this)
        mViewModel.getData(true, isFirstLogin, needAd = needShowAdDialog)
        // Network errors also stop both refresh indicators so the layout does not stay in a
        // loading state, then show the server message.
        mViewModel.setOnErrorListener(object : HttpErrorListener {
            override fun onError(code: String, errorMsg: String?) {
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                ToastUtil.showToast(requireContext().applicationContext, errorMsg)
            }
        })
        //通知栏
        mBinding.noticeRcy.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = noticeAdapter
            hotkeyHelper = BannerHelper(mBinding.noticeRcy, 1, viewLifecycleOwner.lifecycle)
        }
        // Closing hides the strip and stops the banner helper so it does not keep cycling items in
        // the hidden strip.
        mBinding.closeNotice.setOnClickListener {
            mBinding.noticeLayout.visibility = View.GONE
            hotkeyHelper?.stop()
        }

        mBinding.recycle.apply {
            addOnScrollListener(MyScrollListener())
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // Spacing of 35 between cells, with start, edge-side and header/footer padding turned
            // off.
            val topSpan = SpaceViewItemLine(35).apply {
                setPaddingStart(false)
                setPaddingEdgeSide(false)
                setPaddingHeaderFooter(false)

            }
            addItemDecoration(topSpan)
            staggerAdapter.run {
                this.addHeader(headerStagger())
                // Long-pressing any row opens the action dialog; confirming any entry removes that
                // row from the adapter.
                setOnItemLongClickListener {
                    ItemClickDialog.newInstance(getClickMsgData())
                        .setOnDialogClickListener(object : ItemClickDialog.DialogItemClickListener {
                            override fun itemConfirm(itemClick: Int) {
                                remove(it)

                            }
                        }).show(childFragmentManager)
                    true
                }
                staggerPagerClick()
                adapter = this
            }
        }
        // A refresh sets isRefresh so the observer replaces the list.
        mBinding.refreshLayout.setOnRefreshListener {
            isRefresh = true
            isFirstLogin = "0"
            mViewModel.getData(isFirstLogin = isFirstLogin, needAd = needShowAdDialog)

        }
        // isRefresh is set to false here, so the staggerResult observer appends the result or ends
        // paging when it comes back empty.
        mBinding.refreshLayout.setOnLoadMoreListener {
            isFirstLogin = "0"
            mViewModel.getData(isFirstLogin = isFirstLogin, needAd = needShowAdDialog)
            page++
            isRefresh = false
        }
        mBinding.shareImage.setOnClickListener {
            visMidTab = !visMidTab
            listener?.refreshBottom(visMidTab)
        }

    }

    /**
     * Adapter callbacks report raw positions that include the header row, so positions are shifted
     * by headerCount before removing; for example, position 3 with one header removes data item 2.
     */
    private fun staggerPagerClick() {
        staggerAdapter.run {
            setQueueListener(object : HomeStaggerAdapter.StaggerAdapterQueueListener{
                override fun onClick(position: Int) {
                    ToastUtil.showToast(requireContext(), "点击${position - headerCount}")
                }

                override fun onLongClick(position: Int) {
                    ItemClickDialog.newInstance(getClickMsgData())
                        .setOnDialogClickListener(object : ItemClickDialog.DialogItemClickListener {
                            override fun itemConfirm(itemClick: Int) {
                                ToastUtil.showToast(requireContext(), "${dataList[itemClick].name}")
                                remove(position - headerCount)

                            }
                        }).show(childFragmentManager)
                }

            })
            setBannerListener(object : HomeStaggerAdapter.StaggerAdapterBannerListener {
                override fun onLongClick(position: Int) {
                    ItemClickDialog.newInstance(getClickMsgData())
                        .setOnDialogClickListener(object : ItemClickDialog.DialogItemClickListener {
                            override fun itemConfirm(itemClick: Int) {
                                ToastUtil.showToast(requireContext(), "${dataList[itemClick].name}")
                                remove(position - headerCount)
                            }
                        }).show(childFragmentManager)
                }
                override fun onClick(position: Int) {
                    // Banner clicks only toast the raw position, without the header offset.
                    ToastUtil.showToast(requireContext(), "${position}")
                }
            })
        }
    }

    /**
     * Supplies the feed's single header; the inner RecyclerView gets a vertical
     * LinearLayoutManager, and onBindView does nothing, so the view is only set up when it is
     * created.
     */
    private fun headerStagger(): InterItemView {
        return object : InterItemView {
            override fun onCreateView(parent: ViewGroup?): View {
                // Inflated with a null parent, so the layout's root layout parameters are not
                // applied from a parent.
                val view = LayoutInflater.from(context).inflate(R.layout.home_head_all_view, null)
                headerRcv = view.findViewById(R.id.head_all_rcv)
                headerRcv.run {
                    layoutManager = LinearLayoutManager(requireContext())
                }
                return view
            }

            override fun onBindView(headerView: View) {
            }
        }
    }

    val headList = listOf<Any>().toMutableList()
    /**
     * Collects the positions between the first and last visible items whose views have an
     * on-screen rectangle. With no items both ends are -1, findViewByPosition(-1) returns null,
     * and the list stays empty.
     */
    fun getVisible(): MutableList<Int> {
        // A safe cast, so a layout manager of any other type yields an empty list.
        val layoutManager = headerRcv.layoutManager as? LinearLayoutManager?
        val visibleItemPositions = mutableListOf<Int>()
        if (layoutManager != null) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                // 使用 position 获取可见性信息
                val itemView = layoutManager.findViewByPosition(position)
                val isVisible = itemView?.getGlobalVisibleRect(Rect()) == true
                if (isVisible) {
                    visibleItemPositions.add(position)
                }
            }
        }
        return visibleItemPositions
    }

    private var animator: ObjectAnimator? = null
    /**
     * Slides the share image back to translationX 0; shareImgAnim adds the delay and sets full
     * opacity when the slide ends.
     */
    fun showShareImg() {
        animator =
            ObjectAnimator.ofFloat(mBinding.shareImage, "translationX", 0f).let { objectAnimator ->
                shareImgAnim(true, objectAnimator)
                objectAnimator
            }
    }

    private var isAnimatorEnd = false
    /**
     * Slides the image right by two thirds of its width; for a width of 90 px the target is 90 -
     * 30 = 60, leaving a third on screen. isAnimatorEnd is reset here, so the next show waits one
     * second.
     */
    fun hindShareImg() {
        isAnimatorEnd = false
        val imgWidth = mBinding.shareImage.width
        animator = ObjectAnimator.ofFloat(
            mBinding.shareImage,
            "translationX",
            (imgWidth - imgWidth / 3).toFloat()
        ).let { objectAnimator ->
            shareImgAnim(false, objectAnimator)
            objectAnimator
        }

    }

    /**
     * Each call builds a new 300 ms animator and starts it at once; only the end callback acts,
     * setting alpha to 1 when showing and 0.4 when hiding.
     */
    private fun shareImgAnim(isShow: Boolean, animator: ObjectAnimator) {
        if (isShow && !isAnimatorEnd) animator.startDelay = 1000
        animator.duration = 300
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (isShow) {
                    mBinding.shareImage.alpha = 1f
                } else {
                    mBinding.shareImage.alpha = 0.4f
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.start()
    }

    /**
     * Dragging hides the share image and going idle shows it again. Settling hides it only once
     * per fling, and not when the list is already at its top or bottom.
     */
    inner class MyScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    isRecycleViewScroll = false
                    showShareImg()
                    getVisible()
                }

                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    hindShareImg()
                }

                RecyclerView.SCROLL_STATE_SETTLING -> {
                    if (!isRecycleViewScroll && !isBottom && !isTop) {
                        isRecycleViewScroll = true
                        hindShareImg()
                    }

                }
            }

        }

        /**
         * Updates the edge flags on each scroll step; canScrollVertically(1) false means the
         * bottom is reached, and -1 checks the top.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            isBottom = !recyclerView.canScrollVertically(1)
            isTop = !recyclerView.canScrollVertically(-1)
        }
    }

    /**
     * Lets the host learn when the share image is tapped; it receives the toggled visMidTab value.
     */
    interface OnRefreshBottomListener {
        fun refreshBottom(mid: Boolean = false)
    }

    fun setOnRefreshListener(listener: OnRefreshBottomListener) {
        this.listener = listener
    }


    /**
     * Reacts only to tab 0 with toScrollTop set. It calls a smooth scroll and then an immediate
     * scroll to the top, then posts ToTopChangeImgEntity(true, 0) so other subscribers can swap
     * their icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealMessage(entity: ScrollToTopEntity) {
        if (entity.tabPosition == 0) {
            if (entity.toScrollTop) {
                mBinding.recycle.smoothScrollToPosition(0)
                mBinding.recycle.scrollToPosition(0)
                EventBus.getDefault().post(ToTopChangeImgEntity(true, 0))
            }
        }
    }


    /**
     * Matches the register call in initView so the destroyed fragment no longer receives events.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(
        ): HomeRecommendFragment =
            HomeRecommendFragment()
    }

    // 队列弹框
    private fun levelDialog(pos: Int, dialog: BaseAlterDialog): Unit {
        DialogManager.getInstance().add(
            DialogManager.Config.Builder<BaseAlterDialog>()
                .`as`(object : DialogManager.BaseType<BaseAlterDialog>(dialog) {
                    override fun init(config: DialogManager.Config<BaseAlterDialog>?) {
                        config?.baseType?.type?.setOnDismissListener {
                            config.dispatch()
                        }
                    }

                    override fun show(config: DialogManager.Config<BaseAlterDialog>?) {
                        config?.baseType?.type?.show()
                    }

                    override fun dismiss(config: DialogManager.Config<BaseAlterDialog>?) {
                        // Dismisses only a dialog that is showing, so a dismiss that runs twice
                        // does nothing the second time.
                        if (config?.baseType?.type?.isShowing() == true) {
                            config.baseType?.type?.mDismiss()
                        }
                    }
                }).priority(pos)
                .onShowCheckListener { true }
                .build()
        )
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Records a visitPage event only while the parent HomeFragment reports that it is visible,
        // so resuming behind another tab sends nothing.
        if (HomeFragment.isNowVisible) {
            tracker(HomeRecommendFragment::class.simpleName.toString(), event = "visitPage")
        }
    }


}
