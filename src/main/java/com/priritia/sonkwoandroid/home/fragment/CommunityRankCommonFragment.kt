/*
 * Shows one community ranking page: a list with a header column whose title comes from the map
 * passed to newInstance. newInstance stores the map in the fragment arguments, and titleMap reads
 * it back each time it is used. initView then sets the header texts, attaches a vertical list
 * adapter and loads it with eleven entries ranked 0 to 10.
 */
package com.priritia.sonkwoandroid.home.fragment

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.SteamRankFragmentLayoutBinding
import com.priritia.sonkwoandroid.home.adapter.CommunityRankCommonAdapter
import com.priritia.sonkwoandroid.home.bean.GameExamBean
import com.priritia.sonkwoandroid.home.model.UserCommunityCommonModel

class CommunityRankCommonFragment :
    BaseFragment<UserCommunityCommonModel, SteamRankFragmentLayoutBinding>(R.layout.steam_rank_fragment_layout) {

    companion object {

        @JvmStatic
        fun newInstance(titleMap: Map<Int, String>) =
            CommunityRankCommonFragment().apply {
                // Kept in the arguments, so each page and its recreated instance read their own map.
                arguments = bundleOf("titleMap" to HashMap(titleMap))
            }
    }

    @Suppress("UNCHECKED_CAST")
    private val titleMap get() = arguments?.getSerializable("titleMap") as? Map<Int, String> ?: mapOf()

    private val commonAdapter by lazy {
        CommunityRankCommonAdapter()
    }

    override fun initView() {
        with(mBinding) {
            titleTwo.text = getString(R.string.user_name)
            // Sets the header from this page's title map.
            tabTvTxt(titleThree)
            gameCommonRcv.layoutManager = LinearLayoutManager(requireContext())
            gameCommonRcv.adapter = commonAdapter
            val aList = arrayListOf<GameExamBean>()
            with(aList) {
                // The range is inclusive, so eleven entries with ranks 0 through 10 are built and
                // passed to the adapter in one setList call.
                for (index in 0 .. 10){
                    add(GameExamBean().apply {
                        rank = index
                    })
                }
            }
            commonAdapter.setList(aList)
        }
    }

    override fun createObserve() {
        super.createObserve()
    }

    private fun tabTvTxt(tab: TextView?){
        // Each entry overwrites the text, so the last entry iterated wins;
        // HomeCommunityRankingFragment passes one entry, such as 1 to "关注", which gives that
        // title.
        for ((_, value) in titleMap) {
            tab?.text = value
        }
    }
}
