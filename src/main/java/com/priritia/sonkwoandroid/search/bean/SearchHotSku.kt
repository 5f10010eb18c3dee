/*
 * A search-result SKU that is parsed as an HTTP response and written to and read from an Android
 * Parcel by hand. The secondary constructor reads fields in exactly the order writeToParcel writes
 * them. The nullable lists and the nullable pubdate each carry a 0/1 presence flag first, and the
 * lists then carry their size. CREATOR sends Parcel reads into that constructor, and
 * specialPriceList converts the stored price models into SpecialPriceModel each time it is read.
 */
package com.priritia.sonkwoandroid.search.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.dal.endpoints.service.SpecialPriceModel
import com.obnotro.base.http.HttpResponse

data class SearchHotSku(
    var customId: Int = 0,
    val aliasName: String,
    val area: String,
    val canPointsPay: Boolean,
    val category_op: List<Int>? = null,
    val cate: String,
    val id: Int,
    val keyType: String? = null,
    val listPoints: Int,
    val listPrice: String? = null,
    val productId: Int,
    val pubdate: Long? = null,
    val salePoints: Int,
    var salePrice: String? = null,
    val discountPrice: String? = null,// 优惠券 优惠后价格
    val skuCovers: SkuCovers,
    val skuNames: SkuNames,
    val status: String? = null,
    val supportCashPay: Boolean,
    var order: Int,
    var cates: List<SkuTagsDetails>? = null,

    //优惠券相关 所有变量添加默认值 避免变更未适配UI
    var canUseCoupon: Boolean = false,
    var isPreSale: Boolean = false,
    var useCouponPrice: String = "",


    val priceStatus: String? = null,
    val saleKind: String? = null,
    val specialPrice: List<SpecialPriceModelParcelize>? = null,//价格比例折扣
    var discount: String? = null,
    val showCouponPrice: String? = null,

    ) : HttpResponse(), Parcelable {
    /**
     * Each read here must mirror a write in writeToParcel. Adding, removing or reordering a field
     * on one side only shifts every later read and corrupts the object. Booleans travel as ints,
     * where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        customId = parcel.readInt(),
        aliasName = parcel.readString()!!,
        area = parcel.readString()!!,
        canPointsPay = parcel.readInt() != 0,
        category_op = if (parcel.readInt() == 0){
            null
        }else{
         parcel.readInt().let { size ->
            buildList(size) {
                repeat(size) {
                    add(parcel.readInt())
                }
            }
        }
    },
        cate = parcel.readString()!!,
        id = parcel.readInt(),
        keyType = parcel.readString(),
        listPoints = parcel.readInt(),
        listPrice = parcel.readString(),
        productId = parcel.readInt(),
        pubdate = if (parcel.readInt() == 0){
            null
        }else{
            parcel.readLong()
        },
        salePoints = parcel.readInt(),
        salePrice = parcel.readString(),
        discountPrice = parcel.readString(),

        skuCovers = parcelableCreator<SkuCovers>().createFromParcel(parcel),
        skuNames = parcelableCreator<SkuNames>().createFromParcel(parcel),
        status = parcel.readString(),
        supportCashPay = parcel.readInt() != 0,
        order = parcel.readInt(),
        cates = if (parcel.readInt() == 0){
            null
        }else{
            parcel.readInt().let { size ->
                buildList(size) {
                    repeat(size) {
                        add(parcelableCreator<SkuTagsDetails>().createFromParcel(parcel))
                    }
                }
            }
        },

        canUseCoupon = parcel.readInt() != 0,
        isPreSale = parcel.readInt() != 0,
        useCouponPrice = parcel.readString()!!,

        priceStatus = parcel.readString(),
        saleKind = parcel.readString(),
        specialPrice = if (parcel.readInt() == 0){
            null
        }else{
            parcel.readInt().let { size ->
                buildList(size) {
                    repeat(size) {
                        add(parcelableCreator<SpecialPriceModelParcelize>().createFromParcel(parcel))
                    }
                }
            }

        },
        discount = parcel.readString(),
        showCouponPrice=parcel.readString(),
    )

    /**
     * This is true only when keyType is "bundle_key" and saleKind is "lucky_bag". If either one is
     * null, the result is false.
     */
    fun isLuckyBag(): Boolean {
        return keyType == "bundle_key" && saleKind == "lucky_bag"
    }

    /**
     * Writes follow the exact order the Parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(customId)
        parcel.writeString(aliasName)
        parcel.writeString(area)
        parcel.writeInt(if (canPointsPay) 1 else 0)
        // A null list writes only 0. An empty list writes 1, 0 and is read back as an empty list,
        // not null.
        category_op.let {
            if (it == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {i->
                    parcel.writeInt(i)
                }
            }
        }
        parcel.writeString(cate)
        parcel.writeInt(id)
        parcel.writeString(keyType)
        parcel.writeInt(listPoints)
        parcel.writeString(listPrice)
        parcel.writeInt(productId)
        pubdate.let {
            if (it == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parcel.writeInt(salePoints)
        parcel.writeString(salePrice)
        parcel.writeString(discountPrice)
        // Covers and names are written without a null flag because both properties are non-null.
        skuCovers.writeToParcel(parcel, flags)
        skuNames.writeToParcel(parcel, flags)
        parcel.writeString(status)
        parcel.writeInt(if (supportCashPay) 1 else 0)
        parcel.writeInt(order)

        // The tag list uses the same flagged, sized layout, and each element writes itself.
        cates.let {
            if (it == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {i->
                    i.writeToParcel(parcel, flags)
                }
            }
        }

        parcel.writeInt(if (canUseCoupon) 1 else 0)
        parcel.writeInt(if (isPreSale) 1 else 0)
        parcel.writeString(useCouponPrice)

        parcel.writeString(priceStatus)
        parcel.writeString(saleKind)
        // Price models are written with the same flagged, sized layout so the constructor can
        // rebuild them.
        specialPrice.let {
            if (it == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {i->
                    i.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(discount)
        parcel.writeString(showCouponPrice)

    }

    /**
     * As the Parcelable creator, this builds each instance through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SearchHotSku> {
        override fun createFromParcel(parcel: Parcel): SearchHotSku {
            return SearchHotSku(parcel)
        }

        /**
         * The array comes back filled with nulls for the caller to populate.
         */
        override fun newArray(size: Int): Array<SearchHotSku?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This getter builds a new mapped list on every access and returns null when specialPrice is
     * null.
     */
    val specialPriceList: List<SpecialPriceModel>? get() =
        specialPrice?.map { it.toSpecialPriceModel }

}
