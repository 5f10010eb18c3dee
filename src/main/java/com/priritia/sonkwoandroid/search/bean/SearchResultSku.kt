/*
 * A search-result SKU that serves both as an HTTP response body and as a hand-written Parcelable.
 * writeToParcel writes the constructor fields in declaration order, and Creator.createFromParcel
 * reads them back in that same order, so any field added, removed or reordered must change in both
 * places together. Nullable values and lists go into the parcel behind a presence flag int, a size
 * int, or both. The class-body fields tags and searchTag are never written, so a copy rebuilt from
 * a parcel has tags null and an empty searchTag. specialPriceList converts special_price on each
 * read.
 */
package com.priritia.sonkwoandroid.search.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.dal.endpoints.service.SpecialPriceModel
import com.obnotro.base.http.HttpResponse
import kotlin.jvm.Transient

/**
 * 搜索结果中的Sku
 */
data class SearchResultSku(
    val area: String,
    val can_points_pay: Boolean,
    val category_op: List<Int>,
    val category: List<Int>,
    val display_detail: Boolean,
    val id: Int,
    val key_type: String,
    val list_price: Double = 0.0,
    var sale_price: Double = 0.0,
    val list_points: Double, // 0.0
    val sale_points: Double, // 0.0
    val pubdate: Long? = null,

    val sku_covers: SearchResultSkuCovers,
    val sku_names: SearchResultSkuNames,
    val support_cash_pay: Boolean,

    val status: String, // active

    val price_status: String? = null,
    val cate: String? = null,
    @Transient var app_local_cate: List<SkuTagsDetails>? = null,

    @Transient var useCouponPrice: String = "", //赠送中心显示使用的红包价
    //(app本地添加)
    @Transient var order: Int,

    @Transient var isPresaleRank: Boolean = false, //是否显示预售榜单的图标
    @Transient var skuState: Int,
    @Transient var isPreSale: Boolean = false, //是否是预售首页返回的数据
    @Transient var canUseCoupon: Boolean = false,//是否作为促销返回
    @Transient var isSelect: Boolean = false,
    @Transient var isManage: Boolean = false, //用作列表项特殊操作的参数,例如心愿单的管理模式标记
    @Transient var isPresale: Boolean = false, //是否是预售，心愿单显示用
    @Transient var isLowPrice: Boolean = false, //是否是低价，心愿单显示用
    @Transient var isAddedCart: Boolean = false, //是否被添加到购物车
    @Transient var isDelete: Boolean = false, //用做心愿单使用，标记是否被删除了
    @Transient var addedPrice: Double = 0.0,
    @Transient var index: Int = 0,
    @Transient var appLocalAddWishTime: String? = null, // app本地添加心愿单的时间，不是后端的添加时间

    val sale_kind: String? = null, // lucky_bag = 福袋
    val special_price: List<SpecialPriceModelParcelize>? = null, // app添加的节日价格 money 标价  point 乐游币
    val agreed_discount: String? = null, // 协议折扣
    val show_coupon_price: String? = null, // 是否显示red_price,或者use_reds
) : HttpResponse(), Parcelable {

    // Builds a fresh list on every access by mapping each entry through toSpecialPriceModel, and
    // is null whenever special_price is null.
    val specialPriceList: List<SpecialPriceModel>? get() = special_price?.map { it.toSpecialPriceModel }

    /**
     * Tag names of an older search response, matched to tag configs by the first mall's getSkuTag;
     * not read from today's response, so a "tags" of another shape can't fail the list.
     */
    @Transient val tags: List<String>? = null

    /** The tag configs that getSkuTag found for [tags]. */
    @Transient val searchTag: MutableList<SearchTag> = mutableListOf()

    companion object {
        // Android looks up a static field named CREATOR, and @JvmField exposes the property as
        // that field instead of as a getter on the companion.
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultSku> = Creator()
    }

    // 福袋：key_type 为 bundle_key 且 sale_kind 为 lucky_bag
    fun isLuckyBag(): Boolean {
        // Both conditions must hold: key_type "bundle_key" with sale_kind null gives false.
        return (key_type == "bundle_key") && (sale_kind == "lucky_bag")
    }

    // Booleans are written as 1 or 0 ints, and createFromParcel turns any nonzero value back into
    // true.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeInt(if (can_points_pay) 1 else 0)
        // The size goes first so the reader knows how many ints follow: [3, 7] is written as 2, 3,
        // 7.
        parcel.writeInt(category_op.size)
        category_op.forEach {
            parcel.writeInt(it)
        }
        parcel.writeInt(category.size)
        category.forEach {
            parcel.writeInt(it)
        }
        parcel.writeInt(if (display_detail) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(key_type)
        parcel.writeDouble(list_price)
        parcel.writeDouble(sale_price)
        parcel.writeDouble(list_points)
        parcel.writeDouble(sale_points)
        // A flag of 0 stands for null and skips the long, while 1 is followed by the value, so the
        // reader takes the long only after seeing 1.
        if (pubdate == null) parcel.writeInt(0) else  {
            parcel.writeInt(1)
            parcel.writeLong(pubdate)
        }
        // The nested objects are written inline with no class name in front, so the reader must
        // call their CREATORs directly, in this same order.
        sku_covers.writeToParcel(parcel, flags)
        sku_names.writeToParcel(parcel, flags)
        parcel.writeInt(if (support_cash_pay) 1 else 0)
        parcel.writeString(status)
        parcel.writeString(price_status)
        parcel.writeString(cate)
        // The property is a var, so it is copied into a local to allow the smart cast to non-null
        // below.
        val app_local_cate = this.app_local_cate
        // A null list writes only 0, while an empty list writes 1 and then 0, so null and empty
        // stay distinct after the round trip.
        if (app_local_cate == null) parcel.writeInt(0) else  {
            parcel.writeInt(1)
            parcel.writeInt(app_local_cate.size)
            app_local_cate.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Although marked @Transient, these app-local fields are written and read like the rest.
        parcel.writeString(useCouponPrice)
        parcel.writeInt(order)
        parcel.writeInt(if (isPresaleRank) 1 else 0)
        parcel.writeInt(skuState)
        parcel.writeInt(if (isPreSale) 1 else 0)
        parcel.writeInt(if (canUseCoupon) 1 else 0)
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeInt(if (isManage) 1 else 0)
        parcel.writeInt(if (isPresale) 1 else 0)
        parcel.writeInt(if (isLowPrice) 1 else 0)
        parcel.writeInt(if (isAddedCart) 1 else 0)
        parcel.writeInt(if (isDelete) 1 else 0)
        parcel.writeDouble(addedPrice)
        parcel.writeInt(index)
        parcel.writeString(appLocalAddWishTime)
        parcel.writeString(sale_kind)
        // Uses the same flag-then-size layout as app_local_cate, with each entry writing itself.
        if (special_price == null) parcel.writeInt(0) else  {
            parcel.writeInt(1)
            parcel.writeInt(special_price.size)
            special_price.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Both trailing strings may be null, which writeString and readString carry through.
        parcel.writeString(agreed_discount)
        parcel.writeString(show_coupon_price)
    }

    // Reads values in exactly the order writeToParcel wrote them, so a value read out of place
    // shifts every field after it.
    class Creator : Parcelable.Creator<SearchResultSku> {
        override fun createFromParcel(parcel: Parcel): SearchResultSku {
            // Non-null string fields are read with !!, so a null in one of those slots throws here
            // instead of building an object.
            return SearchResultSku(
                area = parcel.readString()!!,
                can_points_pay = parcel.readInt() !=0,
                category_op = mutableListOf<Int>().also { list ->
                    repeat(parcel.readInt()) {
                        // Reads the count written before the list, then that many ints.
                        list.add(parcel.readInt())
                    }
                },
                category = mutableListOf<Int>().also { list ->
                    repeat(parcel.readInt()) {
                        list.add(parcel.readInt())
                    }
                },
                display_detail = parcel.readInt() !=0,
                id = parcel.readInt(),
                key_type = parcel.readString()!!,
                list_price = parcel.readDouble(),
                sale_price = parcel.readDouble(),
                list_points = parcel.readDouble(),
                sale_points = parcel.readDouble(),
                pubdate = if (parcel.readInt() ==0) null else  parcel.readLong(),
                sku_covers = SearchResultSkuCovers.CREATOR.createFromParcel(parcel),
                sku_names = SearchResultSkuNames.CREATOR.createFromParcel(parcel),
                support_cash_pay = parcel.readInt() !=0,
                status = parcel.readString()!!,
                price_status = parcel.readString(),
                cate = parcel.readString(),
                app_local_cate = if (parcel.readInt() ==0) null else  mutableListOf<SkuTagsDetails>().also { list ->
                    repeat(parcel.readInt()) {
                        // Each element is rebuilt through the Parcelable.Creator that
                        // parcelableCreator returns for SkuTagsDetails, which matches the
                        // element's own writeToParcel above.
                        list.add(parcelableCreator<SkuTagsDetails>().createFromParcel(parcel))
                    }
                },
                useCouponPrice = parcel.readString()!!,
                order = parcel.readInt(),
                isPresaleRank = parcel.readInt() !=0,
                skuState = parcel.readInt(),
                isPreSale = parcel.readInt() !=0,
                canUseCoupon = parcel.readInt() !=0,
                isSelect = parcel.readInt() !=0,
                isManage = parcel.readInt() !=0,
                isPresale = parcel.readInt() !=0,
                isLowPrice = parcel.readInt() !=0,
                isAddedCart = parcel.readInt() !=0,
                isDelete = parcel.readInt() !=0,
                addedPrice = parcel.readDouble(),
                index = parcel.readInt(),
                appLocalAddWishTime = parcel.readString(),
                sale_kind = parcel.readString(),
                special_price = if (parcel.readInt() ==0) null else  mutableListOf<SpecialPriceModelParcelize>().also { list ->
                    repeat(parcel.readInt()) {
                        // Special-price entries are rebuilt in the same way, and their count comes
                        // from the size int read just before.
                        list.add(parcelableCreator<SpecialPriceModelParcelize>().createFromParcel(parcel))
                    }
                },
                agreed_discount = parcel.readString(),
                show_coupon_price = parcel.readString(),
            )
        }

        /**
         * Returns an array of nulls with the requested length, which callers fill in themselves.
         */
        override fun newArray(size: Int): Array<SearchResultSku?> {
            return arrayOfNulls(size)
        }
    }
}
