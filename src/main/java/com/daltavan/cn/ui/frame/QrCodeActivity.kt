/*
 * Scans a QR code, either live through the camera or from an image picked from the gallery, and
 * hands the decoded text back to the calling activity. The camera scanner is a CaptureFragment
 * placed in fl_my_container once CAMERA is held, either in onCreate or later from
 * onPermissionsGranted. Both decoding paths end in setResultOut, which finishes the activity. The
 * gallery button first checks storage permission, then launches SelectPhotoContract, whose Uri is
 * turned into a file path for CodeUtils.analyzeBitmap. isInited records that the scanner exists,
 * so onPause only touches the torch after that.
 */
package com.daltavan.cn.ui.frame

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.daltavan.cn.R
import com.daltavan.cn.util.MyLog
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.UriUtils
import com.google.android.material.appbar.MaterialToolbar
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import pub.devrel.easypermissions.EasyPermissions

class QrCodeActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {
    /**
     * Set true once the CaptureFragment is committed; onPause checks it before switching the torch
     * off.
     */
    private var isInited: Boolean = false
    /**
     * Torch state, flipped by the light button and mirrored in that button's selected state.
     */
    private var isLight: Boolean = false
    /**
     * Registered while the activity is constructed, before it starts, as the result API requires.
     * A null Uri, from a cancelled pick or a result with no data, does nothing.
     */
    private val selectPictureLauncher = registerForActivityResult(SelectPhotoContract()) {
        it?.let {
            CodeUtils.analyzeBitmap(UriUtils.uriToPath(it, contentResolver), object : CodeUtils.AnalyzeCallback {
                override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
                    setResultOut(result)
                }

                override fun onAnalyzeFailed() {
                    Toast.makeText(this@QrCodeActivity, "无效二维码", Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    /**
     * Callback for the live camera scanner. On success it logs the text and returns it. On failure
     * it only shows a toast, so the scanning screen stays open.
     */
    private var analyzeCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
            MyLog.Filter.loge(result)
            setResultOut(result)
        }

        override fun onAnalyzeFailed() {
            Toast.makeText(this@QrCodeActivity, "无效二维码", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Puts the decoded text under the "qrInfo" extra and closes this screen; the caller reads that
     * extra from the returned intent.
     */
    private fun setResultOut(result: String) {
        val rIntent = Intent().apply {
            putExtra("qrInfo", result)
        }
        setResult(Activity.RESULT_CANCELED, rIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        StatusBarUtil.setPaddingTop(this, findViewById(R.id.qr_back))

        findViewById<MaterialToolbar>(R.id.qr_back).setOnClickListener { finish() }
        val permission = arrayOf(Manifest.permission.CAMERA)
        // If CAMERA is already granted, the scanner is built now. Otherwise request code 10001
        // brings it up later in onPermissionsGranted.
        if (EasyPermissions.hasPermissions(applicationContext, *permission)) {
            val fragment = CaptureFragment()
            CodeUtils.setFragmentArgs(fragment, R.layout.my_camera)
            fragment.analyzeCallback = analyzeCallback
            supportFragmentManager.beginTransaction().replace(R.id.fl_my_container, fragment).commit()
            isInited = true
        } else {
            EasyPermissions.requestPermissions(this, "应用需要权限，请允许", 10001, *permission)
        }

        // Each tap flips isLight, so successive taps turn the torch on and off.
        findViewById<ImageButton>(R.id.qr_open_light).setOnClickListener {
            isLight = !isLight
            findViewById<ImageButton>(R.id.qr_open_light).isSelected = isLight
            CodeUtils.isLightEnable(isLight)
        }

        findViewById<ImageButton>(R.id.qr_open_gallery).setOnClickListener {
            // Storage permission is checked before picking. When it is missing, request code 10002
            // leads to onPermissionsGranted, which then opens the picker.
            val select = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (EasyPermissions.hasPermissions(applicationContext, *select))
                selectPictureLauncher.launch(null)
            else
                EasyPermissions.requestPermissions(this, "应用需要权限，请允许", 10002, *select)
        }
    }

    /**
     * Whenever the screen pauses, the torch is switched off and the button reset, but only once
     * the scanner has been set up.
     */
    override fun onPause() {
        super.onPause()
        if (isInited) {
            isLight = false
            findViewById<ImageButton>(R.id.qr_open_light).isSelected = isLight
            CodeUtils.isLightEnable(isLight)

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        // 10001 is the camera request from onCreate; any other code is treated as the gallery
        // request.
        if (requestCode == 10001) {
            if (perms.contains(Manifest.permission.CAMERA)) {
                val fragment = CaptureFragment()
                CodeUtils.setFragmentArgs(fragment, R.layout.my_camera)
                fragment.analyzeCallback = analyzeCallback
                supportFragmentManager.beginTransaction().replace(R.id.fl_my_container, fragment).commit()
                isInited = true
            }
        } else {
            if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                selectPictureLauncher.launch(null)
            }
        }
    }

    /**
     * Any denial, camera or storage, shows the same toast and leaves the screen open.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        Toast.makeText(applicationContext, R.string.frame_qr_no_permission, Toast.LENGTH_LONG).show()
    }

    /**
     * Contract for picking one image with ACTION_PICK. Its input is unused, and its output is the
     * chosen Uri, or null when no intent comes back.
     */
    class SelectPhotoContract : ActivityResultContract<Unit, Uri?>() {
        override fun createIntent(context: Context, input: Unit?): Intent {
            return Intent(Intent.ACTION_PICK).setType("image/*")
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return intent?.data
        }
    }
}
