/*
 * Keeps string key-value pairs in one Room table behind a lazily built, process-wide database,
 * with callback-based coroutine versions and blocking versions of write, read and delete.
 * Companion functions fetch the shared instance through getDB and forward to the instance methods.
 * Writes look the key up first, then insert or update. Async reads and deletes run on IO and hand
 * their result to the callback on Main.
 */
package com.obnotro.base.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.obnotro.base.provider.BaseContentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Database(entities = [KV::class], version = 1, exportSchema = false)
abstract class KVDatabase : RoomDatabase() {
    abstract fun getDao(): KVDao

    /**
     * 写入键值对（异步）
     * @param key 键
     * @param value 值
     */
    fun set(key: String, value: String) {
        // Each call launches a new unscoped coroutine, so the caller gets no completion signal and
        // errors are only printed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = getDao().findByKey(key)
                if (result == null) {
                    getDao().insert(KV(key = key, value = value))
                } else {
                    // A found row is changed in place and passed to update, so that key's stored
                    // value is replaced.
                    result.value = value
                    getDao().update(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 写入键值对(同步)
     */
    @Synchronized
    fun setNow(key: String, value: String): Boolean {
        // @Synchronized makes blocking writes through this instance run one at a time. Any
        // exception gives false.
        try {
            val result = getDao().findByKeyNow(key)
            if (result == null) {
                getDao().insertNow(KV(key = key, value = value))
            } else {
                result.value = value
                getDao().updateNow(result)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    /**
     * 获取键值(异步)
     * @param key 键
     * @param result 值
     */
    fun get(key: String, result: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // A missing key and a failed query give the callback the same default as an empty
            // stored value.
            var value = ""
            try {
                value = getDao().findByKey(key)?.value ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                result(value)
            }
        }
    }

    /**
     * 获取键值(同步)
     * @param key 键
     * @return 值
     */
    fun getNow(key: String): String? {
        // Unlike get, a missing key or failed query returns null here.
        var value: String? = null
        try {
            value = getDao().findByKeyNow(key)?.value
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    /**
     * 清除键值
     * @param key 键
     * @param result 删除结果
     */
    fun clean(key: String, result: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // This stays at the failure text unless a row was found and deleted without throwing,
            // so a missing key reports the same as an error.
            var re = "删除失败"
            try {
                getDao().findByKey(key)?.let {
                    getDao().delete(it)
                    re = "删除成功"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                result(re)
            }
        }
    }

    companion object {

        @Volatile
        private var database: KVDatabase? = null

        /**
         * The volatile field is checked again inside the lock, so threads racing on first use
         * build only one database. The context comes from BaseContentProvider, which must already
         * be set up.
         */
        private fun getDB(): KVDatabase {
            return database ?: synchronized(KVDatabase::class.java) {
                database ?: Room.databaseBuilder(
                    BaseContentProvider.get().applicationContext,
                    KVDatabase::class.java, "KVDatabase"
                ).allowMainThreadQueries().build().also {
                    database = it
                }
            }
        }

        /**
         * 写入键值对（异步）
         */
        fun set(key: String, value: String) = getDB().set(key, value)

        /**
         * 写入键值对（同步）
         */
        fun setNow(key: String, value: String) = getDB().setNow(key, value)

        /**
         * 获取键值(异步)
         */
        fun get(key: String, result: (String) -> Unit) = getDB().get(key, result)

        /**
         * 获取键值(同步)
         */
        fun getNow(key: String) = getDB().getNow(key)

        /**
         * 清除键值
         */
        fun clean(key: String, result: (String) -> Unit) = getDB().clean(key, result)

        /**
         * 关闭数据库
         */
        fun closeDatabase() = getDB().close()
    }

    /**
     * Clearing the cached instance makes the next companion call build a new database rather than
     * reuse this closed one.
     */
    override fun close() {
        super.close()
        database = null
    }
}
