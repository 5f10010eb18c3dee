/*
 * Defines a closed set of rating results, each subclass carrying three fixed color strings in
 * #RRGGBB form: a text color, then background start and end colors. Rating_S through Rating_D and
 * Rating_UNKNOWN form the overall grade, the four COMPARISON_ classes the performance comparison
 * result, so a `when` over the sealed type has ten cases. No subclass holds other state, so each
 * parcels itself as one marker int of 1 and its CREATOR reads that int back and builds a new
 * instance. The int itself carries nothing about which subclass was written.
 */
package com.priritia.sonkwoandroid.myconfig.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 综合评级
*/
sealed class PcConfigurationRatings(val ratingTextColor:String,val ratingBgColorStart:String,val ratingBgColorEnd:String):Ratings(){
    /**
     * Color arguments are positional, text color then background start then background end, and
     * every subclass follows the same order.
     */
    class Rating_S(): PcConfigurationRatings("#C961D2","#DBD4FD","#CDE9FD") {

        /**
         * Writes only the marker 1, since the colors are fixed by the constructor and are restored
         * by calling it again on read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        /**
         * Returns 0 because the parcel content is a plain int with no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Kotlin emits a static CREATOR field on Rating_S, which is where the
         * Android parcel system looks for the factory.
         */
        companion object CREATOR : Parcelable.Creator<Rating_S> {
            override fun createFromParcel(parcel: Parcel): Rating_S {
                // Consumes the marker so the parcel's read position stays aligned with what
                // writeToParcel wrote; the value is ignored, so any int gives the same result.
                parcel.readInt()
                return Rating_S()
            }

            /**
             * Supplies an all-null typed array for the parcel system to fill when reading arrays
             * of this class.
             */
            override fun newArray(size: Int): Array<Rating_S?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Same marker-only parcel scheme as Rating_S; only the three color strings differ.
     */
    class Rating_A(): PcConfigurationRatings("#65D9A0","#F3FDD4","#CDE9FD") {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Rating_A> {
            override fun createFromParcel(parcel: Parcel): Rating_A {
                parcel.readInt()
                return Rating_A()
            }

            override fun newArray(size: Int): Array<Rating_A?> {
                return arrayOfNulls(size)
            }
        }
    }
     /**
      * Passes exactly the same three strings as Rating_A, so code that reads only these fields
      * cannot tell the two grades apart; the type itself must be checked.
      */
     class Rating_B() : PcConfigurationRatings("#65D9A0","#F3FDD4","#CDE9FD") {

         override fun writeToParcel(parcel: Parcel, flags: Int) {
             parcel.writeInt(1)
         }

         override fun describeContents(): Int {
             return 0
         }

         companion object CREATOR : Parcelable.Creator<Rating_B> {
             override fun createFromParcel(parcel: Parcel): Rating_B {
                 parcel.readInt()
                 return Rating_B()
             }

             override fun newArray(size: Int): Array<Rating_B?> {
                 return arrayOfNulls(size)
             }
         }
     }
     class Rating_C() : PcConfigurationRatings("#61CFD2","#E7FCD8","#D6FBFE") {

         override fun writeToParcel(parcel: Parcel, flags: Int) {
             parcel.writeInt(1)
         }

         override fun describeContents(): Int {
             return 0
         }

         companion object CREATOR : Parcelable.Creator<Rating_C> {
             override fun createFromParcel(parcel: Parcel): Rating_C {
                 parcel.readInt()
                 return Rating_C()
             }

             override fun newArray(size: Int): Array<Rating_C?> {
                 return arrayOfNulls(size)
             }
         }
     }
     class Rating_D() : PcConfigurationRatings("#E1635E","#FDEFD4","#FDCDCD") {

         override fun writeToParcel(parcel: Parcel, flags: Int) {
             parcel.writeInt(1)
         }

         override fun describeContents(): Int {
             return 0
         }

         companion object CREATOR : Parcelable.Creator<Rating_D> {
             override fun createFromParcel(parcel: Parcel): Rating_D {
                 parcel.readInt()
                 return Rating_D()
             }

             override fun newArray(size: Int): Array<Rating_D?> {
                 return arrayOfNulls(size)
             }
         }
     }
     /**
      * Uses the same text color as COMPARISON_UNKNOWN and white for both background values.
      */
     class Rating_UNKNOWN() : PcConfigurationRatings("#101012","#FFFFFF","#FFFFFF") {

         override fun writeToParcel(parcel: Parcel, flags: Int) {
             parcel.writeInt(1)
         }

         override fun describeContents(): Int {
             return 0
         }

         companion object CREATOR : Parcelable.Creator<Rating_UNKNOWN> {
             override fun createFromParcel(parcel: Parcel): Rating_UNKNOWN {
                 parcel.readInt()
                 return Rating_UNKNOWN()
             }

             override fun newArray(size: Int): Array<Rating_UNKNOWN?> {
                 return arrayOfNulls(size)
             }
         }
     }
    /**
    性能对比结果
     */
    class COMPARISON_SMOOTH():PcConfigurationRatings("#52C41A","#FFFFFF","#FFFFFF"){

        /**
         * The comparison classes all pass "#FFFFFF" for both background values, so only
         * ratingTextColor varies among them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<COMPARISON_SMOOTH> {
            override fun createFromParcel(parcel: Parcel): COMPARISON_SMOOTH {
                parcel.readInt()
                return COMPARISON_SMOOTH()
            }

            override fun newArray(size: Int): Array<COMPARISON_SMOOTH?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
    性能对比结果
     */
    class COMPARISON_PASSABLE():PcConfigurationRatings("#FAAD14","#FFFFFF","#FFFFFF"){

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<COMPARISON_PASSABLE> {
            override fun createFromParcel(parcel: Parcel): COMPARISON_PASSABLE {
                parcel.readInt()
                return COMPARISON_PASSABLE()
            }

            override fun newArray(size: Int): Array<COMPARISON_PASSABLE?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
    性能对比结果
     */
    class COMPARISON_BARELY():PcConfigurationRatings("#E1635E","#FFFFFF","#FFFFFF"){

        /**
         * Its text color matches that of Rating_D.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<COMPARISON_BARELY> {
            override fun createFromParcel(parcel: Parcel): COMPARISON_BARELY {
                parcel.readInt()
                return COMPARISON_BARELY()
            }

            override fun newArray(size: Int): Array<COMPARISON_BARELY?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
    性能对比结果
     */
    class COMPARISON_UNKNOWN():PcConfigurationRatings("#101012","#FFFFFF","#FFFFFF"){

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<COMPARISON_UNKNOWN> {
            override fun createFromParcel(parcel: Parcel): COMPARISON_UNKNOWN {
                // As in every subclass here, the marker is read and dropped and a new instance is
                // returned, so two reads of the same subclass give distinct objects.
                parcel.readInt()
                return COMPARISON_UNKNOWN()
            }

            override fun newArray(size: Int): Array<COMPARISON_UNKNOWN?> {
                return arrayOfNulls(size)
            }
        }
    }

}
