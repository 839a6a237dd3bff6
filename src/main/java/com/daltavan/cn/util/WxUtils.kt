/*
 * Wraps the WeChat open SDK in a singleton. regToWx creates and registers the shared IWXAPI, and
 * every later call goes through that one api field. Login or bind authorization, payment and
 * sharing each build an SDK request object and hand it to sendReq. The three public share methods
 * build a media object and pass it through overloads into one private share, which wraps it in a
 * WXMediaMessage with an optional title, description and thumbnail. regToWx must run first: while
 * api is null, the auth, pay and install checks return false, but share throws.
 */
package com.daltavan.cn.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream

import org.json.JSONObject

object WxUtils {
    private const val APP_ID = "YOUR_WX_APP_ID"
    val LOGIN_EX_SCOPE = "LOGIN_WX"
    val BIND_WX_SCOPE = "BIND_WX"
    /**
     * Set only by regToWx. It stays null until then, and nothing here clears it.
     */
    var api: IWXAPI? = null
        private set


    fun regToWx(ctx: Context) {
        api = WXAPIFactory.createWXAPI(ctx, APP_ID, true)
        api?.registerApp(APP_ID)
        // Registers APP_ID again each time this broadcast arrives. Each call of regToWx adds one
        // more receiver, and none is ever unregistered.
        ctx.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                api?.registerApp(APP_ID)
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }

    fun bindWx(login: Boolean): Boolean {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The state string is the only difference between the two cases: login=true sends
        // LOGIN_EX_SCOPE and false sends BIND_WX_SCOPE.
        req.state = if (login) LOGIN_EX_SCOPE else BIND_WX_SCOPE
        return api?.sendReq(req) ?: false
    }

    fun checkWxInstalled(): Boolean {
        return api?.isWXAppInstalled ?: false
    }

    fun wxPay(payload: String): Boolean {
        // Every key is read with getString, so a payload missing any of the seven fields throws
        // JSONException before a request is built. It never returns false for that case.
        val jPayResult = JSONObject(payload)
        val appid = jPayResult.getString("appId")
        val partnerId = jPayResult.getString("partnerId")
        val prepayId = jPayResult.getString("prepayId")
        val packageValue = jPayResult.getString("packageValue")
        val nonceStr = jPayResult.getString("nonceStr")
        val timeStamp = jPayResult.getString("timeStamp")
        val sign = jPayResult.getString("sign")
        val req = PayReq()
        req.appId = appid
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.packageValue = packageValue
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        return api?.sendReq(req) ?: false
    }

    /**
     * scene 微信朋友SendMessageToWX.Req.WXSceneSession 朋友圈 WXSceneTimeline 收藏 WXSceneFavorite
     */

    fun shareText(text: String, scene: Int): Boolean {
        // Resolves to the three-argument share, so text becomes the message description as well as
        // the text object body, with no title or thumbnail.
        val msg = WXTextObject().apply { this.text = text }
        return share(msg, text,scene)
    }

    fun sharePic(bmp: Bitmap,  scene: Int): Boolean {
        val msg = WXImageObject(bmp)
        // The 60x60 thumbnail is made before bmp is recycled, and bmpToByteArray later recycles
        // the thumbnail too. Neither bitmap is usable after this returns.
        val thumb = Bitmap.createScaledBitmap(bmp, 60, 60, true)
        bmp.recycle()
        return share(msg, thumb, scene)
    }

    fun shareUrl(url: String?, title: String?, thumb: Bitmap?, description: String?,  scene: Int): Boolean {
        val msg = WXWebpageObject().apply { this.webpageUrl = url }
        // Each null argument is forwarded as is, and share then leaves that message field unset.
        return share(msg, title, thumb, description,scene)
    }

    /**
     *
     * mediaObject:文字，图片，网页链接
     * thumb：缩略图
     * sendTo 微信朋友SendMessageToWX.Req.WXSceneSession 朋友圈 WXSceneTimeline 收藏 WXSceneFavorite
     */
    private fun share(mediaObject: WXMediaMessage.IMediaObject, thumb: Bitmap,  sendTo: Int): Boolean {
        return share(mediaObject, null,thumb, null, sendTo)
    }


    /**
     *
     * mediaObject:文字，图片，网页链接
     * description：描述
     * sendTo 微信朋友SendMessageToWX.Req.WXSceneSession 朋友圈 WXSceneTimeline 收藏 WXSceneFavorite
     */
    private fun share(mediaObject: WXMediaMessage.IMediaObject, description: String?, sendTo: Int): Boolean {
        return share(mediaObject, null, null, description, sendTo)
    }

    /**
     *
     * mediaObject:文字，图片，网页链接
     * title：分享的标题
     * thumb：缩略图
     * description：描述
     * sendTo 微信朋友SendMessageToWX.Req.WXSceneSession 朋友圈 WXSceneTimeline 收藏 WXSceneFavorite
     */
    private fun share(mediaObject: WXMediaMessage.IMediaObject, title: String?, thumb: Bitmap?, description: String?, sendTo: Int): Boolean {
        val msg = WXMediaMessage(mediaObject).apply {
            if (title != null) this.title = title
            if (description != null) this.description = description
            // A non-null thumb is PNG-encoded into thumbData and recycled right away.
            if (thumb != null) this.thumbData = bmpToByteArray(thumb, true)
        }
        val req = SendMessageToWX.Req().apply {
            // The transaction is the current epoch milliseconds as text, so two requests made in
            // the same millisecond get the same value.
            this.transaction = System.currentTimeMillis().toString()
            this.message = msg
            this.scene = sendTo
        }

        // Unlike bindWx and wxPay, this uses !!. Calling any share method before regToWx throws
        // NullPointerException instead of returning false.
        return api!!.sendReq(req)
    }


    private fun bmpToByteArray(bmp: Bitmap, recycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // Android ignores the quality value for lossless PNG, so the byte size depends only on the
        // bitmap's pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (recycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        // The bytes are already copied into result, so a failed close is only printed and the
        // array is still returned.
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
