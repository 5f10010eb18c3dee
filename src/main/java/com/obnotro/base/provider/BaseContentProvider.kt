/*
 * Makes a Context reachable from anywhere by storing the provider instance when Android calls
 * onCreate, which runs before Application.onCreate. Its data methods store nothing and return null
 * or 0.
 */
package com.obnotro.base.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

class BaseContentProvider : ContentProvider() {
    companion object {
        /**
         * Assigned only in onCreate; calling get() before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var contentProvider: ContentProvider

        @JvmStatic
        fun get(): Context {
            // !! throws NullPointerException if the provider has no context.
            return contentProvider.context!!
        }
    }

    override fun onCreate(): Boolean {
        contentProvider = this
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        return 0
    }
}
