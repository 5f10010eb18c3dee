/*
 * Decides what the home screen's center button shows, using an app-sale JSON string and earlier
 * home ad data. The handler parses the string with Gson. It then posts a CustomPicturesAndLink to
 * homeViewAdData, either for an app sale that has themes or from the highest-weight Tab_Activity
 * entry. If neither applies, it posts an empty HomeAdBean to homeViewAdDataError.
 * homeSaleAdListener hands the handler out as a plain (String) -> Unit callback.
 */
package com.priritia.sonkwoandroid.main.model

import com.google.gson.Gson
import com.priritia.sonkwoandroid.home.bean.HomeAppSaleBean
import com.priritia.sonkwoandroid.main.bean.CustomPicturesAndLink
import com.priritia.sonkwoandroid.main.bean.HomeAdBean
import com.priritia.sonkwoandroid.main.bean.HomeCenterHybridPageType

private class HomeAppSaleHandler(
    private val oldAdData: HomeAdBean?,
    private val model: MainViewModel
) : (String) -> Unit {
    override fun invoke(homeAppSaleStr: String) {
        // Blank or malformed JSON becomes null rather than an exception, so control falls through
        // to the Tab_Activity or error branch.
        val oldAppSaleBean = homeAppSaleStr.takeIf { s -> s.isNotBlank() }?.let { s ->
            try {
                Gson().fromJson<HomeAppSaleBean>(s, HomeAppSaleBeanType().type)
            } catch (e: Exception) {
                null
            }
        }
        val haveOldSale = oldAppSaleBean?.data?.theme?.isNotEmpty() ?: false
        val haveTabActivity = oldAdData?.data?.Tab_Activity?.isNotEmpty() ?: false
        when {
            // The app sale takes priority over Tab_Activity; here the button borrows only the text
            // of the top-weight entry's first link, defaulting to empty text.
            haveOldSale -> {
                val centerButtonText =
                    oldAdData?.data?.Tab_Activity?.maxByOrNull { obj -> obj.weight }
                        ?.theme?.custom_pictures_and_links?.firstOrNull()?.text ?: ""
                val configData = CustomPicturesAndLink(file_type = "", link = "", mark = "", text = centerButtonText).apply {
                    pageType = HomeCenterHybridPageType.APP_SALE
                    isCheckCenter = true
                }
                model.homeViewAdData.postValue(configData)
            }

            haveTabActivity -> {
                val centerButtonItem = oldAdData?.data?.Tab_Activity?.maxByOrNull { obj -> obj.weight }
                    ?.theme?.custom_pictures_and_links?.firstOrNull()
                if (centerButtonItem != null) {
                    // The center is marked checked only when Home_Activity has at least one entry.
                    val checkCenter = !oldAdData?.data?.Home_Activity.isNullOrEmpty()
                    // apply changes the item held inside oldAdData and posts that same object.
                    val configData = centerButtonItem.apply {
                        this.isCheckCenter = checkCenter
                        pageType = HomeCenterHybridPageType.TAB_ACTIVITY
                    }
                    model.homeViewAdData.postValue(configData)
                    return
                }
                // Reached when the top-weight Tab_Activity entry has no theme or links.
                model.homeViewAdDataError.postValue(HomeAdBean())
            }

            else -> model.homeViewAdDataError.postValue(HomeAdBean())
        }
    }
}

internal fun homeSaleAdListener(oldAdData: HomeAdBean?, model: MainViewModel): (String) -> Unit =
    HomeAppSaleHandler(oldAdData, model)
