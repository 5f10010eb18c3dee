/*
 * Carries a push message's kind, push id and optional Relation, and exposes the relation's link
 * and SKU values as non-null fields. These fall back to an empty string or false when the relation
 * is missing. It is Parcelable so it can be passed in Android bundles or intents.
 */
package com.priritia.getui

import android.os.Parcel
import android.os.Parcelable

data class ObnotroPushMsgBean(
    val kind: String? = null,
    val relation: Relation? = null,
    val pushId: String? = null,
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. A leading int of 0 means no
     * relation was written, so Relation's reader is skipped and the field stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) Relation.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()
    ) {
    }

    val msgRelationLink: String
        get() = relation?.relationLink ?: ""

    val hasRelationLink: Boolean
        get() = relation?.hasRelationLink == true

    val skuId: String
        get() = relation?.skuId ?: ""

    val skuArea: String
        get() = relation?.skuArea ?: ""

    val hasSkuInfo: Boolean
        get() = relation?.hasSkuInfo == true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        relation.also {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(pushId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ObnotroPushMsgBean> {
        override fun createFromParcel(parcel: Parcel): ObnotroPushMsgBean {
            return ObnotroPushMsgBean(parcel)
        }

        override fun newArray(size: Int): Array<ObnotroPushMsgBean?> {
            return arrayOfNulls(size)
        }
    }
}
