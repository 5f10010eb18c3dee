package com.priritia.sonkwoandroid.payment.model

import com.obnotro.common.core.ObnotroBaseViewModel

/**
 * View model with no members of its own; all behaviour comes from ObnotroBaseViewModel.
 */
class PaymentModel : ObnotroBaseViewModel()
