package com.priritia.sonkwoandroid.home

import com.priritia.ScreenDump
import com.priritia.StartRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Guess-you-like: the home tab's recommend feed ends in the layout's water flow, which shows its
 * title and the games the feed recommends.
 */
@RunWith(StartRunner::class)
class HomeGuessYouLikeTest {

    private lateinit var pages: HomePages

    @Before
    fun setUp() {
        // Layout 2 holds only the water-flow slot 505. Its title and the one feed item are what
        // the test waits for.
        pages = HomePages(
            """{"collections":{
                 "cube_layouts":[{"id":"2","theme":{
                   "Home_WaterFlow_APP":[{"kind":"Home_WaterFlow_APP","pack_id":"505"}]}}],
                 "cube_slots":[{"id":"505","kind":"Home_WaterFlow_APP","theme":{
                   "custom_text_and_links":[{"text":{"chs":"猜你喜欢"}}]}}],
                 "feed_items":[
                   {"id":21,"type":"SKU","name":"Hollow Knight","area":"abroad","keyType":"steam",
                    "cover":"https://img.example/hk.png","salePrice":"48.00","listPrice":"48.00"}]}}"""
        )
    }

    @After
    fun tearDown() = pages.stop()

    @Test
    fun recommendFeedEndsInTheWaterFlowOfRecommendedGames() {
        val main = pages.openMain().get()
        val shown = main.waitToShow("猜你喜欢", "Hollow Knight")
        ScreenDump.write(main)
        assertTrue(shown, shown.contains("猜你喜欢") && shown.contains("Hollow Knight"))
        // The recommended games come from /feed, which must be asked for with this client name.
        assertEquals("index_native_android", pages.server.takeRequest("/feed").query["client"])
    }
}
