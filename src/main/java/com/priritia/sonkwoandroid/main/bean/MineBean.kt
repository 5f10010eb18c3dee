/*
 * Carries a user's account profile as a network response type and lets it travel between Android
 * components as a Parcelable. writeToParcel flattens the fields onto a Parcel in declaration
 * order, and the Parcel constructor reads them back in that same order, so the two must always
 * change together. Each list is stored as a count followed by its elements. Nested MineConfig,
 * MinePlatform, MinePoint and MineWallet values are stored inline through their own writeToParcel
 * and CREATOR.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class MineBean(
    val avatar: String,
    val configs: List<MineConfig>,
    val credential_num_asterisks: String,
    val email_asterisks: String,
    val follower_count: Int,
    val following_account_ids: List<Int>,
    val gender: Int,
    val id: Int,
    val identified: Boolean,
    val nickname: String,
    val phone_number_asterisks: String,
    val platforms: List<MinePlatform>,
    val point: MinePoint,
    val real_name_asterisks: String,
    val region: String,
    val set_password: Boolean,
    val show_steam_review: String,
    val unmute_at_timestamp: Int,
    val wallet: MineWallet
) : HttpResponse(), Parcelable {
    /**
     * Any reordering here or in writeToParcel shifts every later read onto the wrong slot. The !!
     * calls throw NullPointerException if a string slot held null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<MineConfig>().apply {
            // This reads the count that writeToParcel put before the elements. For example, a
            // count of 2 reads two MineConfig records, and a count of 0 gives an empty list.
            val apply = parcel.readInt()
            for (i in 0 until apply) {
                add(MineConfig.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        mutableListOf<Int>().apply {
            // Same count-then-values layout as configs. For example, ids [5, 9] are stored as 2,
            // 5, 9.
            val apply = parcel.readInt()
            for (i in 0 until apply) {
                add(parcel.readInt())
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<MinePlatform>().apply {
            // MinePlatform records have no size prefix of their own, so each one must read back
            // exactly what it wrote.
            val apply = parcel.readInt()
            for (i in 0 until apply) {
                add(MinePlatform.CREATOR.createFromParcel(parcel))
            }
        },
        MinePoint.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        MineWallet.CREATOR.createFromParcel(parcel),
        )

    /**
     * The flags argument is passed unchanged to every nested writer.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeInt(configs.size)
        configs.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeString(credential_num_asterisks)
        parcel.writeString(email_asterisks)
        parcel.writeInt(follower_count)
        parcel.writeInt(following_account_ids.size)
        following_account_ids.forEach {
            parcel.writeInt(it)
        }
        parcel.writeInt(gender)
        parcel.writeInt(id)
        // Booleans are stored as 1 or 0, and the constructor treats any nonzero int as true.
        parcel.writeInt(if (identified) 1 else 0)
        parcel.writeString(nickname)
        parcel.writeString(phone_number_asterisks)
        parcel.writeInt(platforms.size)
        platforms.forEach {
            it.writeToParcel(parcel,flags)
        }
        // Single nested objects get no count prefix, because they are always present.
        point.writeToParcel(parcel,flags)
        parcel.writeString(real_name_asterisks)
        parcel.writeString(region)
        parcel.writeInt(if (set_password) 1 else 0)
        parcel.writeString(show_steam_review)
        parcel.writeInt(unmute_at_timestamp)
        wallet.writeToParcel(parcel,flags)
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR on a Parcelable class, and naming the
     * companion CREATOR provides it. newArray only allocates an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<MineBean> {
        override fun createFromParcel(parcel: Parcel): MineBean {
            return MineBean(parcel)
        }

        override fun newArray(size: Int): Array<MineBean?> {
            return arrayOfNulls(size)
        }
    }
}
