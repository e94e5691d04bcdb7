/*
 * Hands each slider image URL to Picasso's shared instance, which fetches the image and sets it on
 * the given view.
 */
package diagnostics;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Loads the banner slider's images with Picasso.
 */
public class SliderImageLoader implements ImageLoadingService {

    @Override
    public void loadImage(String url, ImageView imageView) {
        Picasso.get().load(url).into(imageView);
    }
}
