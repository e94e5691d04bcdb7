/*
 * One click listener with two behaviours, picked by the constructor used: type 0 removes a
 * favourite school or nursery row, and type 1 toggles the video player between fullscreen
 * landscape and a 200 dp portrait strip. Each constructor stores its three arguments in the
 * untyped arg1 to arg3 slots, and onClick casts them back in the same slot order, so the two must
 * stay in step. The favourite path sends a delete request through the Favourite screen's presenter
 * and updates the list at once. The video path flips a BooleanRef that records whether fullscreen
 * is on.
 */
package app.ui.adapters

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mellanix.easyschoolwebsite.R
import com.mellanix.easyschoolwebsite.data.model.getfavorite.FavoriteItem
import com.mellanix.easyschoolwebsite.ui.adapters.FavouriteSchoolsAdapter
import com.mellanix.easyschoolwebsite.ui.favourites.Favourite
import com.mellanix.easyschoolwebsite.ui.videoplayer.VideoPlayerActivity
import com.google.android.exoplayer2.ui.PlayerView
import es.dmoral.toasty.Toasty
import favourites.pagination.FavouritePresenter
import favourites.pagination.FavouriteRequestCallback
import kotlin.jvm.internal.Ref.BooleanRef

class ClickHandler : View.OnClickListener {
    /**
     * 0 selects the favourite removal and 1 the fullscreen toggle; onClick routes any value other
     * than 0 to the toggle.
     */
    private var type = 0

    private var arg1: Any? = null
    private var arg2: Any? = null
    private var arg3: Any? = null

    constructor(adapter: FavouriteSchoolsAdapter, holder: FavouriteSchoolsAdapter.ViewHolder, item: FavoriteItem) {
        type = 0
        this.arg1 = adapter
        this.arg2 = holder
        this.arg3 = item
    }

    constructor(state: BooleanRef, icon: AppCompatImageView, activity: VideoPlayerActivity) {
        type = 1
        this.arg1 = state
        this.arg2 = icon
        this.arg3 = activity
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = arg1 as FavouriteSchoolsAdapter
                val holder = arg2 as FavouriteSchoolsAdapter.ViewHolder
                val item = arg3 as FavoriteItem

                // The icon switches to the off state before the request is sent, so the row shows
                // the removal ahead of any reply.
                holder.icon.setImageResource(R.drawable.ic_fav_off_24)
                val listener = adapter.listener
                val itemId = item.id
                val position = holder.adapterPosition
                // Requires the adapter's listener to be the Favourite screen; any other listener
                // makes this cast throw.
                val favourite = listener as Favourite
                Toasty.info(favourite, favourite.resources.getString(R.string.remove_fav), Toast.LENGTH_SHORT).show()
                val presenter: FavouritePresenter = favourite.presenter
                val callback = FavouriteRequestCallback(presenter)
                // the removal endpoint depends on the presenter's user type
                when (presenter.userType.ordinal) {
                    0 -> presenter.request(presenter.repository.getApiService().deleteFavouriteSchool(itemId), callback)
                    1 -> presenter.request(presenter.repository.getApiService().deleteFavouriteNursery(itemId), callback)
                }
                // The row leaves the local list right away, without waiting for the callback, at
                // the holder position read before the request; for user-type ordinals other than 0
                // and 1 no request is sent, but the row is still removed.
                favourite.favoriteItems.removeAt(position)
                favourite.adapter.notifyDataSetChanged()
            }
            else -> {
                val state = arg1 as BooleanRef
                val icon = arg2 as AppCompatImageView
                val activity = arg3 as VideoPlayerActivity

                // A true flag means fullscreen is on, so this branch restores the normal layout.
                if (state.element) {
                    icon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.exo_controls_fullscreen_enter) )

                    // Setting 0 clears the immersive, fullscreen and hide-navigation flags set by
                    // the other branch.
                    @Suppress("DEPRECATION")
                    activity.window.decorView.systemUiVisibility = 0

                    if (activity.supportActionBar != null) activity.supportActionBar!!.show()

                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

                    // The PlayerView's params are changed and then assigned back, because
                    // assigning layoutParams is what requests a new layout.
                    val params = (activity.findCachedViewById(R.id.playerView) as PlayerView).layoutParams as ConstraintLayout.LayoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // This converts 200 dp to pixels; at density 2.0 it is 400 px.
                    params.height = (200 * activity.applicationContext.resources.displayMetrics.density).toInt()
                    (activity.findCachedViewById(R.id.playerView) as PlayerView).layoutParams = params
                    state.element = false
                } else {
                    icon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.exo_controls_fullscreen_exit) )

                    // Sticky immersive mode keeps the system bars hidden and shows them only
                    // briefly after a swipe.
                    @Suppress("DEPRECATION")
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                    if (activity.supportActionBar != null) activity.supportActionBar!!.hide()

                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                    val params = (activity.findCachedViewById(R.id.playerView) as PlayerView).layoutParams as ConstraintLayout.LayoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    (activity.findCachedViewById(R.id.playerView) as PlayerView).layoutParams = params

                    state.element = true
                }

            }
        }
    }
}
