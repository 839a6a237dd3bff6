/*
 * Receives WeChat Pay results and forwards them to VipDetailsActivity. The errCode is always
 * attached, and the payment details are added only on success. Null or non-pay responses open
 * nothing, and every call to onResp closes this activity.
 */
package com.daltavan.cn.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltavan.cn.ui.act.VipDetailsActivity
import com.daltavan.cn.util.WxUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    var wxApi: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If WxUtils.api is null, no callback arrives and this activity is never finished.
        wxApi = WxUtils.api
        wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        if (resp is PayResp) {
            val errCode = resp.errCode
            val intent = Intent(this, VipDetailsActivity::class.java)
                .putExtra("errCode",errCode)
            // Zero is the success code, so prepayId, returnKey and extData are absent from the
            // intent on failure or cancel.
            if (resp.errCode==0){
                intent.putExtra("prepayId",resp.prepayId)
                intent.putExtra("returnKey",resp.returnKey)
                intent.putExtra("extData",resp.extData)
            }
            startActivity(intent)
        }
        finish()
    }
}
