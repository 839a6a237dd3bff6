package com.daltavan.cn.my

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.Backend
import com.daltavan.cn.MainActivity
import com.daltavan.cn.R
import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.util.WxUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.lang.reflect.Proxy

/** The view with [id], which the test expects to be there. */
inline fun <reified T : View> View.find(id: Int): T = findViewById<T>(id)!!
inline fun <reified T : View> Activity.find(id: Int): T = findViewById<T>(id)!!
inline fun <reified T : View> Dialog.find(id: Int): T = findViewById<T>(id)!!

/** Test helpers of the My tab: the server set up as other users would leave it, and the hosts this machine lacks. */
object MyTab {
    val service: AlbumService get() = AlbumService.create()

    /** Registers [phone] and logs it in without touching the app's stored session; returns its token. */
    fun token(phone: String): String = runBlocking {
        Backend.register(phone)
        service.loginByPassword(Backend.json("account" to phone, "captchaVerification" to "false",
            "password" to Backend.md5x3(Backend.PASSWORD))).data!!.authorization!!
    }

    fun album(token: String, name: String): String = runBlocking {
        service.albumCreate(token, body("""{"name":"$name","taskIds":[]}""")).data!!.albumId!!
    }

    fun body(json: String) = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    lateinit var main: MainActivity

    /** The My tab as the app shows it: MainActivity on its fourth tab. */
    fun open(): View {
        main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("Item", 3)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentById(R.id.frame)!!.requireView()
    }

    fun text(root: View, id: Int) = root.find<TextView>(id).text.toString()

    /** Every text shown under [view]. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Whether the latest dialog is showing and holds the view [id]. */
    fun shown(id: Int) = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id) != null

    fun click(dialog: Dialog, id: Int) = dialog.find<View>(id).performClick()

    /** Lays the list out and returns the row at [position]. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(0, 0)
        list.layout(0, 0, 480, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The next Activity the app started, as Robolectric recorded it. */
    fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity
}

/** Plays the WeChat app: WxUtils reaches it through its IWXAPI, and each request is kept for the test. */
object WeChatHost {
    val requests = mutableListOf<BaseReq>()

    fun install() {
        requests.clear()
        val api = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            when {
                m.name == "sendReq" -> requests.add(args[0] as BaseReq)
                m.returnType == Boolean::class.javaPrimitiveType -> m.name == "isWXAppInstalled" || m.name == "registerApp"
                m.returnType == Int::class.javaPrimitiveType -> 0
                else -> null
            }
        } as IWXAPI
        WxUtils::class.java.getDeclaredField("api").apply { isAccessible = true }.set(null, api)
    }
}

/**
 * Plays the media store that the camera, gallery and crop apps write to: each inserted row is a file in the
 * app's cache, whose path the _data column gives.
 */
class MediaHost : ContentProvider() {
    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = files.size + 1L
        files[id] = File(context!!.cacheDir, "media-$id.jpg")
        return ContentUris.withAppendedId(uri, id)
    }

    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(file(uri).path)) }

    override fun getType(uri: Uri) = "image/jpeg"
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = if (files.remove(ContentUris.parseId(uri)) != null) 1 else 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    companion object {
        val files = mutableMapOf<Long, File>()

        fun install() {
            files.clear()
            Robolectric.setupContentProvider(MediaHost::class.java, MediaStore.AUTHORITY)
        }

        fun file(uri: Uri) = files[ContentUris.parseId(uri)]!!

        /** A picture the way a host app leaves it in the store: a row and its bytes. */
        fun picture(): Uri {
            val uri = RuntimeEnvironment.getApplication().contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())!!
            write(uri)
            return uri
        }

        /** Writes a small JPEG where the host app was told to write. */
        fun write(uri: Uri) {
            val bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            file(uri).outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
    }
}

/** Plays the contacts app's store: one contact, id 7, with the numbers given. */
class ContactsHost : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        if (uri.path!!.startsWith("/data/phones")) {
            MatrixCursor(arrayOf("data1")).apply { numbers.forEach { addRow(arrayOf(it)) } }
        } else {
            MatrixCursor(arrayOf("has_phone_number", "_id")).apply { addRow(arrayOf(if (numbers.isEmpty()) "0" else "1", "7")) }
        }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    companion object {
        var numbers = listOf<String>()

        fun install(vararg phones: String) {
            numbers = phones.toList()
            Robolectric.setupContentProvider(ContactsHost::class.java, "com.android.contacts")
        }
    }
}
