/*
 * Plays a school video and lists related videos beneath it. onCreate connects the list to the
 * shared videos array and, if the intent holds a "data" bundle, passes a Video built from it to
 * the presenter. The presenter then calls back through the VideoPlayerView methods: showLoading
 * empties the list, showVideos fills it and refreshes the adapter, and showSchoolName builds a
 * fresh player for a URL. Because of this, the adapter must be set before the first showVideos
 * call.
 */
package com.mellanix.easyschoolwebsite.ui.videoplayer

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.adapters.ClickHandler as FullscreenClickListener
import app.ui.adapters.VideoListAdapter as VideosAdapter

import com.mellanix.easyschoolwebsite.R
import com.mellanix.easyschoolwebsite.app.ApplicationClass
import com.mellanix.easyschoolwebsite.data.model.Video
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.wang.avi.AVLoadingIndicatorView

import kotlin.jvm.internal.Ref.BooleanRef

import school.api.SchoolApiImpl

import ui.videoplayer.SchoolOpenReference as VideoActionListener
import ui.videoplayer.VideoPlayerPresenter
import ui.videoplayer.VideoPlayerView
import ui.videoplayer.VideoInitReference as VideoSelectionListener
import ui.videoplayer.VideoScrollListener

class VideoPlayerActivity : AppCompatActivity(), VideoPlayerView {

    private lateinit var player: SimpleExoPlayer
    /**
     * The adapter holds this same list by reference, so showLoading and showVideos change what it
     * shows.
     */
    private val videos = ArrayList<Video>()
    val presenter = VideoPlayerPresenter(this, SchoolApiImpl())

    override fun showLoading() {
        // The adapter is not told here; the notifyDataSetChanged in the next showVideos call
        // covers the removal as well.
        videos.clear()
    }

    override fun showVideos(list: List<Video>) {
        videos.addAll(list)
        // The !! depends on onCreate having already set the adapter.
        findViewById<RecyclerView>(R.id.videos_list).adapter!!.notifyDataSetChanged()
    }

    override fun showSchoolName(url: String) {
        // The player exists only after this call, which is why onDestroy checks isInitialized.
        // A video opened from the list replaces the one playing: its player is released first.
        if (::player.isInitialized) {
            player.release()
        }
        // A new player is built for each URL.
        player = SimpleExoPlayer.Builder(this).build()

        findViewById<PlayerView>(R.id.playerView).player = player
        // Data source whose user agent is built from the "EasySchools" label.
        val mediaDataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "EasySchools"))
        val uri = Uri.parse(url)
        val mediaItem = MediaItem.Builder().also { builder ->
            builder.setUri(uri)
        }.build()
        // A progressive source reads a single media file over the data source, not an adaptive
        // stream.
        val mediaSource = ProgressiveMediaSource.Factory(mediaDataSourceFactory, DefaultExtractorsFactory())
                .createMediaSource(mediaItem)

        player.setMediaSource(mediaSource)
        player.prepare()
        // A mutable boolean box shared with the click handler so the fullscreen state lasts across
        // clicks; each new video starts it at false.
        val fullscreenState = BooleanRef()
        // The icon lives inside the PlayerView's controller layout, so it is looked up there.
        val fullscreenIcon = findViewById<PlayerView>(R.id.playerView).findViewById<AppCompatImageView>(R.id.exo_fullscreen_icon)
        fullscreenIcon.setOnClickListener(
                FullscreenClickListener(
                        fullscreenState,
                        fullscreenIcon,
                        this
                )
        )
    }

    /**
     * The player view and the list by id, under the name ClickHandler uses.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun showProgress() {
        findViewById<AVLoadingIndicatorView>(R.id.progrres).show()
    }

    override fun hideProgress() {
        findViewById<AVLoadingIndicatorView>(R.id.progrres).hide()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the app configuration after each configuration change this activity receives.
        ApplicationClass.getInstance().updateConfiguration(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)

        findViewById<RecyclerView>(R.id.videos_list).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter gets the same videos list; the selection listener wraps the presenter and
        // the action listener wraps this activity.
        findViewById<RecyclerView>(R.id.videos_list).adapter = VideosAdapter(videos, VideoSelectionListener(presenter), VideoActionListener(this))
        findViewById<RecyclerView>(R.id.videos_list).addOnScrollListener(VideoScrollListener(this))

        // Without a "data" bundle the presenter is never initialised; missing string keys become
        // "" and a missing id becomes 0.
        intent.getBundleExtra("data")?.let { bundle ->
            presenter.init(Video(
                    bundle.getString("school_video", ""),
                    bundle.getInt("id"),
                    bundle.getString("logo", ""),
                    bundle.getString("name_ar", ""),
                    bundle.getString("name_en", ""),
                    bundle.getString("slug_en", "")
            ))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The same isInitialized guard as in showSchoolName, because a player may never have been
        // created.
        if (::player.isInitialized) {
            player.release()
        }
    }
}
