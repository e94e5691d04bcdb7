/*
 * Lets the video player activity serve as a (String) -> Unit school click by opening SchoolDetails
 * for the slug.
 */
package ui.videoplayer

import android.content.Intent
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails
import com.mellanix.easyschoolwebsite.ui.videoplayer.VideoPlayerActivity

class SchoolOpenReference(private val activity:VideoPlayerActivity):(String) -> Unit {

    override fun invoke(slug: String) {
        with(activity) {
            // The slug goes under the "slug_en" extra, which is the key SchoolDetails must read.
            startActivity(
                Intent(this, SchoolDetails::class.java)
                    .putExtra("slug_en", slug)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

}
