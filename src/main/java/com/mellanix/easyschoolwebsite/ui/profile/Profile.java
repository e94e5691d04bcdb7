/*
 * Shows the user's profile fields, a toolbar menu leading to settings and notifications, and an
 * edit button that opens ProfileEditFragment with the current values filled in. createView
 * inflates the layout and binds the views, then builds the presenter from a profile data source,
 * an unread-count view model and a repository. It loads the profile and refreshes the layout
 * straight away, and loadData repeats those two calls. Each onResume subscribes to a new
 * unread-count fetch handled by ProfileBadgeCallback, and onPrepareOptionsMenu keeps the latest
 * menu in optionsMenu.
 */
package com.mellanix.easyschoolwebsite.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseFragment;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;
import com.mellanix.easyschoolwebsite.ui.settings.SettingsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.data.ProfileDataSource;
import repository.DataRepository;
import app.notification2.UnreadCountViewModel;
import app.profile.ProfileBadgeCallback;
import app.profile.ProfileEditFragment;
import app.profile.ProfileInteraction;
import app.profile.ProfilePresenter;
import app.profile.ProfileView;

public class Profile extends BaseFragment implements ProfileView, ProfileInteraction {
    @BindView(R.id.name_tv)
    public AppCompatTextView name;

    @BindView(R.id.email_tv)
    public AppCompatTextView email;

    @BindView(R.id.school_name_tv)
    public AppCompatTextView school_name;

    @BindView(R.id.phone_tv)
    public AppCompatTextView phone;

    @BindView(R.id.district_tv)
    public AppCompatTextView district;

    @BindView(R.id.type_tv)
    public AppCompatTextView type;

    @BindView(R.id.expandedImage)
    public AppCompatImageView image;

    @BindView(R.id.edit_fab)
    public FloatingActionButton edit;

    /**
     * Most values come from presenter.getUserData(), but the school name is read from the text
     * shown on screen.
     */
    @OnClick
    public void edit() {
        Bundle bundle = new Bundle();
        bundle.putString("name", presenter.getUserData().getName());
        bundle.putString("email", presenter.getUserData().getEmail());
        bundle.putString("school", school_name.getText().toString());
        bundle.putString("phone", presenter.getUserData().getPhone());
        bundle.putString("phone_code", presenter.getUserData().getPhoneCode());
        bundle.putString("type", presenter.getUserData().getType());
        bundle.putString("image", presenter.getUserData().getImage());
        // The district, city and country ids are added only when a location exists, so if it is
        // null those keys are left out of the bundle entirely.
        if (presenter.getUserData().getLocation() != null) {
            bundle.putInt("District", presenter.getUserData().getDistrictId());
            bundle.putInt("city", presenter.getUserData().getCityId());
            bundle.putInt("country", presenter.getUserData().getCountryId());
        }
        // The dialog gets this fragment as its ProfileInteraction.
        ProfileEditFragment dialog = new ProfileEditFragment(this);
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "editprofileselector");
    }

    /**
     * Created in createView. onDetach checks it for null, but onResume uses it without a check.
     */
    public ProfilePresenter presenter;

    /**
     * Null until onPrepareOptionsMenu first runs, and replaced every time that method runs again.
     */
    public Menu optionsMenu;

    @Override
    public void loadData() {
        presenter.loadProfile();
        presenter.refreshLayout();

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.profile, container, false);
        // Binding happens before the presenter is built and loading starts, so the @BindView
        // fields are already set when loadProfile is called.
        ButterKnife.bind(this, view);
        setupToolbar(view);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked.
        setHasOptionsMenu(true);
        presenter = new ProfilePresenter(this, new ProfileDataSource(), new UnreadCountViewModel(), new DataRepository());
        presenter.loadProfile();
        presenter.refreshLayout();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The items from main_menu are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.main_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The check is needed because the fragment can detach without createView ever having
        // created the presenter.
        if (presenter != null) {
            presenter.detach();
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.settings:
                Intent i = new Intent(getActivity(), SettingsActivity.class);
                startActivity(i);
                return true;

            case R.id.notification:
                Intent j = new Intent(getActivity(), NotificationActivity.class);
                startActivity(j);
                return true;


            default:
                // Any item other than settings or notification goes to the superclass.
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        optionsMenu = menu;
    }

    //for refreshing badge count
    @Override
    public void onResume() {
        super.onResume();
        // A new subscription is made on every resume, so coming back from NotificationActivity
        // triggers a fresh unread count.
        presenter.subscribe(presenter.unreadCountViewModel.fetchUnreadCount(),
                new ProfileBadgeCallback(presenter));

    }
}
