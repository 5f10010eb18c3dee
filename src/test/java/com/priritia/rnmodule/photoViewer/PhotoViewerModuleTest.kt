package com.priritia.rnmodule.photoViewer

import android.app.Activity
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.view.ImagePreviewActivity
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An RN page calls PhotoBrowser.showGallery; the photo viewer opens on the picked image with
 * every image of the call.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoViewerModuleTest {

    @After
    fun tearDown() {
        // ImagePreview is a single shared instance, so it is reset to stop one test's index and
        // images from reaching the next.
        ImagePreview.getInstance().reset()
    }

    private fun moduleOn(activity: Activity?): PhotoViewerModule {
        // Without an activity the module falls back to the app context.
        val reactContext = ReactApplicationContext(activity ?: org.robolectric.RuntimeEnvironment.getApplication())
        // Resuming the host makes this activity the current one, so the viewer is started from it
        // and its shadow records the start.
        if (activity != null) reactContext.onHostResume(activity)
        return PhotoViewerModule(reactContext)
    }

    @Test
    fun showGalleryOpensTheViewerOnTheChosenImage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        moduleOn(activity).showGallery(
            JavaOnlyMap.of(
                "index", 1,
                "images", JavaOnlyArray.of("https://img.example/a.png", "https://img.example/b.png")
            )
        )

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, started.component!!.className)
        val preview = ImagePreview.getInstance()
        // Index 1 picks the second image, b.png.
        assertEquals(1, preview.index)
        assertEquals(
            listOf("https://img.example/a.png", "https://img.example/b.png"),
            preview.imageInfoList.map { it.originUrl }
        )
        // each image is its own thumbnail, so no separate preview is loaded
        assertEquals(
            preview.imageInfoList.map { it.originUrl },
            preview.imageInfoList.map { it.thumbnailUrl }
        )
        assertEquals("obnotro", preview.folderName)
    }

    @Test
    fun anIndexOutsideTheListOpensTheFirstImage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        moduleOn(activity).showGallery(
            JavaOnlyMap.of("index", 5, "images", JavaOnlyArray.of("https://img.example/a.png"))
        )

        assertEquals(ImagePreviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // An index out of range falls back to the first image.
        assertEquals(0, ImagePreview.getInstance().index)
    }
}
