/*
 * Supplies banner slides from a list of image URLs. The slide count is the list size, or zero for
 * a null list, and each slide passes its URL to the slider's shared image loading service.
 */
package app.ui.adapters;

import java.util.List;
import java.util.Objects;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;
import ss.com.bannerslider.Slider;

public class BannerAdapter extends SliderAdapter {

    public List<String> imageUrls;

    public BannerAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder viewHolder) {
        // A null URL leaves the slide's image view as it was. requireNonNull fails at once if the
        // slider passes no holder.
        final String imageUrl = imageUrls.get(position);
        Objects.requireNonNull(viewHolder);
        if (imageUrl != null) {
            Slider.getImageLoadingService().loadImage(imageUrl, viewHolder.imageView);
        }
    }
}
