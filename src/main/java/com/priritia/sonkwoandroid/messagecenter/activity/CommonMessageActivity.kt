package com.priritia.sonkwoandroid.messagecenter.activity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.ext.dp
import com.obnotro.base.router.bean.MessageRoutingBean
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.priritia.R
import com.priritia.databinding.ActivityCommonMessageBinding
import com.priritia.sonkwoandroid.messagecenter.bean.MessageSectionEnum
import com.priritia.sonkwoandroid.messagecenter.fragment.CommonMessageFragment
import com.priritia.sonkwoandroid.messagecenter.kit.CommonMsgPageTitleView
import com.priritia.sonkwoandroid.messagecenter.model.MessageCenterViewModel
import com.priritia.utils.ObnotroBaseUICompatActivity
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * The community message lists opened from the message centre's top entries and from pushes: one
 * tab per section of the entry (comments and replies, likes and follows, or mentions), each tab
 * titled with its unread count and showing a [CommonMessageFragment].
 */
class CommonMessageActivity : ObnotroBaseUICompatActivity<MessageCenterViewModel, ActivityCommonMessageBinding>(R.layout.activity_common_message) {

    private val sections = mutableListOf<MessageSectionEnum>()

    private val unreadNums = mutableMapOf<MessageSectionEnum, Int>()

    private var defIndex = 0

    private val sectionTitleViews = mutableMapOf<MessageSectionEnum, CommonMsgPageTitleView>()

    override fun UIHeaderBuilder.buildHeader() {
        leftBackBlack()
        centerTitle(sections.joinToString("/") { it.title })
    }

    override fun initParams(): Boolean {
        val bean = intent?.getSerializableExtra("key_message_info") as? MessageRoutingBean
        when {
            bean == null -> {}
            bean.toCommentMsg || bean.toReplyMsg -> sections += listOf(MessageSectionEnum.COMMENT, MessageSectionEnum.REPLY)
            bean.toLikeMsg || bean.toFollowMsg -> sections += listOf(MessageSectionEnum.LIKE, MessageSectionEnum.FOLLOW)
            bean.toAtMeMsg -> sections += MessageSectionEnum.AT_ME
        }
        // Without a section there is nothing to show.
        if (bean == null || sections.isEmpty()) {
            finish()
            return false
        }
        unreadNums[MessageSectionEnum.COMMENT] = bean.commentUnreadNum
        unreadNums[MessageSectionEnum.REPLY] = bean.replyUnreadNum
        unreadNums[MessageSectionEnum.LIKE] = bean.likeUnreadNum
        unreadNums[MessageSectionEnum.FOLLOW] = bean.followUnreadNum
        unreadNums[MessageSectionEnum.AT_ME] = bean.mentionUnreadNum
        // A push for the second section of a pair opens on that tab.
        defIndex = when {
            bean.toReplyMsg && !bean.toCommentMsg -> sections.indexOf(MessageSectionEnum.REPLY)
            bean.toFollowMsg && !bean.toLikeMsg -> sections.indexOf(MessageSectionEnum.FOLLOW)
            else -> 0
        }
        return true
    }

    override fun initView() {
        val root = uiBinding.root as ViewGroup
        val pager = ViewPager2(this).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            adapter = object : FragmentStateAdapter(this@CommonMessageActivity) {
                override fun getItemCount(): Int = sections.size

                override fun createFragment(position: Int): Fragment =
                    CommonMessageFragment.newInstance(sections[position].title)
            }
        }
        val indicator = MagicIndicator(this).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 44.dp.toInt())
            // A single section needs no tabs.
            visibility = if (sections.size > 1) View.VISIBLE else View.GONE
            navigator = CommonNavigator(this@CommonMessageActivity).apply {
                isAdjustMode = true
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int = sections.size

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val section = sections[index]
                        return CommonMsgPageTitleView(context).apply {
                            inflate(section, index == defIndex)
                            updateBubbleTip(unreadNums[section]?.takeIf { it > 0 }?.toString())
                            setOnClickListener { pager.currentItem = index }
                            sectionTitleViews[section] = this
                        }
                    }

                    override fun getIndicator(context: Context): IPagerIndicator? = null
                }
            }
        }
        root.addView(indicator)
        root.addView(pager)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                indicator.onPageScrollStateChanged(state)
            }
        })
        pager.setCurrentItem(defIndex, false)
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    /** The tab title of a section, for its page to clear the unread bubble once loaded. */
    internal fun findSectionTitleView(section: MessageSectionEnum): CommonMsgPageTitleView? =
        sectionTitleViews[section]
}
