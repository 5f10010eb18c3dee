/*
 * Chooses the product's top publisher banner. The Game_Publisher entries are sorted with
 * PublisherWeightComparator and the first entry wins. Its first theme sets visibility, image and
 * link on a fresh PublisherCustomBean. Only a shown banner is tagged with the publisher and posted
 * to customResult.
 */
package com.priritia.sonkwoandroid.common.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.common.bean.DetailProviderBean
import com.priritia.sonkwoandroid.common.bean.GamePublisher
import com.priritia.sonkwoandroid.common.bean.PubCustomBean

/**
 * 商品顶部banner的筛选与赋值逻辑
 * */
fun handlePubCustom(model: SkuDetailModel, publisher: String, bean: PubCustomBean) {
    // Replaced on every call so nothing from an earlier product survives.
    model.detailBean.publisherCustomBean = DetailProviderBean.PublisherCustomBean()
    if (bean.data.Game_Publisher.isNotEmpty()) {
        //排序后取第一个
        val publisherCustomList = bean.data.Game_Publisher.sortedWith(PublisherWeightComparator)
        val customBean = publisherCustomList.get(0)

        //检查顶部banner是否在当前商品上可见
        val themeList = customBean.theme.custom_mix
        // Assumes the winning entry has at least one custom_mix theme.
        val themeBean = themeList[0]
        // With no timestamps the banner always shows; with only one of them set it is hidden.
        if (themeBean.started_at_timestamp != null || themeBean.ended_at_timestamp != null) {
            val startTime = themeBean.started_at_timestamp ?: run {
                model.detailBean.publisherCustomBean?.isShowBanner = false
                return
            }
            val endTime = themeBean.ended_at_timestamp ?: run {
                model.detailBean.publisherCustomBean?.isShowBanner = false
                return
            }
            val curTime = System.currentTimeMillis()
            // Shown only strictly after start and before end: start 1000 and end 2000 show from
            // 1001 to 1999.
            if (curTime < startTime + 1 || curTime >= endTime) {
                model.detailBean.publisherCustomBean?.isShowBanner = false
                return
            }
        }

        model.detailBean.publisherCustomBean?.isShowBanner = true
        // The image comes from the second picture entry, so picture needs at least two.
        model.detailBean.publisherCustomBean?.img = themeBean.picture[1].text
        model.detailBean.publisherCustomBean?.link = themeBean.link[0].text
        //将请求参数存入model，并将数据发给vm赋值到数据模型
        publisherCustomList[0].TagId = publisher
        (model.customResult as MutableLiveData<GamePublisher>).postValue(publisherCustomList[0])

    } else {
        model.detailBean.publisherCustomBean?.isShowBanner = false
    }
}
