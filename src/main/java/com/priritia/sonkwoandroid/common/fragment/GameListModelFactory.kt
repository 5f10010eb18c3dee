/*
 * Supplies a new GameListModel on each call, where a no-argument factory function is expected.
 */
package com.priritia.sonkwoandroid.common.fragment

import com.priritia.sonkwoandroid.cart.model.GameListModel

internal object GameListModelFactory : () -> GameListModel {
    override fun invoke(): GameListModel = GameListModel()

}
