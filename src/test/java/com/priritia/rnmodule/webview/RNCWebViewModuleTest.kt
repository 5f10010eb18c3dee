package com.priritia.rnmodule.webview

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The files a web page's file chooser gets back from the system picker.
 */
@RunWith(RobolectricTestRunner::class)
class RNCWebViewModuleTest {

    private val a = Uri.parse("content://media/external/images/1")
    private val b = Uri.parse("content://media/external/images/2")

    @Test
    fun severalPickedFilesComeFromTheClipData() {
        // The data URI is set as well, so the test shows ClipData wins over it when both are
        // present.
        val data = Intent().apply {
            clipData = ClipData.newRawUri("", a).apply { addItem(ClipData.Item(b)) }
            setData(Uri.parse("content://ignored"))
        }
        // The URIs come back in ClipData order.
        assertArrayEquals(arrayOf(a, b), RNCWebViewModule.pickedUris(Activity.RESULT_OK, data))
    }

    @Test
    fun oneFileComesFromTheData() {
        assertArrayEquals(arrayOf(a), RNCWebViewModule.pickedUris(Activity.RESULT_OK, Intent().setData(a)))
    }

    @Test
    fun cancelledOrEmptyPickerGivesNothing() {
        // A cancelled result gives null even with a URI in the intent; so do a missing intent and
        // one with neither ClipData nor data.
        assertNull(RNCWebViewModule.pickedUris(Activity.RESULT_CANCELED, Intent().setData(a)))
        assertNull(RNCWebViewModule.pickedUris(Activity.RESULT_OK, null))
        assertNull(RNCWebViewModule.pickedUris(Activity.RESULT_OK, Intent()))
    }
}
