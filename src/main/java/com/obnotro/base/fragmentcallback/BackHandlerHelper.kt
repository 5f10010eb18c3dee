/*
 * Routes a back press through a fragment tree. The Fragment and FragmentActivity overloads each
 * take a FragmentManager and call the FragmentManager overload. That overload offers the press to
 * the manager's fragments from last to first and stops at the first one that isFragmentBackHandled
 * accepts. If none accepts it, the overload pops the back stack when it has entries. A false
 * result means nothing consumed the press.
 */
package com.obnotro.base.fragmentcallback

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object BackHandlerHelper {

    /**
     * FragmentActivity中调用, 实现责任链设计模式将OnKeyDown事件传递给每个Fragment, 每一个Fragment
     * 需要完成OnKeyDown的过程.
     *
     * 处理返回按键
     * @param fragmentManager FragmentManager
     * @return 处理了返回按键
     */
    fun handleBackPress(fragmentManager: FragmentManager): Boolean {
        val fragments: List<Fragment> = fragmentManager.fragments ?: return false
        // Walking the list in reverse asks the most recently added fragments first.
        for (fragment in fragments.reversed()) {
            if (isFragmentBackHandled(fragment)) {
                return true
            }
        }
        // 回退栈内有Fragment,执行其相应逻辑
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
            return true
        }
        return false
    }

    /**
     * Fragment中调用, 实现责任链设计模式将OnKeyDown事件传递给每个Fragment, 每一个Fragment
     * 需要完成OnKeyDown的过程.
     *
     * 处理返回按键
     * @param fragment Fragment
     * @return 处理了返回按键
     */
    fun handleBackPress(fragment: Fragment): Boolean {
        // Children are reached through childFragmentManager, so nested fragments get the same
        // chain.
        return handleBackPress(fragment.childFragmentManager)
    }

    /**
     * 处理返回按键
     * @param fragmentActivity FragmentActivity
     * @return 处理了返回按键
     */
    fun handleBackPress(fragmentActivity: FragmentActivity): Boolean {
        return handleBackPress(fragmentActivity.supportFragmentManager)
    }

    /**
     * The checks short-circuit, so onBackPressed runs only for a visible fragment that has a true
     * user-visible hint and implements FragmentBackHandler.
     */
    fun isFragmentBackHandled(fragment: Fragment?): Boolean {
        return (
            fragment != null &&
                fragment.isVisible &&
                fragment.userVisibleHint &&
                fragment is FragmentBackHandler &&
                (fragment as FragmentBackHandler).onBackPressed()
            )
    }
}
