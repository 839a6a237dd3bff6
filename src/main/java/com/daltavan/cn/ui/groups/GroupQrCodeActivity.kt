/*
 * Shows a group's name, its avatar and a QR code that identifies the group. The group id and name
 * come from the launching intent; the id is the key for a set of avatar URLs read from MMKV
 * through getSet. One URL is loaded straight into the avatar view with Glide, while any other
 * count goes to SynthesizedImageView to be composed. A JSON text with the id, a fixed "group" type
 * and the name is drawn as a 500 by 500 QR bitmap.
 */
package com.daltavan.cn.ui.groups

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.daltavan.cn.ImageHead.view.SynthesizedImageView
import com.daltavan.cn.R
import com.daltavan.cn.util.EncodingUtils
import com.daltavan.cn.util.StatusBarUtil
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class GroupQrCodeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_qr_code)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        var groupId: String ?= intent.getStringExtra("groupId")
        var groupName = intent.getStringExtra("groupName")
        var name_group: TextView =findViewById(R.id.group_name)
        name_group.text=groupName
        val synthesized = findViewById<SynthesizedImageView>(R.id.group_img)
        val list: Set<String>? = this.getSet(groupId ?: "")
        val arrayList = ArrayList<String>(list ?: emptySet())
        // A null group id looks up the key "", and a missing set becomes an empty list, so zero
        // URLs take the composed path just as several do.
        if(arrayList.size==1){
            Glide.with(this).load(arrayList[0]).into(findViewById<SynthesizedImageView>(R.id.group_img))
        }else{
            synthesized.displayImage(arrayList).synthesizedWidthHeight(60, 60).load()

        }
        // JSONObject.quote escapes and quotes each value, so id 12 and name A give
        // {"data":"12","type":"group","groupName":"A"}. A missing extra becomes the text "null"
        // through toString.
        val strContent = "{\"data\":${JSONObject.quote(groupId.toString())},\"type\":\"group\",\"groupName\":${JSONObject.quote(groupName.toString())}}"
        val qrCodeBitmap: Bitmap = EncodingUtils.createQRCode(strContent, 500, 500, null)
        findViewById<ImageView>(R.id._QR_code).setImageBitmap(qrCodeBitmap)
        findViewById<AppCompatImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
    }
    /**
     * The caller treats a null result as an empty set.
     */
    fun getSet(key: String): Set<String>? {
        val mv = MMKV.defaultMMKV()
        //读取set
        return mv.decodeStringSet(key)
    }
}
