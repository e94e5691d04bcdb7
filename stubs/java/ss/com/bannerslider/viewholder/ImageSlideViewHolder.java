package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

/**
 * Stand-in for the banner slider's slide holder (com.ss.bannerslider:bannerslider, not served by
 * the registry): holds the image view of one slide.
 */
public class ImageSlideViewHolder {

    public ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }
}
