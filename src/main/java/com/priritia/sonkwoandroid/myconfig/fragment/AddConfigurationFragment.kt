/*
 * Runs a form that builds a PC configuration from a CPU, a graphics card and a memory size, and
 * saves it. Typing in the CPU or GPU field starts a search, whose result shows or extends a paged
 * dropdown list; picking an entry records its id. Memory comes from a hardware list that is
 * fetched once on start to prefill the field, and again on tap to open a picker dialog. Results
 * come back through the view model observers that createObserve registers. Those observers share
 * clickType, the pick and load-more flags, and the page counters on the view model with the
 * listeners set up in initView. Save sends the three ids only when none is 0, and on success posts
 * SwitchBean type 2 on EventBus.
 */
package com.priritia.sonkwoandroid.myconfig.fragment

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.FragmentAddConfigurationBinding
import com.priritia.sonkwoandroid.myconfig.adapter.ConfigCpuAdapter
import com.priritia.sonkwoandroid.myconfig.adapter.ConfigGpuAdapter
import com.priritia.sonkwoandroid.myconfig.bean.MyPcConfigurationBean
import com.priritia.sonkwoandroid.myconfig.bean.SwitchBean
import com.priritia.sonkwoandroid.myconfig.dialog.ConfigNotFinishDialog
import com.priritia.sonkwoandroid.myconfig.dialog.MemoryDialog
import com.priritia.sonkwoandroid.myconfig.model.AddConfigModel
import org.greenrobot.eventbus.EventBus

/**
 * The fragment is its own click listener, so one onClick handles clBody, cancel, save and
 * editMemory by comparing the clicked view against the binding's views.
 */
class AddConfigurationFragment :
    BaseFragment<AddConfigModel, FragmentAddConfigurationBinding>(R.layout.fragment_add_configuration),
    View.OnClickListener {

    companion object {
        /**
         * Passing null puts the form in add mode (tip shown, blank fields). Passing a bean puts it
         * in edit mode and prefills from it. The bean is kept in this fragment's arguments, so each
         * instance, and one the system restores, keeps its own mode.
         */
        fun newInstance(bean: MyPcConfigurationBean? = null): AddConfigurationFragment {
            return AddConfigurationFragment().apply {
                // The key is stored even when bean is null, so both properties below read the same
                // key and isShowTip then sees null.
                arguments = bundleOf("configurationBean" to bean)
            }
        }
    }

    /** Only read when isShowTip is false, that is when newInstance was given a bean. */
    private val configurationBean: MyPcConfigurationBean
        get() = arguments?.getParcelable("configurationBean")!!
    /**
     * Reads the arguments again on every access: true in add mode, false in edit mode.
     */
    private val isShowTip get() = arguments?.getParcelable<MyPcConfigurationBean>("configurationBean") == null

    /**
     * A single adapter holds the CPU rows across searches: setList replaces them for a new search
     * and addData appends a further page.
     */
    private val configAdapter: ConfigCpuAdapter by lazy {
        ConfigCpuAdapter()
    }

    private val configGpuAdapter: ConfigGpuAdapter by lazy {
        ConfigGpuAdapter()
    }

    /**
     * Name of the CPU last picked from the list. The text watcher compares the field's text
     * against it, so the setText done by a pick does not start another search.
     */
    private var nowCpuName = ""
    private var nowGpuName = ""

    /**
     * The shared errorResponse observer uses this to route an error; search results carry their
     * own type. Typing sets 1 or 2 and save sets 3. An error that arrives after the user switched
     * fields is applied to the field last touched.
     */
    private var clickType = 0// 1.cpu 2.显卡 3.保存

    /**
     * Set when an entry is picked and cleared when the field is emptied or the list is dismissed.
     */
    private var isClickCpu = false
    private var isClickGpu = false
    /**
     * Tells the searchResult observer whether a type-1 result is a further page to append or a new
     * search to show.
     */
    private var isLoadMoreCpu = false
    private var isLoadMoreGpu = false
    /**
     * 0 means no memory chosen; save refuses while this or either id below is 0.
     */
    var memoryId = 0
    lateinit var memoryDialog: MemoryDialog
    /**
     * getAllHardWareList also runs from initView, and this flag makes the memory observer open the
     * dialog only once the user has tapped editMemory.
     */
    private var isClickMemory = false

    /**
     * 0 means no part chosen. These are reset to 0 whenever the field is cleared or its list is
     * dismissed.
     */
    private var cpuId = 0
    private var gpuId = 0

    private var finishDialog: ConfigNotFinishDialog? = null

    /**
     * flag true is add mode and only sets hints; false prefills text and ids from the bean.
     * initView calls it before the text watchers are attached, so the prefilled text does not
     * start a search.
     */
    private fun showConfiguration(flag: Boolean) {
        mBinding.run {
            if (flag){
                editCpu.hint = "输入CPU型号"
                editGpu.hint = "输入显卡型号"
            }else{//显示编辑时的配置
                editCpu.setText(configurationBean.cpuName)
                editGpu.setText(configurationBean.videoName)
                editMemory.setText(configurationBean.memoryName)

                // A missing id becomes 0, which save treats as not chosen.
                cpuId = configurationBean.cpuId?.toInt() ?: 0
                gpuId = configurationBean.videoId?.toInt() ?: 0
                memoryId = configurationBean.memoryId?.toInt() ?: 0
            }
        }

    }

    /**
     * Requests the hardware list first; its result later fills an empty memory field. The rest
     * only wires listeners and adapters.
     */
    override fun initView() {
        mViewModel.getAllHardWareList()
        mBinding.run {
            showConfiguration(isShowTip)
            if (isShowTip){
                tip.visibility = View.VISIBLE
            }else{
                tip.visibility = View.GONE
            }

            clBody.setOnClickListener(this@AddConfigurationFragment)
            cancel.setOnClickListener(this@AddConfigurationFragment)
            save.setOnClickListener(this@AddConfigurationFragment)
            editMemory.setOnClickListener(this@AddConfigurationFragment)
            // cpu列表
            cpuList.layoutManager = LinearLayoutManager(requireContext())
            // Hides the list before calling setText and sets isClickCpu and nowCpuName first. The
            // watcher then sees a hidden list and text equal to the picked name, so the pick does
            // not trigger a fresh search.
            configAdapter.setOnItemClickListener { _, _, position ->
                clCpuList.visibility = View.GONE
                hideSoftKey()
                isClickCpu = true
                cpuId = configAdapter.getItem(position).id
                nowCpuName = configAdapter.getItem(position).name
                editCpu.setText(nowCpuName)
                isLoadMoreCpu = false
                // Resets paging so the next search starts from page 1.
                mViewModel.cpuPage = 1
            }
            cpuList.adapter = configAdapter
            // gpu列表
            gpuList.layoutManager = LinearLayoutManager(requireContext())
            configGpuAdapter.setOnItemClickListener { _, _, position ->
                clGpuList.visibility = View.GONE
                hideSoftKey()
                isClickGpu = true
                gpuId = configGpuAdapter.getItem(position).id
                nowGpuName = configGpuAdapter.getItem(position).name
                editGpu.setText(nowGpuName)
                isLoadMoreGpu = false
                mViewModel.gpuPage = 1
            }
            gpuList.adapter = configGpuAdapter
            // cpu加载更多
            refreshCpuLayout.setEnableRefresh(false)//是否启用下拉刷新功能
            // The page is raised before the request. The failure callback lowers it again and
            // stops the loader, so a retry asks for the same page.
            refreshCpuLayout.setOnLoadMoreListener {//加载更多事件
                clickType = 1
                isLoadMoreCpu = true
                mViewModel.cpuPage++
                mViewModel.getSearch(1, editCpu.text.toString()){
                    mViewModel.cpuPage--
                    refreshCpuLayout.finishLoadMore()
                    false
                }
            }
            // gpu加载更多
            refreshGpuLayout.setEnableRefresh(false)//是否启用下拉刷新功能
            refreshGpuLayout.setOnLoadMoreListener {//加载更多事件
                clickType = 2
                isLoadMoreGpu = true
                mViewModel.gpuPage++
                mViewModel.getSearch(3, editGpu.text.toString()){
                    mViewModel.gpuPage--
                    refreshGpuLayout.finishLoadMore()
                    false
                }
            }

            // 获取焦点，搜索cpu
            editCpu.setOnTouchListener { v, event ->
                v.performClick()
                if (event?.action == MotionEvent.ACTION_DOWN){
                    editCpu.let {
                        Tracker.apply {
                            setTrackNode(it,TrackNode("page_name" to "myconfig"))
                            postTrack(it,"cpu_click")
                        }
                    }
                }
                false
            }
            editCpu.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
                // Non-empty text starts a new first-page search; empty text drops the selection.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.run {
                        if (length > 0) {
                            clickType = 1
                            // A search runs unless a pick is in place, the list is hidden and the
                            // text still equals the picked name. Example: after picking "X",
                            // typing one more letter makes the text differ from nowCpuName, so a
                            // search runs.
                            if (!isClickCpu || (clCpuList.visibility == View.VISIBLE || s.toString() != nowCpuName)) {
                                isLoadMoreCpu = false
                                mViewModel.cpuPage = 1
                                mViewModel.getSearch(1, s.toString()){
                                    false
                                }
                            }
                        } else {
                            // Clearing the field drops the chosen CPU, so save will name the CPU
                            // as missing.
                            isClickCpu = false
                            cpuId = 0
                            clCpuList.visibility = View.GONE
                        }
                    }
                }
            })
            // 获取焦点，搜索显卡
            editGpu.setOnTouchListener { v, event ->
                v.performClick()
                if (event?.action == MotionEvent.ACTION_DOWN){
                    editGpu.let {
                        Tracker.apply {
                            setTrackNode(it,TrackNode("page_name" to "myconfig"))
                            postTrack(it,"video_click")
                        }
                    }
                }
                false
            }
            editGpu.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
                // Same rules as the CPU watcher, using type 3 and the GPU state.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.run {
                        if (length > 0) {
                            clickType = 2
                            if (!isClickGpu || (clGpuList.visibility == View.VISIBLE || s.toString() != nowGpuName)) {
                                isLoadMoreGpu = false
                                mViewModel.gpuPage = 1
                                mViewModel.getSearch(3, s.toString()){
                                    false
                                }
                            }
                        } else {
                            isClickGpu = false
                            gpuId = 0
                            clGpuList.visibility = View.GONE
                        }
                    }
                }
            })
            // Retry button inside the error view that the errorResponse observer shows after a
            // failed save; it sends the save again with the current ids.
            error.findViewById<TextView>(R.id.refresh_btn).setOnClickListener{
                showLoadingDialog()
                mViewModel.saveMyConfiguration(cpuId, gpuId, memoryId)
            }
        }
    }

    override fun onClick(v: View?) {
        mBinding.run {
            when (v) {
                // Tapping outside an open list abandons that search. Clearing the text also fires
                // the watcher's empty branch. Only one list is handled per tap, the CPU list
                // first.
                clBody -> {
                    if (clCpuList.visibility == View.VISIBLE){
                        hideSoftKey()
                        isClickCpu = false
                        editCpu.text.clear()
                        editCpu.hint = "输入CPU型号"
                        clCpuList.visibility = View.GONE
                        cpuId = 0
                    }else if (clGpuList.visibility == View.VISIBLE){
                        hideSoftKey()
                        isClickGpu = false
                        editGpu.text.clear()
                        editGpu.hint = "输入显卡型号"
                        clGpuList.visibility = View.GONE
                        gpuId = 0
                    }
                }
                cancel -> {
                    // Add mode closes the host activity; edit mode posts the same SwitchBean type
                    // 2 that a successful save posts.
                    if (isShowTip){
                        activity?.finish()
                    }else{
                        EventBus.getDefault().post(
                            SwitchBean(
                                type = 2,
                            )
                        )
                    }
                    Tracker.apply {
                        setTrackNode(this@AddConfigurationFragment,TrackNode("page_name" to "myconfig"))
                        postTrack(this@AddConfigurationFragment,"myconfig_close_click")
                    }
                }
                save -> {
                    clickType = 3
                    // The dialog names the first missing part in the order CPU, GPU, memory.
                    // Example: cpuId 5, gpuId 0 and memoryId 2 name the GPU.
                    if (cpuId != 0 && gpuId != 0 && memoryId != 0){
                        // Swaps the form for the loading overlay; a failed result in
                        // saveConfigResult swaps them back.
                        clLoading.visibility = View.VISIBLE
                        clData.visibility = View.GONE
                        mViewModel.saveMyConfiguration(cpuId, gpuId, memoryId)
                    }else{
                        val first = when{
                            cpuId == 0 -> getString(R.string.cpu)
                            gpuId == 0 -> getString(R.string.gpu)
                            else -> getString(R.string.memory)
                        }
                        finishDialog = ConfigNotFinishDialog(requireContext(), first)
                        finishDialog!!.show()
                    }
                    Tracker.apply {
                        setTrackNode(this@AddConfigurationFragment,TrackNode("page_name" to "myconfig"))
                        postTrack(this@AddConfigurationFragment,"myconfig_submit_click")
                    }
                }
                // Fetches the list again; the memory observer hides the loading dialog and opens
                // the picker once the result arrives.
                editMemory -> {
                    isClickMemory = true
                    showLoadingDialog()
                    mViewModel.getAllHardWareList()
                    Tracker.apply {
                        setTrackNode(this@AddConfigurationFragment,TrackNode("page_name" to "myconfig"))
                        postTrack(this@AddConfigurationFragment,"memory_click")
                    }
                }
            }
        }
    }

    /**
     * Each observer uses the fragment as its lifecycle owner.
     */
    override fun createObserve() {
        super.createObserve()
        // 内存列表
        mViewModel.memoryListResult.observe(this){ memoryList->
            hideLoading(1.0)
            // An empty field is filled with the last entry of the list; in edit mode the prefilled
            // text prevents this.
            if (!memoryList.isNullOrEmpty()){
                if (mBinding.editMemory.text.toString() == ""){
                    mBinding.editMemory.setText(memoryList[memoryList.size-1].name)
                    memoryId = memoryList[memoryList.size-1].id
                }
                if (isClickMemory){
                    // A new dialog is built for each result. Confirm stores the chosen id and
                    // shows its name in the field.
                    memoryDialog = MemoryDialog.newInstance(memoryList)
                    memoryDialog.setChooseMemoryTypeListener(object :MemoryDialog.ChooseMemoryTypeListener{
                        override fun confirm(type: String, id: Int) {
                            memoryId = id
                            memoryDialog.dismiss()
                            mBinding.editMemory.setText(type)
                        }
                    })
                    memoryDialog.show(childFragmentManager)
                }
            }
        }
        // 保存配置
        mViewModel.saveConfigResult.observe(this){ result ->
            activity?.setResult(Activity.RESULT_OK)
            hideLoading(1.0)
            if (result){
                mBinding.clBody.visibility = View.GONE
                mBinding.clBody.visibility = View.VISIBLE
                EventBus.getDefault().post(
                    SwitchBean(
                        type = 2,
                    )
                )
            }else{
                // clData, hidden when save started, is shown again and the loading overlay is
                // removed.
                mBinding.clLoading.visibility = View.GONE
                mBinding.clData.visibility = View.VISIBLE
                ToastUtil.showToast(requireContext(),"保存失败,请稍后重试")
            }
        }
        // 搜索cpu、gpu
        mViewModel.searchResult.observe(this) { (type, list) ->
            if (list != null) {
                when (type) {
                    1 -> {
                        if (isLoadMoreCpu) {
                            if (list.isNotEmpty()) {
                                mBinding.refreshCpuLayout.finishLoadMore()
                                configAdapter.addData(list)
                            } else {//没有更多数据
                                // Undoes the increment from the load-more listener. Example: page
                                // 2 was raised to 3, page 3 came back empty, so the counter
                                // returns to 2 and the loader shows no more data.
                                mViewModel.cpuPage--
                                mBinding.refreshCpuLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            // An empty new search hides the list instead of showing an empty one.
                            if (list.isNotEmpty()) {
                                mBinding.clCpuList.visibility = View.VISIBLE
                                configAdapter.setList(list)
                            } else {
                                mBinding.clCpuList.visibility = View.GONE
                            }
                        }
                    }
                    3 -> {
                        if (isLoadMoreGpu) {
                            if (list.isNotEmpty()) {
                                mBinding.refreshGpuLayout.finishLoadMore()
                                configGpuAdapter.addData(list)
                            } else {//没有更多数据
                                mViewModel.gpuPage--
                                mBinding.refreshGpuLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            if (list.isNotEmpty()) {
                                mBinding.clGpuList.visibility = View.VISIBLE
                                configGpuAdapter.setList(list)
                            } else {
                                mBinding.clGpuList.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        // The loading dialog is hidden for every error. clickType then decides what else changes:
        // a search error closes its list and a save error replaces the form with the error view.
        mViewModel.errorResponse.observe(this){
            hideLoading(1.0)
            when(clickType){
                1 -> {//CPU
                    mBinding.clCpuList.visibility = View.GONE
                }
                2 -> {//GPU
                    mBinding.clGpuList.visibility = View.GONE
                }
                3 -> {//保存
                    mBinding.error.visibility = View.VISIBLE
                    mBinding.clBody.visibility = View.GONE
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Hides the keyboard using the window token of the activity's decor view, and only while the
     * input method reports itself active.
     */
    private fun hideSoftKey(){
        val im = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
        if (im.isActive){
            val binder = activity?.window?.decorView?.windowToken
            im.hideSoftInputFromWindow(
                binder,0
            )
        }
    }
}
