/*
 * Receives the WeChat SDK's login-authorization result and routes it: the shared api parses the
 * launching intent and calls onResp. On success, the auth code goes to SettingActivity when the
 * returned state matches the bind scope, and to LoginActivity otherwise. Cancel, unsupported and
 * denied results show a toast instead, and every response ends by closing this activity.
 */
package com.daltavan.cn.wxapi

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.ui.act.SettingActivity
import com.daltavan.cn.util.WxUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    var wxApi: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If WxUtils.api is null, handleIntent is skipped, onResp never runs and this activity
        // stays open, since finish is only called there.
        wxApi = WxUtils.api

        wxApi?.handleIntent(intent, this)

    }

    /**
     * A reused instance gets later launches here instead of in onCreate, so they must be
     * dispatched too.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        wxApi?.handleIntent(intent, this)
    }


    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                if (resp is SendAuth.Resp) {
                    val code = resp.code
                    // The state set on the auth request comes back unchanged, which is how the
                    // bind flow is told apart from the login flow.
                    if (resp.state == WxUtils.BIND_WX_SCOPE) {
                        startActivity(
                            Intent(
                                this,
                                SettingActivity::class.java
                            ).putExtra("code", code).putExtra("isWx", true)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this,
                                LoginActivity::class.java
                            ).putExtra("code", code).putExtra("isWx", true)
                        )
                    }
                }
            }

            // Any other errCode, including a null resp, matches no branch and just reaches finish.
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                Toast.makeText(this, "用户拒绝获取信息", Toast.LENGTH_SHORT).show()
            }

            BaseResp.ErrCode.ERR_UNSUPPORT -> {
                Toast.makeText(this, "不支持错误", Toast.LENGTH_SHORT).show()
            }

            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                Toast.makeText(this, "拒绝请求", Toast.LENGTH_SHORT).show()
            }
        }
        finish()
    }
}
