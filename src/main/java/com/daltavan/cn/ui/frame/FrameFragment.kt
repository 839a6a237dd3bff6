/*
 * Shows the user's frames from FrameModel in a RecyclerView, or an empty state with a help video
 * when the list is null or empty, and turns taps into dialogs, activity launches and view-model
 * calls. Adapter listeners set in onCreateView open FramePictureActivity or FrameDetailsActivity
 * through the single result launcher registered in onViewCreated. The same launcher runs
 * QrCodeActivity. Its result either prefills the bind dialog from a scanned "CID" or refetches
 * frames when "changed" is true. The bind, rename and update dialogs call the view model, and its
 * result LiveData is observed to toast each outcome per FrameCategory and to open LoginActivity
 * when the token is no longer valid.
 */
package com.daltavan.cn.ui.frame

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.util.AnimationUtils
import com.daltavan.cn.util.SpaceItemDecoration
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.util.ToastUtil

import dagger.hilt.android.AndroidEntryPoint

import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint(Fragment::class)
class FrameFragment : Hilt_FrameFragment() {
    /**
     * Scoped to this fragment. It supplies two streams: the frame list and the results of bind,
     * rename, update and unbind calls.
     */
    private val viewModel by viewModels<FrameModel>()
    /**
     * Built in onCreateView and attached to the list in onViewCreated. It stays null when the
     * fragment has no context, and then every fAdapter?. call is skipped.
     */
    private var fAdapter: FrameAdapter? = null
    private var recycleLm: LinearLayoutManager? = null
    /**
     * One launcher serves the picture, details and QR activities, so a single callback handles
     * both a scanned "qrInfo" and a "changed" flag from any of them.
     */
    private var launch: ActivityResultLauncher<Intent>? = null
    /**
     * Created on the first call to showAddFrameDialog and kept afterwards, so later calls refill
     * and reshow the same dialog.
     */
    private var bindDialog: Dialog? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        recycleLm = LinearLayoutManager(context)
        fAdapter = context?.let { FrameAdapter(it) }
        // The photo-manager and photo listeners build identical intents. Only the adapter event
        // that triggers them differs.
        fAdapter?.setItemPhotoManagerListener { frameData ->
            val intent = Intent(activity, FramePictureActivity::class.java).apply {
                putExtra("Name", frameData.name)
                putExtra("ID", frameData.id)
                putExtra("voiceId", frameData.voiceId)
                putExtra("timeInterval", frameData.timeInterval)
                putExtra("managerFlag", frameData.managerFlag)
            }
            // launch is assigned in onViewCreated. This lambda reads it only when an item is
            // tapped, and the null-safe call skips the launch if it is still unset.
            launch?.launch(intent)
        }

        fAdapter?.setItemPhotoListener { frameData ->
            val intent = Intent(activity, FramePictureActivity::class.java).apply {
                putExtra("Name", frameData.name)
                putExtra("ID", frameData.id)
                putExtra("voiceId", frameData.voiceId)
                putExtra("timeInterval", frameData.timeInterval)
                putExtra("managerFlag", frameData.managerFlag)
            }
            launch?.launch(intent)
        }

        // The details screen gets cid and createTime instead of voiceId and timeInterval.
        fAdapter?.setItemUnbindListener { frameData ->
            val intent = Intent(activity, FrameDetailsActivity::class.java).apply {
                putExtra("Name", frameData.name)
                putExtra("Cid", frameData.cid)
                putExtra("createTime", frameData.createTime)
                putExtra("ID", frameData.id)
                putExtra("managerFlag", frameData.managerFlag)
            }
            launch?.launch(intent)
        }

        // The update dialog opens only when both latestVersion and name are non-null. Otherwise
        // the tap does nothing.
        fAdapter?.setNewsListener { frameData ->
            frameData.latestVersion?.let { latestVersion -> frameData.name?.let {
                showGengxinDialog(latestVersion, frameData.id,
                    it
                )
            } }
        }

        // Uses the two-argument showToolsDialog, which is the rename dialog, not the bottom tool
        // sheet.
        fAdapter?.seNameListener { frameData ->
             frameData.name?.let { showToolsDialog(frameData.id, it) }
        }
        // Inflated without attaching to the container. All view lookups and wiring happen in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_frame, container, false)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mContext: Context = requireContext()
        // Pads the top bar so its content sits below the status bar.
        StatusBarUtil.setPaddingTop(
            mContext,
            requireView().findViewById<FrameLayout>(R.id.frame_bar)
        )
        requireView().findViewById<RecyclerView>(R.id.frame_device_list).layoutManager =
            recycleLm
        requireView().findViewById<RecyclerView>(R.id.frame_device_list).adapter = fAdapter
        requireView().findViewById<RecyclerView>(R.id.frame_device_list)
            .addItemDecoration(SpaceItemDecoration(40, 40, 10, 20))
        // The no-argument overload opens the bottom sheet with the scan and add actions.
        requireView().findViewById<AppCompatImageButton>(R.id.frame_more)
            .setOnClickListener { showToolsDialog() }
        launch = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult? ->
            val qrInfo = result?.data?.getStringExtra("qrInfo")
            // qrInfo is parsed as a JSON object; a text that is no JSON counts as one without
            // "CID". Only its "CID" string is used, and it fills the code field with an empty name.
            if (qrInfo != null && qrInfo.isNotEmpty()) {
                val temp = try { JSONObject(qrInfo) } catch (e: JSONException) { JSONObject() }
                if (temp.has("CID")) {
                    val code = temp.getString("CID")
                    showAddFrameDialog("", code)
                }
            }
            // getBooleanExtra defaults to false and a missing result yields null, so only an
            // explicit true triggers a refetch.
            val changed = result?.data?.getBooleanExtra("changed", false)
            if (changed == true) viewModel.fetchFrame()
        }
        // A null payload and an empty list are handled the same way: both show the empty state.
        viewModel.registerFrameObserver().observe(viewLifecycleOwner) {
            val data = it?.data
            if (data == null || data.isEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.frame_device_list).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.Rel_no_device).visibility = View.VISIBLE
                val frameNodeviceText = requireView().findViewById<TextView>(R.id.frame_no_device_text)
                // The tip string is rendered as HTML, so markup in the resource shows as styled
                // text.
                frameNodeviceText.text = Html.fromHtml(getString(R.string.my_frame_tips))
                val controller = MediaController(context)
                controller.setAnchorView(requireView().findViewById<VideoView>(R.id.frame_no_device))
                // Builds an android.resource URI that points at the bundled raw help video in this
                // package.
                val uri = Uri.parse("android.resource://${context?.packageName}/${R.raw.help}")
                requireView().findViewById<VideoView>(R.id.frame_no_device).setMediaController(controller)
                requireView().findViewById<VideoView>(R.id.frame_no_device).setVideoURI(uri)
                requireView().findViewById<VideoView>(R.id.frame_no_device).requestFocus()
                // The video is prepared but does not play until the user taps the overlay image,
                // which then hides itself.
                requireView().findViewById<AppCompatImageView>(R.id.frame_no_device_img).setOnClickListener {
                    requireView().findViewById<AppCompatImageView>(R.id.frame_no_device_img).visibility = View.GONE
                    requireView().findViewById<VideoView>(R.id.frame_no_device).start()
                }
            } else {
                requireView().findViewById<RecyclerView>(R.id.frame_device_list).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.Rel_no_device).visibility = View.GONE
                // Only a non-empty list reaches the adapter. The empty-state video is left as it
                // is.
                fAdapter?.updateData(data)
            }
        }

        // Every category uses the same three branches. OK shows a success toast, TOKEN_UNAVAILABLE
        // shows "login expired" and opens LoginActivity, and any other code shows the server
        // message if there is one.
        viewModel.registerResultObserver().observe(viewLifecycleOwner){
            if (it.data == FrameCategory.BIND){
                if (it.code == StatusCode.OK) {
                    mToast("绑定成功")
                } else if(it.code == StatusCode.TOKEN_UNAVAILABLE) {
                    mToast("登录失效")
                    startActivity(Intent(context, LoginActivity::class.java))
                } else {
                    it.msg?.let { it1 -> mToast(it1) }
                }
            }else if (it.data == FrameCategory.EDITNAME){
                if (it.code == StatusCode.OK) {
                    mToast("修改成功")
                } else if(it.code == StatusCode.TOKEN_UNAVAILABLE) {
                    mToast("登录失效")
                    startActivity(Intent(context, LoginActivity::class.java))
                } else {
                    it.msg?.let { it1 -> mToast(it1) }
                }
            }else if (it.data == FrameCategory.UPDATE){
                if (it.code == StatusCode.OK) {
                    mToast("更新成功")
                } else if(it.code == StatusCode.TOKEN_UNAVAILABLE) {
                    mToast("登录失效")
                    startActivity(Intent(context, LoginActivity::class.java))
                } else {
                    it.msg?.let { it1 -> mToast(it1) }
                }
            }else {
                if (it.code == StatusCode.OK) {
                    mToast("解绑成功")
                } else if(it.code == StatusCode.TOKEN_UNAVAILABLE) {
                    mToast("登录失效")
                    startActivity(Intent(context, LoginActivity::class.java))
                } else {
                    it.msg?.let { it1 -> ToastUtil.get()?.showCustom(it1) }
                }
            }
        }
    }
    private fun showAddFrameDialog(n: String, c: String) {
        // The first call builds the dialog and wires its buttons once. Later calls only refill the
        // fields. For example, a scanned {"CID":"X"} with the dialog already built sets the name
        // to "" and the code to "X".
        if (bindDialog == null) {
            val dialog = Dialog(requireContext())
            bindDialog = dialog
            dialog.setContentView(R.layout.layout_frame_dialog_add)
            val params = dialog.window?.attributes
            params?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = params
            // Removing the window background leaves only the layout's own background visible.
            dialog.window?.setBackgroundDrawable(null)
            dialog.show()
            val frameAddDialogNameEt: EditText? =
                dialog.window?.findViewById(R.id.frame_add_dialog_name_et)
            val frameAddDialogCodeEt: EditText? =
                dialog.window?.findViewById(R.id.frame_add_dialog_code_et)
            frameAddDialogNameEt?.setText(n)
            frameAddDialogCodeEt?.setText(c)

            val frameDialogAddOK = dialog.window?.findViewById<Button>(R.id.frame_dialog_add_ok)
            frameDialogAddOK?.setOnClickListener { v: View? ->
                val n1 = frameAddDialogNameEt?.text.toString()
                val c1 = frameAddDialogCodeEt?.text.toString()
                // Both fields must be non-empty. After a bind the fields are cleared, so the
                // cached dialog reopens blank unless the caller passes values.
                if (n1.isNotEmpty() && c1.isNotEmpty()) {
                    viewModel.bindFrame(c1, c1, n1)
                    frameAddDialogCodeEt?.setText("")
                    frameAddDialogNameEt?.setText("")
                } else {
                    mToast("内容不能为空")
                }
                // Dismissed in both branches. An empty field therefore closes the dialog after the
                // toast instead of keeping it open for correction.
                bindDialog?.dismiss()
            }

            val frameAddDialogCancel =
                dialog.window?.findViewById<Button>(R.id.frame_dialog_add_cancel)
            frameAddDialogCancel?.setOnClickListener { v: View? ->
                bindDialog?.dismiss()
            }
        } else {
            val frameAddDialogNameEt: EditText? =
                bindDialog?.window?.findViewById(R.id.frame_add_dialog_name_et)
            val frameAddDialogCodeEt: EditText? =
                bindDialog?.window?.findViewById(R.id.frame_add_dialog_code_et)
            frameAddDialogNameEt?.setText(n)
            frameAddDialogCodeEt?.setText(c)
            // Reshows the dialog only when it is hidden, so a call while it is open just
            // overwrites the field contents.
            if (!bindDialog?.isShowing!!) {
                bindDialog?.show()
            }
        }
    }

    /**
     * A new dialog is built on every call, and its listeners capture that instance for dismissal.
     */
    private fun showToolsDialog() {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.layout_frame_dialog_tool)
        val params = dialog.window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // horizontalMargin is a fraction of the screen width. Dividing 15 by the width makes it 15
        // pixels; on a 1080-pixel-wide screen that is about 0.0139.
        params?.horizontalMargin = 15f / resources.displayMetrics.widthPixels
        dialog.window?.attributes = params
        dialog.window?.setBackgroundDrawable(null)
        dialog.show()
        val frameDialogToolScan = dialog.window?.findViewById<LinearLayout>(R.id.frame_dialog_tool_scan)
        frameDialogToolScan?.setOnClickListener {
            // The scan goes through the shared launcher, so the QR activity's "qrInfo" result
            // reaches the callback registered in onViewCreated.
            launch?.launch(Intent(activity, QrCodeActivity::class.java))
            dialog.dismiss()
        }
        val frameDialogToolAdd = dialog.window?.findViewById<LinearLayout>(R.id.frame_dialog_tool_add)
        frameDialogToolAdd?.setOnClickListener {
            showAddFrameDialog("", "")
            dialog.dismiss()
        }
        val frameToolDialog: View? =
            dialog.window?.findViewById(R.id.frame_tool_dialog)
        if (frameToolDialog != null) {
            // The slide-up animation runs only when the layout contains the frame_tool_dialog
            // view.
            AnimationUtils.slideToUp(frameToolDialog)
        }
    }
    /**
     * A rename dialog that reuses the album layout with its title changed to "frame name". The
     * current name is prefilled.
     */
    private fun showToolsDialog(id: String, name: String) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.layout_albums_dialog_addxiangc)
        val params = dialog.window?.attributes
        params?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = params
        dialog.window?.setBackgroundDrawable(null)
        dialog.show()
        val addTitle = dialog.window?.findViewById<TextView>(R.id.frame_add_dialog_title)
        addTitle?.setText("相框名称")
        val frameAddDialogNameEt: EditText =
            dialog.findViewById(R.id.frame_add_dialog_name_et)
        frameAddDialogNameEt.setText(name)
        val frameDialogAddOK = dialog.window?.findViewById<Button>(R.id.frame_dialog_add_ok)
        frameDialogAddOK?.setOnClickListener { v: View? ->
            val n = frameAddDialogNameEt.text.toString()
            // The edited name is sent as it is, with no empty check, unlike the bind dialog. The
            // outcome arrives as an EDITNAME result.
            viewModel.frameEditName( id,n)
            dialog.dismiss()
        }
        val frameDialogAddCancel = dialog.window?.findViewById<Button>(R.id.frame_dialog_add_cancel)
        frameDialogAddCancel?.setOnClickListener { v: View? -> dialog.dismiss() }
    }
    /**
     * Shows the new version string and asks for confirmation. The id and name are forwarded
     * unchanged to the view model's update call.
     */
    private fun showGengxinDialog(versionCode: String, id: String,name: String) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.layout_banben_dialog)
        val params = dialog.window?.attributes
        params?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = params
        dialog.window?.setBackgroundDrawable(null)
        dialog.show()
        val version = dialog.window?.findViewById<TextView>(R.id.vision)
        version?.text = versionCode
        val oldversion = dialog.window?.findViewById<TextView>(R.id.text)
        oldversion?.text ="新的版本"
        val tvSure = dialog.window?.findViewById<Button>(R.id.btn)
        tvSure?.setOnClickListener {
            // Confirming sends the update request and closes the dialog. Its outcome is reported
            // through the UPDATE branch of the result observer.
            viewModel.FrameEditionUpdate(id,name)
            dialog.dismiss()
        }
        val tvCancel = dialog.window?.findViewById<TextView>(R.id.cancel)
        tvCancel?.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Pauses the help video if it is playing when the fragment's view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val videoView = requireView().findViewById<VideoView>(R.id.frame_no_device)
        if (videoView.isPlaying) {
            videoView.pause()
        }
    }

    /**
     * Shows a short Toast in the host activity's context.
     */
    private fun mToast(string: String) {
        Toast.makeText(activity,string,Toast.LENGTH_SHORT).show()
    }


}
