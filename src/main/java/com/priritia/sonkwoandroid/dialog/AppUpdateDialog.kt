/*
 * Shows an update prompt sized to two thirds of the screen height, with the release description in
 * a list and the version in the title. Tapping update calls the confirm listener and swaps the
 * button row for a progress row. The caller then pushes download progress through getProgress and
 * getProgressTv, and calls getFailDownView to bring the buttons back. The cancel text and the
 * close icon both report through the cancel listener, told apart by a boolean.
 */
package com.priritia.sonkwoandroid.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.utils.getScreenHeight
import com.priritia.R
import com.priritia.sonkwoandroid.main.adapter.UpdateAdapter
import com.priritia.sonkwoandroid.main.bean.UpdateVersionRelease

class AppUpdateDialog constructor(
    context: Context,
    isFocus: Boolean,
    data: UpdateVersionRelease
) : BaseAlterDialog(context, R.layout.update_dialog_layout) {
    /**
     * Gets false from the cancel text and true from the close icon; while null, both taps do
     * nothing.
     */
    private var cancelListener: OnCancelListener? = null
    private val upDataAdapter by lazy { UpdateAdapter() }
    private lateinit var btnLayout: LinearLayoutCompat
    private lateinit var progressLayout: LinearLayoutCompat
    private lateinit var updateProgress: ProgressBar
    private lateinit var progressTv: TextView
    @JvmField val context = context

    init {
        // 设置 Dialog 的高度
        setDialogHeight_2(getScreenHeight(context) * 2 / 3)

        // The adapter always gets exactly one row holding the whole description; a null
        // description gives one empty row, not an empty list.
        val dataList = arrayListOf<String>(data.description ?: "")
        val cancelTv = findViewById<TextView>(R.id.cancel_update)
        val updateRcv = findViewById<RecyclerView>(R.id.update_rcv)
        val updateTitleTv = findViewById<TextView>(R.id.update_title)
        val closeBtn = findViewById<ImageView>(R.id.close_btn)
        val updateBtn = findViewById<TextView>(R.id.update_btn)
        btnLayout = findViewById(R.id.btn_layout)
        progressLayout = findViewById(R.id.progress_layout)
        updateProgress = findViewById(R.id.update_progress)
        progressTv = findViewById(R.id.progress_tv)

        updateRcv.layoutManager = LinearLayoutManager(updateRcv.context)
        upDataAdapter.setList(dataList)
        updateRcv.adapter = upDataAdapter

        // isFocus and force_upgrade are separate: the first hides only the cancel text, the second
        // only the close icon.
        cancelTv.isGone = isFocus

        // For version "2.1.0" the title is the find_new_version text followed by "V2.1.0"; a null
        // version leaves a bare "V".
        updateTitleTv.text = context.getString(R.string.find_new_version) + "V" +
                (data.version ?: "")

        closeBtn.isVisible = !data.force_upgrade

        // The rows swap after the listener returns whatever it does, so the progress row shows
        // even if no listener is set.
        updateBtn.setOnClickListener {
            confirmListener?.onConfirm()
            //开启进度
            btnLayout.isVisible = false
            progressLayout.isGone = false
        }

        cancelTv.setOnClickListener {
            cancelListener?.onCancel(false)
        }

        closeBtn.setOnClickListener {
            cancelListener?.onCancel(true)
        }
    }

    /**
     * Listeners are read only at click time, so they may be set after construction; returning the
     * dialog allows chaining.
     */
    fun setOnConfirmListener(listener: OnConfirmListener): BaseAlterDialog {
        confirmListener = listener
        return this
    }

    fun setOnCancelListener(listener: OnCancelListener): BaseAlterDialog {
        cancelListener = listener
        return this
    }

    /**
     * The value goes to the ProgressBar unchanged and is measured against its max from the layout.
     */
    fun getProgress(progress: Int) {
        updateProgress.progress = progress
    }

    fun getProgressTv(string: String) {
        progressTv.text = string
    }

    /**
     * Reverses the swap made by the update button so the user can tap update again.
     */
    fun getFailDownView() {
        progressLayout.isGone = true
        btnLayout.isGone = false
    }


    companion object {
        @JvmStatic
        fun newInstance(context: Context, isFocus: Boolean, data: UpdateVersionRelease) =
            AppUpdateDialog(context, isFocus, data)
    }

}
