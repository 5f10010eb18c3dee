/*
 * Shows a bottom sheet offering three post sort orders and reports the one the user picks.
 * onCreateView inflates the layout through data binding. onViewCreated highlights the current
 * choice and wires the clicks. Each option click records the choice, passes it to the optional
 * listener and dismisses. Cancel and obnotroSelect only dismiss, without notifying.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialogv2

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.base.ext.*
import com.obnotro.common.dialog.BottomDialog
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.databinding.CommunitySubjectPostSelectBinding

class CommunitySubjectSelectDialog : BottomDialog() {

    /**
     * Assigned in onCreateView; reading it earlier throws, so setSelect must only run from
     * onViewCreated or later.
     */
    private lateinit var mBinding : CommunitySubjectPostSelectBinding

    /**
     * When null, option clicks still dismiss but report nothing.
     */
    private var listener: CommunitySubjectSelectDialog.OnDialogClickListener? = null

    enum class SortType {
        RECOMMEND_SORT,
        NEW_REPLY_SORT,
        NEW_POST_SORT,
    }

    /**
     * Kept per instance, so launch always starts at RECOMMEND_SORT, while reopening the same
     * instance highlights the last pick.
     */
    private var nowSelectType: SortType = SortType.RECOMMEND_SORT

    companion object {
        fun launch(): CommunitySubjectSelectDialog {
            return CommunitySubjectSelectDialog()
        }
    }

    /**
     * Returns this as BaseDialog so the call can be chained.
     */
    fun setOnDialogClickListener(listener: CommunitySubjectSelectDialog.OnDialogClickListener): BaseDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)

        high = -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.community_subject_post_select,
            container,
            false
        )
        mBinding = binding as CommunitySubjectPostSelectBinding
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the option equal to nowSelectType is marked selected; for example, after
        // NEW_POST_SORT was chosen, newPost is selected and the other two are not.
        setSelect(nowSelectType)

        mBinding.recommendPost.background =  buildShapeRect(
            com.obnotro.library_common.R.color.white,
            cornersEachRadiusPx = floatArrayOf(
                10.dp.toFloat(),
                10.dp.toFloat(),
                0F,
                0F
            ),
        )

        mBinding.recommendPost.setOnClickListener {
            // The field is updated before notifying so a reused instance shows this choice next
            // time.
            nowSelectType = SortType.RECOMMEND_SORT
            listener?.getData(SortType.RECOMMEND_SORT)
            dismiss()
        }

        mBinding.newPost.setOnClickListener {
            nowSelectType = SortType.NEW_POST_SORT
            listener?.getData(SortType.NEW_POST_SORT)
            dismiss()
        }

        mBinding.newReply.setOnClickListener {
            nowSelectType = SortType.NEW_REPLY_SORT
            listener?.getData(SortType.NEW_REPLY_SORT)
            dismiss()
        }

        mBinding.cancel.setOnClickListener {
            dismiss()
        }

        mBinding.obnotroSelect.setOnClickListener{
            dismiss()
        }
    }

    private fun setSelect(type: SortType){
        mBinding.apply {
            recommendPost.isSelected = type == SortType.RECOMMEND_SORT
            newPost.isSelected = type == SortType.NEW_POST_SORT
            this.newReply.isSelected = type == SortType.NEW_REPLY_SORT
        }
    }

    interface OnDialogClickListener {
        fun getData(type: SortType)
    }

}
