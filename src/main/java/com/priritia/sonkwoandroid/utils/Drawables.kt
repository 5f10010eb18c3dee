/*
 * Builds the post praise icon as a selector of the on and off drawables, forwarding withPress as
 * the press option.
 */
package com.priritia.sonkwoandroid.utils

import android.graphics.drawable.StateListDrawable
import com.obnotro.common.widget.dsl.buildImgSelector
import com.priritia.R

/**
 * 评论点赞
 */
fun communityPostPraiseIcon(
    withPress:Boolean = false
): StateListDrawable {
    return buildImgSelector(
        R.drawable.ic_post_praise_on,
        imageIdOff = R.drawable.ic_post_praise_off,
        onWithPress = withPress
    )
}
