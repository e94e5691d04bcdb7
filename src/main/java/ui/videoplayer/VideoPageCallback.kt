package ui.videoplayer

import callback.ResultCallback
import com.mellanix.easyschoolwebsite.data.model.Video
import com.mellanix.easyschoolwebsite.data.model.base.BasePagination

class VideoPageCallback(val presenter:VideoPlayerPresenter): ResultCallback<BasePagination<List<Video>>> {

    override fun onSuccess(result: BasePagination<List<Video>>) {
        with(presenter) {

            // Server values replace the local counters, overriding the scroll listener's early
            // increment.
            currentPage = result.currentPage
            lastPage = result.lastPage
            loading = false

            view.showVideos(result.data as List<Video>)
            view.hideProgress()
        }
    }

    /**
     * Errors hide the progress and step the page back, so the next scroll asks for it again.
     */
    override fun onError(errorMessage: String) {
        presenter.currentPage--
        presenter.loading = false
        presenter.view.hideProgress()
    }
}
