package ui.videoplayer

import school.api.SchoolApi
import com.mellanix.easyschoolwebsite.data.model.Video
import base.BasePresenter

class VideoPlayerPresenter
    (val view: VideoPlayerView, val repository: SchoolApi)
    : BasePresenter(1) {

    var videoId = 0

    var currentPage = 1

    var lastPage = 1

    // A next page is on its way: the end of the list asks for no other until it answers.
    var loading = false

    fun init(video: Video) {

        view.showLoading()


        videoId = video.id

        // A lastPage of 1 equals currentPage, so scroll loading stays off until page 1's response
        // sets the real last page.
        currentPage = 1

        lastPage = 1

        // A null or blank videoUrl skips showSchoolName.
        video.video_url?.takeUnless { it.isBlank() }?.run {
            view.showSchoolName(this)
        }

        view.showVideos(arrayListOf(video))

        view.showProgress()

        execute(repository.getVideos(videoId,currentPage), VideoPageCallback(this))

    }

}
