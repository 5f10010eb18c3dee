/*
 * Dialog callback that runs once the user confirms a feedback option. It reports that option
 * through the fragment's view model, along with the platform kind taken from the dialog's feedback
 * data. The view argument is not used.
 */
package com.priritia.sonkwoandroid.mine.v2

import android.view.View
import com.priritia.sonkwoandroid.mine.v2.data.GamePlatformFeedbackUIData
import com.priritia.sonkwoandroid.mine.v2.kit.dialog.GamePlatformBindFeedbackDialog

class GamePlatformFeedbackCallback(
    private val fragment: MineLoginFragment6_16
) : GamePlatformBindFeedbackDialog.Callback {

    override fun onFeedbackOptionConfirmed(
        feedbackData: GamePlatformFeedbackUIData,
        selectedOption: GamePlatformFeedbackUIData.FeedBackOptionUIData,
        view: View
    ) {
        val platformKind = feedbackData.platformKind
        fragment.mViewModel.reportGamePlatformUserFeedback(platformKind, selectedOption)
    }
}
