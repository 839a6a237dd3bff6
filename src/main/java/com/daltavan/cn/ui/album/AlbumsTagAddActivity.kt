/*
 * Shows one album's name, creation time and photos, all taken from the "data" extra, and lets the
 * user attach a typed tag name to that album's photos. The add button sends the IDs from the photo
 * adapter with the tag name through AlbumsModel.dotagAdd. Each result first runs the login check.
 * On success a local GroupsList carrying only the name is appended to tags, and the whole list is
 * pushed into the four-column tag grid. Both adapters are created in onCreate, so they exist
 * before any click can reach PostAddTag or the photo listener. Tapping a photo opens
 * ShowPicturesActivity.
 */
package com.daltavan.cn.ui.album

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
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
import com.daltavan.cn.util.SpaceItemDecoration
import com.daltavan.cn.util.StatusBarUtil
import com.daltavan.cn.util.ToastUtil
import com.daltavan.cn.vm.AlbumsModel
import com.daltavan.cn.vo.GroupsList
import com.daltavan.cn.vo.GroupsaddList
import com.daltavan.cn.vo.PictureDails
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class AlbumsTagAddActivity : Hilt_AlbumsTagAddActivity() {
    private val albumsModel: AlbumsModel by viewModels()
    lateinit var tagadapter: TagAdapter           //标签列表适配器
    lateinit var madapter : TagPhotoAdapter       //图片适配器
    private var Albums_add_back : AppCompatImageView? = null
    private var albums_tagname_hlist : RecyclerView? = null
    private var albums_photo_gridview : RecyclerView? = null
    private var add_tag : Button? = null
    private var Tagname : EditText? = null
    var tags:ArrayList<GroupsList> = ArrayList()
    var MyPhotos = ArrayList<PictureDails>()
    var name : String? = null
    var createTime : String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_albums_tag_add)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        Albums_add_back = findViewById(R.id.Albums_add_back)
        albums_tagname_hlist = findViewById(R.id.albums_tagname_hlist)
        albums_photo_gridview = findViewById(R.id.albums_photo_gridview)
        add_tag = findViewById(R.id.add_tag)
        Tagname = findViewById(R.id.Tagname)
        //------------------------------------
        val mData = intent.getParcelableExtra<GroupsaddList>("data")!!
        // The "data" extra is required: the !! on the read above throws when it is missing. Its
        // list replaces the empty MyPhotos before loadGrid hands that list to the photo adapter.
        MyPhotos = mData.shareLists
        name =  mData.name
        createTime =  mData.createTime
        val Albums_add_name: TextView = findViewById(R.id.albums_name)
        val Albumsallnumber: TextView = findViewById(R.id.albums_createtime)
        Albums_add_name.text = name
        Albumsallnumber.text = createTime
        tagadapter = TagAdapter()
        // The tag grid has four columns; the photo grid in loadGrid uses two.
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(this@AlbumsTagAddActivity, 4)
        albums_tagname_hlist!!.layoutManager = layoutManager
        // 添加条目之间的间隔
        albums_tagname_hlist!!.addItemDecoration(SpaceItemDecoration(10, 10, 10, 10))
        //设置适配器
        albums_tagname_hlist!!.adapter = tagadapter
        // The tag list stays hidden until the first tag is added successfully; PostAddTag makes it
        // visible.
        albums_tagname_hlist!!.visibility = View.GONE
        //返回界面
        Albums_add_back!!.setOnClickListener {
            onBackPressed()
        }
        //------------------------------------
        //加载管理图片
        loadGrid()
        add_tag!!.setOnClickListener {
            val Tagnameword :String =  Tagname?.text.toString()
            // A blank field only shows a toast; no request is sent.
            if (Tagnameword.isNotEmpty()){
                PostAddTag()
            }else{
                mToast("请输入标签名称")
            }

        }
    }
        /**
         * Hands the full tags list to the adapter on every call, not just the new entry, so the
         * grid shows every tag added on this screen.
         */
        internal fun RecyclerViewAddTag(){
            tagadapter.setData(tags,false)
        }
        //弹出Toast
    internal fun mToast(str: String?) {
        Toast.makeText(this,str,Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        finish()
    }
    //登录失效时跳转登录界面
    fun Nologin(){
        // When the model reports an expired login, a toast is shown, LoginActivity is opened and
        // this screen finishes.
        if (albumsModel.NoLogin()){
            ToastUtil.get()?.showCustom("登录失效")
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
    private fun loadGrid(){
            // madapter must be set here before PostAddTag runs, because PostAddTag reads its IDs.
            madapter =  TagPhotoAdapter(this)
            val albumsManager = GridLayoutManager(this, 2)
            albums_photo_gridview!!.layoutManager = albumsManager
            albums_photo_gridview!!.adapter = madapter
            albums_photo_gridview!!.addItemDecoration(SpaceItemDecoration(10,10,10,10))
            madapter.setData(MyPhotos)
            //点击图片显示大图
            madapter.setAlbumsphotoListener { picture, position ->
                //显示大图
                val intent = Intent(this, ShowPicturesActivity::class.java)
                intent.putExtra("ID", picture.id)
                intent.putExtra("position", position)
                intent.putExtra("jurisdiction", true)
                // The viewer receives the list shown, without the photos taken out, and the
                // start position in it.
                intent.putParcelableArrayListExtra("List", madapter.malbumsPhotoList)
                // Request code 1 identifies the viewer's result.
                startActivityForResult(intent, 1)
            }
    }

    private fun PostAddTag(){
        // The job runs in lifecycleScope, so collection is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            val tagName = Tagname?.text.toString()
            // With collectLatest, a new emission cancels any handler still running for the
            // previous one. The login check runs before the result branch, so an expired session
            // still shows the success or failure toast.
            albumsModel.dotagAdd(madapter.getIds(), tagName).collectLatest {
                Nologin()
                if (it){
                    // The name is the one sent with the request. The field is
                    // cleared only on success, so after a failure the text stays for another try.
                    val tag = GroupsList(null, null, tagName, null, null, null, null, null, null, null, false, null, emptyList())
                    // No duplicate check: the same name typed twice adds two entries.
                    tags.add(tag)
                    mToast("添加成功")
                    Tagname?.setText(null)
                    albums_tagname_hlist!!.visibility = View.VISIBLE
                    RecyclerViewAddTag()
                }else {
                    mToast("添加失败")
                }
            }
        }
    }

}
