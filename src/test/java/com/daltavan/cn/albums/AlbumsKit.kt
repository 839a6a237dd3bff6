package com.daltavan.cn.albums

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Parcel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.daltavan.cn.api.AlbumService
import com.daltavan.cn.db.VariableCache
import com.daltavan.cn.repository.AlbumsListRepository
import com.daltavan.cn.repository.jsonBody
import com.daltavan.cn.server.AlbumServer
import com.daltavan.cn.vo.AlbumsInfo
import com.daltavan.cn.vo.OssColdInto
import com.daltavan.cn.vo.PictureDails
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Test helper for the album screens: server-side set-up through the app's repository, and views of dialogs and lists. */
object AlbumsKit {
    private val app get() = RuntimeEnvironment.getApplication()
    val repo get() = AlbumsListRepository(AlbumService.create(), VariableCache.get(app))
    private val token get() = VariableCache.get(app).variable.token!!

    fun album(name: String): AlbumsInfo = runBlocking { repo.doAlbumCreate(name, listOf(), listOf()).single().data!! }

    fun albums(shopId: String = "0") = runBlocking { repo.doAlbumsList(shopId, "0").single().records.orEmpty() }

    fun photos(albumId: String, tagId: String = "0"): List<PictureDails> = runBlocking { repo.dotagpicturePageInAlbum(albumId, tagId).single() }

    /** A small JPEG (or any bytes named .mp4) in the app's cache, as the gallery or camera would leave it. */
    fun file(name: String, color: Int = Color.BLUE): File {
        val f = File(app.cacheDir, name)
        if (name.endsWith(".mp4")) f.writeBytes(ByteArray(2048) { it.toByte() })
        else f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return f
    }

    /**
     * [n] pictures and [videos] videos stored in the album: an upload task, then each picture's two copies, or each
     * video and its cover, put to object storage with the upload callback.
     */
    fun addPhotos(albumId: String, n: Int, videos: Int = 0): List<PictureDails> = runBlocking {
        val t = AlbumService.create().ossgetToken(token, jsonBody("albumId" to albumId, "memberId" to "0", "picSize" to n, "videoSize" to videos)).data!!
        for (name in t.picNames!!) {
            val f = file(name)
            put(t.normal!!, t.dir + "/" + name, f)
            put(t.cold!!, t.dir + "/" + name, f)
        }
        for (v in t.videoInfos!!) {
            put(t.normal!!, t.dir + "/" + v.coverName, file(v.coverName!!))
            put(t.normal!!, t.dir + "/" + v.videoName, file(v.videoName!!))
        }
        photos(albumId)
    }

    private fun put(c: OssColdInto, key: String, f: File) {
        val put = PutObjectRequest(c.bucket, key, f.path)
        put.callbackParam = mapOf("callbackUrl" to "https://callback.example/", "callbackBody" to "{\"bucket\":\${bucket},\"object\":\${object},\"size\":\${size}}")
        OSSClient(app, "https://" + c.endpoint, OSSStsTokenCredentialProvider(c.accessKeyId, c.accessKeySecret, c.stsToken), ClientConfiguration()).putObject(put)
    }

    fun tag(pictures: List<PictureDails>, name: String) = runBlocking { repo.dotagAdd(pictures.map { it.id!!.toLong() }, name).single() }

    /** The intent as the system hands it over: written to a Parcel and read back. */
    fun delivered(intent: Intent): Intent {
        val p = Parcel.obtain()
        intent.writeToParcel(p, 0)
        p.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(p).also { p.recycle(); it.setExtrasClassLoader(PictureDails::class.java.classLoader) }
    }

    fun group(name: String) = runBlocking { AlbumService.create().groupCreate(token, jsonBody("name" to name, "moduleId" to "0", "userIds" to listOf<String>())) }

    fun shareToGroup(albumId: String) = runBlocking {
        val g = AlbumService.create().grouplistForShare(token).data!![0]
        repo.doAlbumShare(albumId, "1", listOf(g.id!!.toLong())).single()
    }

    /** A shop the user is bound to, with [albumId] authorised to it. */
    fun shop(albumId: String, shopId: Int = 7, name: String = "门店"): String = runBlocking {
        AlbumServer.registerShop(shopId, name, "INV$shopId")
        val s = AlbumService.create()
        s.fetchBindShop(token, jsonBody("shopId" to "$shopId"))
        s.fetchAuthAlbumToShop(token, jsonBody("albumId" to albumId, "shopId" to "$shopId", "userId" to VariableCache.get(app).variable.userId!!))
        "$shopId"
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun <T : View> Dialog.view(id: Int): T = window!!.findViewById<T>(id)!!

    fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

    /** Row [pos] of a list, laid out as on a 480x800 screen. */
    fun RecyclerView.row(pos: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        layout(0, 0, 480, measuredHeight)
        return findViewHolderForAdapterPosition(pos)!!.itemView
    }
}
