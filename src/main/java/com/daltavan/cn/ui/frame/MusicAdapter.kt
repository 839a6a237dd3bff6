/*
 * Lists Voice tracks, and every row owns a MediaPlayer that is prepared asynchronously from the
 * track's path. Tapping the row layout toggles play and pause and swaps the icon. Tapping the
 * title stores that track's id in voiceid, calls the item listener and rebinds every row, which
 * moves the selection marker. Players are gathered as holders are created and are released
 * together when the hosting lifecycle reaches ON_DESTROY.
 */
package com.daltavan.cn.ui.frame

import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.daltavan.cn.R
import com.daltavan.cn.vo.Voice

class MusicAdapter(ctx: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mCtx = ctx
    private var mInflater: LayoutInflater = LayoutInflater.from(ctx)
    private var mDataList: ArrayList<Voice> = ArrayList()
    /**
     * The row whose Voice id equals this value shows search_img.
     */
    var voiceid: String = ""
    private var msetItemListener: ((Voice) -> Unit)? = null
    /**
     * This list only grows, with one entry per created holder, so it covers every player the
     * adapter ever made.
     */
    private val mediaPlayers = ArrayList<MediaPlayer>()

    init {
        // The rows' players are released when the screen that shows the list is destroyed.
        (ctx as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) mediaPlayers.forEach { it.release() }
        })
    }

    fun setItemListener(setItemListener: (Voice) -> Unit) {
        this.msetItemListener = setItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Registering at creation means each player is tracked once, however often its holder is
        // rebound.
        return CardHolder(mInflater.inflate(R.layout.background_music_item, parent, false))
            .also { mediaPlayers.add(it.mediaPlayer) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val holder = holder as CardHolder
        holder.music_name.text = mDataList[i].title
        holder.artist.text = "-" + mDataList[i].artist
        if (voiceid == mDataList[i].id) {
            holder.search_img.visibility = View.VISIBLE
        } else {
            holder.search_img.visibility = View.GONE
        }
        // The full rebind after a title tap refreshes every row's marker visibility against the
        // new voiceid.
        holder.music_name.setOnClickListener {
            msetItemListener?.invoke(mDataList[i])
            voiceid = mDataList[i].id.toString()
            notifyDataSetChanged()
        }
        Glide.with(mCtx).load(mDataList[i].cover).into(holder.music_bg)
        try {
            // A holder rebound to another track drops the old one first; the same track keeps
            // playing.
            if (holder.path != mDataList[i].path) {
                // reset puts the player back in the idle state, which is the only state where
                // setDataSource is accepted. prepareAsync then returns at once and finishes in the
                // background.
                holder.mediaPlayer.reset()
                holder.path = mDataList[i].path
                holder.mediaPlayer.setDataSource(mDataList[i].path)
                holder.mediaPlayer.prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.rel.setOnClickListener {
            // A playing player is paused and shows the start icon; any other state calls start and
            // shows the stop icon.
            if (holder.mediaPlayer.isPlaying) {
                holder.mediaPlayer.pause()
                holder.music_img.setImageDrawable(mCtx.getDrawable(R.mipmap.music_start))
            } else {
                holder.mediaPlayer.start()
                holder.music_img.setImageDrawable(mCtx.getDrawable(R.drawable.music_stop))
            }
        }
    }

    class CardHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var search_img: ImageView = itemView.findViewById(R.id.search_img)
        var music_bg: ImageView = itemView.findViewById(R.id.music_bg)
        var music_name: TextView = itemView.findViewById(R.id.music_name)
        var artist: TextView = itemView.findViewById(R.id.artist)
        var rel: RelativeLayout = itemView.findViewById(R.id.rel)
        var music_img: ImageView = itemView.findViewById(R.id.music_img)
        var mediaPlayer: MediaPlayer = MediaPlayer()
        var path: String? = null
    }

    /**
     * Replaces the tracks and the selected id in one step, then rebinds all rows.
     */
    fun setData(DataList: ArrayList<Voice>, voiceid: String) {
        mDataList.clear()
        mDataList.addAll(DataList)
        this.voiceid = voiceid
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }
}
