/*
 * Groups the callback interfaces of the game detail kit views into one type. A single implementing
 * object can then be passed to each of those views, whatever events it reports.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import com.priritia.sonkwoandroid.pdp.ui.kit.SkuDlcTipKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuHeadlineTipKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuPublisherRecommendSlotKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.game.SkuSteamPanelKitView

interface GameUIDataCallback: SkuPublisherRecommendSlotKitView.Callback, SkuSteamPanelKitView.Callback, SkuDescriptionKitView.DescriptionCallback, SkuInfoKitView.SkuBasicCallback, SkuHeadlineTipKitView.Callback, SkuMyHardwareConfigKitView.Callback, SkuDlcTipKitView.Callback, SkuOtherVersionGroupKitView.Callback, SkuDlcKitView.DlcClickCallback,SkuSimilarGamesKitView.Callback,SkuCpsKitView.Callback
