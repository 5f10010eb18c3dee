/*
 * Hosts the ranking screen by binding fragment_ranking to HomeRankingContainerModel through
 * BaseFragment. initView adds no setup, and newInstance returns a new fragment.
 */
package com.priritia.sonkwoandroid.home.fragment

import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.FragmentRankingBinding
import com.priritia.sonkwoandroid.home.model.HomeRankingContainerModel

class RankingFragment : BaseFragment<HomeRankingContainerModel, FragmentRankingBinding>(R.layout.fragment_ranking) {

    override fun initView() {

    }

    companion object {
        fun newInstance() = RankingFragment()
    }
}
