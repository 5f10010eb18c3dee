/*
 * Holds a rank and an up_down value, both defaulting to zero.
 */
package com.priritia.sonkwoandroid.home.bean

class GameExamBean(
    var rank: Int = 0,
    var up_down: Int = 0
)
