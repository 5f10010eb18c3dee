/*
 * Backs the logged-out state of the mine page. It keeps one MinePageUIData object that is changed
 * in place, plus two one-shot events the view listens to. fetchMinePageUnLoginData fills that
 * object with placeholders and posts onPageDataFound. It then loads the top background slot and
 * the member config, writes the results, and posts again. The benefit image string goes out
 * through its own event and is not stored in mineBizData.
 */
package com.priritia.sonkwoandroid.mine.v2

import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.getMineTopBgImage
import com.obnotro.base.dal.endpoints.forum.sub.active.ActiveApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.active.getNonMemberConfigItem
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.work.UserManager
import com.priritia.sonkwoandroid.mine.v2.data.MineCommonFeatureUIData
import com.priritia.sonkwoandroid.mine.v2.data.MinePageUIData
import com.priritia.sonkwoandroid.mine.v2.data.MineUserInfoUIData
import com.priritia.sonkwoandroid.pdp.ProductDetailRepository
import com.priritia.sonkwoandroid.slot.RecommendSlotRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MinePageViewModelWithLegacy: BaseViewModule() {


    private val repository: ProductDetailRepository by lazy { ProductDetailRepository() }

    internal val slotRepository: RecommendSlotRepository by lazy { RecommendSlotRepository() }

    /**
     * Created once and then changed in place, so observers should read it again after each
     * onPageDataFound.
     */
    val mineBizData by lazy { MinePageUIData() }

    val onPageDataFound by lazy { SingleLiveEvent<Unit>() }

    val memberConfigBenefitResult by lazy {
        SingleLiveEvent<String>()
    }

    override fun start() {
    }

    /**
     * Shows the logged-out placeholders at once, then loads the top background slot
     * and the non-member benefit image concurrently and notifies again.
     */
    fun fetchMinePageUnLoginData() {
        // Logged-in users get nothing: no field changes and no event is posted.
        if (UserManager.isLogin()) return
        mineBizData.isLoginState = false
        mineBizData.userInfoData = MineUserInfoUIData.createdByUnLoginState()
        mineBizData.userDataUIData = null
        mineBizData.commonFeatureData = MineCommonFeatureUIData.createdBySimpleFeatures()

        // This first post lets the page show placeholders before the network returns, so each call
        // posts twice.
        onPageDataFound.postValue(Unit)


        // Both async blocks start before either await runs, so the two requests overlap.
        viewModelScope.launch {
            val bgSlotData = async {
                slotRepository
                    .fetchRecomSlotByKind(slotKindList = listOf(RecommendSlotEnum.MINE_PAGE_TOP_BG))
            }
            val memberConfigData = async {
                ActiveApiWebSource.queryMemberConfig()
            }
            // A failed or empty slot response leaves the previous topBackgroundSlotImage
            // unchanged.
            bgSlotData.await().takeSuccessful?.data?.let {
                mineBizData.topBackgroundSlotImage = it.getMineTopBgImage()
            }

            // If the non-member item or its cardBenefitImg is missing, nothing is posted on
            // memberConfigBenefitResult.
            memberConfigData.await().takeSuccessful?.data?.getNonMemberConfigItem()?.let { item ->
                item.cardBenefitImg?.let {
                    memberConfigBenefitResult.postValue(it)
                }
            }
            // Posted even when both requests failed.
            onPageDataFound.postValue(Unit)

        }

    }

}
