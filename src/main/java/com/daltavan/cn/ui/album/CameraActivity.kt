/*
 * Opens the camera in onResume and releases it in onPause, so the hardware is held only while the
 * screen is in front. The camera, taking and facing fields are shared by the switch button, the
 * tap handler and the surface callbacks. open() may run before the SurfaceView's surface exists,
 * so surfaceCreated attaches the holder again and restarts the preview. A completed capture writes
 * the JPEG, sets the result and finishes, and the following onPause then releases the camera.
 */
package com.daltavan.cn.ui.album

import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.daltavan.Camera.CameraHelper
import com.daltavan.Camera.CameraPictureSizeComparator
import com.daltavan.cn.BaseActivity
import com.daltavan.cn.databinding.ActivityCameBinding
import java.io.File

/**
 * The camera screen Albums_addActivity opens (request 2): the preview of the back or the front camera
 * (btn_switch swaps them) at the largest picture size and the preview size CameraHelper matches to it.
 * A tap on the preview takes the picture; it is saved as filesDir/images/IMG_<time>.jpg and handed back
 * as the result's "path".
 */
class CameraActivity : BaseActivity(), SurfaceHolder.Callback {
    /**
     * Null whenever the camera is closed; takePicture and the surface callbacks check it before
     * use.
     */
    private var camera: Camera? = null
    /**
     * True from a tap until close(), so further taps are ignored while a capture is in flight.
     */
    private var taking = false
    private var facing = Camera.CameraInfo.CAMERA_FACING_BACK
    private lateinit var preview: SurfaceView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created in code and inserted at index 0, so it is drawn beneath the layout's other
        // children, such as the switch button.
        preview = SurfaceView(this)
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        binding.activityMain.addView(preview, 0, RelativeLayout.LayoutParams(match, match))
        preview.holder.addCallback(this)
        preview.setOnClickListener { takePicture() }
        binding.btnSwitch.setOnClickListener {
            // The current camera is closed before the other facing is opened, so only one camera
            // is held at a time.
            facing = if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) Camera.CameraInfo.CAMERA_FACING_FRONT
            else Camera.CameraInfo.CAMERA_FACING_BACK
            close()
            open()
        }
    }

    override fun onResume() {
        super.onResume()
        open()
    }

    override fun onPause() {
        close()
        super.onPause()
    }

    private fun open() {
        // Scans ids 0 until getNumberOfCameras() for the first camera whose facing matches.
        // Example: back at id 0 and front at id 1 with facing FRONT gives 1. If no camera matches,
        // id 0 is used.
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.CameraInfo().also { info -> Camera.getCameraInfo(it, info) }.facing == facing
        } ?: 0
        val c = Camera.open(id)
        val parameters = c.parameters
        // Takes the first size after sorting with CameraPictureSizeComparator. When the list is
        // null or empty, the picture and preview sizes stay at the camera's defaults.
        parameters.supportedPictureSizes?.sortedWith(CameraPictureSizeComparator())?.firstOrNull()?.let { picture ->
            parameters.setPictureSize(picture.width, picture.height)
            CameraHelper.getOptimalPreviewSize(parameters, picture, resources.displayMetrics.heightPixels)?.let {
                parameters.setPreviewSize(it.width, it.height)
            }
        }
        // getParameters returns a copy, so the changes take effect only once assigned back here.
        c.parameters = parameters
        c.setPreviewDisplay(preview.holder)
        c.startPreview()
        camera = c
    }

    private fun close() {
        // stopPreview comes before release. Resetting taking lets the next opened camera accept
        // taps.
        camera?.stopPreview()
        camera?.release()
        camera = null
        taking = false
    }

    private fun takePicture() {
        if (taking || camera == null) return
        taking = true
        camera?.takePicture(null, null) { data, _ ->
            val file = File(filesDir, "images/IMG_${System.currentTimeMillis()}.jpg")
            file.parentFile?.mkdirs()
            // data is the JPEG callback's bytes. mkdirs above creates the images folder on the
            // first capture.
            file.writeBytes(data)
            setResult(RESULT_OK, Intent().putExtra("path", file.path))
            finish()
        }
    }

    /**
     * Covers the case where open() ran before the surface existed, because the earlier
     * setPreviewDisplay had no surface to draw on.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        camera?.setPreviewDisplay(holder)
        camera?.startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    /**
     * Left empty because onPause already releases the camera.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
}
