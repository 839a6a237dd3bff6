/*
 * Shows a user's name, masked phone number, head image and a QR code. All of these come from the
 * launching intent's Name, Phone and headImgString extras. The QR code encodes a small JSON
 * payload built from the unmasked phone number.
 */
package com.daltavan.cn.ui.my

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.daltavan.cn.R
import com.daltavan.cn.util.EncodingUtils
import com.daltavan.cn.util.PhoneUtil
import com.daltavan.cn.util.StatusBarUtil

class MyQrCodeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_qr_code)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

        val _name = findViewById<TextView>(R.id._name)
        val _phone = findViewById<TextView>(R.id._phone)
        val _img = findViewById<ImageView>(R.id.group_img)
        val _QR_code = findViewById<ImageView>(R.id._QR_code)
        val _btn_back = findViewById<AppCompatImageView>(R.id.btn_back)

        val name = intent.getStringExtra("Name")
        _name.text = name

        val phone = intent.getStringExtra("Phone")
        // A missing Phone extra is passed as an empty string, so PhoneUtil never receives null.
        _phone.text = PhoneUtil.phoneHide(phone ?: "")

        Glide.with(this)
            .load(intent.getStringExtra("headImgString"))
            .into(_img)

        val QRCodeWidth = 500
        // A missing Phone extra is interpolated here as the literal text null inside the payload.
        val userInfo = "{\"data\":\"$phone\",\"type\":\"userInfo\"}"
        val QR_bmp = EncodingUtils.createQRCode(userInfo, QRCodeWidth, QRCodeWidth, null)
        _QR_code.setImageBitmap(QR_bmp)

        _btn_back.setOnClickListener {
            onBackPressed()
        }
    }
}
