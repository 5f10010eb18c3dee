package com.obnotro.base.db

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.obnotro.base.provider.BaseContentProvider

@RunWith(RobolectricTestRunner::class)
class KVDatabaseTest {

    @Before
    fun setUp() {
        // the manifest's provider, as the framework would create it at start
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        // a database an earlier test opened on its own files is not this test's
        KVDatabase.closeDatabase()
    }

    @After
    fun tearDown() {
        // the instance is process-wide: don't hand this test's database file to the next test
        KVDatabase.closeDatabase()
    }

    @Test
    fun valueWrittenSurvivesANewDatabaseInstance() {
        assertTrue(KVDatabase.setNow("user_token", "token-1"))
        // closing drops the cached instance: the next call opens the database file anew
        KVDatabase.closeDatabase()
        assertEquals("token-1", KVDatabase.getNow("user_token"))
    }

    @Test
    fun setNowReplacesTheValueOfAnExistingKey() {
        KVDatabase.setNow("refresh_time_time", "1")
        KVDatabase.setNow("refresh_time_time", "2")
        KVDatabase.closeDatabase()
        assertEquals("2", KVDatabase.getNow("refresh_time_time"))
        assertNull(KVDatabase.getNow("never_written"))
    }
}
