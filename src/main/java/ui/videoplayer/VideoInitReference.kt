/*
 * Wraps presenter.init as a (Video) -> Unit so it can be passed as a click callback.
 */
package ui.videoplayer

import com.mellanix.easyschoolwebsite.data.model.Video

class VideoInitReference(val presenter:VideoPlayerPresenter):(Video) -> Unit {

    override fun invoke(video: Video) {
        presenter.init(video)
    }

}
