package com.priritia.sonkwoandroid.mall.give

/**
 * # GiveAwayRepositoryProvider
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.repository]
 *     > # 功能
 *     仓库
 *
 */
object GiveAwayRepositoryProvider:()-> GiveAwayRepository {

    /**
     * Each call builds its own repository instance; nothing is cached here.
     */
    override fun invoke(): GiveAwayRepository {
        return GiveAwayRepository()
    }
}
