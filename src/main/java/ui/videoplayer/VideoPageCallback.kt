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

            view.showVideos(result.data as List<Video>)
            view.hideProgress()
        }
    }

    /**
     * Errors only hide the progress; the paging counters keep their values.
     */
    override fun onError(errorMessage: String) {
        presenter.view.hideProgress()
    }
}
