/*
 * Shows a bottom sheet that walks the user from province to city to zone in one list and reports
 * the choice through AddressSelectListener. In the nested map, each key is a province and each
 * value maps city lists to a map from city to zones. A click on the list moves to the next level
 * and replaces the adapter's contents. The province and city text views act as tabs that reopen an
 * earlier level. The level a click belongs to is decided from parent_id, the texts of the city and
 * zone views and the resetCity flag, so these must stay in step.
 */
package com.priritia.sonkwoandroid.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotro.base.utils.screenHeight
import com.obnotro.common.bean.Addresse
import com.obnotro.common.dialog.BottomDialog
import com.priritia.R
import com.priritia.databinding.AddressSelectDialogBinding
import com.priritia.sonkwoandroid.settings.adapter.AddressSelectorAdapter
import com.priritia.sonkwoandroid.settings.bean.AddressSelectBean

class AddressSelectorDialog(val addressAllMap: Map<Addresse, Map<MutableList<Addresse>, Map<Addresse, List<Addresse>>>>) : BottomDialog() {

    // Used when the system restores a showing dialog; the map and listener are not kept, so the
    // restored dialog lists no addresses.
    constructor() : this(emptyMap())

    companion object {
        @JvmStatic
        fun newInstance(addressAllMap: Map<Addresse, Map<MutableList<Addresse>, Map<Addresse, List<Addresse>>>>) =
            AddressSelectorDialog(addressAllMap)
    }

    private val addressAdapter by lazy {
        AddressSelectorAdapter()
    }

    private lateinit var mBinding : AddressSelectDialogBinding

    private var listener: AddressSelectListener? = null

    //选中的省
    private lateinit var selectProvince: Addresse

    //选中的市
    private lateinit var selectCity: Addresse

    //选中的区
    private lateinit var selectZone: Addresse

    /**
     * These back the adapter at each level, and a clicked position is used as an index into the
     * list of the current level, so the list must match what the adapter currently shows.
     */
    private val mProvinceList = ArrayList<Addresse>()
    private val mCityList = ArrayList<Addresse>()
    private val mZoneList = ArrayList<Addresse>()

    //重新选择城市标识
    private var resetCity = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.address_select_dialog, container, false)
        // The cast holds only while this layout produces AddressSelectDialogBinding, and mBinding
        // can be used from here on, before onViewCreated runs.
        mBinding = view as AddressSelectDialogBinding
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val display = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(display)
        // Sets the inherited high to half the screen height, for example 960 on a screen 1920
        // pixels tall.
        high = screenHeight() / 2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Provinces are listed in the map's iteration order, which the province branch relies on
        // when it picks from mProvinceList by position.
        for (entry in addressAllMap.entries) {
            mProvinceList.add(entry.key)
        }

        mBinding.closeImg.setOnClickListener{ dismiss() }
        mBinding.province.text = getString(R.string.please_choose)
        mBinding.rcvAddress.adapter = addressAdapter
        mBinding.rcvAddress.layoutManager = LinearLayoutManager(context)
        addressAdapter.setList(mProvinceList)
        // This local copy is the binding read by the click lambdas below.
        val mBinding = mBinding
        addressAdapter.setOnItemClickListener{adapter, view, position ->
            when(addressAdapter.getItem(position).parent_id){
                 // A parent_id of 1 marks a province row, and any other value is treated as a city
                 // or zone row.
                 1 -> {
                    //省
                    selectProvince = mProvinceList[position]
                    mBinding.province.text = addressAdapter.getItem(position).name
                     mBinding.city.text = getString(R.string.please_choose)
                    val cityAddMap = addressAllMap[selectProvince]
                    cityAddMap?.let {
                        // Each entry clears and refills mCityList, so the cities shown are those
                        // of the last entry iterated.
                        for (entry in cityAddMap.entries) {
                            mCityList.clear()
                            mCityList.addAll(entry.key)
                            addressAdapter.setList(mCityList)
                        }
                    }
                    mBinding.city.isEnabled = true
                }
                else -> {
                    // After a province click the city text is the please-choose string, so the
                    // next click picks a city. After that, the city text holds the city's name and
                    // the zone text is please-choose, so the following click picks a zone unless
                    // the city tab has set resetCity.
                    if(mBinding.city.text == getString(R.string.please_choose) || resetCity){
                        //市
                        selectCity = mCityList[position]
                        mBinding.city.text = selectCity.name
                        mBinding.zone.text = getString(R.string.please_choose)
                        val zoneAddMap = addressAllMap[selectProvince]
                        zoneAddMap?.let {
                            for (entry in zoneAddMap.entries) {
                                mZoneList.clear()
                                // A city missing from the map yields an empty list, which ends the
                                // selection with only province and city and dismisses the dialog.
                                mZoneList.addAll(entry.value[selectCity] ?: ArrayList())
                                if(mZoneList.isEmpty()){//无区
                                    listener?.selectComplete(AddressSelectBean(selectProvince, selectCity))
                                    dismiss()
                                }else{
                                    addressAdapter.setList(mZoneList)
                                }
                            }
                        }
                        mBinding.zone.isEnabled = true
                        resetCity = false
                    }else if(mBinding.zone.text == getString(R.string.please_choose)){
                        //区
                        selectZone = mZoneList[position]
                        // If no listener was set, the dialog still dismisses but reports nothing.
                        listener?.selectComplete(AddressSelectBean(selectProvince, selectCity, selectZone))
                        dismiss()
                    }
                }
            }
        }

        mBinding.province.setOnClickListener{
            addressAdapter.setList(mProvinceList)
            mBinding.city.text=""
            mBinding.zone.text=""
            // Disabling city and zone blocks their tabs until a province row is picked, which
            // enables city again.
            mBinding.city.isEnabled=false
            mBinding.zone.isEnabled=false
        }

        mBinding.city.setOnClickListener{
            addressAdapter.setList(mCityList)
            mBinding.zone.text = ""
            mBinding.zone.isEnabled = false
            // This makes the next non-province click count as a city even though the city text now
            // holds a name, and it is cleared once a city is picked.
            resetCity = true
        }
    }


    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setSelectCompleteListener(listener: AddressSelectListener): AddressSelectorDialog {
        this.listener = listener
        return this
    }

    interface AddressSelectListener {
        fun selectComplete(bean: AddressSelectBean)
    }
}
