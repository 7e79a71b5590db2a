/*
 * Robolectric tests that drive the app's activities on a simulated main looper. They check screen
 * state, saved preferences and the results passed between MainActivity and LineActivity.
 * Activities are built with start and delayed work is advanced with pass. The shared SpHelper
 * store is written directly before an activity starts, to set up what it reads on creation.
 */
package com.app.safe

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.free.unblock.free.safeproxy.R
import lib.ads.sdk.config.AdSdk
import lib.util.android.tools.SpHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * This is the SpHelper object itself, so its lateinit preferences must already be set by init
     * before a test's first put.
     */
    private val sp = SpHelper.instance()

    /**
     * setup runs create, start, post-create, resume and visible, so the returned activity has its
     * views laid out.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null) = buildActivity(type, intent).setup().get()
    /**
     * Runs every main-looper task due within the given seconds; pass(0) runs only what is due now.
     */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * isShown is false when the view or any ancestor is not visible.
     */
    private fun Activity.shown(vararg ids: Int) = ids.map { findViewById<View>(it).isShown }
    private fun Activity.name() = findViewById<TextView>(R.id.name_tv).text.toString()
    /**
     * The result's "data" extra as a Pair, or null when no result or no such extra was set.
     */
    private fun Activity.returned() = shadowOf(this).resultIntent?.getSerializableExtra("data") as Pair<*, *>?

    @Test
    fun startSetsUpAdsAndLauncherOpensMainScreen() {
        // config!! throws if AdSdk.init never ran.
        assertEquals(SplashActivity::class.java.name, AdSdk.config!!.splashActivity)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher is found from the launch intent, not named, and the activity it starts is
        // then given to MainActivity.
        val launcher = start(Class.forName(launch.component!!.className) as Class<Activity>, launch)
        val main = shadowOf(launcher).nextStartedActivity
        assertEquals("Select Virtual location", start(MainActivity::class.java, main).name())
    }

    @Test
    fun mainScreenRestoresWhatWasSaved() {
        sp.put("name", "Japan")
        // A saved name alone is not enough: without flag_name the screen still shows the default
        // text.
        assertEquals("Select Virtual location", start(MainActivity::class.java).name())
        sp.put("flag_name", "flag_jp")
        sp.put("connected", true)
        val main = start(MainActivity::class.java)
        // With connected saved true, the connected icon shows and the disconnect icon is hidden.
        assertEquals(listOf(true, false), main.shown(R.id.connected_iv, R.id.disconnect_iv))
        assertEquals("Japan", main.name())
    }

    @Test
    fun chooseLocation() {
        val main = start(MainActivity::class.java)
        main.click(R.id.select_cl)
        assertEquals(10086, shadowOf(main).nextStartedActivityForResult.requestCode)
        // Robolectric only records the request above, so LineActivity is started here by hand.
        val line = start(LineActivity::class.java)
        // Lets the list lay out so its rows exist as children.
        pass(0)
        line.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(2).performClick()
        // The result handed back is line.intent itself, so this depends on the row click having
        // stored its choice in that intent.
        shadowOf(main).receiveResult(line.intent, Activity.RESULT_OK, line.intent)
        // flag_name is saved as the drawable's name, flag_de, not as its Int id.
        assertEquals("Germany" to "flag_de", sp.get("name", "") to sp.get("flag_name", ""))
        assertEquals("Germany", main.name())
        line.click(R.id.auto_cl)
        assertEquals("Australia", line.returned()!!.first)
        val back = start(LineActivity::class.java)
        back.click(R.id.back_iv)
        // Back leaves RESULT_CANCELED and no data.
        assertEquals(Activity.RESULT_CANCELED to null, shadowOf(back).resultCode to back.returned())
    }

    @Test
    fun refreshShufflesAndRowsReturnWhatTheyShow() {
        val line = start(LineActivity::class.java)
        line.click(R.id.refresh_iv)
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("Refreshing...", shadowOf(dialog).message)
        // The dialog must be gone within 2 seconds of simulated time.
        pass(2)
        assertEquals(false, dialog.isShowing)
        val rows = line.findViewById<RecyclerView>(R.id.recycler_view)
        // Each row's text must match the name it returns, so the shuffled list and the adapter's
        // list must stay one object.
        for (row in (0 until rows.childCount).map(rows::getChildAt)) {
            row.performClick()
            assertEquals((row as TextView).text, line.returned()!!.first)
        }
    }

    @Test
    fun connectNeedsLocationThenConnectsAndDisconnects() {
        val main = start(MainActivity::class.java)
        main.click(R.id.connect_cl)
        assertEquals(10086, shadowOf(main).nextStartedActivityForResult.requestCode)
        // Here the pair carries the drawable's Int id directly.
        val chosen = Intent().putExtra("data", "India" to R.drawable.flag_in)
        // The first connect click opened the picker; this result lets the second click connect.
        shadowOf(main).receiveResult(Intent(main, LineActivity::class.java), Activity.RESULT_OK, chosen)
        main.click(R.id.connect_cl)
        assertEquals(listOf(true, true, false), main.shown(R.id.connecting_tv, R.id.progress, R.id.go_tv))
        // After 4 simulated seconds the connection should be done and saved.
        pass(4)
        assertEquals(listOf(true, false, true), main.shown(R.id.connected_iv, R.id.progress) + sp.get("connected", false))
        main.click(R.id.connect_cl)
        // The default is true, so the check passes only if disconnecting actually saved false.
        assertEquals(listOf(true, false, false), main.shown(R.id.disconnect_iv, R.id.connected_iv) + sp.get("connected", true))
    }
}
