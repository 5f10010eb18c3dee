package com.priritia

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Writes what a screen shows to target/start/: a text dump of the views a user sees (class, id, text),
 * those shown with room (width and height above 0), and, where Robolectric's native graphics run, a PNG.
 */
object ScreenDump {

    val dir = File("target/start")
    /**
     * Counts writes within the run, so the files sort in the order they were written.
     */
    private var count = 0

    /** The views shown with room of the activity and of each dialog it shows, one line each. */
    fun text(activity: Activity): String {
        val out = StringBuilder("screen ${activity.javaClass.simpleName}\n")
        walk(activity.window.decorView, 1, out)
        // Dialogs with no owner activity are kept too; those owned by another activity are not.
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.ownerActivity.let { o -> o == null || o == activity } }.forEach {
            out.append("dialog\n")
            walk(it.window!!.decorView, 1, out)
        }
        return out.toString()
    }

    fun write(activity: Activity): String {
        dir.mkdirs()
        // For example, the third write of MainActivity gives 03-MainActivity.
        val name = "%02d-%s".format(++count, activity.javaClass.simpleName)
        val text = text(activity)
        File(dir, "$name.txt").writeText(text)
        png(activity.window.decorView, File(dir, "$name.png"))
        return text
    }

    private fun walk(view: View, depth: Int, out: StringBuilder) {
        // An invisible or zero-sized view is left out along with everything under it.
        if (view.visibility != View.VISIBLE || view.width <= 0 || view.height <= 0) return
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) {
            try {
                // Ids not found in the resources throw here; those views get no name.
                out.append(" #").append(view.resources.getResourceEntryName(view.id))
            } catch (_: Exception) {
            }
        }
        // Text is cut to 80 chars with newlines flattened, so each view stays on one line.
        if (view is TextView && !view.text.isNullOrEmpty()) out.append(" \"").append(view.text.toString().take(80).replace("\n", " ")).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1, out)
    }

    /** Only with native graphics (x86_64); elsewhere the PNG is skipped. */
    private fun png(view: View, file: File) {
        // StartRunner sets this only on x86_64.
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") return
        try {
            // A view never laid out has no size to draw, so no PNG.
            val w = view.width.takeIf { it > 0 } ?: return
            val h = view.height.takeIf { it > 0 } ?: return
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // PNG is lossless, so the quality of 100 has no effect on it.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (_: Throwable) {
        }
    }
}
