/*
 * Shows the release notes of an update in a dialog with a close icon and an update button. The
 * release's instruction text becomes the single row of a RecyclerView list, shown through a
 * NewVersionAdapter that is created when first needed. Both buttons report to the cancel listener
 * with true and then dismiss the dialog. Listeners are set through setters that return the dialog,
 * so calls can be chained after newInstance.
 */
package com.priritia.sonkwoandroid.main.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.dialog.BaseAlterDialog
import com.priritia.R
import com.priritia.sonkwoandroid.main.adapter.NewVersionAdapter
import com.priritia.sonkwoandroid.main.bean.UpdateVersionRelease

class NewVersionDialog (
    @JvmField val context: Context,
    data: UpdateVersionRelease
) : BaseAlterDialog(context, R.layout.dialog_new_version_layout) {

    companion object{
        @JvmStatic
        fun newInstance(context: Context, data: UpdateVersionRelease): NewVersionDialog {
            return NewVersionDialog(context, data)
        }
    }

    private val newVersionAdapter by lazy {
        NewVersionAdapter()
    }

    init {
        val list = arrayListOf<String>()
        // A null instruction becomes an empty string, so the list always holds exactly one row.
        list.add(data.instruction ?: "")

        val rcv = findViewById<RecyclerView>(R.id.update_rcv)
        val cancelIv = findViewById<ImageView>(R.id.close_btn)
        val updateBtn = findViewById<TextView>(R.id.update_btn)
        rcv.apply {
            // Inside apply, this.context is the RecyclerView's context.
            layoutManager = LinearLayoutManager(this.context)
            newVersionAdapter.apply {
                setList(list)
            }.also {
                adapter = it
            }
        }
        cancelIv.setOnClickListener {
            cancelListener?.onCancel(true)
            dismiss()
        }
        updateBtn.setOnClickListener {
            // This does the same as the close icon: report cancel with true and dismiss.
            cancelListener?.onCancel(true)
            dismiss()
        }
    }
    fun setOnConfirmListener(listener: OnConfirmListener): BaseAlterDialog {
        confirmListener = listener
        return this
    }
    /**
     * This is declared after init, but init only reads it inside click lambdas that run after
     * construction.
     */
    private var cancelListener: OnCancelListener? = null
    fun setOnCancelListener(listener: OnCancelListener): BaseAlterDialog {
        cancelListener = listener
        return this
    }
}
