/*
 * Runs a splash ad screen that ends by routing to the main activity. initView triggers the view
 * model through isGreyMode and wires the skip and refresh buttons. createObserve reacts to three
 * view model streams: serverMaintainResult swaps between the ad layout and a maintenance notice,
 * adBeanResult fills in the ad and starts a countdown, and noAdEvent leaves at once. Skip,
 * countdown end, ad click and the no-ad event all leave through toMainPageAndFinishSelf.
 */
package com.priritia.sonkwoandroid.main.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.router.routing
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.utils.loadNormal
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.AdvanceFragment2Binding
import com.priritia.sonkwoandroid.main.model.ObnotroAdFragmentModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class AdvanceFragment : BaseFragment<ObnotroAdFragmentModel, AdvanceFragment2Binding>(R.layout.advance_fragment2) {

    override fun initView() {
        mViewModel.isGreyMode()
        mViewModel.setMaintainErrorListener(object : ObnotroAdFragmentModel.MaintainErrorListener {
            override fun maintainError(msg: String) {
                ToastUtil.showToast(requireContext().applicationContext, msg)
                mBinding.llErrorView.visibility = View.VISIBLE

                hideLoading(1.0)
            }
        })

        mBinding.apply {
            jumpToMain.setOnClickListener {
                toMainPageAndFinishSelf()
            }

            refreshBtn.setOnClickListener {
                mViewModel.isGreyMode()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserve() {
        super.createObserve()
        // Both branches hide the error view left by an earlier maintain error, so a refresh clears
        // it.
        mViewModel.serverMaintainResult.observe(viewLifecycleOwner) {
            if (!it) {
                mBinding.llErrorView.visibility = View.GONE
                mBinding.adLayout.visibility = View.VISIBLE
                mBinding.tvServerMaintain.visibility = View.GONE
            } else {
                mBinding.llErrorView.visibility = View.GONE
                mBinding.adLayout.visibility = View.GONE
                mBinding.tvServerMaintain.visibility = View.VISIBLE
            }
        }



        mViewModel.adBeanResult.observe(viewLifecycleOwner) {
            mBinding.llErrorView.visibility = View.GONE

            mBinding.jumpToMain.visibility = View.VISIBLE
            countDownTimer(mCountDown)
            // The detail label appears only when the ad has text; a click with a blank link does
            // nothing, while a real link is passed on to the main page.
            if (it.txt.isNotEmpty()) {
                mBinding.toDetail.visibility = View.VISIBLE
                mBinding.toDetail.text = String.format("%s >>", it.txt)
                mBinding.toDetail.setOnClickListener { _ ->
                    if (!it.link.isNullOrBlank()) {
                        toMainPageAndFinishSelf(it.link)
                    }
                }
            }

            mBinding.adImg.loadNormal(it.img)
        }

        mViewModel.noAdEvent.observe(viewLifecycleOwner) {
            toMainPageAndFinishSelf()
        }
    }

    private var mDisposable: Disposable? = null

    private val mCountDown = 5L
    /**
     * intervalRange(0, time, 0, 1 s) emits 0 through time-1 one second apart, starting at once;
     * with time 5 the label reads 5, 4, 3, 2, 1, and completion right after the value 4 routes to
     * the main page.
     */
    private fun countDownTimer(time: Long) {
        mDisposable = Flowable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                it?.also { i ->
                    mBinding.jumpToMain.text = String.format("跳过%d秒", time - i)
                }
            }.doOnComplete {
                toMainPageAndFinishSelf()
            }.subscribe()
    }

    /**
     * Disposing stops the countdown so its completion cannot route or touch the binding after the
     * fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
    }

    var link: String = ""

    private fun toMainPageAndFinishSelf(jumpLink: String? = null) {
        // Report the ad click; tracking failures must not block navigation
        jumpLink?.let {
            try {
                // A link like a.cn/sku/123 is split on slashes, so pa01 is 123 and pa02 is native;
                // without .cn pa02 is abroad, and links without /sku are sent whole as pa03.
                if (it.contains("/sku")) {
                    val list = it.split("/")

                    Tracker.postTrackTryDirectly("opscr_click", mapOf("page_name" to "opscr","pa01" to list.last(),"pa02" to if (it.contains(".cn")) "native" else "abroad"))
                } else {
                    Tracker.postTrackTryDirectly("opscr_click", mapOf("page_name" to "opscr","pa03" to it))
                }
            } catch (_: Exception) { }
        }

        // A null jumpLink, as from skip or countdown, still routes, with a null key_link_url in
        // the bundle.
        context?.routing("/appui/home/MainActivity", bundleOf("key_link_url" to jumpLink), true)
    }

    interface GetGreyViewListener {
        fun needGrey(grey: Boolean)
    }
}
