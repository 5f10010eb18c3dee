package com.priritia.sonkwoandroid.kit.photo

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.priritia.R
import com.priritia.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A list page opens the photo viewer through the app router on the tapped picture. */
@RunWith(StartRunner::class)
class PhotoPagerActivityTest {

    /**
     * Opens the viewer the way a list page does, through launch and the router. It fails unless
     * the routed intent names PhotoPagerActivity.
     */
    private fun openViewer(pics: List<String?>, index: Int, noDownload: Boolean = false): PhotoPagerActivity {
        val app = RuntimeEnvironment.getApplication()
        PhotoPagerActivity.launch(app, pics, index, noDownload)
        // the router runs its interceptors off the main thread, then starts the page on it
        var routed: android.content.Intent? = null
        // Polls in 50 ms steps of main-looper time for up to five seconds of wall time. The intent
        // appears only after the router's off-thread step hands back to the main thread.
        val end = System.currentTimeMillis() + 5_000
        while (routed == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            routed = shadowOf(app).nextStartedActivity
        }
        assertEquals(PhotoPagerActivity::class.java.name, routed?.component?.className)
        return Robolectric.buildActivity(PhotoPagerActivity::class.java, routed).setup().get().also {
            // Lets work posted during setup, such as the position text, run before the test reads
            // the views.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun viewerOpensOnTheTappedPictureWithItsPosition() {
        val viewer = openViewer(listOf("https://img.example/a.png", null, "https://img.example/b.png", "https://img.example/c.png"), 1)
        // the null entry is dropped; the second picture of three is shown
        assertEquals("2/3", viewer.findViewById<TextView>(R.id.tv_page_index).text.toString())
        // noDownload defaults to false, so the download icon is shown.
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.iv_download_img).visibility)
    }

    @Test
    fun aSinglePictureHasNoPositionAndAnIndexOutsideTheListOpensTheFirst() {
        val one = openViewer(listOf("https://img.example/a.png"), 0, noDownload = true)
        // With a single picture the position counter is hidden. noDownload = true hides the
        // download icon.
        assertEquals(View.GONE, one.findViewById<View>(R.id.tv_page_index).visibility)
        assertEquals(View.GONE, one.findViewById<View>(R.id.iv_download_img).visibility)

        // Index 7 is past the end of a two-picture list, so the viewer falls back to the first
        // picture and shows "1/2".
        val many = openViewer(listOf("https://img.example/a.png", "https://img.example/b.png"), 7)
        assertEquals("1/2", many.findViewById<TextView>(R.id.tv_page_index).text.toString())
    }
}
