/*
 * Checks that opening the coupon codes screen brings the local coupon_codes table in line with the
 * server's unused and used lists. The test does not use the shared helper. It builds a local API
 * host, binds its ApiService in Koin, stores a token and writes a row for offer 9 that the server
 * does not list. After navigating to the screen, it polls the table until it holds exactly offer 3
 * as used and offer 7 as unused.
 */
package com.altetor.qoqa.views.fragments

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.api.ApiService
import app.models.AppPreferences
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.LocalApiApp
import com.altetor.qoqa.database.AppDatabase
import com.altetor.qoqa.views.activities.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** My coupon codes, opened in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class AccountCouponCodesFragmentTest {

    /**
     * Runs the tasks on Robolectric's main looper that fall due within the given time.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun storesTheCodesToUseAndTheUsedOnes() {
        // With the choreographer paused, frame callbacks run only as idle advances the looper
        // clock.
        ShadowChoreographer.setPaused(true)
        val host = LocalApiApp {
            when (it.url.encodedPath) {
                // The item without offer id is dropped.
                "/v2/users/me/coupon_code_offers/unused" -> """[{"offer_id":"7","title":"Spa day"},{"title":"no id"}]"""
                "/v2/users/me/coupon_code_offers/used" -> """[{"offer_id":"3","title":"Cinema"}]"""
                else -> null
            }
        }
        // Replaces the ApiService binding, so the screen's requests reach the local host.
        loadKoinModules(module { single<ApiService> { host.api } })
        GlobalContext.get().get<AppPreferences>().setTokenUrl("secret")
        val db = GlobalContext.get().get<AppDatabase>()
        // Written through raw SQL; this row must be gone after the sync, since offer 9 is on
        // neither server list.
        db.openHelper.writableDatabase.execSQL("INSERT INTO coupon_codes (offerId, used) VALUES ('9', 0)")
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            idle(1000)
            val activity = controller.get()
            activity.navController.navigate(R.id.accountCouponCodesFragment)
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
            idle(100)
            val fragment = navHost.childFragmentManager.primaryNavigationFragment as AccountCouponCodesFragment
            assertTrue(fragment.view is ComposeView)
            // The requests run on OkHttp's thread; the fetched codes are stored, and a stored code that the server no
            // longer lists is removed.
            fun stored(): List<String> = db.openHelper.readableDatabase.query("SELECT offerId, used FROM coupon_codes ORDER BY offerId")
                .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) + ":" + c.getInt(1) else null }.toList() }
            // Up to 100 rounds of a 20 ms sleep plus looper idling, stopping early once the rows
            // match. Each row reads as "offerId:used", so "3:1" is the used Cinema offer and "7:0"
            // the unused Spa day.
            repeat(100) { if (stored() != listOf("3:1", "7:0")) { Thread.sleep(20); idle(100) } }
            // The item without an id leaves no row, so there are exactly two.
            assertEquals(listOf("3:1", "7:0"), stored())
        }
    }
}
