/*
 * Holds two strings, position and fragment, and has no behavior of its own.
 */
package com.priritia.sonkwoandroid.home.bean

class RankPosition(val position: String,val fragment:String) {
}
