/*
 * Binds the Home fragment's views after inflation: it finds filter_fab, home_list and
 * cities_layout in the source view and assigns them to the fragment's fields. It then attaches
 * debounced click listeners to next_city and previous_city that call nextCity and previousCity.
 * findRequiredView throws when an id is missing, so the layout must contain all five ids. The two
 * button views are kept in fields on the binding.
 */
package com.mellanix.easyschoolwebsite.ui.home;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseFragment_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Home_ViewBinding extends BaseFragment_ViewBinding {
    public View nextCityButton;
    public View previousCityButton;

    public Home_ViewBinding(final Home home, View source) {
        // The superclass binding runs first, so the base fragment's views are bound before Home's
        // own.
        super(home, source);

        // Each lookup both finds the view and checks its type, naming the field in the error when
        // either step fails.
        home.filter_fab = Utils.castView(Utils.findRequiredView(source, R.id.filter_fab, "field 'filter_fab'"), R.id.filter_fab, "field 'filter_fab'", FloatingActionButton.class);
        home.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.home_list, "field 'recyclerView'"), R.id.home_list, "field 'recyclerView'", RecyclerView.class);
        home.citiesLayout = (LinearLayoutCompat) Utils.castView(Utils.findRequiredView(source, R.id.cities_layout, "field 'citiesLayout'"), R.id.cities_layout, "field 'citiesLayout'", LinearLayoutCompat.class);

        View view;
        view = Utils.findRequiredView(source, R.id.next_city, "method 'nextCity'");
        nextCityButton = view;
        // The debounced listener ignores rapid repeat taps, so one burst of taps scrolls the strip
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                home.nextCity();
            }
        });

        view = Utils.findRequiredView(source, R.id.previous_city, "method 'previousCity'");
        previousCityButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                home.previousCity();
            }
        });
    }
}
