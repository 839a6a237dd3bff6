/*
 * Shows the signed-in user's profile as four rows (avatar, nickname, gender and birthday), fills
 * them from the view model's user-details observer, and lets each row open an editor. The
 * nickname, gender and birthday dialogs each call updateUserDetails with the edited field, taking
 * the other two from mUserInfo. An avatar change chains launchers: pick or take a photo, crop it
 * to a new URI, then upload that file's path. The cropped URI is kept in mUri so clearCropPhotos
 * can delete it when the modify result arrives or the user goes back. The camera output URI
 * survives activity recreation through TakePhotoContract.pendingUri and the saved instance state,
 * while login failures from either observer open LoginActivity and finish.
 */
package com.daltavan.cn.ui.act

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.contentValuesOf
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.BaseActivity
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.StatusCode
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.util.UriUtils
import com.daltavan.cn.vm.UserCenterModel
import com.daltavan.cn.vo.UserInfo
import com.google.android.material.imageview.ShapeableImageView
import com.tbruyelle.rxpermissions3.RxPermissions
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Calendar

@AndroidEntryPoint(BaseActivity::class)
class UserCenterActivity : Hilt_UserCenterActivity() {

    /**
     * One activity-scoped instance serves both observers registered in onCreate and every edit
     * dialog, so results from any edit come back through the same registerModifyResult stream.
     */
    private val viewModel by viewModels<UserCenterModel>()

    // 个人资料type，具有title, (icon / content)
    data class PersonItem(val title: String, var content: String?, val isUrl: Boolean)

    /**
     * The adapter reads itemSources directly and keeps no copy, so any change to an entry's
     * content shows only after a notify call, as the user-details observer makes.
     */
    private val adapter = PersonSettingAdapter()

    //根据item的title值来判断对应的item
    private val itemSources = HashMap<Int, PersonItem>()

    //个人资料adapter
    inner class PersonSettingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // The default head mipmap is both the placeholder during loading and the image for a
        // failed load, so the avatar row is never left blank.
        var options: RequestOptions = RequestOptions()
            .priority(Priority.NORMAL).error(R.mipmap.ic_head_default)
            .placeholder(R.mipmap.ic_head_default)

        // Holds both an image view and a text view because one layout serves every row;
        // onBindViewHolder shows exactly one of them depending on isUrl.
        inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var person_item_head_icon: ShapeableImageView =
                itemView.findViewById(R.id.person_item_head_icon)
            var person_item_title: AppCompatTextView =
                itemView.findViewById(R.id.person_item_title)
            var person_item_content: AppCompatTextView =
                itemView.findViewById(R.id.person_item_content)
        }

        // There is a single view type, so every row is inflated from the same layout and wrapped
        // in an ItemHolder.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(applicationContext)
                .inflate(R.layout.layout_person_item, null)
            return ItemHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val h = holder as ItemHolder
            // Positions double as keys into itemSources, which onCreate fills with keys 0 to 3, so
            // the rows appear in the order avatar, nickname, gender, birthday.
            val item = itemSources[position]

            // The title is kept as the view tag because the click listener below picks its action
            // by comparing that tag with the same string resources used to build the rows.
            h.itemView.tag = item?.title
            h.person_item_title.text = item?.title
            // Only the avatar row has isUrl set, so its content is loaded by Glide as an image
            // address while every other row shows its content as plain text.
            if (item != null && item.isUrl) {
                h.person_item_content.visibility = View.GONE
                h.person_item_head_icon.visibility = View.VISIBLE
                Glide.with(applicationContext).load(item.content).apply(options)
                    .into(h.person_item_head_icon)
            } else {
                h.person_item_content.visibility = View.VISIBLE
                h.person_item_head_icon.visibility = View.GONE
                h.person_item_content.text = item?.content
            }
            // The head and nickname rows also set a result intent with changed=true at the moment
            // they are tapped, before any edit is made; the gender and birthday rows only open
            // their dialogs.
            h.itemView.setOnClickListener {
                when (it.tag as String) {
                    getString(R.string.my_details_head) -> {
                        selectHeadIcon()
                        setResult(Activity.RESULT_CANCELED, Intent().putExtra("changed", true))
                    }
                    getString(R.string.my_details_nick) -> {
                        editNickName()
                        setResult(Activity.RESULT_CANCELED, Intent().putExtra("changed", true))
                    }
                    getString(R.string.my_details_gender) -> {
                        editGender()
                    }
                    getString(R.string.my_details_birthday) -> {
                        editBirthDay()
                    }
                }
            }
        }

        // onCreate puts exactly four entries into itemSources and nothing removes them, so this
        // count is 4 from then on.
        override fun getItemCount(): Int {
            return itemSources.size
        }

    }

    /**
     * A null URI ends the avatar flow without cropping; otherwise the picked image goes straight
     * to the crop launcher.
     */
    private val selectPhotoLauncher =
        registerForActivityResult(SelectPhotoContract()) {
            it ?: return@registerForActivityResult
            cropPhotoLauncher.launch(it)
        }

    /**
     * parseResult ignores resultCode and returns intent.data alone, so a result with no intent
     * yields null and stops the chain.
     */
    class SelectPhotoContract : ActivityResultContract<Unit?, Uri?>() {
        override fun createIntent(context: Context, input: Unit?): Intent {
            return Intent(Intent.ACTION_PICK).setType("image/*")
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return intent?.data
        }
    }

    /**
     * The camera result arrives here as the URI the photo was written to, or as null when the
     * capture did not end with RESULT_OK.
     */
    private val takePhotoLauncher =
        registerForActivityResult(TakePhotoContract()) {
            it ?: return@registerForActivityResult
            cropPhotoLauncher.launch(it)
        }

    /**
     * The camera writes its image to EXTRA_OUTPUT instead of returning it, so the target must
     * exist before launch: a MediaStore row under DCIM from Q on, otherwise a FileProvider URI for
     * a file in the app's external cache directory.
     */
    class TakePhotoContract : ActivityResultContract<Unit?, Uri?>() {
        /**
         * ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT writes to the URI given in the intent, so the URI
         * is kept here, and in pendingUri for a recreated activity, for parseResult to hand back
         * on RESULT_OK.
         */
        private var uri: Uri? = null

        companion object {
            // Outlives this contract instance; the activity also saves it in its instance state.
            var pendingUri: Uri? = null
        }

        /**
         * Each launch gets a fresh name built from the current time in milliseconds, in the form
         * IMG_<millis>.jpg, so repeated captures do not reuse a target.
         */
        override fun createIntent(context: Context, input: Unit?): Intent {
            val displayName = "IMG_" + System.currentTimeMillis() + ".jpg"
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = contentValuesOf(
                    MediaStore.Images.Media.DISPLAY_NAME to displayName,
                    MediaStore.Images.Media.MIME_TYPE to "image/jpeg",
                    MediaStore.Images.Media.RELATIVE_PATH to Environment.DIRECTORY_DCIM
                )
                // insert can return null; uri and pendingUri then hold null, and parseResult
                // returns null even when the camera reports RESULT_OK.
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
                )
            } else {
                // The authority is the package name plus ".provider", so it has to match a
                // FileProvider declared by the app whose paths include externalCacheDir, or
                // getUriForFile throws.
                FileProvider.getUriForFile(
                    context, "${context.packageName}.provider",
                    File(context.externalCacheDir, "/$displayName")
                )
            }

            // If the activity is recreated while the camera is open, onSaveInstanceState stores
            // this value and onCreate restores it, so the new contract instance can still return
            // the URI.
            pendingUri = uri
            return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // A recreated activity builds a new contract whose uri is null, so the URI restored
            // into pendingUri fills in here.
            val result = uri ?: pendingUri
            // Cleared on every result, whether or not it succeeded, so a later capture cannot hand
            // back the URI of an earlier one.
            pendingUri = null
            return if (resultCode == Activity.RESULT_OK) result else null
        }
    }

    private val cropPhotoLauncher =
        registerForActivityResult(CropPhotoContract()) {
            // 无法裁剪图片时，拿到的path为空
            if (it != null) {
                // uriToPath turns the crop output URI into a file path for upload; a null path is
                // passed on as an empty string.
                val cropPath = UriUtils.uriToPath(it.uri, contentResolver)
                // Remembering the URI lets clearCropPhotos delete the cropped image once the
                // modify result comes back or the user leaves.
                mUri = it.uri
                mModifyAvatar = cropPath
                viewModel.updateUserAvatar(cropPath ?: "")
            }
        }

    /**
     * Takes the source image URI and returns the URI the crop activity was told to write to,
     * paired with its generated file name.
     */
    class CropPhotoContract : ActivityResultContract<Uri, CropPhotoContract.CropOutput?>() {

        data class CropOutput(val uri: Uri, val fileName: String) {
            override fun toString(): String {
                return "{ uri: $uri, fileName: $fileName }"
            }
        }

        /**
         * Held only in this instance, unlike the camera URI, so nothing carries it across activity
         * recreation between launch and result.
         */
        private var output: CropOutput? = null

        override fun createIntent(context: Context, input: Uri): Intent {
            // The output keeps the source's format: the MIME type reported by the resolver is
            // mapped to an extension, so image/jpeg gives IMG_<millis>.jpg.
            val type = context.contentResolver.getType(input)
            val suffix = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
            val fileName = "IMG_" + System.currentTimeMillis() + "." + suffix
            // From Q on, the crop output is a new MediaStore row under DCIM with the source's MIME
            // type; earlier versions use a file URI in the external cache directory, and the !!
            // needs a non-null result either way.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = contentValuesOf(
                    MediaStore.Images.Media.DISPLAY_NAME to fileName,
                    MediaStore.Images.Media.MIME_TYPE to type,
                    MediaStore.Images.Media.RELATIVE_PATH to Environment.DIRECTORY_DCIM
                )
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
                )
            } else {
                Uri.fromFile(
                    File(context.externalCacheDir!!.absolutePath, fileName)
                )
            }!!
            output = CropOutput(uri, fileName)
            // The extras ask the crop activity for an 800 by 800 square JPEG written to
            // EXTRA_OUTPUT, and return-data false keeps it from sending a bitmap back in the
            // result intent.
            return Intent("com.android.camera.action.CROP")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setDataAndType(input, "image/*")
                .putExtra("outputX", 800)
                .putExtra("outputY", 800)
                .putExtra("aspectX", 1) // x:y = 1:1
                .putExtra("aspectY", 1)
                .putExtra("scale", true)
                .putExtra("crop", true)
                .putExtra("return-data", false)
                .putExtra("noFaceDetection", true)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .putExtra("scaleUpIfNeeded", true)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .also { intent ->
                    // From Q on, the crop app may write only to the output row it is granted. The
                    // grant names that URI alone, as the input may be a photo this app only reads.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // queryIntentActivities lists every activity that can handle this crop
                        // intent, so each one gets write access to the output URI before the
                        // system chooses one of them.
                        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).forEach {
                            context.grantUriPermission(it.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        }
                    }
                }
        }

        /**
         * A cancelled or failed crop yields null, which the launcher callback skips, so nothing is
         * uploaded and mUri keeps its previous value.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): CropOutput? {
            return if (resultCode == Activity.RESULT_OK) output else null
        }
    }

    private var takePictureCache: File? = null

    /**
     * The URI of the last cropped avatar, set when a crop succeeds and reset after each modify
     * result so the same image is not deleted twice.
     */
    private var mUri: Uri? = null
    private var mModifyAvatar: String? = null
    /**
     * The latest details from the server; each edit dialog reads its starting value here, compares
     * against it to skip unchanged input, and resends the fields it does not edit.
     */
    private var mUserInfo: UserInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else, so that a camera result delivered to the recreated
        // activity can still find the URI through pendingUri.
        savedInstanceState?.getParcelable<Uri>("takePhotoUri")?.let {
            TakePhotoContract.pendingUri = it
        }
        setContentView(R.layout.activity_person)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        findViewById<AppCompatImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        // Keys 0 to 3 are the row positions; the avatar row starts with empty content, and the
        // other rows show the unset string until details arrive.
        itemSources[0] = PersonItem(getString(R.string.my_details_head), "", true)
        itemSources[1] = PersonItem(
            getString(R.string.my_details_nick),
            getString(R.string.my_details_unset), false
        )
        itemSources[2] = PersonItem(
            getString(R.string.my_details_gender),
            getString(R.string.my_details_unset), false
        )
        itemSources[3] = PersonItem(
            getString(R.string.my_details_birthday),
            getString(R.string.my_details_unset), false
        )
        val manager = LinearLayoutManager(applicationContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.person_recyclerview).adapter = adapter
        findViewById<RecyclerView>(R.id.person_recyclerview).layoutManager = manager

        takePictureCache = File(externalCacheDir, "takePhoto.png")

        //更新用户信息回调
        viewModel.registerModifyResult().observe(this) {
            // Runs on every modify result, success or failure; after a nickname, gender or
            // birthday edit mUri is null, so nothing is deleted.
            clearCropPhotos()
            // Three outcomes: OK shows a short success toast, TOKEN_UNAVAILABLE sends the user to
            // login and finishes, and any other code shows the server message.
            if (it.code == StatusCode.OK) Toast.makeText(
                this,
                "修改成功",
                Toast.LENGTH_SHORT
            ).show()
            else if (it.code == StatusCode.TOKEN_UNAVAILABLE) {
                ToastUtil.get()?.showCustom("登录失效")
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            } else Toast.makeText(
                this,
                "提交失败：${it.msg}",
                Toast.LENGTH_SHORT
            ).show()

            // Reset after each result so a later edit of another field cannot trigger another
            // delete of the same avatar file.
            mUri = null; mModifyAvatar = null
        }
        //获取用户信息回调
        viewModel.registerUserDetailsObserver().observe(this) {
            // With no login or an expired token, the screen goes to LoginActivity and returns
            // before touching the rows.
            if (it.code == StatusCode.NO_LOGIN || it.code == StatusCode.TOKEN_UNAVAILABLE) {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
                return@observe
            }

            val data = it.data
            mUserInfo = data

            // With null data the avatar becomes null and the three text rows fall back to the
            // unset string.
            itemSources[0]?.content = data?.avatar
            itemSources[1]?.content = data?.name ?: getString(R.string.my_details_unset)
            itemSources[2]?.content = data?.gender ?: getString(R.string.my_details_unset)
            itemSources[3]?.content = data?.birthday ?: getString(R.string.my_details_unset)

            // A full refresh is used because any of the four rows may have changed.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the camera URI still waiting for a result, or null when none is pending, under
        // the key onCreate reads back.
        outState.putParcelable("takePhotoUri", TakePhotoContract.pendingUri)
    }

    override fun onBackPressed() {
        // Any cropped avatar file not yet cleaned up is deleted before finishing; this method
        // finishes directly without calling the superclass.
        clearCropPhotos()
        finish()
    }

    /**
     * File URIs, used for crop output before Q, are deleted from disk; any other URI is treated as
     * a MediaStore row and deleted through the content resolver.
     */
    private fun clearCropPhotos() {
        // 删除裁剪后的头像
        mUri?.let {
            if (it.scheme == ContentResolver.SCHEME_FILE) {
                it.path?.let { path -> File(path).delete() }
            } else {
                contentResolver.delete(it, null, null)
            }
        }
    }

    private fun editBirthDay() {
        val birthdayDialog = Dialog(this)
        birthdayDialog.setContentView(R.layout.layout_person_dialog_birthday)

        val lp = birthdayDialog.window?.attributes
        lp?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER

        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // horizontalMargin is a fraction of the window width, so 15 divided by the screen width
        // gives about 15 pixels; on a 1080-pixel-wide screen that is 15/1080, about 0.0139.
        lp?.horizontalMargin = 15f / resources.displayMetrics.widthPixels

        birthdayDialog.window?.attributes = lp
        birthdayDialog.window?.setBackgroundDrawable(null)
        birthdayDialog.show()

        // An unset birthday starts the pickers at 1 January 1990.
        val birthday = mUserInfo?.birthday.takeUnless { it.isNullOrEmpty() } ?: "1990-1-1"
        var year: Int
        var month: Int
        var day: Int

        //防止服务器有时间内容过长
        val splitBirthDay = if (birthday.length > 10) birthday.substring(0, 10) else birthday

        // The stored value is expected as year, month and day joined by "-": "1990-1-1" gives
        // 1990, 1 and 1, and a longer value such as "2001-05-09 00:00:00" is first cut to
        // "2001-05-09", which gives 2001, 5 and 9.
        val split = splitBirthDay.split("-")

        year = split[0].toInt()
        month = split[1].toInt()
        day = split[2].toInt()

        val yearPicker = birthdayDialog.window?.findViewById<NumberPicker>(R.id.picker_year)
        // Selectable years run from 1900 to the current calendar year.
        yearPicker?.minValue = 1900
        // The upper bound follows the device clock, so no year later than the current one can be
        // chosen.
        yearPicker?.maxValue = Calendar.getInstance().get(Calendar.YEAR)
        yearPicker?.value = year

        val monthPicker = birthdayDialog.window?.findViewById<NumberPicker>(R.id.picker_month)
        monthPicker?.minValue = 1
        monthPicker?.maxValue = 12
        monthPicker?.value = month

        val dayPicker = birthdayDialog.window?.findViewById<NumberPicker>(R.id.picker_day)
        dayPicker?.minValue = 1
        dayPicker?.maxValue = 31
        dayPicker?.value = day
        // Called once with the starting values so the day range fits the starting month; the two
        // listeners repeat it whenever the year or month changes.
        updateDayRange(yearPicker, monthPicker, dayPicker)
        yearPicker?.setOnValueChangedListener { _, _, _ ->
            updateDayRange(yearPicker, monthPicker, dayPicker)
        }
        monthPicker?.setOnValueChangedListener { _, _, _ ->
            updateDayRange(yearPicker, monthPicker, dayPicker)
        }

        birthdayDialog.window?.findViewById<Button>(R.id.date_ok)?.setOnClickListener {
            // Month and day are not zero-padded, so a choice of 2001, 5 and 9 becomes "2001-5-9".
            val newBirthDay = "" + yearPicker?.value + "-" + monthPicker?.value + "-" +
                    dayPicker?.value
            // A request is sent only when the string differs from the stored birthday; the name
            // and gender are resent unchanged from mUserInfo.
            if (mUserInfo?.birthday != newBirthDay) {
                viewModel.updateUserDetails(
                    mUserInfo?.name, newBirthDay,
                    mUserInfo?.gender
                )
            }
            birthdayDialog.dismiss()
        }

        birthdayDialog.window?.findViewById<Button>(R.id.date_cancel)?.setOnClickListener {
            birthdayDialog.dismiss()
        }
    }

    /**
     * Either picker being null returns early; clear() removes all other calendar fields, and the
     * month is reduced by one because Calendar months count from 0, so year 2000 with month 2
     * gives 29 days and 2001 gives 28.
     */
    private fun updateDayRange(
        yearPicker: NumberPicker?, monthPicker: NumberPicker?, dayPicker: NumberPicker?
    ) {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(yearPicker?.value ?: return, (monthPicker?.value ?: return) - 1, 1)
        // Lowering maxValue also pulls a larger selected day down to the new maximum, so 31
        // becomes 30 when April is chosen.
        dayPicker?.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * A bottom sheet-style dialog offers camera, gallery and cancel; both photo paths end in the
     * same crop and upload chain.
     */
    private fun selectHeadIcon() {

        val headIconDialog = Dialog(this)
        headIconDialog.setContentView(R.layout.layout_user_dialog_photo)

        val lp = headIconDialog.window?.attributes
        lp?.gravity = Gravity.BOTTOM

        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.horizontalMargin = 15f / resources.displayMetrics.widthPixels

        headIconDialog.window?.attributes = lp
        headIconDialog.window?.setBackgroundDrawable(null)
        headIconDialog.show()

        headIconDialog.window?.findViewById<Button>(R.id.frame_dialog_ca)?.setOnClickListener {
            // The callback ignores the combined grant result and checks CAMERA alone, so the
            // camera opens only when that permission is held, whatever happened to the storage
            // permissions.
            RxPermissions(this).request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            ).subscribe {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    takePhotoLauncher.launch(null)
                }
            }
            // The dialog closes right away, while the permission request and any launch continue
            // after it.
            headIconDialog.dismiss()
        }
        headIconDialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_ok)?.setOnClickListener {
            RxPermissions(this).request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            ).subscribe {
                // The picker opens once the permission request completes, whether or not any
                // permission was granted.
                selectPhotoLauncher.launch(null)
            }
            headIconDialog.dismiss()
        }
        headIconDialog.window?.findViewById<Button>(R.id.frame_dialog_confirm_cancel)?.setOnClickListener {
            headIconDialog.dismiss()
        }
    }

    private fun editNickName() {
        val nickNameDialog = Dialog(this)
        nickNameDialog.setContentView(R.layout.layout_person_dialog_add)

        val lp = nickNameDialog.window?.attributes
        lp?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER

        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.horizontalMargin = 15f / resources.displayMetrics.widthPixels

        nickNameDialog.window?.attributes = lp
        nickNameDialog.window?.setBackgroundDrawable(null)
        nickNameDialog.show()

        // The field starts with the stored nickname, so confirming without typing sends nothing.
        val nickNameText = nickNameDialog.window?.findViewById<EditText>(R.id.person_add_dialog_name_et)
        nickNameText?.setText(mUserInfo?.name)

        nickNameDialog.window?.findViewById<Button>(R.id.person_dialog_add_ok)?.setOnClickListener {
            val newName = nickNameText?.text.toString()
            // Only a changed name is submitted, with birthday and gender resent from mUserInfo.
            if (mUserInfo?.name != newName) {
                viewModel.updateUserDetails(newName, mUserInfo?.birthday, mUserInfo?.gender)
            }
            nickNameDialog.dismiss()
        }

        nickNameDialog.window?.findViewById<Button>(R.id.person_dialog_add_cancel)?.setOnClickListener {
            nickNameDialog.dismiss()
        }
    }

    private fun editGender() {
        val genderDialog = Dialog(this)
        // The dialog can only be closed with its buttons, since outside taps and the back key are
        // both disabled.
        genderDialog.setCanceledOnTouchOutside(false) // 使其不能通过点击外部隐藏
        genderDialog.setCancelable(false)
        genderDialog.setContentView(R.layout.layout_person_dialog_gender)

        val lp = genderDialog.window?.attributes
        lp?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER

        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT

        genderDialog.window?.attributes = lp
        genderDialog.window?.setBackgroundDrawable(null)
        genderDialog.show()

        // 当前对话框是处于男或女状态,主要是标志
        val manVisible = genderDialog.window?.findViewById<AppCompatImageView>(
            R.id.person_dialog_gender_man_check)
        val womenVisible = genderDialog.window?.findViewById<AppCompatImageView>(
            R.id.person_dialog_gender_women_check)

        var gender = getString(R.string.my_details_dialog_man)
        // The check mark follows the row's shown text: only the woman string checks the woman row,
        // and anything else, including the unset text, checks man.
        when (itemSources[2]?.content) {
            getString(R.string.my_details_dialog_woman) -> {
                manVisible?.visibility = View.INVISIBLE
                womenVisible?.visibility = View.VISIBLE
            }
            else -> {
                manVisible?.visibility = View.VISIBLE
                womenVisible?.visibility = View.INVISIBLE
            }
        }

        genderDialog.window?.findViewById<RelativeLayout>(R.id.person_dialog_gender_women)
            ?.setOnClickListener {
                // Tapping a row only changes the local choice and moves the check mark; nothing is
                // sent until OK.
                gender = getString(R.string.my_details_dialog_woman)
                manVisible?.visibility = View.INVISIBLE
                womenVisible?.visibility = View.VISIBLE
            }

        genderDialog.window?.findViewById<RelativeLayout>(R.id.person_dialog_gender_man)
            ?.setOnClickListener {
                gender = getString(R.string.my_details_dialog_man)
                manVisible?.visibility = View.VISIBLE
                womenVisible?.visibility = View.INVISIBLE
            }

        genderDialog.window?.findViewById<AppCompatButton>(R.id.person_dialog_gender_cancel)
            ?.setOnClickListener { genderDialog.dismiss() }

        genderDialog.window?.findViewById<AppCompatButton>(R.id.person_dialog_gender_ok)
            ?.setOnClickListener {
                // Only a gender different from the stored one is submitted, with name and birthday
                // resent from mUserInfo.
                if (mUserInfo?.gender != gender) {
                    viewModel.updateUserDetails(mUserInfo?.name, mUserInfo?.birthday, gender)
                }
                genderDialog.dismiss()
            }
    }
}
