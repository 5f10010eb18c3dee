/*
 * Merges the input, banner-slot, word-completion and history view callbacks into one interface, so
 * a single implementer can serve all four views.
 */
package com.priritia.sonkwoandroid.search.v2

import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.search.v2.view.SearchBannerSlotView
import com.priritia.sonkwoandroid.search.v2.view.SearchHistoryView
import com.priritia.sonkwoandroid.search.v2.view.SearchWordCompletionShowView

interface SearchUICallback :
    InputViewCallback,
    SearchBannerSlotView.Callback,
    SearchWordCompletionShowView.Callback,
    SearchHistoryView.Callback
