/*
 * Base fragment that inflates a data-binding layout from the constructor's resource id, gets its
 * ViewModel by reflecting on the first type argument, binds it to the layout and routes the
 * ViewModel's response LiveData to overridable hooks. onViewCreated fixes the order as ViewModel,
 * initView, binding, then observers, so a subclass's initView may already use mViewModel, but the
 * layout's viewModel variable is set only afterwards. lazyLoadData fires once per created view, on
 * the first qualifying resume.
 */
package com.obnotro.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.obnotro.base.components.SimpleImmersionFragment
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.utils.ToastUtil
import com.obnotro.library_base.BR
import java.lang.reflect.ParameterizedType

abstract class BaseVMBFragment<VM : BaseViewModule, B : ViewDataBinding>(private val contentViewResId: Int) : SimpleImmersionFragment() {
    lateinit var mViewModel: VM
        protected set

    lateinit var mBinding: B
        protected set

    protected var mIsFirstLoading = true

    protected val bindingHasInitialized: Boolean
        get() = this::mBinding.isInitialized

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, contentViewResId, container, false)
        return mBinding.root
    }

    override fun onAttach(context: Context) {
        val resources = context.resources
        val configuration = resources.configuration
        // Pins the font scale of the attaching context's resources to the default, so the system
        // text-size setting does not enlarge this fragment's text.
        configuration.fontScale = 1.0f //1为默认字体大小，该处设置为默认的字体大小，大于1的数是比默认大的字体
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        super.onAttach(context)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mIsFirstLoading = true

        initViewModel()
        initView()
        setupDataBinding()
        createObserve()
    }

    private fun initViewModel() {
        // Index 0 is VM; both casts hold only when the concrete class extends this one directly
        // with concrete type arguments.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val tClass = type as Class<VM>
        mViewModel = ViewModelProvider(this).get(tClass)
        // start runs on every view creation, even when the provider returns a ViewModel kept from
        // earlier.
        mViewModel.start()
    }

    override fun initImmersionBar() {

    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag first stops later resumes from reloading until onViewCreated sets it
        // again.
        if (lifecycle.currentState == Lifecycle.State.STARTED && mIsFirstLoading) {
            mIsFirstLoading = false
            lazyLoadData()
        }
    }

    abstract fun initView()

    private fun setupDataBinding() {
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.setVariable(BR.viewModel, mViewModel)
    }

    open fun lazyLoadData() {

    }

    fun hideInputMethod() {
        val manager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val localView = requireActivity().currentFocus
        if (localView != null) {
            manager.hideSoftInputFromWindow(localView.windowToken, 0)
        }
    }

    open fun createObserve() {

        mViewModel.successResponse.observe(viewLifecycleOwner, {
            requestSuccess()
        })

        mViewModel.errorResponse.observe(viewLifecycleOwner, {
            requestError(it?.errorMsg)

            // Only these codes also get a toast: for example, "404" shows errorMsg, while "403"
            // returns after requestError alone.
            when (it.errorCode) {
                "-1", "-2", "-3", "-4", "-5", "400", "404", "500", "401" -> {

                }
                else -> {
                    return@observe
                }
            }
            ToastUtil.showToast(requireContext().applicationContext, it.errorMsg)

        })


    }

    open fun requestSuccess() {

    }

    open fun requestError(
        msg: String? = null
    ) {
        hideLoading(1.0)
        // This runs before the toast in createObserve, so it clears an older toast without hiding
        // the new one.
        ToastUtil.cancelToast()
    }

    override fun onStop() {
        super.onStop()
    }
}
