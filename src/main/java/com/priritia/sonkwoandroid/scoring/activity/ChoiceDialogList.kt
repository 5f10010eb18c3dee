/*
 * Supplies a fresh, empty mutable list of scoring entries on each call, typed as a read-only list.
 */
package com.priritia.sonkwoandroid.scoring.activity

import com.priritia.sonkwoandroid.scoring.bean.ScoringList

internal object ChoiceDialogList: () -> List<ScoringList>{
  override fun invoke() = arrayListOf<ScoringList>()
}
