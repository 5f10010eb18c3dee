/*
 * Defines native extension entries with a fixed drawable icon, plus a factory for the community
 * post menu. The factory first picks a list of keys based on whether the post is the user's own.
 * It then maps each key to an entry with its title and icon.
 */
package com.priritia.sonkwoandroid.share.v2

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.priritia.R

/**
 * 这里定义的拓展条目属于原生拓展类型
 * @param iconByResId item列表icon的本地资源id
 * */
class ExtItem(
    override val itemKey: String,
    override val itemTitle: String,
    @DrawableRes val iconByResId: Int
): BaseExtItem() {

    override fun loadItemIconInto(view: ImageView) {
        // When the view has no resources, the image is set to null so the previous icon is not
        // kept.
        val drawable = view.resources?.run {
            this.getCompatDrawable(iconByResId)
        } ?: return view.setImageDrawable(null)
        view.setImageDrawable(drawable)
    }

    companion object {

        /** 举报条目的key配置 */
        const val KEY_COMMUNITY_REPORTING_POST = "key_community_reporting_post"
        /** 删除条目的key配置 */
        const val KEY_COMMUNITY_DELETE_POST = "key_community_delete_post"
        /** 屏蔽条目的key配置 */
        const val KEY_COMMUNITY_BLOCKING_AUTHOR = "key_community_blocking_author"

        // 拷贝链接相关key
        const val KEY_COPY_LINK: String = "key_copy_link"

        /**
         * Returns one entry (delete) for the user's own post, and two entries (report, then block)
         * otherwise. Entries appear in the same order as the key list.
         */
        fun buildByCommunityPost(
            byMinePost: Boolean
        ): List<BaseExtItem> {
            // 是自己的帖子则显示删除，否则显示举报+屏蔽
            val itemKeys = if (byMinePost) {
                listOf(KEY_COMMUNITY_DELETE_POST)
            } else {
                listOf(KEY_COMMUNITY_REPORTING_POST, KEY_COMMUNITY_BLOCKING_AUTHOR)
            }
            // mapNotNull drops any key that has no when branch. With the current key lists, no key
            // is dropped.
            return itemKeys.mapNotNull {
                when(it) {
                    // 举报
                    KEY_COMMUNITY_REPORTING_POST -> ExtItem(KEY_COMMUNITY_REPORTING_POST, "举报", R.drawable.ic_post_reporting)
                    // 屏蔽
                    KEY_COMMUNITY_BLOCKING_AUTHOR -> ExtItem(KEY_COMMUNITY_BLOCKING_AUTHOR, "屏蔽", R.drawable.ic_post_blocking)
                    // 删除
                    KEY_COMMUNITY_DELETE_POST -> ExtItem(KEY_COMMUNITY_DELETE_POST, "删除", R.drawable.ic_post_delete)
                    else -> null
                }
            }
        }
    }

}
