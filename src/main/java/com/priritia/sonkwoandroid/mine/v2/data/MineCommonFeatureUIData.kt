/*
 * Models the frequently used features grid of the "mine" page as a login flag plus an ordered list
 * of feature items. Each item is tied to a kind that supplies a default title and a drawable. The
 * default factory produces a logged-out state with eight kinds, and it leaves out ACCOUNT_SAFE.
 * Items are mutable, and their labels can be refreshed from another item.
 */
package com.priritia.sonkwoandroid.mine.v2.data

import com.priritia.R

/**
 * “我的” -> 常用功能
 */
class MineCommonFeatureUIData(
    val isLogin: Boolean,
    val featureItemList: List<FeatureItem>,
) {
    companion object {
        /**
         * The grid follows this list's order, not the enum's declaration order. Here ORDER comes
         * first and GAME_LIB fourth.
         */
        fun createdBySimpleFeatures(): MineCommonFeatureUIData {
            return MineCommonFeatureUIData(
                isLogin = false,
                featureItemList = listOf(
                    FeatureItem(FeatureKindEnum.ORDER),
                    FeatureItem(FeatureKindEnum.CART),
                    FeatureItem(FeatureKindEnum.TASK_CENTER),
                    FeatureItem(FeatureKindEnum.GAME_LIB),
                    FeatureItem(FeatureKindEnum.REDEEM_GIFT),
                    FeatureItem(FeatureKindEnum.CUSTOMR_SERVICE),
                    FeatureItem(FeatureKindEnum.SETTING),
                    FeatureItem(FeatureKindEnum.MY_HARDWARE),
                )
            )
        }
    }

    enum class FeatureKindEnum(
        val title: String,
        val iconId: Int,
    ) {
        GAME_LIB("游戏库", R.drawable.ic_mine_feat_game_lib),
        ORDER("订单", R.drawable.ic_mine_feat_order),
        CART("购物车", R.drawable.ic_mine_feat_cart),
        TASK_CENTER("任务中心", R.drawable.ic_mine_feat_task_center),
        ACCOUNT_SAFE("账号安全", R.drawable.ic_mine_feat_account_safe),
        REDEEM_GIFT("兑换礼物", R.drawable.ic_redeem_gift),
        CUSTOMR_SERVICE("客服支持", R.drawable.ic_mine_feat_cs),
        SETTING("设置", R.drawable.ic_mine_feat_setting),
        MY_HARDWARE("我的配置", R.drawable.ic_mine_feat_my_hardware),
    }

    class FeatureItem(
        val kind: FeatureKindEnum,
        var displayName: String = kind.title,
        var dotLabel: String? = null,
        var numLabel: String? = null,
        var textLabel: String? = null,
    ) {
        /**
         * Number and text labels count only when non-blank, while a dot label shows for any
         * non-null value, even an empty string.
         */
        val hasNumLabel: Boolean get() = numLabel.isNullOrBlank().not()
        val hasTextLabel: Boolean get() = textLabel.isNullOrBlank().not()
        val hasDotLabel: Boolean get() = dotLabel != null

        /**
         * All three labels are copied, nulls included, so a source without labels clears them
         * here. The kind and displayName are left unchanged.
         */
        fun updateLabelData(src: FeatureItem) {
            this.dotLabel = src.dotLabel
            this.numLabel = src.numLabel
            this.textLabel = src.textLabel
        }
    }
}
