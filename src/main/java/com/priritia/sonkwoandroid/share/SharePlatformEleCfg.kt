/*
 * Four flags choose which share elements a platform receives; each defaults to true.
 */
package com.priritia.sonkwoandroid.share

class SharePlatformEleCfg(
    val withTitle: Boolean = true,
    val withContent: Boolean = true,
    val withImg: Boolean = true,
    val withLink: Boolean = true
)
