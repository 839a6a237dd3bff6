/*
 * Shows one album's photos in a two-column grid, with a four-column grid of tags above it that
 * filters them. onCreate reads the album id, creation time and name from the launching intent. It
 * then loads tags and photos by collecting AlbumsModel flows in lifecycleScope. Picking a tag
 * stores its id in tagId and reloads the photos. Tapping a photo opens ShowPicturesActivity with
 * the current Photos list, and coming back from it with request code 1 reloads the tags.
 */
package com.daltavan.cn.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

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
class AlbumsPhotoListActivity : Hilt_AlbumsPhotoListActivity() {
    private val albumsModel: AlbumsModel by viewModels()

    private var Albums_add_back: AppCompatImageView? = null
    var albums_tagname_hlist: RecyclerView? = null

    private var albums_photo_gridview: RecyclerView? = null
    lateinit var madapter: PhotoListAdapter

    private var albumId: String? = null
    private var createTime: String? = null
    private var name: String? = null

    var line_havephoto: LinearLayout? = null
    var line_nophoto: LinearLayout? = null

    /**
     * Photos, not this list, is what both the grid and the picture viewer receive.
     */
    var list: ArrayList<String> = ArrayList()
    var Photos: ArrayList<PictureDails> = ArrayList()

    /**
     * Sent with every photo request. It starts as "0" and is replaced by whatever id the tag
     * adapter reports.
     */
    var tagId: String = "0"
    var tags: ArrayList<GroupsList> = ArrayList()
    /**
     * Holds the running photo collection so that loadPhoto can cancel it before starting a new
     * one.
     */
    private var photoJob: Job? = null
    lateinit var tagadapter: TagAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_albums_photo_list)

        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

        line_havephoto = findViewById(R.id.line_havephoto)
        line_nophoto = findViewById(R.id.line_nophoto)
        albums_tagname_hlist = findViewById(R.id.albums_tagname_hlist)
        albums_photo_gridview = findViewById(R.id.albums_photo_gridview)
        Albums_add_back = findViewById(R.id.Albums_add_back)


        // The `!!` throws if the extra is absent, so the launching intent must carry albumId,
        // createTime and name.
        albumId = intent.getStringExtra("albumId")!!
        createTime = intent.getStringExtra("createTime")!!
        name = intent.getStringExtra("name")!!

        val albums_photos_title = findViewById<TextView>(R.id.albums_name)
        albums_photos_title.text = name
        val time_1 = findViewById<TextView>(R.id.albums_createtime)
        time_1.text = createTime

        loadTags()

        Albums_add_back!!.setOnClickListener {
            onBackPressed()
        }

        // Tag filter grid, four per row; picking a tag reloads the photos
        tagadapter = TagAdapter()
        val ManagerDetailsAddTagname = GridLayoutManager(this, 4)
        albums_tagname_hlist!!.layoutManager = ManagerDetailsAddTagname
        albums_tagname_hlist!!.addItemDecoration(SpaceItemDecoration(10, 10, 10, 10))
        albums_tagname_hlist!!.adapter = tagadapter
        tagadapter.setTagItemListener { id ->
            tagId = id
            loadPhoto()
        }

        // loadGrid must run before loadPhoto, because the photo collector calls madapter.setData
        // and madapter is a lateinit set in loadGrid.
        loadGrid()
        loadPhoto()

    }

    private fun loadGrid() {
        madapter = PhotoListAdapter(this)
        val manager = GridLayoutManager(this, 2)
        albums_photo_gridview!!.layoutManager = manager
        albums_photo_gridview!!.addItemDecoration(SpaceItemDecoration(10, 10, 10, 10))
        albums_photo_gridview!!.adapter = madapter
        // The position is the tapped cell's index, which the viewer receives together with the
        // full list so it can start on that photo.
        madapter.setAlbumsphotoListener { photo_details: PictureDails, position: Int ->
            //传递数据到新的页面
            val intent = Intent(this@AlbumsPhotoListActivity, ShowPicturesActivity::class.java)
            intent.putExtra("ID", photo_details.id)
            intent.putExtra("position", position)
            // Passes the list as it stands at the moment of the tap, so PictureDails must be
            // Parcelable.
            intent.putParcelableArrayListExtra("List", Photos)
            intent.putExtra("jurisdiction", false)
            // Request code 1 is the value onActivityResult checks to refresh the tags.
            startActivityForResult(intent, 1)
        }
    }

    private fun loadPhoto() {
        // Cancelling first keeps an older tag's collection from appending into Photos after the
        // new one has started.
        photoJob?.cancel()
        // Photos is cleared only here, once per call, so every non-empty emission of the flow is
        // appended to what is already there.
        this.Photos.clear()
        photoJob = lifecycleScope.launch {
            albumId?.let { id ->
                albumsModel.doAagpicturePageInAlbum(id, tagId).collectLatest { list ->
                    if (list.isNotEmpty()) {
                        line_havephoto?.visibility = View.VISIBLE
                        line_nophoto?.visibility = View.GONE

                        Photos.addAll(list)
                        madapter.setData(Photos)
                    } else {
                        // On an empty list the adapter is not updated: the grid keeps its previous
                        // items, only hidden, while the empty placeholder shows.
                        line_havephoto?.visibility = View.GONE
                        line_nophoto?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun loadTags() {
        lifecycleScope.launch {
            albumId?.let { id ->
                albumsModel.dotagAllTags(id).collectLatest { list ->
                    if (list.isNotEmpty()) {
                        albums_tagname_hlist!!.visibility = View.VISIBLE
                        // Clearing before refilling makes each emission replace the tag list
                        // rather than extend it.
                        this@AlbumsPhotoListActivity.tags.clear()
                        for (item in list) {
                            this@AlbumsPhotoListActivity.tags.add(item)
                        }
                        tagadapter.setData(this@AlbumsPhotoListActivity.tags, false)
                    } else {
                        // An empty result hides the tag grid but leaves tags and the adapter
                        // holding their previous contents.
                        albums_tagname_hlist!!.visibility = View.GONE
                    }
                }
            }
        }

    }

    private fun mToast(string: String) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled, and the result code and data are ignored. This refreshes
        // the tags but not the photos.
        if (requestCode == 1) {
            loadTags()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Acts only when the model reports true. It shows a toast, opens LoginActivity and finishes
     * this screen so back navigation does not return to it.
     */
    fun Nologin() {
        if (albumsModel.NoLogin() == true) {
            ToastUtil.get()?.showCustom("登录失效")
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
