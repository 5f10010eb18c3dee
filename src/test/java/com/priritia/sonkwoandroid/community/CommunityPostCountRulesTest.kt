package com.priritia.sonkwoandroid.community

import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.kit.UserUIData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Community posts: a praise or a comment updates the post's counters in place; a count the
 * server sent as text that is not a number is left as it is, and no count goes below zero.
 */
class CommunityPostCountRulesTest {

    /**
     * Only the two counts vary between tests; the other fields are fixed filler.
     */
    private fun post(praise: String, replies: String) = CommunityListItemData(
        postId = "p1", title = "t", user = UserUIData("7", "seven", "", 1), content = "c",
        sku = null, pics = emptyList(), tags = emptyList(), praiseCount = praise,
        hasPraised = false, createdTime = "", replyCount = replies,
    )

    @Test
    fun praiseAndUnpraiseMoveTheCountButNeverBelowZero() {
        val p = post(praise = "3", replies = "0")
        p.onPostPraise(true)
        assertTrue(p.hasPraised)
        assertEquals("4", p.praiseCount)
        p.onPostPraise(false)
        assertEquals("3", p.praiseCount)

        val zero = post(praise = "0", replies = "0")
        zero.onPostPraise(false)
        assertEquals("0", zero.praiseCount)
        // Unpraising at "0" keeps the count at "0", and a zero count is reported as no count.
        assertFalse(zero.hasPraisedCount)
    }

    @Test
    fun textCountsStayAndCommentCountIsClampedAtZero() {
        // "1万" does not parse as a number, so praising sets hasPraised but leaves the text
        // untouched.
        val p = post(praise = "1万", replies = "0")
        p.onPostPraise(true)
        assertEquals("1万", p.praiseCount)
        assertTrue(p.hasPraised)

        // Deleting at zero keeps "0", so the next comment makes it "1" rather than "0".
        p.onPostCommentDeleted()
        assertEquals("0", p.replyCount)
        p.onPostComment()
        assertEquals("1", p.replyCount)
        assertTrue(p.hasCommentsCount)
    }
}
