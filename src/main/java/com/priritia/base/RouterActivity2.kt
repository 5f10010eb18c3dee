/*
 * Base React Native activity that hosts a navigation fragment and moves between fragment screens
 * through deep-link URIs. Creation registers the page with PririTiaManager and ActivityManager and
 * applies the system bar style, and destruction removes both registrations. setContentView finds
 * the NavHostFragment under the subclass's controllerId and caches its NavController. Because of
 * that, navigate and popBackStack work only after setContentView(View) has run. navigate turns a
 * link into an http URI on a fixed host, fills "{key}" placeholders from the argument bundle, and
 * navigates with slide animations.
 */
package com.priritia.base

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.facebook.react.ReactActivity
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.utils.ActivityManager
import com.obnotro.common.router.ObnotroFragmentRouter
import com.obnotro.library_common.R
import com.priritia.utils.PririTiaManager
import java.util.regex.Matcher
import java.util.regex.Pattern

abstract class RouterActivity2 : ReactActivity() {
    companion object {
        private const val KEY_SHOULD_RESTORE_USER_TOKEN = "key_should_restore_user_token"
        private const val KEY_RESTORED_USER_TOKEN = "key_restored_user_token"
    }

    /**
     * Set only in setContentView(View), so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PririTiaManager.onPageCreated(this)
        initImmersionBar()
        ActivityManager.addActivity(this@RouterActivity2)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /*
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected open fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onPause() {
        try {
            super.onPause()
        } catch (ignored: Throwable) {
            // Exceptions thrown while pausing are ignored
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PririTiaManager.onPageDestroyed(this)
        // Runs after the page is unregistered from PririTiaManager so any loading overlay tied to
        // this activity is dismissed before it is removed from ActivityManager.
        hideLoading(1.0)
        ActivityManager.removeActivity(this@RouterActivity2)
    }

    override fun setContentView(view: View) {
        super.setContentView(view)

        // Only this View overload caches the controller. If no fragment exists under controllerId,
        // or it is not a NavHostFragment, the cast below throws.
        val fragment = supportFragmentManager.findFragmentById(controllerId())
        navController = (fragment as NavHostFragment).navController
    }

    /**
     * Must return the id of the container holding the NavHostFragment, since setContentView looks
     * the fragment up by it.
     */
    abstract fun controllerId():Int

    abstract fun navigation(name: ObnotroFragmentRouter , bundle: Bundle? = null)

    fun navigate(deepLink: String, args: Bundle? = null) {
        // All spaces are removed first, so "goods detail/{id}" becomes "goodsdetail/{id}".
        var uri =
            "http://fragment.obnotro.com/${deepLink.replace(" ", "")}"

        // Fill "{key}" placeholders in the link with the matching argument values
        args?.run {
            // The lazy group 2 captures the text between one pair of braces. With args id=42,
            // ".../detail/{id}" becomes ".../detail/42". Keys missing from the bundle stay as
            // literal "{key}" text. Each replace also swaps every repeat of the same placeholder.
            val matcher: Matcher = Pattern.compile("(\\{)(.+?)(\\})").matcher(uri)
            while (matcher.find()) {
                val key = matcher.group(2)
                if (this.containsKey(key)) {
                    uri = uri.replace(
                        "{${key}}",
                        "${this.get(key)}"
                    )
                }
            }
        }
        // NavController throws IllegalArgumentException if no destination in the graph declares a
        // deep link matching this URI.
        navController.navigate(
            Uri.parse(uri),
            NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build(),
        )
    }
    /**
     * With inclusive true, the destination itself is also removed, not just the entries above it.
     */
    fun popBackStack(destinationId: Int, inclusive: Boolean){
        navController.popBackStack(destinationId, inclusive)
    }

}
