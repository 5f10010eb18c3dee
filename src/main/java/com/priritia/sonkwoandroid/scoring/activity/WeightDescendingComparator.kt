/*
 * Orders PointRedeem items by weight, highest first.
 */
package com.priritia.sonkwoandroid.scoring.activity

import com.priritia.sonkwoandroid.scoring.bean.PointRedeem

import java.util.Comparator

import kotlin.comparisons.compareValues

class WeightDescendingComparator : Comparator<PointRedeem> {
  /**
   * The arguments are swapped, so weights 5 and 2 give compareValues(2, 5) < 0, which puts 5
   * first.
   */
  override fun compare(o: PointRedeem, o1: PointRedeem) =
    compareValues(o1.weight, o.weight)
}
