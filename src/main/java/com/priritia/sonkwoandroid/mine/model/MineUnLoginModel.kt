/*
 * Pairs each string of the un_login_mine array with a drawable to build MyCommunityBean entries.
 * The entries are stored in a backing list and then published through LiveData. modelList stays
 * empty until getUsuallyData runs.
 */
package com.priritia.sonkwoandroid.mine.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.priritia.R
import com.priritia.sonkwoandroid.mine.bean.MyCommunityBean

class MineUnLoginModel : BaseViewModule() {
    override fun start() {
    }

    val usuallyFunction = MutableLiveData<List<MyCommunityBean>>()
    private val mutableModelList = ArrayList<MyCommunityBean>()
    /**
     * A read-only view of the backing list, so it reflects each later refresh.
     */
    val modelList: List<MyCommunityBean> get() = mutableModelList

    fun getUsuallyData(ctx:Context) {
        val data = getUnUsuallyBean(ctx)
        mutableModelList.clear()
        mutableModelList.addAll(data)
        // The list is replaced before postValue queues delivery, so observers always find
        // modelList already current.
        usuallyFunction.postValue(data)
    }

    private fun getUnUsuallyBean(context: Context): List<MyCommunityBean> {
        val list = ArrayList<MyCommunityBean>()
        context.apply {
            resources.getStringArray(R.array.un_login_mine).apply {
                val icons = intArrayOf(
                    R.drawable.game_store_house_img,
                    R.drawable.my_orders_img,
                    R.drawable.purchase_img,
                    R.drawable.receice_address_img,
                    R.drawable.task_center_img,
                    R.drawable.custom_server_img,
                    R.drawable.setting_img,
                    R.drawable.my_configs
                )
                // Loops over the string array's indices, so icons needs at least that many
                // entries.
                for (index in indices){
                    list.add(MyCommunityBean(icons[index],get(index)))
                }
            }
        }
        return list
    }

}
