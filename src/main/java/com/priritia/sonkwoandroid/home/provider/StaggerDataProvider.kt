/*
 * Builds fixed, in-memory lists of home-feed beans, with every string and image URL hard-coded and
 * no network or storage access. Each call creates new bean instances, so callers never share
 * objects between calls. getAllData mixes several bean kinds into one untyped list, while the
 * other methods each return a list of a single kind.
 */
package com.priritia.sonkwoandroid.home.provider

import com.obnotro.common.bean.BannerBean
import com.priritia.sonkwoandroid.home.bean.ArticlesBean
import com.priritia.sonkwoandroid.home.bean.QueuePagerBean
import com.priritia.sonkwoandroid.home.bean.SKUBigImgBean
import com.priritia.sonkwoandroid.home.bean.SKUSmallImgBean

object StaggerDataProvider {

    /**
     * Returns nine entries in a fixed order: the five-banner list from getBanner as one element,
     * two ArticlesBean, one QueuePagerBean holding three banners, two SKUBigImgBean and three
     * SKUSmallImgBean. Because the list is typed Any, a consumer must tell entries apart by
     * runtime type, and the first entry is an ArrayList rather than a bean.
     */
    fun getAllData(): ArrayList<Any> {
        val allData = arrayListOf<Any>()

        allData.add(getBanner())
        // The range 0..1 is inclusive, so this loop adds two articles; 0..2 in the loops below
        // adds three.
        for (i in 0..1) {
            allData.add(ArticlesBean().apply {
                name = "测试详细文章"
                url = "https://www.wanandroid.com/blogimgs/62c1bd68-b5f3-4a3c-a649-7ca8c7dfabe6.png"
            })
        }
        val queue = ArrayList<BannerBean>()
        val queuePagerBean = QueuePagerBean()
        for (i in 0..2) {
            queue.add(BannerBean().apply {
                imagePath = "https://www.wanandroid.com/blogimgs/42da12d8-de56-4439-b40c-eab66c227a4b.png"
            })
        }
        queuePagerBean.queueList = queue
        allData.add(queuePagerBean)
        for (i in 0..1) {
            allData.add(SKUBigImgBean().apply {
                name = "测试大图内容"
                url = "https://www.wanandroid.com/blogimgs/62c1bd68-b5f3-4a3c-a649-7ca8c7dfabe6.png"
            })
        }
        for (i in 0..2) {
            allData.add(SKUSmallImgBean().apply {
                name = "测试小兔内容"
                url = "https://www.wanandroid.com/blogimgs/62c1bd68-b5f3-4a3c-a649-7ca8c7dfabe6.png"
            })
        }
        return allData
    }

    /**
     * The inclusive range 0..4 gives five banners, all with the same image path.
     */
    fun getBanner(): ArrayList<BannerBean> {
        val banner = arrayListOf<BannerBean>()
        for (i in 0..4) {
            banner.add(BannerBean().apply {
                imagePath = "https://www.wanandroid.com/blogimgs/42da12d8-de56-4439-b40c-eab66c227a4b.png"
            })
        }
        return banner
    }

    /**
     * Only name is set here, so url keeps whatever default ArticlesBean gives it; getBig and
     * getSmall do the same.
     */
    fun getArticles(): ArrayList<ArticlesBean> {
        val articles = arrayListOf<ArticlesBean>()
        for (i in 0 .. 2) {
            articles.add(ArticlesBean().apply {
                name = "测试详细文章"
            })
        }
        return articles
    }

    fun getBig(): ArrayList<SKUBigImgBean> {
        val big = arrayListOf<SKUBigImgBean>()
        for (i in 0 .. 2) {
            big.add(SKUBigImgBean().apply {
                name = "测试详细文章"
            })
        }
        return big
    }
    fun getSmall(): ArrayList<SKUSmallImgBean> {
        val small = arrayListOf<SKUSmallImgBean>()
        for (i in 0 .. 2) {
            small.add(SKUSmallImgBean().apply {
                name = "测试详细文章"
            })
        }
        return small
    }
    /**
     * Returns a one-element list whose single QueuePagerBean carries three banners, the same shape
     * that getAllData inserts inline.
     */
    fun getSQueue(): ArrayList<QueuePagerBean> {
        val queue = arrayListOf<QueuePagerBean>()
        val queueBanner = ArrayList<BannerBean>()
        val queuePagerBean = QueuePagerBean()

        for (i in 0..2) {
            queueBanner.add(BannerBean().apply {
                imagePath = "https://www.wanandroid.com/blogimgs/42da12d8-de56-4439-b40c-eab66c227a4b.png"
            })
        }
        queuePagerBean.queueList = queueBanner
        queue.add(queuePagerBean)
        return queue
    }
}
