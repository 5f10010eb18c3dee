package com.priritia.sonkwoandroid.mine.login.model

/**
 * Answer of the one-key login agreement prompt, posted on the EventBus.
 */
class OneKeyLoginPrivacyCheckTipEvent(val hasConfirmedAgreement: Boolean)
