/*
 * Shows a group's albums in a two-column grid, with a one-row picker of the personal album and the
 * shops from the model, and syncs a chosen album to the share target passed in the intent extras.
 * Picking an entry stores its shop id and reloads the grid through the model's album flow. The
 * share path posts the album with the target type and id list, and returns on success. Every flow
 * collector first checks the model's login state, and on logout opens the login screen and closes
 * this one.
 */
package com.daltavan.cn.ui.groups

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
import com.daltavan.cn.LoginActivity
import com.daltavan.cn.R
import com.daltavan.cn.ui.album.AlbumsNamesModel
import com.daltavan.cn.ui.album.ShopListAdapter
import com.daltavan.cn.util.MyLog
import com.daltavan.cn.util.SpaceItemDecoration
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vm.AlbumsModel
import com.daltavan.cn.vo.AlbumsInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class GroupAlbumsActivity : Hilt_GroupAlbumsActivity() {
    lateinit var madapter: GroupAlbumsListAdapter
    lateinit var adapter: ShopListAdapter
    private val albumsModel: AlbumsModel by viewModels()
    /**
     * Starts at "0", the same id as the fixed first picker entry, so the first grid load shows
     * that entry's albums.
     */
    private var shopId: String? = "0"
    private var gridview: RecyclerView? = null
    private var rel_noablum: RelativeLayout? = null
    private var shareTargetId: String? = null
    private var targetType: String? = null
    /**
     * Holds at most one id, and stays empty when no shareTargetId extra is sent.
     */
    private val shareIds = arrayListOf<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_albums)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        val back = findViewById<AppCompatImageView>(R.id.left_icon)
        back.setOnClickListener {
            onBackPressed()
        }

        shareTargetId = intent.getStringExtra("shareTargetId")
        targetType = intent.getStringExtra("targetType")
        shareIds.clear()
        shareTargetId?.let { shareIds.add(it.toLong()) }

        // The shop list is only fetched here; its collector later finds its own RecyclerView, so
        // it does not depend on the views set up below.
        loadData()

        gridview = findViewById<RecyclerView>(R.id.gridview)
        loadgridViewData()

        rel_noablum = findViewById(R.id.rel_noablum)
        rel_noablum!!.visibility = View.GONE

        // Must run after the grid adapter and the empty-state view are set up, since the collector
        // uses both through non-null assertions.
        doalbumsList()
        val i = Intent().putExtra("changed", true)
        // The caller gets RESULT_CANCELED with changed=true unless a later setResult replaces it.
        setResult(RESULT_CANCELED, i)
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun loadgridViewData() {
        madapter = GroupAlbumsListAdapter(this)
        val mLayoutManager = GridLayoutManager(this, 2)
        gridview!!.layoutManager = mLayoutManager
        gridview!!.addItemDecoration(SpaceItemDecoration(10, 10, 20, 10))
        gridview!!.adapter = madapter

        // Albums with a null albumId are ignored, and no share request is sent for them.
        madapter.setAlbumsshareListener {
            it.albumId?.let { doAlbumShare(it) }
        }
        madapter.setAlbumsphotoListener {
            val intent = Intent(this, AddSharePhotoActivity::class.java)
            intent.putExtra("AlbumId", it.albumId)
            intent.putExtra("Time", it.createTime)
            intent.putExtra("AlbumName", it.name)
            intent.putExtra("shareTargetId", shareTargetId)
            intent.putExtra("targetType", targetType)
            // The result for request code 1 is not handled in this activity.
            startActivityForResult(intent, 1)
        }
    }

    private fun loadData() {
        // The fixed entry with shopId "0" always comes first, and the model's shops follow it.
        val lm12 = arrayListOf<AlbumsNamesModel>()
        val al = AlbumsNamesModel()
        al.shopName = "个人相册"
        al.styte = 1
        al.shopId = "0"
        lm12.add(al)
        lifecycleScope.launch {
            albumsModel.doshopList().collectLatest {
                Nologin()
                if (it.isNotEmpty()) {
                    lm12.addAll(it)
                }
                Addshop(lm12.size, lm12)
            }
        }
    }

    /**
     * The span count equals the entry count, so every entry sits on one row: the fixed entry plus
     * three shops gives four columns.
     */
    fun Addshop(size: Int, data: ArrayList<AlbumsNamesModel>) {
        val mRecyclerView = findViewById<RecyclerView>(R.id.albums_h_list)
        val horizontal = GridLayoutManager(this, size)
        mRecyclerView.layoutManager = horizontal
        mRecyclerView.addItemDecoration(SpaceItemDecoration(10, 10, 10, 10))
        adapter = ShopListAdapter(this)
        mRecyclerView.adapter = adapter
        adapter.setData(data)

        adapter.setEditNameListener {
            // Selecting an entry makes its shop the source for the album grid.
            shopId = it.shopId
            doalbumsList()
        }

    }

    private fun doalbumsList() {
        lifecycleScope.launch {
            // With a null shopId nothing is requested, and the grid keeps its last state.
            shopId?.let {
                albumsModel.doalbumsList(it, "0")
                    .collectLatest {
                        Nologin()
                        // A null or empty record list shows the empty-state view in place of the
                        // grid.
                        if (it.records!=null && it.records!!.isNotEmpty()) {
                            gridview!!.visibility = View.VISIBLE
                            rel_noablum!!.visibility = View.GONE
                            val dd = arrayListOf<AlbumsInfo>()
                            dd.addAll(it.records!!)
                            madapter.setData(dd, false)
                        }else{
                            gridview!!.visibility = View.GONE
                            rel_noablum!!.visibility = View.VISIBLE
                        }
                    }
            }
        }
    }

    private fun doAlbumShare(albumId: String) {
        lifecycleScope.launch {
            targetType?.let {
                // Skipped when targetType is null; the model gets a copy of the ids, so later
                // changes to shareIds do not affect it.
                albumsModel.doAlbumShare(albumId, it, shareIds.toMutableList())
                    .collectLatest {
                        Nologin()
                        if (it) {
                            MyLog.Filter.mToast("同步成功", this@GroupAlbumsActivity)
                            // On success this leaves the screen, because onBackPressed also calls
                            // finish.
                            onBackPressed()
                        } else {
                            MyLog.Filter.mToast("同步失败", this@GroupAlbumsActivity)
                        }
                    }
            }
        }
    }

    fun Nologin() {
        // When the model reports no login, this opens the login screen and finishes, but the
        // caller's collector still goes on with the value it received.
        if (albumsModel.NoLogin()) {
            ToastUtil.get()?.showCustom("登录失效")
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
