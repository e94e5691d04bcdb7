package helpers;

import android.view.View;

import com.mellanix.easyschoolwebsite.ui.adapters.EditGalleryAdapter;

/**
 * The remove button of a picked image: drops that image from the adapter's list and redraws it.
 */
public class GalleryRemoveListener implements View.OnClickListener {

    public final EditGalleryAdapter adapter;
    public final int position;

    public GalleryRemoveListener(EditGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.imageUris.remove(position);
        adapter.notifyDataSetChanged();
    }
}
