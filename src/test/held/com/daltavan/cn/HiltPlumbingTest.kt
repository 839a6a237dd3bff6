package com.daltavan.cn

// Held outside src/test/java while MainApplication, LoginActivity and LoginModel are on
// build-tools/left-out.txt (the Dagger component needs every entry point): move it to
// src/test/java/com/daltavan/cn/ once they compile.

import androidx.lifecycle.ViewModelProvider
import com.daltavan.cn.util.WxUtils
import com.daltavan.cn.vm.LoginModel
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

        // by viewModels() asks the activity's default factory, which Hilt_LoginActivity hands to Hilt
        val activity = Robolectric.buildActivity(LoginActivity::class.java).create().get()
        assertNotNull(ViewModelProvider(activity)[LoginModel::class.java])
    }
}
