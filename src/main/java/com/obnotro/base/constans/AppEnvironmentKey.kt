/*
 * Holds the environment name constants for development, test and production.
 */
package com.obnotro.base.constans

class AppEnvironmentKey {
    companion object {
        //开发环境
        const val dev = "develop"

        //测试环境
        const val test = "sonkwotest"

        //生产环境
        const val pro = "product"
    }
}
