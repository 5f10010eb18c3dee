/*
 * Lists each main-page dialog with its priority level and its order number within that level.
 * Order numbers restart at 1 for each level. allowRepeat defaults to false, and no entry here sets
 * it, so every dialog has false.
 */
package com.priritia.sonkwoandroid.kit

enum class MainDialogEnum(

    val priority: MainDialogPriorityEnum,
    val orderNum: Int,
    /* 是否允许重复显示 */
    val allowRepeat: Boolean = false,
) {

    /* ---------------        一级弹窗        --------------- */

    // 优先级：1
    VERSION_UPDATE_DIALOG(MainDialogPriorityEnum.LEVEL_ONE, 1),
    // 优先级：2
    TO_CENTER_TAB_DIALOG(MainDialogPriorityEnum.LEVEL_ONE, 2),
    // 优先级：3
    FEATURE_GUIDE_DIALOG(MainDialogPriorityEnum.LEVEL_ONE, 3),
    // 优先级：4
    VERSION_INTRODUCE_DIALOG(MainDialogPriorityEnum.LEVEL_ONE, 4),
    // 优先级：5
    REGISTER_REWARD_RECEIVED(MainDialogPriorityEnum.LEVEL_ONE, 5),
    // 优先级：6
    MEMBER_BIRTHDAY_DIALOG(MainDialogPriorityEnum.LEVEL_ONE, 6),


    /* ---------------        二级弹窗        --------------- */

    // 优先级： 1
    HOME_MARKETING_DIALOG(MainDialogPriorityEnum.LEVEL_TOW, 1),
    // 优先级：2
    HOME_POPUP_AD_DIALOG(MainDialogPriorityEnum.LEVEL_TOW, 2),
    // 优先级：3
    COUPON_PUSH_TIP_DIALOG(MainDialogPriorityEnum.LEVEL_TOW, 3),

}
