package com.priritia

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/** The start command writes a screen once its requests have answered, with the dialogs it shows. */
@RunWith(StartRunner::class)
class StartCommandTest {

    @Test
    fun eachScreenIsWrittenWithItsDataAndTheUpdateDialogOfANewerRelease() {
        // A release of 10.1.0 for the update dialog and game 42 at 64.00 for its page.
        val shown = AppStart.run(
            """{"collections":{"version_releases":[{"id":4,"kind":"android","version":"10.1.0","url":"https://dl.example/app.apk"}],
                "sku_details":[{"id":"42","productId":"420","cate":"game","kind":"0","keyType":"0","name":"Star Harbor","status":"0",
                  "salePrice":"64.00","listPrice":"128.00","supportCashPay":"true","supportPointsPay":"false"}]}}""",
            "https://www.obnotro.cn/sku/42"
        )
        val main = shown.first { it.startsWith("screen MainActivity") }
        // The update dialog's lines are part of the main page's dump, under its dialog entry.
        assertTrue(main, main.contains("V10.1.0"))
        val product = shown.first { it.startsWith("screen ProductDetailActivity") }
        assertTrue(product, product.contains("¥64.00"))
    }

    @Test
    fun aRankingsLinkAtTheStartShowsThatRankingOnceTheHomeTabsCome() {
        // the home page switches to the ranking 200 ms after its tabs come: the start lets that time pass
        val shown = AppStart.run(File("src/test/resources/start/seed.json").readText(), "https://www.obnotro.cn/rankings/52")
        val main = shown.first { it.startsWith("screen MainActivity") }
        assertTrue(main, main.contains("预购榜") && main.contains("Hollow Knight: Silksong"))
        // The last entry names the ranking list request for the link's ranking id, 52.
        assertTrue(shown.last(), shown.last().contains("/product/ranking/sku/list/52"))
    }
}
