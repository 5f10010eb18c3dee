package com.priritia.sonkwoandroid.custom.bean

import kotlinx.parcelize.RawValue
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * 店铺装修装修包 - banner装修包列表数据
 */
@Parcelize
data class HomeDeputyBannerApp(
    /**
     * 装修包id
     */
    val id: Int,

    /**
     * 装修包类型
     */
    val kind: String,

    /**
     * 装修包名称
     */
    val name: String,

    /**
     * 商品id
     */
    val skus: @RawValue Any,

    /**
     * banner内容
     */
    val theme: CubDeputyTheme? = null,

    /**
     * 排序字段
     */
    val weight: Int
) : HttpResponse(), Parcelable
