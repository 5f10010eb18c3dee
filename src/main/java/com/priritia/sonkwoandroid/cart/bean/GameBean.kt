/*
 * One cart row that the list adapter tells apart by itemType, holding optional cart SKUs and a
 * cross-sale block. It is written to a Parcel with a 1 or 0 presence flag before each optional
 * part and the type last.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obnotro.base.http.HttpResponse

data class GameBean(
    val cart_sku: List<CartSku>? = null,
    val cross_sale: CrossSale? = null,
    override val itemType: Int,
    // 购物车提示文案（旧购物车刷新时读取），不写入 Parcel
    val purchase_tip: String? = null,
) : HttpResponse(), Parcelable, MultiItemEntity  {
    /**
     * purchase_tip is not in the Parcel, so a rebuilt copy always has it null; a present SKU list
     * is stored as flag, size, then each CartSku.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else mutableListOf<CartSku>().apply {
            repeat(parcel.readInt()){add(CartSku.CREATOR.createFromParcel(parcel))}
        },
        if (parcel.readInt()==0) null else CrossSale.CREATOR.createFromParcel(parcel), parcel.readInt()
    ){
    }

    /**
     * Any change to this order must be mirrored in the Parcel constructor, which reads the same
     * fields by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cart_sku == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(cart_sku.size)
            cart_sku.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (cross_sale==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            cross_sale.writeToParcel(parcel, flags)
        }
        parcel.writeInt(itemType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameBean> {
        override fun createFromParcel(parcel: Parcel): GameBean {
            return GameBean(parcel)
        }

        override fun newArray(size: Int): Array<GameBean?> {
            return arrayOfNulls(size)
        }
    }

}
