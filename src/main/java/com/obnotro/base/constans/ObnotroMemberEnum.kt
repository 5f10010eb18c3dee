/*
 * Describes each membership tier: its level code, a display name, and the drawable and color
 * resource IDs that style its badge, theme, progress colors, card decorations and display
 * background. BRONZE to DIAMOND use codes "1" to "5", each with its own resource set. NON_MEMBER
 * and UN_KNOWN set every resource ID to 0, which is not a valid Android resource ID, so code that
 * resolves these fields must check for 0 first. The companion's parseLevel maps a raw level string
 * back to a constant.
 */
package com.obnotro.base.constans

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.obnotro.library_base.R

/**
 * level is the only field parseLevel matches on, so it must stay unique across constants; every
 * other field after the display name is a resource ID.
 */
enum class ObnotroMemberEnum(
    val level: String,
    val canonicalName: String,
    @DrawableRes val iconResId: Int,
    @DrawableRes val iconSmallResId: Int,
    @ColorRes val themePrimaryColorResId: Int,
    @ColorRes val themeSecondaryColorResId: Int,
    @ColorRes val progressStartColorResId: Int,
    @ColorRes val progressEndColorResId: Int,
    @DrawableRes val cardBgDecoLeftResId: Int,
    @DrawableRes val cardBgDecoRightResId: Int,
    @ColorRes val displayTitleColorResId: Int,
    @ColorRes val displayBgColorStartResId: Int,
    @ColorRes val displayBgColorMiddleResId: Int,
    @ColorRes val displayBgColorEndResId: Int,
    @ColorRes val displayBgStrokeColorResId: Int,
) {
    /**
     * Code "0" resolves here through parseLevel, so a non-member gets a constant rather than null,
     * but one with no usable resources.
     */
    NON_MEMBER(
        "0",
        "杉果会员",
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0
    ),
    BRONZE(
        "1",
        "青铜",
        R.drawable.vip_level_bronze,
        R.drawable.vip_level_bronze_small,
        R.color.member_one_primary_color,
        R.color.member_one_secondary_color,
        R.color.member_one_progress_start_color,
        R.color.member_one_progress_end_color,
        R.drawable.ic_member_one_card_deco_left,
        R.drawable.ic_member_one_card_deco_right,
        R.color.member_one_title_color,
        R.color.member_one_bg_start_color,
        R.color.member_one_bg_middle_color,
        R.color.member_one_bg_end_color,
        R.color.member_one_bg_stroke_color
    ),
    SILVER(
        "2",
        "白银",
        R.drawable.vip_level_silver,
        R.drawable.vip_level_silver_small,
        R.color.member_tow_primary_color,
        R.color.member_tow_secondary_color,
        R.color.member_tow_progress_start_color,
        R.color.member_tow_progress_end_color,
        R.drawable.ic_member_two_card_deco_left,
        R.drawable.ic_member_two_card_deco_right,
        R.color.member_tow_title_color,
        R.color.member_tow_bg_start_color,
        R.color.member_tow_bg_middle_color,
        R.color.member_tow_bg_end_color,
        R.color.member_tow_bg_stroke_color
    ),
    GOLD(
        "3",
        "黄金",
        R.drawable.vip_level_golden,
        R.drawable.vip_level_golden_small,
        R.color.member_three_primary_color,
        R.color.member_three_secondary_color,
        R.color.member_three_progress_start_color,
        R.color.member_three_progress_end_color,
        R.drawable.ic_member_three_card_deco_left,
        R.drawable.ic_member_three_card_deco_right,
        R.color.member_three_title_color,
        R.color.member_three_bg_start_color,
        R.color.member_three_bg_middle_color,
        R.color.member_three_bg_end_color,
        R.color.member_three_bg_stroke_color
    ),
    PLATINUM(
        "4",
        "铂金",
        R.drawable.vip_level_platinum,
        R.drawable.vip_level_platinum_small,
        R.color.member_four_primary_color,
        R.color.member_four_secondary_color,
        R.color.member_four_progress_start_color,
        R.color.member_four_progress_end_color,
        R.drawable.ic_member_four_card_deco_left,
        R.drawable.ic_member_four_card_deco_right,
        R.color.member_four_title_color,
        R.color.member_four_bg_start_color,
        R.color.member_four_bg_middle_color,
        R.color.member_four_bg_end_color,
        R.color.member_four_bg_stroke_color
    ),
    DIAMOND(
        "5",
        "钻石",
        R.drawable.vip_level_diamond,
        R.drawable.vip_level_diamond_small,
        R.color.member_five_primary_color,
        R.color.member_five_secondary_color,
        R.color.member_five_progress_start_color,
        R.color.member_five_progress_end_color,
        R.drawable.ic_member_five_card_deco_left,
        R.drawable.ic_member_five_card_deco_right,
        R.color.member_five_title_color,
        R.color.member_five_bg_start_color,
        R.color.member_five_bg_middle_color,
        R.color.member_five_bg_end_color,
        R.color.member_five_bg_stroke_color
    ),
    /**
     * parseLevel returns this constant only for the exact text "local un known", so an
     * unrecognised code gives null rather than UN_KNOWN; its display name is empty.
     */
    UN_KNOWN(
        "local un known",
        "",
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0
    ) ;

    companion object {
        /**
         * Returns null for null or blank input; otherwise compares the string exactly, without
         * trimming or case folding, e.g. "3" gives GOLD while " 3" or "6" give null.
         */
        fun parseLevel(level: String?): ObnotroMemberEnum? {
            level?.takeIf { it.isNotBlank() }?.let {
                return values().find { it.level == level }
            }
            // Reached only for null or blank input, because the let block returns in every other
            // case.
            return null
        }
    }
}
