/*
 * Shows a bottom dialog with two scroll wheels for picking a year and a month. The months offered
 * depend on the year chosen: the earliest year starts at September, the year passed in as current
 * (and any later one) stops at the current month, and every other year shows all twelve months.
 * newInstance writes the current and selected dates into companion fields before it creates the
 * dialog, and the init block reads ORIGIN_MONTH from them, so instances should come from
 * newInstance. Both wheel listeners update the shared year and month values, and Confirm dismisses
 * the dialog and then hands those values to the registered listener.
 */
package com.obnotro.common.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.common.dialog.BottomDialog
import com.obnotro.common.utils.DateUtil
import com.obnotro.library_common.R
import com.obnotro.library_common.databinding.YearMonthDialogLayoutBinding

class YearMonthDialog : BottomDialog() {

    companion object {

        internal var ORIGIN_YEAR = 2023
        internal var ORIGIN_MONTH = 1

        private var SELECT_YEAR: Int = ORIGIN_YEAR
        internal var SELECT_MONTH: Int = ORIGIN_MONTH


        /**
         * The companion fields are shared by every instance, so each call replaces the values that
         * earlier dialogs read.
         */
        @JvmStatic
        fun newInstance(
            currentYear: Int,
            currentMonth: Int,
            selectYear: Int,
            selectMonth: Int
        ): YearMonthDialog {
            ORIGIN_YEAR = currentYear
            ORIGIN_MONTH = currentMonth
            SELECT_YEAR = selectYear
            SELECT_MONTH = selectMonth
            return YearMonthDialog()
        }

    }

    private var listener: OnYearMonthDialogClickListener? = null
    private lateinit var mBinding: YearMonthDialogLayoutBinding
    private var EARLY_YEAR: Int = 2018
    private var EARLY_MONTH = 9

    private val YEARS: MutableList<String> = mutableListOf()
    internal val MONTHS_12: MutableList<String> = mutableListOf()
    internal val MONTHS_NOT_12: MutableList<String> = mutableListOf()
    internal val MONTH_2018: MutableList<String> = mutableListOf()


    /**
     * Returns the dialog itself so that the call can be chained.
     */
    fun setOnDialogClickListener(listener: OnYearMonthDialogClickListener): BaseDialog {
        this.listener = listener
        return this
    }

    /**
     * Runs after the fields above it have been initialized, so it must stay below them; the lists
     * built here are fixed for the dialog's lifetime.
     */
    init {
        val mYears: MutableList<Int> = ArrayList<Int>()
        val year: Int = DateUtil.getYear()
        // Covers EARLY_YEAR up to the year DateUtil.getYear() returns, inclusive.
        for (i in EARLY_YEAR..year) {
            mYears.add(i)
        }
        YEARS.addAll(mYears.map { "$it" })

        for (i in 1 until 13) {
            MONTHS_12.add(i.toString())
        }

        // ORIGIN_MONTH is read here, so newInstance must have set it before the constructor runs;
        // with a value of 5 the list holds "1" to "5".
        for (i in 1..ORIGIN_MONTH) {
            MONTHS_NOT_12.add(i.toString())
        }


        // Holds "9" to "12", so wheel positions 0 to 3 map to months 9 to 12.
        for (i in EARLY_MONTH until 13) {
            MONTH_2018.add(i.toString())
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    /**
     * attachToRoot is false because the dialog attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.year_month_dialog_layout,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(mBinding) {
            viewYear.setData(YEARS)
            // The selected year is found only if it lies between EARLY_YEAR and the current year.
            viewYear.selectedPosition = viewYear.data.indexOf("$SELECT_YEAR")
            var year = SELECT_YEAR

            if (SELECT_YEAR == EARLY_YEAR) {
                viewMonth.setData(MONTH_2018)
                // Any month up to 9 snaps to September at position 0, and SELECT_MONTH is
                // rewritten to the snapped month.
                when (SELECT_MONTH) {
                    0, 1, 2, 3, 4, 5, 6, 7, 8, 9 -> {
                        SELECT_MONTH = 9
                        viewMonth.selectedPosition = 0
                    }
                    10 -> {
                        SELECT_MONTH = 10
                        viewMonth.selectedPosition = 1
                    }
                    11 -> {
                        SELECT_MONTH = 11
                        viewMonth.selectedPosition = 2
                    }
                    12 -> {
                        SELECT_MONTH = 12
                        viewMonth.selectedPosition = 3
                    }
                }

            } else if (SELECT_YEAR >= ORIGIN_YEAR) {
                viewMonth.setData(MONTHS_NOT_12)
                // Months start at 1 and positions start at 0, so month 3 sits at position 2.
                viewMonth.selectedPosition = SELECT_MONTH - 1
            } else {
                viewMonth.setData(MONTHS_12)
                viewMonth.selectedPosition = SELECT_MONTH - 1
            }
            // month holds this value until a wheel fires; selecting a year re-reads the month the
            // wheel then shows.
            var month = SELECT_MONTH
            viewYear.setOnSelectedListener(object : ScrollPickerView.OnSelectedListener {
                override fun onSelected(scrollPickerView: ScrollPickerView<*>, position: Int) {
                    year = ("" + viewYear.selectedItem).toInt()
                    // Only this branch rewrites SELECT_MONTH, so a month snapped here is kept when
                    // the user moves to another year.
                    if (year == EARLY_YEAR) {
                        viewMonth.setData(MONTH_2018)
                        when (SELECT_MONTH) {
                            0, 1, 2, 3, 4, 5, 6, 7, 8, 9 -> {
                                SELECT_MONTH = 9
                                viewMonth.selectedPosition = 0
                            }
                            10 -> {
                                SELECT_MONTH = 10
                                viewMonth.selectedPosition = 1
                            }
                            11 -> {
                                SELECT_MONTH = 11
                                viewMonth.selectedPosition = 2
                            }
                            12 -> {
                                SELECT_MONTH = 12
                                viewMonth.selectedPosition = 3
                            }
                        }
                    } else if (year >= ORIGIN_YEAR) {
                        viewMonth.setData(MONTHS_NOT_12)
                        // Caps the selection at the last month in the list: with ORIGIN_MONTH 5
                        // and SELECT_MONTH 7, the wheel lands on position 4, which is "5".
                        if (SELECT_MONTH >= ORIGIN_MONTH) {
                            viewMonth.selectedPosition = ORIGIN_MONTH - 1
                        } else {
                            viewMonth.selectedPosition = SELECT_MONTH - 1
                        }
                    } else {
                        viewMonth.setData(MONTHS_12)
                        viewMonth.selectedPosition = SELECT_MONTH - 1
                    }
                    month = viewMonth.selectedItem.toString().toInt()
                }
            })
            viewMonth.setOnSelectedListener(object : ScrollPickerView.OnSelectedListener {
                override fun onSelected(scrollPickerView: ScrollPickerView<*>, position: Int) {
                    // Also updates SELECT_MONTH, so a later change of year can restore the same
                    // month.
                    month = viewMonth.selectedItem.toString().toInt()
                    SELECT_MONTH = month
                }
            })

            cancel.setOnClickListener {
                dismiss()
            }
            // Reports the values held at the moment of the click; if neither wheel fired, these
            // are the initial year and the month after any snapping.
            confirm.setOnClickListener {
                dismiss()
                listener?.select(year, month)
            }

        }
    }


    interface OnYearMonthDialogClickListener {
        fun select(year: Int, month: Int)
    }


}
