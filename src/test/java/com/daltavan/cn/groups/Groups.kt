package com.daltavan.cn.groups

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.Backend
import com.daltavan.cn.MainActivity
import com.daltavan.cn.server.AlbumServer
import com.daltavan.cn.ui.groups.GroupsFragment
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** findViewById of a view that is there (the API-35 jar marks it nullable). */
fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!
fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
fun <T : View> android.app.Dialog.find(id: Int): T = findViewById<T>(id)!!

/**
 * Test helper for the group tests: other accounts and what they own, made straight on the server
 * stand-in, and the app's screens as the Groups tab opens them.
 */
object Groups {
    class User(val phone: String, val token: String, val id: String)

    /** The account the app is signed in as. */
    fun me(phone: String = Backend.PHONE): User = Backend.signIn(phone).let { User(phone, it.token!!, it.userId!!) }

    /** Another account, registered and logged in on the server only. */
    fun other(phone: String): User {
        Backend.register(phone)
        val data = call(null, "user/login", "account" to phone, "captchaVerification" to "false",
            "password" to Backend.md5x3(Backend.PASSWORD)).asJsonObject
        return User(phone, data["authorization"].asString, data["id"].asString)
    }

    /** One call of the album API as [token]'s user; its data, or a failure for any code but 200. */
    fun call(token: String?, route: String, vararg body: Pair<String, Any>): JsonElement {
        val reply = JsonParser.parseString(send(AlbumServer.baseUrl() + route, "POST", Gson().toJson(mapOf(*body)).toByteArray()) {
            if (token != null) it.setRequestProperty("Authorization", token)
        }).asJsonObject
        check(reply["code"].asInt == 200) { "$route: $reply" }
        return reply["data"]
    }

    fun friends(a: User, b: User) = call(a.token, "friend/add/${b.phone}")

    /** A group of [owner] with [members], by its id. */
    fun group(owner: User, name: String, vararg members: User): String {
        call(owner.token, "group/create", "name" to name, "moduleId" to "0", "userIds" to members.map { it.id.toLong() })
        return call(owner.token, "group/listForIndex").asJsonArray.last().asJsonObject["id"].asString
    }

    /** An album of [owner] holding [pictures] pictures uploaded as the app uploads them, by its id. */
    fun album(owner: User, name: String, pictures: Int): String {
        val albumId = call(owner.token, "resource/album/create", "name" to name).asJsonObject["albumId"].asString
        val task = call(owner.token, "oss/getToken/v2", "albumId" to albumId, "picSize" to "$pictures", "videoSize" to "0").asJsonObject
        val oss = task["normal"].asJsonObject
        val callback = "{\"callbackBody\":\"{\\\"bucket\\\":\${bucket},\\\"object\\\":\${object},\\\"size\\\":\${size}}\"}"
        for (name in task["picNames"].asJsonArray) {
            send("https://${oss["endpoint"].asString}/${task["dir"].asString}/${name.asString}", "PUT", byteArrayOf(1, 2, 3)) {
                it.setRequestProperty("x-oss-security-token", oss["stsToken"].asString)
                it.setRequestProperty("x-oss-callback", Base64.getEncoder().encodeToString(callback.toByteArray()))
            }
        }
        return albumId
    }

    private fun send(url: String, method: String, body: ByteArray, headers: (HttpURLConnection) -> Unit): String {
        val http = URL(url).openConnection() as HttpURLConnection
        http.requestMethod = method
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        headers(http)
        http.outputStream.use { it.write(body) }
        return http.inputStream.use { String(it.readBytes()) }
    }

    /** The main screen on its first tab, Groups, once the strip has loaded. */
    fun tab(): Pair<MainActivity, GroupsFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<GroupsFragment>().single()
        Backend.until { tab.list.isNotEmpty() }
        return main to tab
    }

    /** The screen [from] started last, built from that Intent and shown. */
    fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        check(intent?.component?.className == type.name) { "started ${intent?.component}" }
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Hands [caller] the result [screen] finished with, as the system does. */
    fun back(caller: Activity, screen: Activity) {
        check(screen.isFinishing)
        val result = shadowOf(screen)
        shadowOf(caller).receiveResult(screen.intent, result.resultCode, result.resultIntent ?: Intent())
    }

    fun rows(list: RecyclerView): Int {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, 4000)
        return list.adapter?.itemCount ?: 0
    }

    fun tap(list: RecyclerView, row: Int, id: Int) {
        rows(list)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(id)!!.performClick()
    }

    fun text(list: RecyclerView, id: Int, row: Int): String {
        rows(list)
        return list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(id)!!.text.toString()
    }
}
