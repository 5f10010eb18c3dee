/*
 * Lists task action states, each paired with a display label as its canonical name.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

enum class TaskActionStatusEnum(val canonicalName: String) {
  SUBSTANDARD("未达标"),
  SIGN_IN("签到"),
  TO_COMPLETE("去完成"),
  CLAIM_REWARD("领奖励"),
  TO_UNLOCK("解锁"),
  COMPLETED("已完成");
}
