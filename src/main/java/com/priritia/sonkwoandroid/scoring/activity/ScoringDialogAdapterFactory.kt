/*
 * Builds a new, separate ScoringChoiceDialogAdapter each time it is invoked.
 */
package com.priritia.sonkwoandroid.scoring.activity

import com.priritia.sonkwoandroid.scoring.adapter.ScoringChoiceDialogAdapter

internal object ScoringDialogAdapterFactory: () -> ScoringChoiceDialogAdapter{
  override fun invoke() = ScoringChoiceDialogAdapter()
}
