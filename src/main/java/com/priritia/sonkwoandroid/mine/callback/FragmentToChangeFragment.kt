package com.priritia.sonkwoandroid.mine.callback

/**
 * fragment 通知宿主切换到 pos 对应的 fragment
 */
interface FragmentToChangeFragment {

    /**
     * 切换到 pos，并选中 selectItem（-1 表示不选中）
     */
    fun changePos(pos: Int, selectItem: Int)

}
