/*
 * A SimpleMultiGridSkuGroupView that caps the SKUs it shows at a limit set per slot and splits
 * them into two columns by count. inflate sets the limit and then hands off to the parent, which
 * exposes the limit as skuMaxShowCount. splitColumnList decides which items go in the left column
 * and which go in the right.
 */
package com.priritia.sonkwoandroid.slot

import android.content.Context
import android.util.AttributeSet

import com.priritia.sonkwoandroid.kit.SimpleMultiGridSkuGroupView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * 大数据插槽
 */
class BigDataAppSlotViewV2@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SimpleMultiGridSkuGroupView(context, attrs, defStyleAttr) {

    companion object {
        const val DEF_VISIBLE_MAX_COUNT = 10
    }

    /* 其他配置 */

    private var visibleLimit = DEF_VISIBLE_MAX_COUNT

    /* override */

    override val skuMaxShowCount: Int
        get() = visibleLimit

    override fun inflate(data: FlashSaleRecomSlotUIData, callback: Callback) {
        // A null limit or one outside 1..10 falls back to 10. For example, 0 and 12 both become
        // 10, and 6 stays 6.
        visibleLimit = data
            .visibleSkuMaxCount
            ?.takeIf { it in 1..DEF_VISIBLE_MAX_COUNT }
            ?: DEF_VISIBLE_MAX_COUNT

        // The limit is set before delegating, so any read of skuMaxShowCount during super.inflate
        // sees this slot's value.
        super.inflate(data, callback)
    }

    /*
    * 拆分规则：
    *
    * 1. 对于1、2、4、6，全部放左列
    * 2. 对于3、9，全部放右列
    * 3. 对于5、8，左放前2个，其余每3个一组放右列
    * 4. 对于7、10，左放前4个，其余每3个一组放右列
    * */
    override fun splitColumnList(src: List<PLPItemUIData>): Pair<List<PLPItemUIData>, List<PLPItemUIData>> {
        val left = mutableListOf<PLPItemUIData>()
        val right = mutableListOf<PLPItemUIData>()
        // Sizes 5, 7, 8 and 10 put a leading block of two or four items on the left and the rest
        // on the right in groups of three. For example, 8 items give left indices 0–1 and right
        // indices 2–7, since subList excludes its end index.
        when (src.size) {
            1, 2, 4, 6 -> {
                left.addAll(src)
            }

            3,9 -> {
                right.addAll(src)
            }

            5 -> {
                // 左1~2
                left.addAll(src.subList(0, 2))
                // 右3~5
                right.addAll(src.subList(2, 5))
            }

            7 -> {
                left.addAll(src.subList(0, 4))
                // 右5~7
                right.addAll(src.subList(4, 7))
            }

            8 -> {
                // 左1~2
                left.addAll(src.subList(0, 2))
                // 右3~5
                right.addAll(src.subList(2, 5))
                // 右6~8
                right.addAll(src.subList(5, 8))
            }

            10 -> {
                left.addAll(src.subList(0, 4))
                // 右5~7
                right.addAll(src.subList(4, 7))
                // 右8~10
                right.addAll(src.subList(7, 10))
            }

            else -> { /* 其他数量暂时不支持，忽略 */ }
        }

        // Any size the when does not match, such as 0 or 11, returns two empty lists.
        return left to right
    }
}
