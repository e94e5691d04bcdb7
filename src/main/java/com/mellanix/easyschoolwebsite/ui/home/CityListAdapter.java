/*
 * Shows cities as rows, each with a name and a circular image, picking English or Arabic fields
 * from the language string. Picasso loads each image, and its callback hides the row's progress
 * bar. The city whose id equals selectedCityId is outlined in red. onCreateViewHolder stores the
 * parent's context, and onBindViewHolder later reads it for the border colour, so a holder must be
 * created before any bind. Row clicks go to a HomeClickListener built from the adapter and the
 * bound city.
 */
package com.mellanix.easyschoolwebsite.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.adapters.HomeClickListener;
import app.ui.adapters.ViewInflater;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter {

    public CityClickListener listener;
    public Context context;
    /**
     * A city whose id is 0 matches this starting value, so it would be outlined before anything is
     * chosen.
     */
    public int selectedCityId = 0;
    public List<City> cities;
    /**
     * Only the exact value "en" selects English fields; any other value, including null, selects
     * the Arabic name and image.
     */
    public String language;

    public CityListAdapter(List<City> cities, String language, CityClickListener listener) {
        this.cities = cities;
        this.language = language;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns CityViewHolder instances.
        CityViewHolder cityViewHolder = (CityViewHolder) holder;

        City city = cities.get(position);
        String displayImageURL;

        // Calling equals on the literal avoids a NullPointerException when language is null.
        if ("en".equals(language)) {
            cityViewHolder.nameView.setText(city.getNameEn());
            displayImageURL = city.getImageEn();
        } else {
            cityViewHolder.nameView.setText(city.getNameAr());
            displayImageURL = city.getImageAr();
        }

        // The load runs asynchronously; CityImageCallback hides the progress bar once it
        // completes.
        Picasso.get()
                .load(displayImageURL)
                .into(cityViewHolder.imageView, new CityImageCallback(this, cityViewHolder));

        // The click listener is replaced on every bind because recycled holders get reused for
        // different cities.
        cityViewHolder.itemView.setOnClickListener(new HomeClickListener(this, city));

        // Both branches set the width because a recycled holder may still carry the border of a
        // previously selected city.
        if (selectedCityId == city.getId()) {
            cityViewHolder.imageView.setBorderColor(context.getResources().getColor(R.color.red));
            cityViewHolder.imageView.setBorderWidth(5);
        } else {
            cityViewHolder.imageView.setBorderWidth(0);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.home_city_item, parent, false);
        // Stored for onBindViewHolder, which reads the red border colour from this context's
        // resources.
        context = parent.getContext();

        return new CityViewHolder(itemView);
    }

    public interface CityClickListener {
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView imageView;
        public AppCompatTextView nameView;
        public ProgressBar progressBar;

        /**
         * The three child views are looked up once per holder rather than on every bind.
         */
        public CityViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.name);
            progressBar = itemView.findViewById(R.id.imageprogress);
        }
    }
}
