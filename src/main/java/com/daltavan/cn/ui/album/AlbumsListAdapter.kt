/*
 * Shows a list of album cards in a RecyclerView, each with its name, photo count, cover image and
 * a horizontal row of groups. setDate replaces the list and the Tag mode flag, and
 * onBindViewHolder then fills each card: one mode shows a delete button, the other shows an expiry
 * date and a storage-usage bar. Clicks on a card and on its groups go to the callbacks stored
 * through the setters. A callback that was never set is null, so its click does nothing.
 */
package com.daltavan.cn.ui.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.daltavan.cn.R
import com.daltavan.cn.vo.AlbumsInfo
import com.daltavan.cn.vo.GroupsOrFrames
import com.google.android.material.imageview.ShapeableImageView
import java.math.RoundingMode
import java.text.DecimalFormat

class AlbumsListAdapter(ctx: Context) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val mCtx = ctx
  private val mInflater = LayoutInflater.from(ctx)
  private val malbumsList = ArrayList<AlbumsInfo>()
  private var mGroupListener: ((GroupsOrFrames) -> Unit)? = null
  private var mEditNameListener: ((AlbumsInfo) -> Unit)? = null
  private var mAlbumsDelListener: ((AlbumsInfo) -> Unit)? = null
  private var mAlbumsshareListener: ((AlbumsInfo) -> Unit)? = null
  private var mAlbumsphotoListener: ((AlbumsInfo) -> Unit)? = null
  /**
   * Applies to every row at once: true shows the delete button, false shows the expiry and storage
   * section. setDate sets it before refreshing.
   */
  var Tag = true
  fun setGroupListener(GroupListener: (GroupsOrFrames) -> Unit) {
    mGroupListener = GroupListener
  }

  fun setEditNameListener(EditNameListener: (AlbumsInfo) -> Unit) {
    mEditNameListener = EditNameListener
  }

  fun setAlbumsDelListener(AlbumsDelListener: (AlbumsInfo) -> Unit) {
    mAlbumsDelListener = AlbumsDelListener
  }

  fun setAlbumsshareListener(AlbumsshareListener: (AlbumsInfo) -> Unit) {
    mAlbumsshareListener = AlbumsshareListener
  }
  fun setAlbumsphotoListener(AlbumsphotoListener: (AlbumsInfo) -> Unit) {
    mAlbumsphotoListener = AlbumsphotoListener
  }
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = mInflater.inflate(R.layout.albums_item_image, parent, false)
    return CardHolder(view)
  }


  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only creates CardHolder.
    holder as CardHolder
    holder.tv_albumsname.text = malbumsList.get(position).name
    holder.tv_imagenums.text = malbumsList.get(position).picNum
    //分组照片
    holder.re_img.layoutManager = LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false)
    if (Tag){

      holder.btn_del.visibility = View.VISIBLE
      holder.rel_1.visibility = View.GONE
      holder.progressbar.visibility = View.GONE
    }else{
      //VIP空间图片
      holder.rel_1.visibility = View.VISIBLE
      holder.progressbar.visibility = View.VISIBLE
      holder.btn_del.visibility = View.GONE

      // When endTime is present, its first 10 characters are shown followed by "到期"; null or empty
      // gives a single space.
      holder.time.text = if (malbumsList.get(position).endTime.isNullOrEmpty()) {
        " "
      } else {
        malbumsList.get(position).endTime?.substring(0, 10) + "到期"
      }
      var  total = malbumsList.get(position).totalSpace?.toLong()?: 0
      var  used = malbumsList.get(position).usedSpace?.toLong()?: 0
      // The bar's scale comes from total multiplied by 1024, and its progress from used divided by
      // 1024 twice. For example, total 5 gives max 5120, and used 2147483648 gives progress 2048.
      holder.progressbar.max = ( total * 1024).toInt()
      holder.progressbar.progress = ((used) / 1024 / 1024).toInt()
      var  perSpace : String
      // Values from 0 to 1023 show as B and values up to 1073741823 as M, so a value such as
      // 512000 shows as "0.4M" rather than in K. Larger values use integer division twice before
      // the final division: 1610612736 becomes 1572864, then 1536, then 1.5, shown as "1.5G".
      perSpace = when(used) {
        in (0..1023) -> {
          covertNum(used.toDouble()) + "B"
        }
        in (1024..1073741823) -> {
          covertNum(used / 1024.0 / 1024.0)  + "M"
        }
        else -> {
          covertNum(((used / 1024) / 1024) / 1024.0) + "G"
        }
      }

      // The total is added without conversion and always labelled G, for example "1.5G/5G".
      perSpace = perSpace +"/" +total + "G"
      holder.vip.text = perSpace
    }
    // Each bind creates a new inner adapter. A click on a group there is passed through to
    // mGroupListener.
    val mGroupOrFreamAdapter = GroupsCircleAdapter(mCtx)
    holder.re_img.adapter = mGroupOrFreamAdapter
     malbumsList.get(position).groups?.let { mGroupOrFreamAdapter.SetData(it) }
    mGroupOrFreamAdapter.setcirclesphotoListener {
      mGroupListener?.invoke(it)
    }
    // The frame icon shows only when frames is non-null and has at least one entry.
    if (malbumsList.get(position).frames != null && malbumsList.get(position).frames!!.isNotEmpty()){
      holder.fame.visibility = View.VISIBLE
    }else{
      holder.fame.visibility = View.GONE
    }
    // Each click handler reads the list at the position this bind received.
    holder.btn_edit.setOnClickListener {
      //修改相册名字
      mEditNameListener?.invoke(malbumsList.get(position))
    }
    holder.tv_albumsname.setOnClickListener {
      //修改相册名字
      mEditNameListener?.invoke(malbumsList.get(position))
    }
    holder.btn_del.setOnClickListener {
      //删除相册
      mAlbumsDelListener?.invoke(malbumsList.get(position))
    }
    holder.linear_del.setOnClickListener {
      //删除相册
      mAlbumsDelListener?.invoke(malbumsList.get(position))
    }

    holder.share.setOnClickListener {
      //分享相册
      mAlbumsshareListener?.invoke(malbumsList.get(position))
    }
    holder.imageView2.setOnClickListener {
      //相册内照片
      mAlbumsphotoListener?.invoke(malbumsList.get(position))
    }
    // The nophoto drawable is shown while the cover loads and again if loading fails.
    val options: RequestOptions = RequestOptions()
      .priority(Priority.NORMAL) //设置图片加载的优先级
      .error(R.drawable.nophoto) //设置加载过程中发生错误时显示的图片
      .placeholder(R.drawable.nophoto) //设置图片加载过程中显示的图片
    Glide.with(mCtx)
      .load(malbumsList.get(position).cover)
      .apply(options) //使用属性配置
      .into(holder.imageView2)
  }

  override fun getItemCount(): Int {
    return malbumsList.size
  }

  /**
   * Clears the old items before copying the new ones in, then redraws every row so the new Tag
   * value takes effect.
   */
  fun setDate(albumsList: List<AlbumsInfo>, tag: Boolean) {
    malbumsList.clear()
    malbumsList.addAll(albumsList)
    Tag = tag
    notifyDataSetChanged()
  }


  /**
   * Looks up each child view once, when the card layout is inflated, so binding does not search
   * the view tree again.
   */
  class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var linear_del: LinearLayout =
      itemView.findViewById(R.id.linear_del)
    var imageView2: ImageView = itemView.findViewById(R.id.imageView2)
    var tv_albumsname: TextView = itemView.findViewById(R.id.tv_albumsname)
    val btn_edit: ImageView = itemView.findViewById(R.id.btn_edit)
    var tv_imagenums: TextView = itemView.findViewById(R.id.tv_imagenums)
    var btn_del: ImageView = itemView.findViewById(R.id.btn_del)
    var re_img: RecyclerView = itemView.findViewById(R.id.re_img)
    var share: ShapeableImageView = itemView.findViewById(R.id.share)
    var fame: ImageView = itemView.findViewById(R.id.fame)
    var rel_1: RelativeLayout = itemView.findViewById(R.id.rel_1)
    var progressbar: ProgressBar = itemView.findViewById(R.id.progressbar)
    var vip: TextView = itemView.findViewById(R.id.vip)
    var time: TextView = itemView.findViewById(R.id.time)
  }

  /**
   * Keeps at most one decimal place and rounds down, with no trailing zero: 1.99 becomes "1.9" and
   * 2.0 becomes "2".
   */
  private fun covertNum(num: Double): String {
    val decimalFormat = DecimalFormat("#.#")
    decimalFormat.roundingMode = RoundingMode.FLOOR
    return decimalFormat.format(num)
  }


}
