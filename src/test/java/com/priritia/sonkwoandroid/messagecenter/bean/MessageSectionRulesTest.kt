package com.priritia.sonkwoandroid.messagecenter.bean

import com.obnotro.base.dal.endpoints.forum.QueryMessageParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Message centre: which message section a query or a tab title stands for. */
class MessageSectionRulesTest {

    @Test
    fun theEarliestSetFlagDecidesTheSection() {
        // With several flags set, the first flag checked wins: important notice over comment, like
        // over at-me.
        assertEquals(MessageSectionEnum.IMPORTANT_NOTICE,
            MessageSectionEnum.parseQueryParams(QueryMessageParams(queryImportantNoticeMsg = true, queryCommentMsg = true, pageIndex = 1)))
        assertEquals(MessageSectionEnum.LIKE,
            MessageSectionEnum.parseQueryParams(QueryMessageParams(queryLikeMsg = true, queryAtMeMsg = true, pageIndex = 1)))
        assertEquals(MessageSectionEnum.AT_ME, MessageSectionEnum.parseQueryParams(QueryMessageParams(queryAtMeMsg = true, pageIndex = 1)))
        // No flag set, or no params at all, gives no section rather than a default one.
        assertNull(MessageSectionEnum.parseQueryParams(QueryMessageParams(pageIndex = 1)))
        assertNull(MessageSectionEnum.parseQueryParams(null))
    }

    @Test
    fun aTabTitleParsesBackOnlyWhenItMatchesExactly() {
        for (section in MessageSectionEnum.entries) {
            assertEquals(section, MessageSectionEnum.parseSection(section.title))
        }
        // Titles are not trimmed, so a blank string or a title with a trailing space gives null.
        assertNull(MessageSectionEnum.parseSection(" "))
        assertNull(MessageSectionEnum.parseSection("赞 "))
    }
}
