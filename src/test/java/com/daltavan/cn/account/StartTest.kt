/*
 * Checks the two ways StartActivity opens, told apart by the boolean Tag in the MMKV store named
 * Start. On a first launch the flag is unset, so the intro pager and privacy notice show, and
 * tapping start sets the flag and opens Login. On a later launch the logo fades in and the screen
 * routes to Login when no session is stored, or to MainActivity after Backend.signIn.
 */
package com.daltavan.cn.account

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.daltavan.cn.Backend
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.MainActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.StartActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 1 and 2 of the start: the intro with the privacy notice, and the routing of a later launch. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Resets the server and session store, so a launch without signIn finds no login.
     */
    @Before
    fun setUp() = Backend.fresh()

    @Test
    fun firstLaunchShowsTheIntroAndPrivacyNoticeAndStartLeadsToLogin() {
        val start = launch(StartActivity::class.java).get()
        assertEquals(View.VISIBLE, start.find<View>(R.id.start).visibility)
        assertEquals(View.GONE, start.find<View>(R.id.welcom_logo).visibility)
        // The privacy notice is the latest dialog, shown as the first launch opens.
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing)
        val page = notice.find<WebView>(R.id.frame_add_dialog_name_et)
        assertEquals("https://policy.example/private.html", shadowOf(page).lastLoadedUrl)
        // Confirming the notice closes it, and the intro stays on screen.
        notice.find<View>(R.id.frame_dialog_add_ok).performClick()
        assertFalse(notice.isShowing)

        val pager = start.find<ViewPager>(R.id.vp)
        // There are three intro pages; moving to the last one gives dot_2 the selected shape.
        assertEquals(3, pager.adapter!!.count)
        pager.currentItem = 2
        val dot2 = start.find<ImageView>(R.id.dot_2).drawable
        assertEquals(R.drawable.shape_vp_dot_selected, shadowOf(dot2).createdFromResId)

        // Tapping start records the first launch in MMKV, so the next launch skips the intro.
        start.tap(R.id.start)
        start.started(LoginActivity::class.java)
        assertTrue(start.isFinishing)
        assertTrue(MMKV.mmkvWithID("Start").decodeBool("Tag"))
    }

    @Test
    fun laterLaunchFadesInTheLogoAndRoutesByTheStoredLogin() {
        // Sets the first-launch flag directly, so this launch takes the logo path with no session
        // stored.
        MMKV.mmkvWithID("Start").encode("Tag", true)
        fadeOut(launch(StartActivity::class.java).get()).started(LoginActivity::class.java)

        // With a session stored, the same logo path leads to MainActivity instead.
        Backend.signIn()
        val start = fadeOut(launch(StartActivity::class.java).get())
        start.started(MainActivity::class.java)
        assertTrue(start.isFinishing)
    }

    /** Checks that the logo shows and that its fade ran to its end (the looper draws its frames), and returns the Activity. */
    private fun fadeOut(start: StartActivity): StartActivity {
        // By the time setup returns the logo is shown and the start button hidden, the opposite of
        // a first launch.
        assertEquals(View.VISIBLE, start.find<View>(R.id.welcom_logo).visibility)
        assertEquals(View.GONE, start.find<View>(R.id.start).visibility)
        assertTrue(start.find<View>(R.id.welcom_logo).animation!!.hasEnded())
        // Routing follows the fade, so the screen is already finishing here.
        assertTrue(start.isFinishing)
        return start
    }
}
