package com.priritia.sonkwoandroid.custom.bean

import kotlinx.parcelize.RawValue
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * 个人中心自定义banner装修包
 */
@Parcelize
data class MyBannerApp(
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
     *  跳转的商品id
     */
    val skus: @RawValue Any,

    /**
     * banner内容
     */
    val theme: MyBannerTheme,

    /**
     * banner权重
     */
    val weight: Int
) : HttpResponse(), Parcelable
