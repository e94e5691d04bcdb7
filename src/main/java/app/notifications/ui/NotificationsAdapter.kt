/*
 * Binds a fixed list of Notifications to RecyclerView rows that all use one layout.
 * onCreateViewHolder inflates a row and stores the parent's Context, which onBindViewHolder needs
 * to look up row colours. Each bind picks a fallback icon by the notification's kind and has
 * Picasso load its image into the circular view. It then sets the title, body and time, colours
 * the row by read state, and attaches a NavigationClickListener carrying the notification and this
 * adapter.
 */
package app.notifications.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.NavigationClickListener
import com.mellanix.easyschoolwebsite.R
import com.mellanix.easyschoolwebsite.data.model.notifcation.Notifications
import com.squareup.picasso.Picasso
import androidx.core.content.ContextCompat
import de.hdodenhof.circleimageview.CircleImageView
import com.squareup.picasso.Callback
import com.mellanix.easyschoolwebsite.data.model.notifcation.Notification

// The getter names onBindViewHolder calls; Kotlin reaches the model's properties only by their
// property names.
private fun Notifications.getData() = data
private fun Notifications.getCreatedAt() = createdAt
private fun Notifications.getReadAt(): String? = readAt
private fun Notification.getImage() = image

class NotificationsAdapter(val datum: List<Notifications>, @JvmField val listener: NotificationListener?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder; reading it before any holder has been created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    interface NotificationListener {

    }

    /**
     * Looks up the row's child views once per inflated row, so each rebind reuses them.
     */
    inner class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView = view.findViewById(R.id.title)
        var bodyView: TextView = view.findViewById(R.id.body)
        var timeView: TextView = view.findViewById(R.id.time)
        var imageView: CircleImageView = view.findViewById(R.id.image)
        var imageProgress: ProgressBar = view.findViewById(R.id.imageprogress)

        /**
         * Loads the url into imageView asynchronously and hides progressbar whichever way the load
         * ends.
         */
        fun loadImage(url: String, defaultimage: Int, progressbar: View) {
            Picasso.get().load(url).into(imageView, object : Callback {
                override fun onSuccess() {
                    progressbar.visibility = View.GONE
                }

                // The exception is not read. For example, a bad URL leaves the kind's accent icon
                // showing instead of an image.
                override fun onError(e: Exception) {
                    imageView.setImageResource(defaultimage)
                    progressbar.visibility = View.GONE
                }

            })
        }
    }

    override fun getItemCount(): Int {
        return datum.size
    }

    /**
     * The cast holds because onCreateViewHolder creates no other holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NotificationViewHolder
        val notification = datum[position]

        // Kinds match as exact strings. For example, "teachers" loads the image with
        // ic_teacher_accent_24dp as its failure fallback, and any other value takes the else
        // branch.
        when (notification.getData().getKind()) {
            "nurseries" -> viewHolder.loadImage(notification.getData().getImage(), R.drawable.ic_nursery_accent_24dp, viewHolder.imageProgress)
            "teachers" -> viewHolder.loadImage(notification.getData().getImage(), R.drawable.ic_teacher_accent_24dp, viewHolder.imageProgress)
            "universities" -> viewHolder.loadImage(notification.getData().getImage(), R.drawable.ic_university_accent_24dp, viewHolder.imageProgress)
            "schools" -> viewHolder.loadImage(notification.getData().getImage(), R.drawable.ic_school_accent_24dp, viewHolder.imageProgress)
            // no picture: an earlier row's picture, or its load still running, is cleared
            else -> {
                // The cast selects Picasso's load(String) overload, since a bare null would be
                // ambiguous between its load overloads.
                Picasso.get().load(null as String?).into(viewHolder.imageView)
                viewHolder.imageProgress.visibility = View.GONE
            }
        }
        viewHolder.titleView.text = notification.getData().getTitle()
        viewHolder.bodyView.text = notification.getData().getBody()
        // createdAt is shown exactly as stored, with no date formatting.
        viewHolder.timeView.text = notification.getCreatedAt()

        // Unread notifications (no read time) are highlighted
        if (notification.getReadAt().isNullOrBlank()) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray))
            viewHolder.timeView.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            viewHolder.timeView.setTextColor(ContextCompat.getColor(context, R.color.gray))
        }
        // A new listener is made on every bind, so a recycled row navigates to the notification it
        // now shows.
        viewHolder.itemView.setOnClickListener(NavigationClickListener(notification, this))
    }


    /**
     * RecyclerView runs this before binding the rows it creates, which is what sets context for
     * onBindViewHolder. Every viewType gets the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return NotificationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.notifcation_item, parent, false))
    }
}
