package com.obnotro.base.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One key/value pair of [KVDatabase]; the key is unique.
 */
@Entity(tableName = "kv")
data class KV(
    @PrimaryKey
    val key: String,
    var value: String
)
