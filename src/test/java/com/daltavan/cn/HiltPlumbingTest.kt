package com.daltavan.cn

// Held outside src/test/java while MainApplication is on build-tools/left-out.txt (its Dagger
// component needs every entry point to compile): move it to src/test/java/com/daltavan/cn/ then.

import androidx.lifecycle.ViewModelProvider
import com.daltavan.cn.ui.EditPasswordActivity
import com.daltavan.cn.util.WxUtils
import com.daltavan.cn.vm.EditPasswordModel
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HiltPlumbingTest {

    @Test
    fun mainApplicationBuildsTheComponentAndAnEntryPointGetsItsViewModel() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        assertSame(app, MainApplication.getInstance())
        assertNotNull(WxUtils.api)
        assertTrue((app as GeneratedComponentManagerHolder).generatedComponent() is MainApplication_HiltComponents.SingletonC)

        // by viewModels() asks the activity's default factory, which Hilt_EditPasswordActivity hands to Hilt
        val activity = Robolectric.buildActivity(EditPasswordActivity::class.java).create().get()
        assertNotNull(ViewModelProvider(activity)[EditPasswordModel::class.java])
    }
}
