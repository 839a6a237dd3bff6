package com.daltavan.cn.frame

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.Backend
import com.daltavan.cn.MainActivity
import com.daltavan.cn.R
import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.repository.BaseResp
import com.google.gson.Gson
import com.uuzuche.lib_zxing.activity.CodeUtils
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Test helper for the frame screens: accounts, a frame bound on the stand-in, screens started as the app starts them. */
object Frames {
    const val CID = "FRAME00001"
    val app get() = RuntimeEnvironment.getApplication()

    /** A signed-in account (the session the app keeps ends up as the last one signed in, see [use]). */
    fun user(phone: String) = Backend.signIn(phone).copy()

    fun use(u: VariableCache.Variable) = VariableCache.get(app).setVariable(u.account, u.token, u.userId)

    fun <T> call(block: suspend AlbumService.() -> BaseResp<T>): T =
        runBlocking { AlbumService.create().block() }.let { check(it.code == 200) { "$it" }; it.data }

    fun body(vararg pairs: Pair<String, Any?>) =
        Gson().toJson(mapOf(*pairs)).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    /** The frame device [CID] bound by [u] (its owner if first, else a member). */
    fun bind(u: VariableCache.Variable, name: String = "客厅") =
        call { bindFrame(u.token!!, body("cid" to CID, "frameHash" to CID, "frameName" to name)) }

    fun frames(u: VariableCache.Variable) = call { fetchBindFramePhotoList(u.token!!) }

    fun managers(u: VariableCache.Variable, frameId: String) = call { fetchFrameManagerList(u.token!!, frameId) }.map { it.id }

    /** [n] new pictures of [u]'s in a new album, shared as a whole to the frame [frameId] if given (what enters it is shared too). */
    fun pictures(u: VariableCache.Variable, n: Int, frameId: String? = null) {
        val album = call { albumCreate(u.token!!, body("name" to "相册")) }.albumId!!
        frameId?.let { call { albumshare(u.token!!, body("albumId" to album, "targetIds" to listOf(it.toLong()), "targetType" to "2")) } }
        val task = call { ossgetToken(u.token!!, body("albumId" to album, "memberId" to "0", "picSize" to n, "videoSize" to 0)) }
        call { upload(u.token!!, body("albumId" to album, "pictureInfos" to task.picNames!!.map { mapOf("taskId" to task.taskId, "picName" to it) })) }
    }

    /** The main screen on the Frames tab, as it opens with its "Item" extra. */
    fun mainOnFrames(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("Item", 2)).setup().get()

    fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /** Opens the Frames tab and taps [viewId] on the first card: the screen it starts. */
    fun <T : Activity> fromCard(viewId: Int, type: Class<T>): T {
        val main = mainOnFrames()
        row(frameList(main), 0).find<View>(viewId).performClick()
        return started(main, type)
    }

    /** Hands what [child] set as its result back to [parent], which started it. */
    fun finishTo(parent: Activity, child: Activity) =
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)

    /** The text of the QR code in [bitmap] (real pixels need the NATIVE graphics mode). */
    fun decode(bitmap: Bitmap): String? {
        val png = File(app.cacheDir, "qr.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        var text: String? = null
        CodeUtils.analyzeBitmap(png.path, object : CodeUtils.AnalyzeCallback {
            override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) { text = result }
            override fun onAnalyzeFailed() {}
        })
        return text
    }

    /** The screen [from] started last, started with its intent. */
    fun <T : Activity> started(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component!!.className == type.name) { "started ${intent.component}" }
        return start(type, intent)
    }

    /** Waits for [done], letting the main looper's clock run so that views lay out and draw as on a device. */
    fun until(done: () -> Boolean) = Backend.until {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        done()
    }

    /** Row [i] of a list, once laid out. */
    fun row(list: RecyclerView, i: Int): View {
        list.scrollToPosition(i)
        until { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun frameList(a: Activity): RecyclerView = a.find(R.id.frame_device_list)

    fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!
    fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
    fun Activity.text(id: Int) = find<TextView>(id).text.toString()
    fun View.text(id: Int) = find<TextView>(id).text.toString()
    fun Dialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
}
