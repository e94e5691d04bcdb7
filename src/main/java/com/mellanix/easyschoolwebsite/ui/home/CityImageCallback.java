/*
 * Hides a city row's loading spinner once Picasso finishes loading that city's image, whether the
 * load succeeded or failed.
 */
package com.mellanix.easyschoolwebsite.ui.home;

import android.view.View;

import com.squareup.picasso.Callback;

public class CityImageCallback implements Callback {
    public final CityListAdapter.CityViewHolder holder;

    public CityImageCallback(CityListAdapter adapter, CityListAdapter.CityViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        // A failed load also hides the spinner, so it never keeps spinning after an error.
        holder.progressBar.setVisibility(View.GONE);
    }
}
