package ss.com.bannerslider;

import android.widget.ImageView;

/**
 * Stand-in for the banner slider's image-loading service (com.ss.bannerslider:bannerslider, not
 * served by the registry): the app sets one at startup with {@link Slider#init}.
 */
public interface ImageLoadingService {

    void loadImage(String url, ImageView imageView);
}
