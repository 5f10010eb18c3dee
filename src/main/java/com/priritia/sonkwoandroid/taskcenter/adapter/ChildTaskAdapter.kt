/*
 * Binds each ChildTaskBean to one data-bound task row: the title, optional limit texts, the
 * attribute line, the time range and the participation condition, then the action button according
 * to childTaskType. The button's enabled state comes from isAchieve, and its label and click
 * action depend on the type. Click actions do one of three things: call
 * LoginInterceptCoroutinesManager.checkLogin with three callbacks, relaunch MainActivity and post
 * a MainTabPosBean on EventBus, or open a named page through PageSkipUtils. Type 12 rows also get
 * a copy-invite control that reads the shared ActiveTaskFragment.inventCode. Because rows are
 * recycled, each optional view is set to VISIBLE or GONE on every bind.
 */
package com.priritia.sonkwoandroid.taskcenter.adapter

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.StringUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.constants.ConstantsContent
import com.priritia.databinding.ChildTaskItemBinding
import com.priritia.sonkwoandroid.home.bean.MainTabPosBean
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity
import com.priritia.sonkwoandroid.scoring.activity.MyScoringActivity
import com.priritia.sonkwoandroid.settings.activity.BaseInfoActivity
import com.priritia.sonkwoandroid.taskcenter.bean.ChildTaskBean
import com.priritia.sonkwoandroid.taskcenter.bean.TaskGetInventCodeBean
import com.priritia.sonkwoandroid.taskcenter.fragment.ActiveTaskFragment
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import org.greenrobot.eventbus.EventBus

class ChildTaskAdapter : BaseQuickAdapter<ChildTaskBean, BaseDataBindingHolder<ChildTaskItemBinding>>(
    R.layout.child_task_item
) {
    override fun convert(holder: BaseDataBindingHolder<ChildTaskItemBinding>, item: ChildTaskBean) {
        // When the holder has no binding, nothing is written, and the recycled row keeps whatever
        // it showed before.
        holder.dataBinding ?.let {
            it.childTitle.text = item.childTaskName

            if (item.limitConditionContent.isNotEmpty()){
                it.attributeLimitCondition.visibility = View.VISIBLE
                // The limit content is put into a fixed prefix. An empty value hides the view
                // instead of showing the bare prefix.
                it.attributeLimitCondition.text = "限制条件：%s".format(item.limitConditionContent)
            } else {
                it.attributeLimitCondition.visibility = View.GONE
            }

            // The span is applied only when both parts are present.
            if (item.childTaskAttributeName.isNotEmpty() && item.childTaskAttributeContent.isNotEmpty()) {
                val attributeName = item.childTaskAttributeName + "：" + item.childTaskAttributeContent
                // The text is name, a one-character separator, then content. The color range runs
                // from 0 to name.length + 1, which covers the name and the separator. For example,
                // a 4-character name gives the range 0 to 5.
                TextSpanUtils.setTextColor(it.attributeName, attributeName, ContextCompat.getColor(context, R.color.color_585865), 0, item.childTaskAttributeName.length + 1)
            } else {
                // If either part is empty, the parts are joined with a space and left uncolored.
                // An empty content gives "name " with a trailing space, and both empty give a
                // single space.
                val attributeName = "%s %s".format(item.childTaskAttributeName, item.childTaskAttributeContent)
                it.attributeName.text = attributeName
            }

            // Start and end times are inserted as they are, with no formatting or null handling
            // beyond the string template.
            val content3 = "%s 至 %s".format(item.childTaskStartTime, item.childTaskEndTime)
            it.content3.text = content3
            // title2 and content2 are shown or hidden together, so a label never appears without
            // its value.
            if (item.takePartCondition.isEmpty()) {
                it.title2.visibility = View.GONE
                it.content2.visibility = View.GONE
            } else {
                it.title2.visibility = View.VISIBLE
                it.content2.visibility = View.VISIBLE
                it.content2.text = item.takePartCondition
            }
            if (item.limitCondition.isNotEmpty()) {
                it.limitCondition.visibility = View.VISIBLE
                it.limitCondition.text = item.limitCondition
            } else {
                it.limitCondition.visibility = View.GONE
            }
            it.btn.isEnabled = item.isAchieve
            // Only the branches that set a listener replace it. Types 1, 2, 3, 5, 6 and 12 clear
            // it; unknown types keep any listener left on a recycled view, but the button is
            // disabled whenever isAchieve is false.
            when (item.childTaskType) {
                1, 2, 3, 5, 6, 12 -> {
                    it.btn.text = if (item.isAchieve) "未完成" else "已完成"
                    it.btn.setOnClickListener(null)
                }

                // Three callbacks are passed in this order: open LoginPage, open IdentityActivity
                // with isIdentified set to false, and open BaseInfoActivity. Which one runs is
                // decided inside checkLogin.
                4 -> {
                    it.btn.text = if (item.isAchieve) "去完成" else "已完成"
                    it.btn.setOnClickListener {
                        LoginInterceptCoroutinesManager.get().checkLogin(
                            {
                                PageSkipUtils.toPage(context, "LoginPage")},
                            {
                                val bundle = Bundle().apply {
                                    putBoolean("isIdentified", false)
                                }
                                IdentityActivity.launch(context, true, bundle)
                            },
                            {
                                BaseInfoActivity.launch(context, true)
                            }
                        )
                    }
                }

                // These four types share one action: MainActivity is launched first, then the
                // event asking for tab 2 is posted.
                7, 10, 16, 17 -> {
                    it.btn.text = if (item.isAchieve) "去完成" else "已完成"
                    it.btn.setOnClickListener {
                        MainActivity.launch(context)
                        EventBus.getDefault().post(MainTabPosBean(2))
                    }
                }

                8 -> {
                    it.btn.text = if(item.isAchieve) "去完成" else "已完成"
                    it.btn.setOnClickListener {
                        // A null or empty limitPostIds list falls back to the main tab.
                        item.limitPostIds?.takeIf { l -> l.isNotEmpty() }?.let { list ->
                            val params = HashMap<String, String>()
                            // Only the first post's id is used, and it is converted to a string
                            // for the route params.
                            params["id"] = "${list[0].id}"
                            PageSkipUtils.toPage(context, "PostDetailPage", params)
                        } ?: run {
                            MainActivity.launch(context)
                            EventBus.getDefault().post(MainTabPosBean(2))
                        }
                    }
                }

                // Opens the review page with no params, unlike the daily-task route in
                // CommonTaskAdapter, which adds isFromTask.
                9 -> {
                    it.btn.text = if(item.isAchieve) "去完成" else "已完成"
                    it.btn.setOnClickListener {
                        PageSkipUtils.toPage(context, "MineReviewPage")
                    }
                }

                // Uses the same checkLogin callback order as type 4, but the third callback opens
                // MyScoringActivity.
                11 -> {
                    it.btn.text = if(item.isAchieve) "去完成" else "已完成"
                    it.btn.setOnClickListener {
                        LoginInterceptCoroutinesManager.get().checkLogin(
                            {
                                PageSkipUtils.toPage(context, "LoginPage")
                            },
                            {
                                val bundle = Bundle().apply {
                                    putBoolean("isIdentified", false)
                                }
                                IdentityActivity.launch(context, true, bundle)
                            },
                            {
                                MyScoringActivity.launch(context)
                            }
                        )
                    }
                }

                // Types 13, 14 and 15 have identical branches that relaunch MainActivity and post
                // the event for tab 1.
                13 -> {
                    it.btn.text = if(item.isAchieve) "去完成" else "已完成"
                    it.btn.setOnClickListener {
                        MainActivity.launch(context)
                        EventBus.getDefault().post(MainTabPosBean(1))
                    }
                }

                14 -> {
                    it.btn.text = if(item.isAchieve) "去完成" else "已完成"
                    it.btn.setOnClickListener {
                        MainActivity.launch(context)
                        EventBus.getDefault().post(MainTabPosBean(1))
                    }
                }

                15 -> {
                    it.btn.text = if(item.isAchieve) "去完成" else "已完成"
                    it.btn.setOnClickListener {
                        MainActivity.launch(context)
                        EventBus.getDefault().post(MainTabPosBean(1))
                    }
                }

                else -> it.btn.text = if(item.isAchieve) "未完成" else "已完成"

            }
            // The invite control is driven by the type check alone, separate from the button
            // branch above.
            if (item.childTaskType == 12) {
                it.copyInviteLink.visibility = View.VISIBLE
                it.copyInviteLink.setOnClickListener {
                    // inventCode is a shared field on ActiveTaskFragment. When it is set, the link
                    // is built from the task's totalTaskId and that code, copied to the clipboard,
                    // and confirmed with a toast.
                    if (ActiveTaskFragment.inventCode.isNotEmpty()) {
                        val inventCopyUrl = ConstantsContent.TASK_INVENT_REGISTER_LINK.invoke(item.totalTaskId, ActiveTaskFragment.inventCode)
                        StringUtils.putTextIntoClip(context, inventCopyUrl)
                        ToastUtil.showToast(context.applicationContext, "复制成功")
                        StringUtils.getTextFromClip(context)
                    }else {
                        // With no code available yet, nothing is copied. Instead, a
                        // TaskGetInventCodeBean carrying true and the totalTaskId is posted.
                        EventBus.getDefault().post(TaskGetInventCodeBean(true, item.totalTaskId))
                    }
                }
            } else {
                // Hiding the view is enough for other types. Its old click listener stays attached
                // but cannot be reached while the view is gone.
                it.copyInviteLink.visibility = View.GONE
            }
        }
    }
}
