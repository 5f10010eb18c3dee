/*
 * Models the user's asset row as a list of items keyed by kind, each with a raw value and a corner
 * label that callers overwrite. displayDataValue turns the raw value into display text: null or
 * blank becomes "--", the coin kind goes through tryTo2Decimal, and other kinds pass unchanged.
 * createdByEmptyData builds one item per kind in enum order, all with null values.
 */
package com.priritia.sonkwoandroid.mine.v2.data

import com.obnotro.base.ext.tryTo2Decimal
import kotlin.collections.listOf
import kotlin.text.isBlank

/**
 * 用户实体信息（果豆，果币，优惠券）
 * @param dataItemList 用户实体数据列表
 */
class MineUserDataUIData(
    /**
     * 用户实体数据列表
     */
    val dataItemList : List<DataItem>
){
    /**
     * 数据实体
     */
    class DataItem(
        /**
         * 实体类型
         */
        val kind : DataKindEnum,

        /**
         * 实体类型显示名称
         */
        var displayName : String = kind.title,

        /**
         * 实体数据值，注意，当为null时，显示值为 -- 占位
         */
        var dataValue : String? = null,

        /**
         * 角标数据，显示在值得右侧
         */
        var cornerLabelValue : String? = null
    ){
        /**
         * Example: a COUPON value of "12" shows "12", and a null value shows "--".
         */
        val displayDataValue : String
            get() {
                return dataValue?.let {
                    // Whitespace-only text counts as missing, so it shows the placeholder instead
                    // of blank text.
                    if (it.isBlank()) null else it
                }?.let {
                    // 特殊字段处理 例如 果币
                    when(kind){
                        DataKindEnum.OBNOTRO_COIN -> {
                            it.tryTo2Decimal()
                        }
                        else -> {
                            it
                        }
                    }
                }?: "--"
            }
    }

    /**
     * 充值实体类型
     */
    enum class DataKindEnum(
        val title : String
    ){
        /**
         * 果豆
         */
        OBNOTRO_POINTS("果豆"),

        /**
         * 果币
         */
        OBNOTRO_COIN("果币"),

        /**
         * 优惠券
         */
        COUPON("优惠券"),

        /**
         * 心愿单
         */
        WISH_COUNT("心愿单")
    }

    companion object{
        /**
         * 获取没填充过实体数据的对象
         */
        fun createdByEmptyData() : MineUserDataUIData{
            // Each kind appears exactly once, so a lookup by kind finds one item, and every value
            // starts as "--".
            return MineUserDataUIData(
                dataItemList = listOf(
                    DataItem(kind = DataKindEnum.OBNOTRO_POINTS),
                    DataItem(kind = DataKindEnum.OBNOTRO_COIN),
                    DataItem(kind = DataKindEnum.COUPON),
                    DataItem(kind = DataKindEnum.WISH_COUNT),
                )
            )
        }
    }
}
