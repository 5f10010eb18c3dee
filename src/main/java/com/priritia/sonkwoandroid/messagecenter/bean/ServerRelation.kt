/*
 * Bundles a link, area, kind, creation timestamp, game ids and nested game, post and headline
 * records into one response.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from the constructor properties, so every nested type here must
 * also be parcelable.
 */
@Parcelize
data class ServerRelation(
    val link:String,
    val area:String,
    val kind:String,
    val created_at_timestamp:Int,
    val game_id:ArrayList<Int>,
    val hide_game_list:String,
    val game:Game,
    val post:ServerPost,
    val headline:HeadLine
): HttpResponse(),Parcelable
