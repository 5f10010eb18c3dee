/*
 * A no-argument callback whose invocation has no effect.
 */
package com.priritia.sonkwoandroid.pdp.template.game

/** 下架点击空实现 */
internal object OffInfoClickIgnored : () -> Unit {
    override fun invoke() {}
}
