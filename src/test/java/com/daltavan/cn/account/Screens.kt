package com.daltavan.cn.account

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.Backend
import com.daltavan.cn.R
import com.tencent.mm.opensdk.channel.a.a as MMessageChecksum
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Test helpers for the start and account screens: launch, tap, type, follow the started Activity, play WeChat. */
internal fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(type, intent).setup()

internal fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

internal fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

internal fun <T : View> Dialog.find(id: Int): T = findViewById<T>(id)!!

internal fun Activity.tap(id: Int) {
    find<View>(id).performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

internal fun Activity.type(id: Int, text: String) {
    find<TextView>(id).text = text
}

/** The Activity this one started last, checked by class; its Intent is returned for launching it. */
internal fun Activity.started(type: Class<out Activity>): Intent {
    val intent = shadowOf(this).nextStartedActivity
    assertEquals(type.name, intent?.component?.className)
    return intent
}

/** Waits until the latest toast reads [text] (server replies arrive on other threads). */
internal fun toastShows(text: String) = Backend.until { Backend.lastToast() == text }

/** Taps "ok" in the confirm dialog on screen. */
internal fun confirmDialog() {
    val dialog: Dialog = ShadowDialog.getLatestDialog()
    dialog.find<View>(R.id.frame_dialog_confirm_ok).performClick()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** The row of a settings list at [position]. */
internal fun Activity.row(list: Int, position: Int): View =
    find<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

internal fun View.content() = find<TextView>(R.id.person_item_content).text.toString()

/**
 * WeChat's part (the app is not on this machine): the Intent the WeChat app sends back to the entry Activity
 * [type] with [resp], in the form the SDK's handleIntent checks (token key, sender package, checksum).
 */
internal fun fromWeChat(type: Class<out Activity>, resp: BaseResp): Intent {
    val content = "weixin://sendresp?appid=" + RuntimeEnvironment.getApplication().packageName
    val extras = Bundle()
    resp.toBundle(extras)
    return Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras)
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", MMessageChecksum.a(content, Build.SDK_INT, "com.tencent.mm"))
}
