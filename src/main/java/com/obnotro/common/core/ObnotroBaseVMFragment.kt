package com.obnotro.common.core

import androidx.fragment.app.Fragment
import com.obnotro.common.core.standard.IFragment

/**
 * Fragment base of the MVVM pages: holds the page's view model, created on first use from the
 * first type argument of the subclass (see [IView.createViewModel]). With sharedViewModel the
 * model lives in the hosting activity's store, so fragments of one activity share it; otherwise
 * each fragment has its own.
 */
abstract class ObnotroBaseVMFragment<VM : ObnotroBaseViewModel>(private val sharedViewModel: Boolean = false) :
    Fragment(), IView<VM>, IFragment {

    val viewModel: VM by lazy {
        // requireActivity throws when the fragment is not attached, so the first read must come
        // while attached; later reads return the cached model.
        if (sharedViewModel) createViewModel(requireActivity()) else createViewModel(this)
    }
}
