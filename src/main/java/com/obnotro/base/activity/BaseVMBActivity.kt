/*
 * Supplies a React Native host activity base that ties a view model and a data binding together
 * for each subclass. During onCreate it registers with ActivityManager, builds the view model from
 * the first generic type argument, inflates the layout into the binding and hands the model to it,
 * optionally applies ImmersionBar styling, then calls initView and createObserve in that order.
 * Errors posted to the model's errorResponse hide loading and, for a fixed set of codes, show a
 * toast. It also pins the font scale, tracks the resumed state and offers soft keyboard helpers.
 */
package com.obnotro.base.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.facebook.react.ReactActivity
import com.gyf.immersionbar.ImmersionBar
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.ActivityManager
import com.obnotro.base.utils.ToastUtil
import com.obnotro.library_base.BR
import com.obnotro.library_base.R
import java.lang.reflect.ParameterizedType

/**
 * The binding generated for contentViewResId must be of type B, or the cast in initDataBinding
 * fails at runtime.
 */
abstract class BaseVMBActivity<VM : BaseViewModule, B : ViewDataBinding>(@LayoutRes private val contentViewResId: Int) : ReactActivity() {

	lateinit var mViewModel: VM
	lateinit var mBinding: B

	//是否已经 onResume 了
	private var resumeFlag = false
	/**
	 * initViewModel must run before initDataBinding because the binding receives mViewModel as its
	 * viewModel variable; initView and createObserve run last so subclasses find both fields set.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (useImmersionBar()) {
			this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
		}
		inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
		ActivityManager.addActivity(this)
		initViewModel()
		initDataBinding()
		if (useImmersionBar()) {
			initImmersionBar()
		}
		initView(savedInstanceState)
		createObserve()
	}

	/**
	 * Forces a font scale of 1.0 so text ignores the system font size: with a system scale of 1.3
	 * a new context at 1.0 is built and its resources returned, while at 1.0 the original
	 * resources come back unchanged.
	 */
	override fun getResources(): Resources {
		val resources: Resources =
			super.getResources()
		val configuration: Configuration = resources.configuration
		return if (configuration.fontScale != 1.0f) {
			configuration.fontScale = 1.0f // set font-size 1.0f
			createConfigurationContext(configuration).resources
		}
		else resources
	}

	override fun onResume() {
		super.onResume()
		resumeFlag = true
	}

	override fun onPause() {
		// Any Throwable from super.onPause is caught so resumeFlag is still cleared.
		try {
			super.onPause()
		}
		catch (t: Throwable) {
		}
		resumeFlag = false
	}

	abstract fun initView(savedInstanceState: Bundle?)

	open fun useImmersionBar(): Boolean {
		return true
	}

	@Suppress("UNCHECKED_CAST")
	private fun initViewModel() {
		// Reads the type arguments of the direct superclass, so the concrete activity must extend
		// BaseVMBActivity directly with a concrete VM type, or this cast fails.
		val type = javaClass.genericSuperclass as ParameterizedType
		val tp = type.actualTypeArguments[0] as Class<VM>
		mViewModel = ViewModelProvider(this).get(tp)
		// start runs on every onCreate, including when ViewModelProvider returns a model kept
		// across a configuration change.
		mViewModel.start()
	}

	private fun initDataBinding() {
		val v: ViewDataBinding = DataBindingUtil.setContentView(this, contentViewResId)
		mBinding = v as B
		// With a lifecycle owner set, LiveData used in the layout updates the views automatically.
		mBinding.lifecycleOwner = this
		mBinding.setVariable(BR.viewModel, mViewModel)
	}


	open fun createObserve() {
		// The observer is tied to this activity's lifecycle. requestError runs for every error,
		// before any toast, so its cancelToast never cancels the new one; a 404 shows its message,
		// while an unlisted code only hides loading.
		mViewModel.errorResponse.observe(this) { baseErrorResult: HttpResponse ->
			requestError(baseErrorResult?.errorMsg)
			// 网络异常及 HTTP 错误码统一提示错误信息
			when (baseErrorResult.errorCode) {
				"-1", "-2", "-3", "-4", "-5", "400", "401", "404", "500" -> {
					ToastUtil.showToast(applicationContext, baseErrorResult.errorMsg)
				}
			}
		}
	}

	/**
	 * Subclasses that override this should call super to keep loading hidden and stale toasts
	 * cancelled.
	 */
	open fun requestError(msg: String?) {
		hideLoading(1.0)
		ToastUtil.cancelToast()
	}

	/**
	 * 初始化沉浸式
	 */
	protected open fun initImmersionBar() {
		ImmersionBar.with(this).navigationBarColor(R.color.white).fitsSystemWindows(true)
			.statusBarDarkFont(true).init()
	}

	override fun onStop() {
		super.onStop()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Mirrors the addActivity call in onCreate.
		ActivityManager.removeActivity(this)
	}

	/**
	 * Assigned in onCreate; the helpers below use safe calls, so they do nothing while it is null.
	 */
	var inputMethodManager: InputMethodManager? = null

	/**
	 * 主动[弹出]软键盘
	 */
	open fun showInputMethod(et: EditText) {
		et.requestFocus()
		inputMethodManager?.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
	}

	/**
	 * 主动[隐藏]软键盘
	 */
	fun hideKeyboard() {
		// Nothing is hidden when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN, or
		// when no view has focus to supply a window token.
		if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (currentFocus != null) inputMethodManager?.hideSoftInputFromWindow(currentFocus?.windowToken,
				InputMethodManager.HIDE_NOT_ALWAYS)
		}
	}

	/**
	 * Lets subclasses check that initDataBinding has run before reading mBinding, which throws
	 * while uninitialized.
	 */
	protected val bindingHasInitialized: Boolean
		get() = ::mBinding.isInitialized

	/**
	 * True between onResume and the next onPause.
	 */
	val hasResumed: Boolean
		get() = resumeFlag
}
