package com.obnotro.common.core

import androidx.appcompat.app.AppCompatActivity
import com.obnotro.common.core.standard.IActivity

/**
 * Activity base of the MVVM pages: holds the page's view model, created on first use from the
 * first type argument of the subclass (see [IView.createViewModel]) in this activity's store.
 */
abstract class ObnotroBaseVMActivity<VM : ObnotroBaseViewModel> : AppCompatActivity(), IView<VM>, IActivity {

    /**
     * Built on first read, then the same instance is returned; the activity's store keeps it
     * across configuration changes.
     */
    val viewModel: VM by lazy { createViewModel(this) }
}
