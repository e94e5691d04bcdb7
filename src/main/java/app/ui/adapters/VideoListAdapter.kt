/*
 * Shows Video items in a RecyclerView, with the first one laid out as a header with a round logo
 * and the rest as plain rows. onCreateViewHolder picks the layout and holder from the view type.
 * onBindViewHolder loads each logo with Picasso and picks nameEn or nameAr from the app's locale
 * manager.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.mellanix.easyschoolwebsite.R
import com.mellanix.easyschoolwebsite.app.ApplicationClass
import com.mellanix.easyschoolwebsite.data.model.Video
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Position 0 of items is drawn as the header, and its click passes the item's slug to
 * onSchoolClick. Every other row passes the whole Video to onVideoClick.
 */
class VideoListAdapter(private val items: List<Video>,@JvmField val onVideoClick: (Video) -> Unit,private val onSchoolClick: (String) -> Unit):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The first position is the header, every other position is a plain video item
    override fun getItemViewType(position: Int): Int {
       // Because every position is its own view type, position 0 matches the header branches and
       // all others fall to else. A holder is only reused for the same position.
       return position
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header also takes its logo, names and slug from a Video in items.
        val item = items[position]
        when (holder.itemViewType) {
            0 -> {
                // The cast holds because onCreateViewHolder built a HeaderViewHolder for view type
                // 0.
                holder as HeaderViewHolder
                // The null callback means a failed load is not reported here.
                Picasso.get().load(item.logo).noFade().into(holder.logo,null)
                if (ApplicationClass.localeManager.isEnglish()) {
                    holder.title.text = item.nameEn
                } else {
                    holder.title.text = item.nameAr
                }
                holder.itemView.setOnClickListener {
                    onSchoolClick(item.slug)
                }
            }
            else -> {
                holder as VideoViewHolder
                Picasso.get().load(item.logo).noFade().into(holder.logo,null)
                if (ApplicationClass.localeManager.isEnglish()) {
                    holder.title.text = item.nameEn
                } else {
                    holder.title.text = item.nameAr
                }
                // The listener keeps the item bound at this position, so a click passes that Video
                // even after the holder is bound again elsewhere.
                holder.itemView.setOnClickListener(HomeClickListener(this, item))
            }
        }
    }


    private class HomeClickListener(private val adapter: VideoListAdapter, private val item:Video): View.OnClickListener {

        override fun onClick(view: View) {
            adapter.onVideoClick(item)
        }
    }

    /**
     * The header logo is a CircleImageView and the row logo is an AppCompatImageView, both found
     * under R.id.logo in their own layouts.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: AppCompatTextView = itemView.findViewById(R.id.title)
        val logo: CircleImageView = itemView.findViewById(R.id.logo)
    }

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: AppCompatTextView = itemView.findViewById(R.id.title)
        val logo: AppCompatImageView = itemView.findViewById(R.id.logo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // attachToRoot is false because the RecyclerView attaches item views itself.
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.header_video_item, parent, false)
                HeaderViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.video_item, parent, false)
                VideoViewHolder(itemView)
            }
        }
    }
}
