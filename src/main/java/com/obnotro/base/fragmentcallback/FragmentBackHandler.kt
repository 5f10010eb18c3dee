package com.obnotro.base.fragmentcallback

/**
 * BackHandlerInterface是给需要自行处理BackPress的Fragment去实现的，并且配合[BackHandlerHelper]使用
 */
interface FragmentBackHandler {
    /**
     * 当用户点击返回按钮时，该Fragment是否要处理返回事件，若要消费该事件，请返回true；否则返回false。
     */
    fun onBackPressed(): Boolean
}
