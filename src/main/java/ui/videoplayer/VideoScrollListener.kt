/*
 * Loads further pages as the list scrolls. When the end of the list is visible, it asks the
 * repository for the next page of the current video through a VideoPageCallback, unless a request
 * is already pending or the last page has been reached.
 */
package ui.videoplayer

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mellanix.easyschoolwebsite.ui.videoplayer.VideoPlayerActivity

class VideoScrollListener(val activity:VideoPlayerActivity):RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = recyclerView.layoutManager!!.childCount
        val totalItemCount = recyclerView.layoutManager!!.itemCount
        // With 10 rows, the first visible at 6 and 4 shown, 6 + 4 >= 10, so the end is reached.
        // When nothing is laid out the position is -1, which the check below rejects.
        val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        // Load the next page once the end of the list is reached
        if (firstVisibleItemPosition + visibleItemCount >= totalItemCount &&
            firstVisibleItemPosition >= 0
        ) {
            with(activity.presenter) {
                if (loading) return
                if (currentPage < lastPage) {
                    // Page and loading are set before the request, so scrolls during it stop at
                    // the loading check. VideoPageCallback clears loading and steps the page back
                    // on error.
                    currentPage++
                    loading = true
                    view.showProgress()
                    execute(repository.getVideos(videoId,currentPage), VideoPageCallback(this))
                }
            }
        }
    }

}
