/*
 * Lists what the player presenter asks the screen to show, besides BaseView.
 */
package ui.videoplayer

import base.BaseView
import com.mellanix.easyschoolwebsite.data.model.Video

interface VideoPlayerView : BaseView {

    fun showVideos(videos: List<Video>)

    fun showSchoolName(name:String)

    fun showLoading()
}
