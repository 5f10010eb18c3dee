package com.obnotro.common.debug

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obnotro.base.router.AppPageRoutingPath
import com.priritia.R
import com.priritia.StartRunner
import com.priritia.routedFromApp
import com.priritia.sonkwoandroid.mall.seckil.v2.SecKilHallActivityV2
import com.priritia.sonkwoandroid.settings.activity.AboutUsActivity
import com.priritia.startedFromApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The colour egg: eight quick taps on the about page's app name ask for a link, which the app's router opens. */
@RunWith(StartRunner::class)
class ColorEggTest {

    /**
     * The view followed by all its descendants, depth-first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun aLinkEnteredInTheEggDialogIsRouted() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, routedFromApp(AppPageRoutingPath.ABOUT_US)).setup().get()
        val name = about.findViewById<TextView>(R.id.tv_app_name)
        // Exactly eight taps open the dialog.
        repeat(8) { name.performClick() }
        // The dialog fragment is committed on the main looper, so the looper must be idle before
        // the fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()

        val egg = about.supportFragmentManager.findFragmentByTag("ColorEggDialog") as DialogFragment
        val views = egg.dialog!!.window!!.decorView.all()
        // The dialog has exactly one input field, and single() fails if there are more.
        views.filterIsInstance<EditText>().single().setText("https://www.obnotro.cn/rush_buy")
        views.filterIsInstance<Button>().single { it.text == "确认" }.performClick()

        // The route "/appui/sku/SecKilHallActivity" resolves to the V2 class.
        assertEquals(SecKilHallActivityV2::class.java.name, startedFromApp()?.component?.className)
    }
}
