/*
 * Opens this app's detail page in a store, preferring the device maker's own store over
 * third-party ones. tryLunchAppMarketDetailPage matches Build.BRAND against maker stores, then
 * falls back to a fixed third-party order, checking each candidate with
 * PackageManager.isInstalled.
 */
package com.obnotro.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

/**
 * 目的是实现，动态打开应用所在的渠道的可打开的应用商店详情页，而非固定打开某个商店的详情页
 *
 * 实现思路：
 * 1. 获取当前设备的制造商品牌
 * 2. 检查设备是否安装了对应品牌的应用商店
 * 3. 如果已经安装该商店，则调起该商店的应用详情页
 * 4. 如果没有安装该商店，则依次检查已安装商店列表（从优先级高到低），并打开的优先级最高的商店的应用详情页
 */
object AppMarket {

    /**
     * Declaration order is kept, so OPPO wins over HEY_TAP when both are installed on a matching
     * brand.
     */
    private val ownerAppMarketList by lazy {
        AppMarketEnum.entries.filter { it.isManufactureOwner }
    }

    private val thirdMarketListByPriority by lazy {
        listOf(
            AppMarketEnum.YING_YONG_BAO,
            AppMarketEnum.BAIDU_SHOU_JI_ZHU_SHOU,
            AppMarketEnum.WAN_DOU_JIA,
            AppMarketEnum.YING_YONG_HUI,
        )
    }

    private val deviceBrand: String?
        get() = Build.BRAND

    /**
     * 尝试打开商店的应用详情页
     * @param context 上下文
     * @return true 表示成功打开，false 表示失败
     */
    fun tryLunchAppMarketDetailPage(context: Context?): Boolean {
        context ?: return false
        val packageName = context.packageName?.takeIf { it.isNotBlank() } ?: return false

        // A store is chosen only if its brand matches and it is installed. A null brand or no
        // match falls through to the third-party list, and no installed store returns false.
        val targetMarket = deviceBrand?.let { brand ->
            ownerAppMarketList.find {
                it.brands.any { marketBrand -> marketBrand.equals(brand, true) } &&
                    context.packageManager?.isInstalled(it.marketPkg) == true
            }
        } ?: thirdMarketListByPriority.firstOrNull {
            // 取安装的并且优先级高的
            context.packageManager?.isInstalled(it.marketPkg) == true
        } ?: return false

        return try {
            val uri = when (targetMarket) {
                AppMarketEnum.SAMSUNG -> Uri.parse("samsungapps://ProductDetail/$packageName")
                else -> Uri.parse("market://details?id=$packageName")
            }
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // Pinning the package sends the intent straight to the chosen store instead of any
                // handler.
                setPackage(targetMarket.marketPkg)
                // Required when context is not an Activity, such as an application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Any failure to start, such as a missing activity, is caught and returned as false.
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}
