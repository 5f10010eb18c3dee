/*
 * Binds ranking rows into one shared item layout for three kinds of data: weekly rankings, monthly
 * rankings and search-result SKUs. convert picks a bind method by the item's runtime type and
 * throws for any other type. Each bind method fills the key logo, coupon price, cover image, name,
 * category chips built by getGameFlow, presale label, rank badge and price area. It then picks
 * badge backgrounds from the isPreSale and canUseCoupon flags it wrote onto the item earlier in
 * the same call. Because holders are reused, most branches set visibility, text color and content
 * explicitly rather than relying on layout defaults.
 */
package com.priritia.sonkwoandroid.home.adapter

import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.flexbox.FlexboxLayout
import com.obnotro.base.utils.dp2px
import com.obnotro.base.utils.loadNormal
import com.obnotro.base.utils.StringUtils
import com.obnotro.common.utils.SmallLogoUtils
import com.obnotro.common.utils.TextSpanUtils
import com.obnotro.common.view.FlowLayout
import com.priritia.R
import com.priritia.databinding.ObnotroRankCommonItemBinding
import com.priritia.sonkwoandroid.home.bean.MonthlyRanking
import com.priritia.sonkwoandroid.home.bean.WeeklyRanking
import com.priritia.sonkwoandroid.search.bean.SearchResultSku
import com.priritia.sonkwoandroid.search.bean.SkuTagsDetails
import kotlin.math.roundToInt

/**
 * Items are typed as Any so weekly, monthly and search SKU objects can share one list; every row
 * inflates obnotro_rank_common_item and is bound through its generated data binding.
 */
class ObnotroRankCommonAdapter :
    BaseQuickAdapter<Any, BaseDataBindingHolder<ObnotroRankCommonItemBinding>>(R.layout.obnotro_rank_common_item) {

    /**
     * Called by the base adapter for each visible row; the item's class alone decides which bind
     * path runs.
     */
    override fun convert(
        holder: BaseDataBindingHolder<ObnotroRankCommonItemBinding>,
        item: Any
    ) {
        // A holder without a binding gets no content at all; the bind methods below also re-read
        // dataBinding with a safe call, so a null binding never reaches them.
        if (holder.dataBinding == null) {
            return;
        } else {
            // The is-checks smart-cast item, so each bind method receives the concrete bean type.
            if (item is WeeklyRanking) {
                getWeekData(holder, item)
            } else if (item is MonthlyRanking) {
                getMonthData(holder, item)
            } else if (item is SearchResultSku) {
                getNewProFlashProductData(holder, item)
            } else {
                // Any item that is not one of the three supported types stops binding with an
                // exception whose message means parameter error, so the list must only hold those
                // three types.
                throw IllegalArgumentException("参数异常")
            }
        }
    }

    /**
     * Fills one weekly-ranking row. The steps run in this order because the final background block
     * reads item.canUseCoupon and item.isPreSale, which are written onto the item here rather than
     * taken from the incoming data.
     */
    private fun getWeekData(
        holder: BaseDataBindingHolder<ObnotroRankCommonItemBinding>,
        item: WeeklyRanking
    ) {
        holder.dataBinding?.let { binding ->
            if (item.key_type == "no_key" || item.key_type == null) {
                binding.ivKey.visibility = View.GONE
            } else {
                binding.ivKey.visibility = View.VISIBLE
                binding.ivKey.loadNormal(SmallLogoUtils.getSmallLogoView(item.key_type))
            }
            // A null or empty coupon price means no coupon: the flag is cleared on the item and
            // the coupon label is hidden. Any other string is shown verbatim after the 券后￥ prefix.
            if (item.useCouponPrice == null || item.useCouponPrice == "") {
                item.canUseCoupon = false
                binding.couponPrice.visibility = View.GONE
            } else {
                item.canUseCoupon = true
                binding.couponPrice.visibility = View.VISIBLE
                //设置text，有小数变小
                binding.couponPrice.text = String.format("券后￥%s", item.useCouponPrice)
                // The offsets are taken from the formatted text: 3 skips the three-character 券后￥
                // prefix and the end is length minus 2. For 券后￥12.50 (8 characters) the range
                // passed is 3 to 6, with 12 as the size argument.
                TextSpanUtils.setTextBigSmall(
                    binding.couponPrice,
                    binding.couponPrice.text.toString(),
                    12,
                    3,
                    binding.couponPrice.text.length - 2
                )
            }
            // The Chinese cover URL wins over the default one; if both are null an empty string is
            // loaded, leaving only the placeholder. A null sku_covers loads the placeholder
            // resource itself, with the same 2dp rounded corners.
            item.sku_covers?.let { skuCovers ->
                val iconUrl = skuCovers.chs ?: skuCovers.default ?: ""
                Glide.with(context).load(iconUrl).placeholder(R.mipmap.game_default)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(dp2px(2f).toInt())
                        )
                    ).into(binding.gameImg)
            } ?: Glide.with(context).load(R.mipmap.game_default).apply(
                RequestOptions.bitmapTransform(RoundedCorners(dp2px(2f).toInt()))
            ).into(binding.gameImg)
            // Names prefer the default text over the Chinese one, the reverse of the cover order
            // above, and fall back to an empty string so a reused row never keeps the previous
            // name.
            binding.gameNameTv.text = item.sku_names?.let {
                it.default ?: it.chs ?: ""
            } ?: ""
            // With no categories the chip container is cleared, otherwise getGameFlow rebuilds it;
            // either way, stale chips from a reused row are removed.
            item.cate?.let { cate ->
                getGameFlow(binding.flexLayout, cate)
            } ?: binding.flexLayout.removeAllViews()
            //设置预售,排行数据是预售直接显示
            if (item.skuState == 2) {
                // skuState 2 is the only presale state here; the result is stored in
                // item.isPreSale for the background choice at the end of the method.
                item.isPreSale = true
                binding.skuState.visibility = View.VISIBLE
                binding.skuState.text = "预售"
            } else {
                item.isPreSale = false
                binding.skuState.visibility = View.GONE
            }
            // Orders 1 to 3 show a medal image and hide the number. Any other order, including 0
            // or negatives, shows the number as text; for example, order 7 prints "7".
            when (item.order) {
                1 -> {
                    binding.rankImg.visibility = View.VISIBLE
                    binding.rankImg.loadNormal(R.drawable.rank_first_img)
                    binding.rankTv.visibility = View.GONE
                }

                2 -> {
                    binding.rankImg.visibility = View.VISIBLE
                    binding.rankImg.loadNormal(R.drawable.rank_second_img)
                    binding.rankTv.visibility = View.GONE
                }

                3 -> {
                    binding.rankImg.visibility = View.VISIBLE
                    binding.rankImg.loadNormal(R.drawable.rank_third_img)
                    binding.rankTv.visibility = View.GONE
                }

                else -> {
                    binding.rankImg.visibility = View.GONE
                    binding.rankTv.visibility = View.VISIBLE
                    // String.format with %d needs an integral order value; the number is printed
                    // without padding.
                    binding.rankTv.text = String.format("%d", item.order)
                }
            }
            //设置价格信息
            binding.currentPriceTxt.visibility = View.GONE
            // All three price views start hidden on every bind, so each status branch below only
            // needs to reveal what it uses.
            binding.origPriceTxt.visibility = View.GONE
            binding.dropTv.visibility = View.GONE
            // A null status falls through to the run block and shows the same off-shelf text as
            // "unsale". The "unsale", "sellout" and "pending" values show only a status text and
            // never a price.
            item.status?.let {
                when (it) {
                    "unsale" -> {
                        binding.currentPriceTxt.visibility = View.VISIBLE
                        binding.currentPriceTxt.text = "已下架"
                        binding.currentPriceTxt.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_8E8E98
                            )
                        )
                    }

                    "sellout" -> {
                        binding.currentPriceTxt.visibility = View.VISIBLE
                        binding.currentPriceTxt.text = "已售罄"
                        binding.currentPriceTxt.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_8E8E98
                            )
                        )
                    }

                    "pending" -> {
                        binding.currentPriceTxt.visibility = View.VISIBLE
                        binding.currentPriceTxt.text = "敬请期待"
                        // Pending uses color_E1635E, while off-shelf and sold-out use
                        // color_8E8E98. The color is set every time because a reused view keeps
                        // the last one.
                        binding.currentPriceTxt.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_E1635E
                            )
                        )
                    }

                    else -> {
                        // Cash pricing is used unless the item can be paid only in points. It runs
                        // when points are not accepted or cash is accepted, so an item accepting
                        // both shows its cash price.
                        if (!item.can_points_pay || item.support_cash_pay) {
                            val p = item.curPrice
                            // A null or empty curPrice string is treated as 0.0 before formatting
                            // and comparing.
                            val curPrice = if (null != p && p.isNotEmpty()) {
                                p.toDouble()
                            } else {
                                0.0
                            }
                            //设置text，有小数变小
                            val curPriceText: String =
                                "\u00a5" + StringUtils.getNumRoundValue(curPrice, 2, true)
                            // The dark color is set explicitly because a reused view may still
                            // carry the gray or red of a status branch.
                            binding.currentPriceTxt.setTextColor(
                                ContextCompat.getColor(context, R.color.color_101012)
                            )
                            binding.currentPriceTxt.visibility = View.VISIBLE
                            // setText2BigSmall is the only writer of the current price text in
                            // this branch. Its range is the last two characters, for example 4 to
                            // 6 for a six-character price text, with 10 as the size argument.
                            TextSpanUtils.setText2BigSmall(
                                binding.currentPriceTxt,
                                curPriceText,
                                10,
                                curPriceText.length - 2,
                                curPriceText.length
                            )
                            // list_price is read as a non-null Double, while the current price was
                            // parsed from a string, so the test below compares a parsed value with
                            // the list value.
                            val price: Double = item.list_price
                            binding.origPriceTxt.text = String.format(
                                "\u00a5%s",
                                StringUtils.getNumRoundValue(price, 2, true)
                            )
                            // Setting the paint flags draws the original price with a
                            // strike-through line.
                            binding.origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                            // Exact Double equality decides whether there is a discount; when the
                            // values are equal, the original price and the drop label stay hidden.
                            if (curPrice == price) {
                                //如果原价和现价一样就不显示
                                binding.origPriceTxt.visibility = View.GONE
                                binding.dropTv.visibility = View.GONE
                            } else {
                                // The discount percent is (list - current) / list * 100, rounded
                                // to the nearest integer: list 100.0 and current 75.0 give 25,
                                // shown as "-25%".
                                val num = ((price - curPrice) / price * 100).roundToInt()
                                binding.dropTv.visibility = View.VISIBLE
                                binding.origPriceTxt.visibility = View.VISIBLE
                                binding.dropTv.text = String.format("-%d%%", num)
                            }
                        } else {
                            // Points-only items show sale_points followed by the 果豆 unit as the
                            // current price, built with a string template.
                            val salePoints = item.sale_points
                            binding.currentPriceTxt.text = "${salePoints}果豆"
                            binding.currentPriceTxt.setTextColor(
                                ContextCompat.getColor(context, R.color.color_101012)
                            )
                            binding.currentPriceTxt.visibility = View.VISIBLE

                            val listPoints = item.list_points
                            // list_points is printed with %d, so it must be an integral type.
                            binding.origPriceTxt.text = String.format("%d果豆", listPoints)
                            binding.origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

                            // Equal point values mean no discount, so only the current points stay
                            // visible.
                            if (salePoints == listPoints) {
                                //如果原价和现价一样就不显示
                                binding.origPriceTxt.visibility = View.GONE
                                binding.dropTv.visibility = View.GONE
                            } else {
                                // The percent uses the points difference over list_points: list
                                // 500 and sale 400 give 20, shown as "-20%". A sale of 600 against
                                // a list of 500 gives -20.
                                val num: Int =
                                    (((listPoints - salePoints).toDouble() / listPoints) * 100).roundToInt()
                                // A negative percent, meaning sale points above list points, hides
                                // the drop label, but the struck original points still show.
                                if (num < 0 || listPoints == salePoints) {
                                    binding.dropTv.visibility = View.GONE
                                } else {
                                    binding.dropTv.visibility = View.VISIBLE
                                    binding.dropTv.text = String.format("-%d%%", num)
                                }
                                binding.origPriceTxt.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            } ?: run {
                // A missing status is displayed exactly like "unsale".
                binding.currentPriceTxt.visibility = View.VISIBLE
                binding.currentPriceTxt.text = "已下架"
                binding.currentPriceTxt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_8E8E98
                    )
                )
            }

            // Badge shapes depend on which badges are visible. With both presale and coupon, the
            // coupon label gets the left-top shape and the presale label the bottom-right one;
            // with only one, that label gets its own shape. With neither, no background is set
            // because both labels are hidden.
            if (item.isPreSale && item.canUseCoupon) {
                binding.couponPrice.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_sku_coupon_price_left_top
                )
                binding.skuState.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.search_pre_shape_bottom_right
                )
            } else if (!item.isPreSale && item.canUseCoupon) {
                binding.couponPrice.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_sku_coupon_price
                )
            } else if (item.isPreSale && !item.canUseCoupon) {
                binding.skuState.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.search_pre_shape_left_right
                )
            }
        }
    }

    /**
     * Binds a monthly-ranking row with the same steps and rules as getWeekData. The two differ
     * only in the bean type, so their behavior stays aligned only if both are edited together.
     */
    private fun getMonthData(
        holder: BaseDataBindingHolder<ObnotroRankCommonItemBinding>,
        item: MonthlyRanking
    ) {
        holder.dataBinding?.let { binding ->
            if (item.key_type == "no_key" || item.key_type == null) {
                // Visibility is written in both branches, so a reused row never keeps the previous
                // row's logo state.
                binding.ivKey.visibility = View.GONE
            } else {
                binding.ivKey.visibility = View.VISIBLE
                binding.ivKey.loadNormal(SmallLogoUtils.getSmallLogoView(item.key_type))
            }
            if (item.useCouponPrice == null || item.useCouponPrice == "") {
                // canUseCoupon is recomputed on every bind from useCouponPrice, so it reflects the
                // current string rather than any value the item arrived with.
                item.canUseCoupon = false
                binding.couponPrice.visibility = View.GONE
            } else {
                item.canUseCoupon = true
                binding.couponPrice.visibility = View.VISIBLE
                //设置text，有小数变小
                binding.couponPrice.text = String.format("券后￥%s", item.useCouponPrice)
                TextSpanUtils.setTextBigSmall(
                    binding.couponPrice,
                    binding.couponPrice.text.toString(),
                    12,
                    3,
                    binding.couponPrice.text.length - 2
                )
            }
            item.sku_covers?.let { skuCovers ->
                val iconUrl = skuCovers.chs ?: skuCovers.default ?: ""
                // Glide is started from the adapter's context on each bind; the placeholder shows
                // while the URL loads.
                Glide.with(context).load(iconUrl).placeholder(R.mipmap.game_default)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(dp2px(2f).toInt())
                        )
                    ).into(binding.gameImg)
            } ?: Glide.with(context).load(R.mipmap.game_default).apply(
                RequestOptions.bitmapTransform(RoundedCorners(dp2px(2f).toInt()))
            ).into(binding.gameImg)
            // An empty string is the final fallback; for example, sku_names with both fields null
            // shows a blank name.
            binding.gameNameTv.text = item.sku_names?.let {
                it.default ?: it.chs ?: ""
            } ?: ""
            // getGameFlow clears the container before adding, so both branches leave only the
            // current item's chips.
            item.cate?.let { cate ->
                getGameFlow(binding.flexLayout, cate)
            } ?: binding.flexLayout.removeAllViews()
            //设置预售,排行数据是预售直接显示
            if (item.skuState == 2) {
                // isPreSale is overwritten on every bind: true for skuState 2 and false for any
                // other value.
                item.isPreSale = true
                binding.skuState.visibility = View.VISIBLE
                binding.skuState.text = "预售"
            } else {
                item.isPreSale = false
                binding.skuState.visibility = View.GONE
            }
            // For example, order 2 shows rank_second_img with the number hidden, while order 12
            // hides the image and prints 12.
            when (item.order) {
                1 -> {
                    binding.rankImg.visibility = View.VISIBLE
                    binding.rankImg.loadNormal(R.drawable.rank_first_img)
                    binding.rankTv.visibility = View.GONE
                }

                2 -> {
                    binding.rankImg.visibility = View.VISIBLE
                    binding.rankImg.loadNormal(R.drawable.rank_second_img)
                    binding.rankTv.visibility = View.GONE
                }

                3 -> {
                    binding.rankImg.visibility = View.VISIBLE
                    binding.rankImg.loadNormal(R.drawable.rank_third_img)
                    binding.rankTv.visibility = View.GONE
                }

                else -> {
                    binding.rankImg.visibility = View.GONE
                    binding.rankTv.visibility = View.VISIBLE
                    binding.rankTv.text = String.format("%d", item.order)
                }
            }
            //设置价格信息
            binding.currentPriceTxt.visibility = View.GONE
            // Resetting all three views first matters for reused rows: a row that earlier showed a
            // discount would otherwise keep its old drop label under a status text.
            binding.origPriceTxt.visibility = View.GONE
            binding.dropTv.visibility = View.GONE
            // Only status values other than the three known strings reach the price logic; a null
            // status gets the off-shelf text in the run block.
            item.status?.let {
                when (it) {
                    "unsale" -> {
                        binding.currentPriceTxt.visibility = View.VISIBLE
                        binding.currentPriceTxt.text = "已下架"
                        binding.currentPriceTxt.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_8E8E98
                            )
                        )

                    }

                    "sellout" -> {
                        binding.currentPriceTxt.visibility = View.VISIBLE
                        binding.currentPriceTxt.text = "已售罄"
                        binding.currentPriceTxt.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_8E8E98
                            )
                        )
                    }

                    "pending" -> {
                        binding.currentPriceTxt.visibility = View.VISIBLE
                        binding.currentPriceTxt.text = "敬请期待"
                        binding.currentPriceTxt.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_E1635E
                            )
                        )
                    }

                    else -> {
                        // Only can_points_pay true with support_cash_pay false reaches the points
                        // branch below.
                        if (!item.can_points_pay || item.support_cash_pay) {
                            val p = item.curPrice
                            val curPrice = if (null != p && p.isNotEmpty()) {
                                p.toDouble()
                            } else {
                                0.0
                            }
                            //设置text，有小数变小
                            val curPriceText: String =
                                "\u00a5" + StringUtils.getNumRoundValue(curPrice, 2, true)
                            binding.currentPriceTxt.setTextColor(
                                ContextCompat.getColor(context, R.color.color_101012)
                            )
                            binding.currentPriceTxt.visibility = View.VISIBLE
                            // Here too, the helper sets the current price text itself; no plain
                            // text assignment follows.
                            TextSpanUtils.setText2BigSmall(
                                binding.currentPriceTxt,
                                curPriceText,
                                10,
                                curPriceText.length - 2,
                                curPriceText.length
                            )
                            // The original price uses the same rounding helper as the current
                            // price, with the ¥ sign added by the format string.
                            val price: Double = item.list_price
                            binding.origPriceTxt.text = String.format(
                                "\u00a5%s",
                                StringUtils.getNumRoundValue(price, 2, true)
                            )
                            binding.origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                            // For example, curPrice 59.0 and list_price 59.0 hide the original
                            // price and the drop label, while 45.0 against 59.0 shows both.
                            if (curPrice == price) {
                                //如果原价和现价一样就不显示
                                binding.origPriceTxt.visibility = View.GONE
                                binding.dropTv.visibility = View.GONE
                            } else {
                                // For 45.0 against 59.0, the percent is 14 / 59 * 100 = 23.7,
                                // rounded to 24 and shown as "-24%".
                                val num = ((price - curPrice) / price * 100).roundToInt()
                                binding.dropTv.visibility = View.VISIBLE
                                binding.origPriceTxt.visibility = View.VISIBLE
                                binding.dropTv.text = String.format("-%d%%", num)
                            }
                        } else {
                            // salePoints is shown through a string template, while list points go
                            // through %d.
                            val salePoints = item.sale_points
                            binding.currentPriceTxt.text = "${salePoints}果豆"
                            binding.currentPriceTxt.setTextColor(
                                ContextCompat.getColor(context, R.color.color_101012)
                            )
                            binding.currentPriceTxt.visibility = View.VISIBLE

                            val listPoints = item.list_points
                            binding.origPriceTxt.text = String.format("%d果豆", listPoints)
                            binding.origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

                            // Equal points hide both the struck list points and the drop label.
                            if (salePoints == listPoints) {
                                //如果原价和现价一样就不显示
                                binding.origPriceTxt.visibility = View.GONE
                                binding.dropTv.visibility = View.GONE
                            } else {
                                // Converting to Double before dividing avoids integer division:
                                // list 300 and sale 250 give 50 / 300 * 100 = 16.67, rounded to
                                // 17.
                                val num: Int =
                                    (((listPoints - salePoints).toDouble() / listPoints) * 100).roundToInt()
                                if (num < 0 || listPoints == salePoints) {
                                    binding.dropTv.visibility = View.GONE
                                } else {
                                    binding.dropTv.visibility = View.VISIBLE
                                    binding.dropTv.text = String.format("-%d%%", num)
                                }
                                // The struck list points stay visible whenever the two point
                                // values differ, even when the drop label is hidden.
                                binding.origPriceTxt.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            } ?: run {
                binding.currentPriceTxt.visibility = View.VISIBLE
                binding.currentPriceTxt.text = "已下架"
                binding.currentPriceTxt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_8E8E98
                    )
                )
            }

            // This block must stay after the presale and coupon steps above, because it reads the
            // flags they just wrote.
            if (item.isPreSale && item.canUseCoupon) {
                binding.couponPrice.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_sku_coupon_price_left_top
                )
                binding.skuState.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.search_pre_shape_bottom_right
                )
            } else if (!item.isPreSale && item.canUseCoupon) {
                binding.couponPrice.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_sku_coupon_price
                )
            } else if (item.isPreSale && !item.canUseCoupon) {
                binding.skuState.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.search_pre_shape_left_right
                )
            }
        }
    }

    /**
     * Binds a search-result SKU row. Unlike the ranking rows, it reads names Chinese-first, takes
     * chips from app_local_cate and hides the presale label for presale-rank items. It also shows
     * prices only when status is null, reading sale_price as a Double, or sale_points for
     * points-only items.
     */
    private fun getNewProFlashProductData(
        holder: BaseDataBindingHolder<ObnotroRankCommonItemBinding>,
        item: SearchResultSku
    ) {
        holder.dataBinding?.let { binding ->
            if (item.key_type == "no_key" || item.key_type == null) {
                binding.ivKey.visibility = View.GONE
            } else {
                binding.ivKey.visibility = View.VISIBLE
                // The key_type string is passed to SmallLogoUtils and the result is loaded into
                // ivKey, as in the ranking rows.
                binding.ivKey.loadNormal(SmallLogoUtils.getSmallLogoView(item.key_type))
            }
            if (item.useCouponPrice == null || item.useCouponPrice == "") {
                item.canUseCoupon = false
                binding.couponPrice.visibility = View.GONE
            } else {
                // Coupon handling matches the ranking rows, including writing canUseCoupon onto
                // the SKU object for the background block at the end.
                item.canUseCoupon = true
                binding.couponPrice.visibility = View.VISIBLE
                //设置text，有小数变小
                binding.couponPrice.text =
                    String.format("券后￥%s", item.useCouponPrice)
                TextSpanUtils.setTextBigSmall(
                    binding.couponPrice,
                    binding.couponPrice.text.toString(),
                    12,
                    3,
                    binding.couponPrice.text.length - 2
                )
            }
            item.sku_covers?.let { skuCovers ->
                val iconUrl = skuCovers.chs ?: skuCovers.default ?: ""
                Glide.with(context).load(iconUrl).placeholder(R.mipmap.game_default)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(dp2px(2f).toInt())
                        )
                    ).into(binding.gameImg)
            } ?: Glide.with(context).load(R.mipmap.game_default).apply(
                RequestOptions.bitmapTransform(RoundedCorners(dp2px(2f).toInt()))
            ).into(binding.gameImg)
            // sku_names is read without a null check here; the Chinese name is used when present,
            // otherwise the default name.
            binding.gameNameTv.text = if (item.sku_names.chs == null) {
                item.sku_names.default
            } else {
                item.sku_names.chs
            }

            // For search SKUs, category chips come from app_local_cate.
            item.app_local_cate?.let { cate ->
                getGameFlow(binding.flexLayout, cate)
            } ?: binding.flexLayout.removeAllViews()

            // The rank badge is set before the presale label here, which makes no difference
            // because the two steps touch different views.
            when (item.order) {
                1 -> {
                    binding.rankImg.visibility = View.VISIBLE
                    binding.rankImg.loadNormal(R.drawable.rank_first_img)
                    binding.rankTv.visibility = View.GONE
                }

                2 -> {
                    binding.rankImg.visibility = View.VISIBLE
                    binding.rankImg.loadNormal(R.drawable.rank_second_img)
                    binding.rankTv.visibility = View.GONE
                }

                3 -> {
                    binding.rankImg.visibility = View.VISIBLE
                    binding.rankImg.loadNormal(R.drawable.rank_third_img)
                    binding.rankTv.visibility = View.GONE
                }

                else -> {
                    binding.rankImg.visibility = View.GONE
                    binding.rankTv.visibility = View.VISIBLE
                    // Ranks beyond 3 appear as plain numbers, as in the ranking rows.
                    binding.rankTv.text = String.format("%d", item.order)
                }
            }
            // A SKU in state 2 shows the presale label only when isPresaleRank is false, so a
            // presale ranking leaves the label out; isPreSale follows the same test.
            if (item.skuState == 2 && !item.isPresaleRank) {
                item.isPreSale = true
                binding.skuState.visibility = View.VISIBLE
                binding.skuState.text = "预售"
            } else {
                item.isPreSale = false
                binding.skuState.visibility = View.GONE
            }
            //设置价格信息
            item.status?.let {
                //隐藏商品价格
                binding.currentPriceTxt.visibility = View.GONE
                // With any status set, the price views start hidden; status strings other than the
                // three below have no branch and so leave the row without price text.
                binding.origPriceTxt.visibility = View.GONE
                binding.dropTv.visibility = View.GONE
                // The when reads item.status again rather than the lambda value; the three known
                // strings show status text just as in the ranking rows.
                when (item.status) {
                    "unsale" -> {
                        binding.currentPriceTxt.visibility = View.VISIBLE
                        binding.currentPriceTxt.text = "已下架"
                        binding.currentPriceTxt.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_8E8E98
                            )
                        )
                    }

                    "sellout" -> {
                        binding.currentPriceTxt.visibility = View.VISIBLE
                        binding.currentPriceTxt.text = "已售罄"
                        binding.currentPriceTxt.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_8E8E98
                            )
                        )
                    }

                    "pending" -> {
                        binding.currentPriceTxt.visibility = View.VISIBLE
                        binding.currentPriceTxt.text = "敬请期待"
                        binding.currentPriceTxt.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_E1635E
                            )
                        )
                    }
                }
            } ?: run {
                // Prices show only when status is null. An item accepting neither points nor cash
                // starts with all three price views hidden; otherwise the current and original
                // prices are shown in color_101012.
                if (!item.can_points_pay && !item.support_cash_pay) {
                    binding.currentPriceTxt.visibility = View.GONE
                    binding.origPriceTxt.visibility = View.GONE
                    binding.dropTv.visibility = View.GONE
                } else {
                    binding.currentPriceTxt.visibility = View.VISIBLE
                    binding.origPriceTxt.visibility = View.VISIBLE
                    binding.currentPriceTxt.setTextColor(
                        ContextCompat.getColor(context, R.color.color_101012)
                    )
                }
                // curPrice and price are filled by exactly one of the two branches below, then
                // compared once for both payment kinds.
                val curPrice: Double
                var price: Double
                // Only points-only items show points; an item accepting both, or neither, falls to
                // the cash branch.
                if (item.can_points_pay && !item.support_cash_pay) {
                    // Points are converted to Double so the shared comparison and percent code
                    // below serves both cases; for example, 300 points print as "300果豆".
                    curPrice = item.sale_points.toDouble()
                    binding.currentPriceTxt.text = String.format("%d果豆", curPrice.toInt())
                    price = item.list_points.toDouble()
                    binding.origPriceTxt.text = String.format("%d果豆", price.toInt())
                    binding.origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    // sale_price is used directly as a Double, unlike the ranking rows, which
                    // parse a curPrice string.
                    curPrice = item.sale_price
                    val curPriceText: String = "\u00a5" + StringUtils.getNumRoundValue(
                        curPrice,
                        2,
                        true
                    )
                    //设置text，有小数变小
                    TextSpanUtils.setText2BigSmall(
                        binding.currentPriceTxt,
                        curPriceText,
                        10,
                        curPriceText.length - 2,
                        curPriceText.length
                    )
                    // The original cash price is built by concatenation rather than String.format,
                    // giving the same ¥-prefixed text.
                    price = item.list_price
                    binding.origPriceTxt.text =
                        "\u00a5" + StringUtils.getNumRoundValue(price, 2, true)
                    binding.origPriceTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }
                //设置价格
                if (curPrice == price) {
                    //如果原价和现价一样就不显示
                    binding.origPriceTxt.visibility = View.GONE
                    binding.dropTv.visibility = View.GONE
                } else {
                    // For example, list 80.0 and sale 60.0 give 20 / 80 * 100 = 25, shown as
                    // "-25%"; with points, list 500 and sale 450 give 10.
                    val num = ((price - curPrice) / price * 100).roundToInt()
                    binding.dropTv.text = String.format("-%d%%", num)
                    binding.origPriceTxt.visibility = View.VISIBLE
                    binding.dropTv.visibility = View.VISIBLE
                }
            }
            // Same badge-shape rules as the ranking rows, applied from the flags this method set.
            if (item.isPreSale && item.canUseCoupon) {
                binding.couponPrice.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_sku_coupon_price_left_top
                )
                binding.skuState.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.search_pre_shape_bottom_right
                )
            } else if (!item.isPreSale && item.canUseCoupon) {
                binding.couponPrice.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_sku_coupon_price
                )
            } else if (item.isPreSale && !item.canUseCoupon) {
                binding.skuState.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.search_pre_shape_left_right
                )
            }
        }
    }


    //流式布局设置
    private fun getGameFlow(flexLayout: FlowLayout, tags: List<SkuTagsDetails>) {
        // Rebuilds the chip row from scratch on every call, so repeated binds of a reused row
        // never accumulate chips.
        flexLayout.removeAllViews()
        //每个 item 的布局参数
        val itemParam: FlexboxLayout.LayoutParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.MATCH_PARENT
        )
        // One LayoutParams object, WRAP_CONTENT wide and MATCH_PARENT tall, is created per call,
        // and its margins are rewritten before each addView.
        tags.indices.forEach { index ->
            val textView: TextView = TextView(context)
            // The first chip gets no margin and every later chip a 3dp right margin; for three
            // tags, the right margins are 0, 3dp and 3dp.
            if (index != 0) {
                itemParam.setMargins(0, 0, dp2px(3f).toInt(), 0)
            } else {
                itemParam.setMargins(0, 0, 0, 0)
            }
            textView.includeFontPadding = false
            textView.gravity = Gravity.CENTER
            // The size is given in raw pixels from dp2px(8f), so chip text is 8dp and does not
            // follow the user's font-scale setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(8f))
            // 3dp horizontal padding with none vertically; includeFontPadding off and centered
            // gravity keep the text tight inside the ebebf1_round1_bg background.
            textView.setPadding(dp2px(3f).toInt(), 0, dp2px(3f).toInt(), 0)
            textView.setBackgroundResource(R.drawable.ebebf1_round1_bg)
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_585865))
            // Chinese tag text is preferred, then the default text; a tag with both empty still
            // adds a chip with no text.
            if (tags[index].chs.isNotEmpty()) {
                textView.text = tags[index].chs
            } else if (tags[index].default.isNotEmpty()) {
                textView.text = tags[index].default
            }
            // Chips are appended in list order.
            flexLayout.addView(textView, itemParam)
        }
    }
}
