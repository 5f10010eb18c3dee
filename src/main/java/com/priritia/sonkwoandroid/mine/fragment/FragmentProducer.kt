/*
 * A function that always returns the same Fragment it was constructed with.
 */
package com.priritia.sonkwoandroid.mine.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
