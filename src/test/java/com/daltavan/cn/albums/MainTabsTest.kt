/*
 * Starts MainActivity with no extras and checks that the groups fragment shows first. It then
 * clicks the tabs in the order 2, 3, 4, 1. After each click it runs pending fragment transactions
 * so the frame's fragment can be read immediately. Finally it checks the title colours after
 * returning to tab 1.
 */
package com.daltavan.cn.albums

import android.widget.TextView
import com.daltavan.cn.Backend
import com.daltavan.cn.albums.AlbumsKit.find
import com.daltavan.cn.MainActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.album.AlbumsFragment
import com.daltavan.cn.ui.frame.FrameFragment
import com.daltavan.cn.ui.groups.GroupsFragment
import com.daltavan.cn.ui.my.MyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Before
    fun setUp() {
        Backend.fresh()
        Backend.signIn()
    }

    /** Each tab puts its own fragment into the frame and highlights its title. */
    @Test
    fun tabsSwitchFragments() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = { main.supportFragmentManager.findFragmentById(R.id.frame) }
        assertTrue(shown() is GroupsFragment)
        for ((tab, type) in listOf(R.id.id_tab2 to AlbumsFragment::class.java, R.id.id_tab3 to FrameFragment::class.java,
                R.id.id_tab4 to MyFragment::class.java, R.id.id_tab1 to GroupsFragment::class.java)) {
            main.find<android.view.View>(tab).performClick()
            // Without this, the tab's fragment change would still be queued, and the frame would
            // report the previous fragment.
            main.supportFragmentManager.executePendingTransactions()
            assertTrue(type.isInstance(shown()))
        }
        // The loop ends on tab 1, so its title uses R.color.red while tab 2's uses R.color.hui.
        assertEquals(main.getColor(R.color.red), main.find<TextView>(R.id.id_tab_title1).currentTextColor)
        assertEquals(main.getColor(R.color.hui), main.find<TextView>(R.id.id_tab_title2).currentTextColor)
    }
}
