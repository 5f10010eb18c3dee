package com.obnotro.base.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Access to [KV] rows. All calls block: the async API of [KVDatabase] makes them on its IO
 * coroutine, the "Now" ones on the caller's thread.
 */
@Dao
interface KVDao {
    @Query("SELECT * FROM kv WHERE `key` = :key LIMIT 1")
    fun findByKey(key: String): KV?

    @Query("SELECT * FROM kv WHERE `key` = :key LIMIT 1")
    fun findByKeyNow(key: String): KV?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(kv: KV)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNow(kv: KV)

    @Update
    fun update(kv: KV)

    @Update
    fun updateNow(kv: KV)

    @Delete
    fun delete(kv: KV)
}
