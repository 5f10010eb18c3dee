/*
 * Names the two agreements, game service and privacy, a click can target.
 */
package com.priritia.sonkwoandroid.mine.login.kit

enum class AgreementType {
    OBNOTRO_GAME_SERVICE,
    OBNOTRO_PRIVACY
}
