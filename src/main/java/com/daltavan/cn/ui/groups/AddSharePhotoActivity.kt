/*
 * Lists an album's photos in a two-column grid, filtered by a tag picked from a four-column tag
 * grid, and lets the user select some or all of them and share them to a target given in the
 * intent. onCreate reads the album and target extras, wires the views, then loads tags and photos
 * through AlbumsModel flows collected in lifecycleScope. Picking a tag stores its id in tagId and
 * reloads the photos, and a successful share reloads them too. The Photos list is shared by the
 * loader, the select-all button and the viewer intent, and each flow emission first passes through
 * Nologin, which can close the screen.
 */
package com.daltavan.cn.ui.groups

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.album.ShowPicturesActivity
import com.daltavan.cn.ui.album.TagAdapter
import com.daltavan.cn.util.MyLog
import com.daltavan.cn.util.SpaceItemDecoration
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vm.AlbumsModel
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.PictureDails

import dagger.hilt.android.AndroidEntryPoint

import java.io.Serializable

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(AppCompatActivity::class)
    class AddSharePhotoActivity : Hilt_AddSharePhotoActivity() {
        private var albums_tagname_hlist: RecyclerView? = null
        private var albums_photo_gridview: RecyclerView? = null
        private var Albums_add_back: AppCompatImageView? = null
        var btn_all: Button? = null
        lateinit var tagadapter: TagAdapter
        lateinit var madapter: GroupAddSharePhotoAdapter
        private val albumsModel by viewModels<AlbumsModel>()

        private var albumId: String? = null
        private var shareTargetId: String? = null
        private var targetType: String? = null

        /**
         * Tag filter sent with each photo request; it starts at "0" and is replaced by whatever id
         * the tag adapter's listener hands over.
         */
        var tagId = "0"
        var Photos = ArrayList<PictureDails>()
        var tags = ArrayList<GroupsList>()
        /**
         * Holds the running photo load so that a new load can cancel it before clearing Photos,
         * which keeps two collections from filling the same list.
         */
        private var photoJob: Job? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_add_share_photo)
            StatusBarUtil.setDarkMode(this)
            StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

            albums_tagname_hlist = findViewById<RecyclerView>(R.id.albums_tagname_hlist)
            albums_photo_gridview = findViewById<RecyclerView>(R.id.albums_photo_gridview)
            Albums_add_back = findViewById<AppCompatImageView>(R.id.Albums_add_back)
            btn_all = findViewById<Button>(R.id.btn_all)

            // These extras are required: if one is missing, the !! throws and the screen never
            // opens.
            shareTargetId = intent.getStringExtra("shareTargetId")!!
            targetType = intent.getStringExtra("targetType")!!

            findViewById<TextView>(R.id.albums_name)!!.text =
                intent.getStringExtra("AlbumName")!!
            findViewById<TextView>(R.id.albums_createtime)!!.text =
                intent.getStringExtra("Time")!!
            albumId = intent.getStringExtra("AlbumId")!!
            tagadapter = TagAdapter()
            loadTags()
            Albums_add_back!!.setOnClickListener {
                onBackPressed()
            }
            findViewById<AppCompatImageView>(R.id.share)
                .setOnClickListener {
                    // Sharing needs at least one id from the adapter's GetIds(); with none, only a
                    // toast is shown.
                    if (
                        madapter.GetIds().isEmpty()
                    ) {
                        MyLog.mToast("请选择需要分享的照片",this);
                    } else {
                        share();
                    }
                }
            // Toggles between selecting and deselecting every loaded photo
            btn_all!!.setOnClickListener {
                var list = ArrayList<PictureDails>()
                // The button's own label holds the select-all state: if it reads 全选, every photo
                // is marked checked and the label flips, and the next tap marks them all unchecked
                // again.
                val IsAll = if (btn_all!!.text == "全选") {
                    btn_all!!.text = "取消全选";
                    true
                } else {
                    btn_all!!.text = "全选";
                    false
                }
                // The same PictureDails objects from Photos are changed and put into a fresh list,
                // so Photos keeps the new isChecked values too.
                for (i in 0 until Photos.size) {
                    var photo = Photos.get(i);
                    photo.isChecked = IsAll;
                    list.add(photo)
                }
                madapter.setData(list);
            }

            // Four columns, so for example five tags lay out as a row of four and a row of one.
            var tagLayoutManager = GridLayoutManager(this, 4)
            albums_tagname_hlist!!.layoutManager = tagLayoutManager
            albums_tagname_hlist!!.addItemDecoration(SpaceItemDecoration(10, 10, 10, 10))
            albums_tagname_hlist!!.adapter = tagadapter
            tagadapter.setTagItemListener {
                tagId = it;
                loadPhoto()
            }
            // loadGrid must run before loadPhoto, since loadPhoto and the click handlers use the
            // lateinit madapter that it creates.
            loadGrid()
            loadPhoto()
        }

        private fun loadGrid() {
            madapter = GroupAddSharePhotoAdapter(this)
            var staggeredGridLayoutManager = GridLayoutManager(this, 2)
            albums_photo_gridview!!.layoutManager = staggeredGridLayoutManager
            albums_photo_gridview!!.addItemDecoration(SpaceItemDecoration(0, 0, 0, 0))
            albums_photo_gridview!!.adapter = madapter
            madapter.setAlbumsphotoListener { item, posotion ->
                var intent = Intent(this@AddSharePhotoActivity, ShowPicturesActivity::class.java);
                intent.putExtra("URL",item.url);
                intent.putExtra("position",posotion);
                intent.putExtra("ID",item.id);
                // The whole list goes through the intent; the viewer reads it as Parcelable.
                intent.putParcelableArrayListExtra("List",Photos);
                startActivityForResult(intent,1);
            }
        }

        fun loadPhoto() {
            // Tapping tag A and then tag B quickly cancels A's collection first, so A's records
            // can't land in the list after B's.
            photoJob?.cancel()
            Photos.clear()
            photoJob = lifecycleScope.launch {
                // Null ids fall back to "0", and while tagId is still "0" the first load sends
                // that default value.
                albumsModel.doaddListPictureForGroupOrFrameByAlbumId(
                    albumId?: "0",
                    shareTargetId?: "0",
                    targetType?: "0",
                    tagId
                ).collectLatest {
                    // Each emission goes through the login check first; the records are still
                    // applied after it.
                    Nologin()
                    if(it.records.isNullOrEmpty()) {
                    } else {
                        // Records are appended, not replaced, which works here because loadPhoto
                        // cleared Photos before the load started.
                        Photos.addAll(it.records)
                    }
                    // Hands the adapter the Photos instance itself, not a copy; an empty tag
                    // empties the grid.
                    madapter.setData(Photos)
                }
            }
        }

        private fun loadTags() {
            lifecycleScope.launch {
                albumId?.let {
                    albumsModel.dotagAllTags(
                        it
                    ).collectLatest {
                        Nologin()
                        // An empty tag list hides the tag grid entirely; otherwise each tag is
                        // appended to tags and the whole list is given to the adapter.
                        if (it.isEmpty()) {
                            albums_tagname_hlist!!.visibility = View.GONE
                        } else {
                            albums_tagname_hlist!!.visibility = View.VISIBLE
                            for (i in it) {
                                tags.add(i)
                            }
                            tagadapter.setData(tags, false)
                        }
                    }
                }
            }
        }
        fun share() {
            lifecycleScope.launch {
                shareTargetId?.let {
                    // shareTargetId must parse as a Long, or toLong throws inside the coroutine;
                    // it is sent as a one-element list.
                    val list = arrayListOf(it.toLong())
                    list?.let {
                        targetType?.let {
                            // The selected ids are copied into a MutableList, and the `it` here is
                            // targetType, passed as the share type.
                            albumsModel.dopictureshare(
                                madapter.GetIds().toMutableList(),
                                it,
                                list
                            ).collectLatest {
                                Nologin()
                                if (it) {
                                    MyLog.mToast("分享成功",this@AddSharePhotoActivity);
                                    // After a success the photos are fetched again for the current
                                    // tagId.
                                    loadPhoto()
                                } else {
                                    MyLog.mToast("分享失败",this@AddSharePhotoActivity);
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onBackPressed() {
            // Finishes without calling super, so a back tap always closes this screen.
            finish()
        }
    /**
     * Asks AlbumsModel whether the login is gone; if so, it shows a toast, opens LoginActivity and
     * finishes this activity, and the caller's code still runs after it returns.
     */
    fun Nologin() {
        if(albumsModel.NoLogin()){
            ToastUtil.get()?.showCustom("登录失效")
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
    }
