/*
 * Creates a new HomeNoticeAdapter each time it is invoked.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.priritia.sonkwoandroid.common.adapter.HomeNoticeAdapter

private object NoticeAdapterFactory : Function0<HomeNoticeAdapter> {
    override fun invoke(): HomeNoticeAdapter = HomeNoticeAdapter()
}
