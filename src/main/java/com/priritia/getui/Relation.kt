/*
 * Describes what a push message points at: a link, an area and game ids that together form SKU
 * info, plus an optional game, comment and post. The derived getters turn blank or missing values
 * into empty strings. The Parcel constructor and writeToParcel must keep the same field order,
 * including the int flags that mark nullable nested objects.
 */
package com.priritia.getui

import android.os.Parcel
import android.os.Parcelable

data class Relation(
    val area: String? = null,
    val game_id: List<Int>? = null,
    val game: Game? = null,
    val link: String? = null,
    val account_id: String? = null,
    val comment: Comment? = null,
    val post: Post? = null,
    val kind: String? = null,
    val order: String? = null,
    val taskId: String? = null,
    val orderGameId: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it != 0) mutableListOf<Int>().apply { repeat(parcel.readInt()) { this.add(parcel.readInt()) } } else null },
        if (parcel.readInt() != 0) Game.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Comment.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Post.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    val relationLink: String
        get() = link?.takeIf { it.isNotBlank() } ?: ""

    val hasRelationLink: Boolean
        get() = link?.isNotBlank() == true

    /**
     * Only the first game id is used: [42, 7] gives "42", and a null or empty list gives an empty
     * string.
     */
    val skuId: String
        get() = game_id?.firstOrNull()?.toString() ?: ""

    val skuArea: String
        get() = area?.takeIf { it.isNotBlank() } ?: ""

    /**
     * True only when a first game id and a non-blank area both exist, so area "eu" with an empty
     * game_id list gives false.
     */
    val hasSkuInfo: Boolean
        get() = skuId.isNotBlank() && skuArea.isNotBlank()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        // Each nullable list or object field is preceded by 1 or 0 so the constructor knows
        // whether to read it.
        game_id.also {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { k ->
                    parcel.writeInt(k)
                }
            }
        }
        game.also {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(link)
        parcel.writeString(account_id)
        comment.also {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        post.also {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(kind)
        parcel.writeString(order)
        parcel.writeString(taskId)
        parcel.writeString(orderGameId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Relation> {
        override fun createFromParcel(parcel: Parcel): Relation {
            return Relation(parcel)
        }

        override fun newArray(size: Int): Array<Relation?> {
            return arrayOfNulls(size)
        }
    }
}
