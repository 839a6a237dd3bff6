/*
 * Robolectric tests of the user-center screen, run against a fresh Backend with a signed-in token.
 * Camera and storage permissions are granted before the activity is built, so permission requests
 * answer without a dialog. host() plays each outside app in the order the screen starts them:
 * first capture or pick, then crop. Every edit is checked twice: on the row text once it updates,
 * and on what fetchUserInfo returns for the same token.
 */
package com.daltavan.cn.my

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.daltavan.cn.ui.act.UserCenterActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserCenterTest {
    /**
     * Kept so the tests can read back from the server what the screen saved.
     */
    private lateinit var token: String
    private lateinit var screen: UserCenterActivity

    @Before
    fun setUp() {
        Backend.fresh()
        token = Backend.signIn().token!!
        MediaHost.install()
        // The RxPermissions stub emits true at once when nothing is missing, so no permission
        // result has to be fed back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        screen = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
    }

    /**
     * Row 0 opens the avatar dialog, 1 the nickname, 2 the gender and 3 the birthday, as the tests
     * use them.
     */
    private fun row(position: Int) = MyTab.row(screen.find<RecyclerView>(R.id.person_recyclerview), position)

    private fun content(position: Int) = row(position).find<TextView>(R.id.person_item_content).text.toString()

    /**
     * Reads the avatar from the server, not from the screen, so it proves an upload happened.
     */
    private fun avatar() = runBlocking { MyTab.service.fetchUserInfo(token).data.avatar }

    /** Plays the host app behind the next request: it writes its picture where it was told and answers OK. */
    private fun host(action: String, data: Uri? = null): String? {
        // Each call consumes the next started-for-result request, so calls must follow the order
        // in which the screen starts activities.
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(action, request.action)
        // Only a request carrying EXTRA_OUTPUT gets a picture written, and only then is a file
        // name returned; a gallery pick gives null.
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)?.let { MediaHost.write(it); MediaHost.file(it).name }
        // The answer goes back through the request's own intent, so it reaches the screen with the
        // request code it was started with.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, Intent().setData(data))
        return output
    }

    @Test
    fun theCameraTakesTheAvatarWhichIsCroppedThenUploaded() {
        row(0).performClick()
        // The camera path; the gallery test presses the dialog's confirm button instead.
        MyTab.click(MyTab.dialog(), R.id.frame_dialog_ca)
        host(MediaStore.ACTION_IMAGE_CAPTURE)
        // The crop request must carry an output Uri, or the !! fails here.
        val cropped = host("com.android.camera.action.CROP")!!
        Backend.until { Backend.lastToast() == "修改成功" }
        // The uploaded avatar must name the cropped file, not the raw capture or the picked
        // picture.
        assertEquals(true, avatar()?.endsWith(cropped))
    }

    @Test
    fun theGalleryGivesTheAvatarWhichIsCroppedThenUploaded() {
        row(0).performClick()
        MyTab.click(MyTab.dialog(), R.id.frame_dialog_confirm_ok)
        // The pick comes back as the result's data Uri, since ACTION_PICK gives no output extra.
        host(Intent.ACTION_PICK, MediaHost.picture())
        val cropped = host("com.android.camera.action.CROP")!!
        Backend.until { Backend.lastToast() == "修改成功" }
        assertEquals(true, avatar()?.endsWith(cropped))
    }

    @Test
    fun nicknameGenderAndBirthdayAreEdited() {
        row(1).performClick()
        MyTab.dialog().find<EditText>(R.id.person_add_dialog_name_et).setText("Ann")
        MyTab.click(MyTab.dialog(), R.id.person_dialog_add_ok)
        // The row changes only after the server has answered, so the test polls instead of
        // asserting at once.
        Backend.until { content(1) == "Ann" }

        row(2).performClick()
        MyTab.click(MyTab.dialog(), R.id.person_dialog_gender_women)
        MyTab.click(MyTab.dialog(), R.id.person_dialog_gender_ok)
        Backend.until { content(2) == "女" }

        // the birthday is unset: the pickers start at 1990-1-1; earlier years can be picked
        row(3).performClick()
        val dialog = MyTab.dialog()
        assertEquals(1990, dialog.find<NumberPicker>(R.id.picker_year).value)
        dialog.find<NumberPicker>(R.id.picker_year).value = 1985
        // A month of 6 shows as "6" below, with no zero padding.
        dialog.find<NumberPicker>(R.id.picker_month).value = 6
        dialog.find<NumberPicker>(R.id.picker_day).value = 5
        MyTab.click(dialog, R.id.date_ok)
        Backend.until { content(3) == "1985-6-5" }
        // The server must store the same three values that the rows show.
        assertEquals(listOf("Ann", "女", "1985-6-5"), runBlocking {
            MyTab.service.fetchUserInfo(token).data.let { listOf(it.name, it.gender, it.birthday) }
        })
    }
}
