/*
 * Maps a key-type string to the drawable resource used as its small logo.
 */
package com.obnotro.common.utils

import com.obnotro.library_common.R

class SmallLogoUtils {
    companion object {
        /**
         * Matching is exact. epic_keyless reuses the epic image, and any unknown type returns 0,
         * which is not a valid resource id, so callers need to treat 0 as having no logo.
         */
        fun getSmallLogoView(icon: String) =
            when (icon) {
                "cube_key" -> R.drawable.cube_key_img
                "epic_key" -> R.drawable.epic_key_img
                "steam_key" -> R.drawable.steam_key_img
                "uplay_key" -> R.drawable.uplay_key_img
                "bnet_key" -> R.drawable.bnet_key_img
                "bundle_key" -> R.drawable.bundle_key_img
                "rockstar_key" -> R.drawable.rockstar_key_img
                "wanmei_key" -> R.drawable.wanmei_key_img
                "obnotro_key" -> R.drawable.obnotro_key_img
                "gog_key" -> R.drawable.gog_key_img
                "wegame_key" -> R.drawable.ic_act_logo_wegame_black
                "wangyuan_key" -> R.drawable.wangyuan_key_img
                "epic_keyless" -> R.drawable.epic_key_img

                else -> 0

            }
    }

}
