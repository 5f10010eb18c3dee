/*
 * Hosts a caller-supplied view as a styled dialog fragment. Subclasses supply the view and a
 * UiDialogParams; onCreate reads the params once, onCreateView wraps the view in a new
 * RelativeLayout, and onViewCreated then applies cancel rules, animation, keyboard mode, gravity
 * and width to the window. The params' listener hears each start and dismiss.
 */
package com.obnotro.common.widget.dialog.base

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils

abstract class BaseUIDialog : AppCompatDialogFragment(), IUIDialog {

    private lateinit var contentView: View
    /**
     * Read once in onCreate, so replacing a subclass's params afterwards has no effect, though
     * changing fields of that same object still reaches later steps.
     */
    private lateinit var dialogParams: UiDialogParams

    abstract fun getContentView(): View?

    open fun getDialogParams(): UiDialogParams {
        return UiDialogParams.createByDefault()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        dialogParams = getDialogParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = getContentView()
        view?.let {
            // The background goes on the content view itself, because the window background is
            // made transparent below.
            dialogParams.backgroundDrawable?.let { background ->
                it.background = background
            }
        }
        // A view can have only one parent, so it is detached from a previous show's wrapper before
        // being added again.
        val parentView = (view?.parent as? ViewGroup)
        parentView?.removeView(view)
        val rl = RelativeLayout(requireContext())
        view?.let { rl.addView(it) }
        contentView = rl
        return rl
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog ?: return
        // With no content there is nothing to show, so the dialog closes itself.
        if (getContentView() == null) {
            dismiss()
            return
        }
        if (dialogParams.cancelable){
            dialog.setCancelable(true)
            // Outside-touch cancelling is only set when the dialog is cancelable.
            dialog.setCanceledOnTouchOutside(dialogParams.cancelableOutside)
        }else{
            dialog.setCancelable(false)
        }
        dialog.window?.let { window ->
            if (dialogParams.dialogAnimStyle > 0) {
                window.setWindowAnimations(dialogParams.dialogAnimStyle)
            }
            window.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
            if (dialogParams.hasKeyboard) {
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
            }
            window.attributes?.let {
                it.gravity = dialogParams.gravity
                if (dialogParams.isMatchWidth) {
                    // Matching width means the app screen's width in pixels, not MATCH_PARENT.
                    it.width = ScreenUtils.getAppScreenWidth()
                } else {
                    it.width = WindowManager.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the listener can fire again when the host returns to the
        // foreground.
        dialogParams.dialogListener?.onDialogShow(this)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // After the manager has saved state the request is dropped silently.
        if (manager.isStateSaved) {
            return
        }
        // An already added instance is first removed synchronously so that showNow can add it
        // again.
        if (isAdded) {
            manager.beginTransaction().remove(this).commitNowAllowingStateLoss()
        }
        super.showNow(manager, tag)
    }

    override fun dismiss() {
        kotlin.runCatching {
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        dialogParams.dialogListener?.onDialogDismiss(this)
    }

    override fun showDialog(fm: FragmentManager, tag: String?) {
        this.show(fm, tag)
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }
}
