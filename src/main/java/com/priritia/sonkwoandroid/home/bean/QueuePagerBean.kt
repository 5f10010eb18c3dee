package com.priritia.sonkwoandroid.home.bean

import com.obnotro.common.bean.BannerBean

/** A titled pager of pictures in the recommend waterfall. */
class QueuePagerBean {
    var title: String = ""
    /**
     * Starts as an empty list, so readers never see null.
     */
    var queueList: ArrayList<BannerBean> = arrayListOf()
}
