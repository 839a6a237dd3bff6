/*
 * Shows the albums of the shop whose id arrives in the "shopId" extra, and lets the user either
 * authorize one of them for that shop or open its photos. A one-column header list holds a single
 * fixed entry, and a two-column grid holds the albums collected from AlbumsModel. Depending on the
 * data, either the grid or the rel_noablum empty view is shown. onCreate must assign gridview,
 * madapter and rel_noablum before doalbumsList runs, because its collector uses all three. An
 * authorization result always ends the screen, with a "changed" flag in the returned Intent.
 */
package com.daltavan.cn.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavan.cn.R
import com.daltavan.cn.ui.album.AlbumsNamesModel
import com.daltavan.cn.ui.album.ShopListAdapter
import com.daltavan.cn.ui.groups.GroupAlbumsListAdapter
import com.daltavan.cn.util.MyLog
import com.daltavan.cn.util.SpaceItemDecoration
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.vm.AlbumsModel
import com.daltavan.cn.vo.AlbumsInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

//相册信息列表
@AndroidEntryPoint(AppCompatActivity::class)
class ShopAlbumsActivity : Hilt_ShopAlbumsActivity() {
    private val albumsModel: AlbumsModel by viewModels()
    lateinit var madapter: GroupAlbumsListAdapter
    var gridview: RecyclerView? = null
    lateinit var adapter: ShopListAdapter
    var rel_noablum: RelativeLayout? = null
    private var mshopId: String = "0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_albums)
        //状态栏处理
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        findViewById<AppCompatImageView>(R.id.left_icon).setOnClickListener { finish() }
        // If the extra is absent, toString() on a null String gives the text "null", so the "0"
        // initializer is replaced in every case.
        mshopId = intent.getStringExtra("shopId").toString()
        loadData()
        gridview = findViewById<RecyclerView>(R.id.gridview)
        loadgridViewData()
        rel_noablum = findViewById<RelativeLayout>(R.id.rel_noablum)
        // The empty view starts hidden and stays hidden until the first emission decides between
        // grid and empty view.
        rel_noablum!!.visibility = View.GONE
        doalbumsList()
    }

    /**
     * 数据请求：我的相册
     */
    private fun doalbumsList() {
        // The launch is tied to the activity lifecycle, so collection stops when the activity is
        // destroyed.
        lifecycleScope.launch {
            // With collectLatest, a new emission cancels handling of the previous one that is
            // still running.
            albumsModel.doalbumsList("0", mshopId).collectLatest {
                // A null records list is treated the same as an empty one and shows only the empty
                // view.
                if (it.records != null && it.records.isNotEmpty()) {
                    gridview!!.visibility = View.VISIBLE
                    rel_noablum!!.visibility = View.GONE
                    // The records are copied into a fresh ArrayList before they are handed to the
                    // adapter.
                    val contents = ArrayList<AlbumsInfo>()
                    contents.addAll(it.records)
                    madapter.setData(contents, true)
                } else {
                    gridview!!.visibility = View.GONE
                    rel_noablum!!.visibility = View.VISIBLE
                }
            }
        }
    }

    //相册列表
    private fun loadgridViewData() {
        madapter = GroupAlbumsListAdapter(this)
        val mgridLayoutManager = GridLayoutManager(this, 2)
        gridview!!.layoutManager = mgridLayoutManager
        gridview!!.addItemDecoration(SpaceItemDecoration(10, 10, 10, 10))
        gridview!!.adapter = madapter
        // Items without an albumId are ignored, so doAlbumShare only ever gets a non-null id.
        madapter.setAlbumsshareListener {
            val albumId = it.albumId
            if (albumId != null) {
                doAlbumShare(albumId) //操作授权
            }
        }
        //相册照片列表
        madapter.setAlbumsphotoListener {
            // Passes the album's id, creation time and name to the photo screen as extras.
            startActivity(
                Intent(
                    this,
                    AlbumsPhotoListActivity::class.java
                )
                    .putExtra("albumId", it.albumId)
                    .putExtra("createTime", it.createTime)
                    .putExtra("name", it.name)
            )
        }
    }


    /**
     * Builds the header list from one hard-coded entry whose shopId is "0", independent of
     * mshopId.
     */
    private fun loadData() {
        val dataList = ArrayList<AlbumsNamesModel>()
        val albumsNamesModel = AlbumsNamesModel()
        albumsNamesModel.shopName = "个人相册"
        albumsNamesModel.styte = 1
        albumsNamesModel.shopId = "0"
        dataList.add(albumsNamesModel)
        Addshop(dataList.size, dataList)
    }

    private fun Addshop(size_: Int, list: ArrayList<AlbumsNamesModel>) {
        val _albums_h_list = findViewById<RecyclerView>(R.id.albums_h_list)
        //网格布局管理器，单列
        val mgridLayoutManager = GridLayoutManager(this, 1)
        _albums_h_list.layoutManager = mgridLayoutManager
        _albums_h_list.addItemDecoration(SpaceItemDecoration(10, 10, 10, 10))
        adapter = ShopListAdapter(this)
        _albums_h_list.adapter = adapter
        adapter.setData(list)
    }

    /**
     * 相册授权
     */
    private fun doAlbumShare(albumId: String) {
        lifecycleScope.launch {
            // Sends the selected album together with the current mshopId and receives a Boolean
            // outcome.
            albumsModel.doshopauth(albumId, mshopId).collectLatest {
                if (it) {
                    MyLog.mToast("授权成功", this@ShopAlbumsActivity)
                    // Both outcomes return RESULT_CANCELED, so the caller has to read the
                    // "changed" extra (true here, false below) to tell them apart.
                    setResult(RESULT_CANCELED, Intent().putExtra("changed", true))
                } else {
                    MyLog.mToast(
                        "当前相册已授权门店，您可选择其它相册授权哦",
                        this@ShopAlbumsActivity
                    )
                    setResult(RESULT_CANCELED, Intent().putExtra("changed", false))
                }
                // Finishing inside the collector closes the screen after the first outcome,
                // whichever branch ran.
                finish()
            }
        }
    }
}
