/*
 * Carries the home-screen content lists from a server response and lets them cross Android Parcel
 * boundaries. Each of the fifteen nullable list properties is written by writeToParcel as a
 * presence flag, then an element count, then each element's own parcel payload.
 * Creator.createFromParcel reads that same sequence back and passes the results to the constructor
 * positionally. The companion CREATOR exposes the Creator as the static field that the Parcelable
 * framework looks for. Element classes are decoded either through their own CREATOR field or
 * through kotlinx.parcelize's parcelableCreator, so each element type must supply one of these.
 */
package com.priritia.sonkwoandroid.home.bean

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

/**
 * Every property defaults to null, so Theme() with no arguments is valid and parcels as fifteen 0
 * flags. As a data class, equality and copy compare and carry the list references, not
 * element-by-element copies.
 */
data class Theme(
    val FlashSale_App: List<FlashSaleApp>? = null,
    val FlashSale_App_Random: List<FlashSaleApp>? = null,
    val Home_Banner_App: List<HomeBannerApp>? = null,
    val Home_Banner_App_Random: List<HomeBannerApp>? = null,
    val Home_Navi_App: List<HomeNaviApp>? = null,
    val Home_Popup_App: List<HomePopupApp>? = null,
    val Home_WaterFlow_APP: List<HomeWaterFlowAPP>? = null,
    val Home_WaterFlow_APP_Manually: List<HomeWaterFlowAPPManually>? = null,
    val Home_Tag: List<HomeTag>? = null,
    val Notice: List<Notice>? = null,
    val SecKills_App: List<SecKillsApp>? = null,
    val SecKills_APP_New: List<SecKillsApp>? = null,
    @Deprecated("6.17 新增免赠推荐位，之前版本的需废弃")
    val Home_GiveAway_App: List<HomeGiveAwayApp>? = null,
    val configuration: List<HomeGiveAwayApp>? = null,
    val Icon_App: List<HomePopupApp>? = null
) : HttpResponse(), Parcelable {

    /**
     * The order of the fifteen blocks here is the wire format. Creator.createFromParcel reads
     * them back in exactly this sequence with no tags, so adding, removing or reordering a field
     * must be mirrored there or every later field is read from the wrong offset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null and empty are kept apart on the wire. Null writes only 0, while an empty list
        // writes 1 then 0 and reads back as an empty ArrayList. For a two-element list, the block
        // is 1, 2, then two element payloads.
        if (FlashSale_App == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(FlashSale_App.size)
            FlashSale_App.forEach {
                // The caller's flags are passed through unchanged, so each element decides for
                // itself how to react to them.
                it.writeToParcel(parcel, flags)
            }
        }

        if (FlashSale_App_Random == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(FlashSale_App_Random.size)
            FlashSale_App_Random.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (Home_Banner_App == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Home_Banner_App.size)
            Home_Banner_App.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (Home_Banner_App_Random == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Home_Banner_App_Random.size)
            Home_Banner_App_Random.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (Home_Navi_App == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Home_Navi_App.size)
            Home_Navi_App.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (Home_Popup_App == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Home_Popup_App.size)
            Home_Popup_App.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (Home_WaterFlow_APP == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Home_WaterFlow_APP.size)
            Home_WaterFlow_APP.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (Home_WaterFlow_APP_Manually == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Home_WaterFlow_APP_Manually.size)
            Home_WaterFlow_APP_Manually.forEach {
                it.writeToParcel(parcel, flags)
            }
        }


        // Home_Tag is the ninth block; its elements are rebuilt with HomeTag.CREATOR on the read
        // side.
        if (Home_Tag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Home_Tag.size)
            Home_Tag.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // The property name matches its element type Notice. On the read side the value is held in
        // a lowercase local and passed as the tenth constructor argument.
        if (Notice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Notice.size)
            Notice.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // SecKills_App and SecKills_APP_New share the element type SecKillsApp. Only their
        // position in the stream tells them apart when read back.
        if (SecKills_App == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(SecKills_App.size)
            SecKills_App.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (SecKills_APP_New == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(SecKills_APP_New.size)
            SecKills_APP_New.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (Home_GiveAway_App == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Home_GiveAway_App.size)
            Home_GiveAway_App.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // configuration uses the same element type as Home_GiveAway_App and is read with
        // parcelableCreator<HomeGiveAwayApp>(), so the two element formats cannot diverge.
        if (configuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(configuration.size)
            configuration.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // Icon_App is the final block and uses the same element type as Home_Popup_App, so both
        // are decoded with parcelableCreator<HomePopupApp>().
        if (Icon_App == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Icon_App.size)
            Icon_App.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Reads must mirror writeToParcel block for block. Each block consumes one flag int, then, if
     * present, one count int and that many element payloads, leaving the parcel positioned at the
     * next block.
     */
    class Creator : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme {
            // Only a flag of exactly 0 yields null; any other value is treated as present. The
            // count is used as the initial ArrayList capacity, and a negative count makes the
            // ArrayList constructor throw IllegalArgumentException.
            val FlashSale_App = if (parcel.readInt() == 0) null else {
                val FlashSale_AppSize = parcel.readInt()
                val FlashSale_App_List = ArrayList<FlashSaleApp>(FlashSale_AppSize)
                repeat(FlashSale_AppSize) {
                    // FlashSaleApp is decoded through its own CREATOR field, whereas other element
                    // types use parcelableCreator. Either way, the creator must consume exactly
                    // the bytes that the element's writeToParcel produced.
                    FlashSale_App_List.add(FlashSaleApp.CREATOR.createFromParcel(parcel))
                }
                FlashSale_App_List
            }

            val FlashSale_App_Random = if (parcel.readInt() == 0) null else {
                val FlashSale_App_Random_Size = parcel.readInt()
                val FlashSale_App_Random_List = ArrayList<FlashSaleApp>(FlashSale_App_Random_Size)
                repeat(FlashSale_App_Random_Size) {
                    FlashSale_App_Random_List.add(FlashSaleApp.CREATOR.createFromParcel(parcel))
                }
                FlashSale_App_Random_List
            }

            val Home_Banner_App = if (parcel.readInt() == 0) null else {
                val Home_Banner_App_Size = parcel.readInt()
                val Home_Banner_App_List = ArrayList<HomeBannerApp>(Home_Banner_App_Size)
                repeat(Home_Banner_App_Size) {
                    // parcelableCreator is a reified lookup of the element class's
                    // Parcelable.Creator, called once per element here. If the class exposes no
                    // creator, it fails at this call at runtime.
                    Home_Banner_App_List.add(parcelableCreator<HomeBannerApp>().createFromParcel(parcel))
                }
                Home_Banner_App_List
            }

            val Home_Banner_App_Random = if (parcel.readInt() == 0) null else {
                val Home_Banner_App_Random_Size = parcel.readInt()
                val Home_Banner_App_Random_List =
                    ArrayList<HomeBannerApp>(Home_Banner_App_Random_Size)
                repeat(Home_Banner_App_Random_Size) {
                    Home_Banner_App_Random_List.add(parcelableCreator<HomeBannerApp>().createFromParcel(parcel))
                }
                Home_Banner_App_Random_List
            }

            val Home_Navi_App = if (parcel.readInt() == 0) null else {
                val Home_Navi_App_Size = parcel.readInt()
                val Home_Navi_App_List = ArrayList<HomeNaviApp>(Home_Navi_App_Size)
                repeat(Home_Navi_App_Size) {
                    Home_Navi_App_List.add(parcelableCreator<HomeNaviApp>().createFromParcel(parcel))
                }
                Home_Navi_App_List
            }

            val Home_Popup_App = if (parcel.readInt() == 0) null else {
                val Home_Popup_App_Size = parcel.readInt()
                val Home_Popup_App_List = ArrayList<HomePopupApp>(Home_Popup_App_Size)
                repeat(Home_Popup_App_Size) {
                    Home_Popup_App_List.add(parcelableCreator<HomePopupApp>().createFromParcel(parcel))
                }
                Home_Popup_App_List
            }

            val Home_WaterFlow_APP = if (parcel.readInt() == 0) null else {
                val Home_WaterFlow_APP_Size = parcel.readInt()
                val Home_WaterFlow_APP_List = ArrayList<HomeWaterFlowAPP>(Home_WaterFlow_APP_Size)
                repeat(Home_WaterFlow_APP_Size) {
                    // HomeWaterFlowAPP and HomeWaterFlowAPPManually are read through their
                    // explicit CREATOR fields, so those companion fields must stay in place for
                    // these lines to compile.
                    Home_WaterFlow_APP_List.add(HomeWaterFlowAPP.CREATOR.createFromParcel(parcel))
                }
                Home_WaterFlow_APP_List
            }

            val Home_WaterFlow_APP_Manually = if (parcel.readInt() == 0) null else {
                val Home_WaterFlow_APP_Manually_Size = parcel.readInt()
                val Home_WaterFlow_APP_Manually_List =
                    ArrayList<HomeWaterFlowAPPManually>(Home_WaterFlow_APP_Manually_Size)
                repeat(Home_WaterFlow_APP_Manually_Size) {
                    Home_WaterFlow_APP_Manually_List.add(
                        HomeWaterFlowAPPManually.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }
                Home_WaterFlow_APP_Manually_List
            }

            val Home_Tag = if (parcel.readInt() == 0) null else {
                val Home_Tag_Size = parcel.readInt()
                val Home_Tag_List = ArrayList<HomeTag>(Home_Tag_Size)
                repeat(Home_Tag_Size) {
                    Home_Tag_List.add(HomeTag.CREATOR.createFromParcel(parcel))
                }
                Home_Tag_List
            }

            // Reads the tenth block into a lowercase local, which is later handed to the Notice
            // constructor parameter.
            val notice = if (parcel.readInt() == 0) null else {
                val noticeSize = parcel.readInt()
                val noticeList = ArrayList<Notice>(noticeSize)
                repeat(noticeSize) {
                    noticeList.add(parcelableCreator<Notice>().createFromParcel(parcel))
                }
                noticeList
            }

            val SecKills_APP = if (parcel.readInt() == 0) null else {
                // The names noticeSize and noticeList are reused in several blocks. Each pair is
                // scoped to its own else branch, so they never clash or carry values between
                // blocks.
                val noticeSize = parcel.readInt()
                val noticeList = ArrayList<SecKillsApp>(noticeSize)
                repeat(noticeSize) {
                    noticeList.add(parcelableCreator<SecKillsApp>().createFromParcel(parcel))
                }
                noticeList
            }

            // Read immediately after SecKills_APP with the same creator. Swapping the two reads
            // would still compile and produce a valid Theme, but with the two lists exchanged.
            val SecKills_APP_New = if (parcel.readInt() == 0) null else {
                val noticeSize = parcel.readInt()
                val noticeList = ArrayList<SecKillsApp>(noticeSize)
                repeat(noticeSize) {
                    noticeList.add(parcelableCreator<SecKillsApp>().createFromParcel(parcel))
                }
                noticeList
            }

            // The deprecated giveaway list is still read in its thirteenth slot. Skipping it would
            // shift configuration and Icon_App onto the wrong bytes.
            val Home_GiveAway_App = if (parcel.readInt() == 0) null else {
                val noticeSize = parcel.readInt()
                val noticeList = ArrayList<HomeGiveAwayApp>(noticeSize)
                repeat(noticeSize) {
                    noticeList.add(parcelableCreator<HomeGiveAwayApp>().createFromParcel(parcel))
                }
                noticeList
            }

            // Uses the same HomeGiveAwayApp creator as the previous block, so the two lists are
            // told apart only by their order in the stream.
            val configuration = if (parcel.readInt() == 0) null else {
                val noticeSize = parcel.readInt()
                val noticeList = ArrayList<HomeGiveAwayApp>(noticeSize)
                repeat(noticeSize) {
                    noticeList.add(parcelableCreator<HomeGiveAwayApp>().createFromParcel(parcel))
                }
                noticeList
            }

            // After this last read the parcel cursor sits just past the Theme payload, leaving any
            // following data for the caller.
            val Icon_App = if (parcel.readInt() == 0) null else {
                val noticeSize = parcel.readInt()
                val noticeList = ArrayList<HomePopupApp>(noticeSize)
                repeat(noticeSize) {
                    noticeList.add(parcelableCreator<HomePopupApp>().createFromParcel(parcel))
                }
                noticeList
            }
            // Arguments are positional, so their order must match the constructor's declaration
            // order as well as the read order. Several neighbouring parameters share a type (the
            // FlashSale pair, the banner pair, the SecKills pair, giveaway and configuration), so
            // a swap there would compile silently and exchange data.
            return Theme(
                FlashSale_App,
                FlashSale_App_Random,
                Home_Banner_App,
                Home_Banner_App_Random,
                Home_Navi_App,
                Home_Popup_App,
                Home_WaterFlow_APP,
                Home_WaterFlow_APP_Manually,
                Home_Tag,
                notice,
                SecKills_APP,
                SecKills_APP_New,
                Home_GiveAway_App,
                configuration,
                Icon_App
            )
        }

        /**
         * The Parcelable framework calls this to allocate typed arrays when reading Theme arrays.
         * Every slot starts null until it is filled.
         */
        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls<Theme>(size)
        }
    }

    /**
     * The framework finds the creator through a static field named CREATOR on Theme. A single
     * Creator instance is shared, which works because Creator holds no state of its own.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Theme> = Creator()
    }
}
