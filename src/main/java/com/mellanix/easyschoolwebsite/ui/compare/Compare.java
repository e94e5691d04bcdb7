/*
 * Lets the user compare two institutions across four tabs: description, admission date, facilities
 * and fees. createView binds the views and builds a ComparePresenter that receives the "no data"
 * text. It then sets up the toolbar, a horizontal list of institutions whose adapter talks to the
 * presenter, the four tabs and a schools/nurseries spinner, and finally asks the presenter to open
 * the institution dialog. loadData opens that dialog again, onResume watches the unread count
 * through the presenter's store, and onDestroy detaches. showNoInstitutionSelected shows a toast
 * and hides both comparison cards.
 */
package com.mellanix.easyschoolwebsite.ui.compare;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.institute.NameAndImage;
import com.mellanix.easyschoolwebsite.ui.base.BaseFragment;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;
import com.mellanix.easyschoolwebsite.ui.settings.SettingsActivity;
import com.google.android.material.tabs.TabLayout;

import app.notification2.UnreadCountViewModel;
import repository.DataRepository;
import app.viewmodels.EmptyViewModel;
import schools.SchoolsAdapter;
import toast.ToastUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import ui.compare.presenter.CompareSpinnerListener;
import ui.compare.presenter.CompareTabListener;
import ui.compare.presenter.ComparePresenter;
import ui.compare.presenter.CompareView;
import ui.compare.presenter.NotificationCallback;

/**
 * this class is responsible for comparing the schools information such as Description , Admission
 * date ,Facilities and Fees
 */
public class Compare extends BaseFragment implements CompareView
      {

    /**
     * The five bound fields are filled by Compare_ViewBinding, so they are null until
     * ButterKnife.bind runs.
     */
    @BindView(R.id.sliding_tabs)
    public TabLayout tabs;
    @BindView(R.id.school_1)
    public AppCompatTextView institute1;
    @BindView(R.id.school_2)
    public AppCompatTextView institute2;
    @BindView(R.id.card_one)
    public CardView cardone;
    @BindView(R.id.card_two)
    public CardView cardtwo;

    public List<NameAndImage> schools;
    public SchoolsAdapter adapter;
    /**
     * Created in createView; the adapter, tab and spinner listeners and onResume all reach the
     * presenter through it.
     */
    public ComparePresenter presenter;
    /**
     * Holds the menu last passed to onPrepareOptionsMenu and stays null before that.
     */
    public Menu menu;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //bind the views
        final View view = inflater.inflate(R.layout.compare, container, false);
        // Must run before tabs, cardone or cardtwo are used below.
        ButterKnife.bind(this, view);



        //variables initializations
          presenter = new ComparePresenter(this,
                  new EmptyViewModel(),new UnreadCountViewModel(),new DataRepository(),getString(R.string.no_data));


        //setup the toolbar
        setupToolbar(view);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.compare);

        //setup menu
        setHasOptionsMenu(true );


        //configure the schools list
        {
            // The braces limit schoolsList and layoutManager to this setup.
            schools = new ArrayList<>();

            RecyclerView schoolsList = (RecyclerView) view.findViewById(R.id.schools_names);

            // The adapter holds the same schools list and the presenter, so item actions go to the
            // presenter.
            adapter = new SchoolsAdapter(schools, getContext() , presenter);
            // Horizontal and not reversed, so institutions scroll sideways from the first one.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                    false);
            schoolsList.setLayoutManager(layoutManager);
            schoolsList.setAdapter(adapter);
        }


        //sliding tabs config, the first added tab gets selected
        TabLayout.Tab descTab = tabs.newTab();
        // Tab positions follow the add order: 0 description, 1 admission date, 2 facilities, 3
        // fees.
        descTab.setText(getString(R.string.desc));
        tabs.addTab(descTab);
        TabLayout.Tab admissionTab = tabs.newTab();
        admissionTab.setText(getString(R.string.admission_date));
        tabs.addTab(admissionTab);
        TabLayout.Tab facilitiesTab = tabs.newTab();
        facilitiesTab.setText(getString(R.string.facilites));
        tabs.addTab(facilitiesTab);
        TabLayout.Tab feesTab = tabs.newTab();
        feesTab.setText(getString(R.string.fees));
        tabs.addTab(feesTab);

        //tabs listener, added only once
        CompareTabListener tabListener = new CompareTabListener(this);
        // Registered after the tabs are added, so it never sees the selection that the first
        // addTab makes.
        tabs.addOnTabSelectedListener(tabListener);


        //spinner config
        AppCompatSpinner types = (AppCompatSpinner) view.findViewById(R.id.type_spinner);

        // Spinner positions follow this list: 0 schools, 1 nurseries.
        final List<String> causes_type = new ArrayList<>();
        causes_type.add(getString(R.string.schools));
        causes_type.add(getString(R.string.nurseries));

        ArrayAdapter<String> type_adapter = new ArrayAdapter<>(getContext(),
                R.layout.spinner_white_text_item,
                causes_type);

        types.setAdapter(type_adapter);

        // Set after the adapter, so the listener sees positions from causes_type.
        types.setOnItemSelectedListener(new CompareSpinnerListener(this));

        // Called last, after the list, tabs and spinner are ready.
        presenter.openInstituteDialog();
        return view;


    }

    @Override
    public void loadData() {
        // Repeats the dialog step that ends createView.
        presenter.openInstituteDialog();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        //inflate the menu
        inflater.inflate(R.menu.main_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before createView has built the presenter.
        if (presenter!=null)
            presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //get the clicked item id
        int id = item.getItemId();

        //switch case on all item ids
        switch (id) {

            //navigate to notifications
            case R.id.notification:
                // Handled items return true; any other id goes to the base class.
                startActivity(new Intent(getActivity(), NotificationActivity.class));
                return true;
            case R.id.settings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Saved after the base class has prepared it.
        this.menu = menu;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume subscribes again, with a new NotificationCallback wrapping the presenter and
        // the count the store fetches now.
        presenter.observeUnreadCount(presenter.store.fetchUnreadCount(),new NotificationCallback(presenter));
    }

          public void showNoInstitutionSelected() {
              ToastUtils.makeText(getContext(),getString(R.string.no_institution_selected),Toast.LENGTH_SHORT).show();
              // GONE rather than INVISIBLE, so the empty cards take no layout space.
              cardone.setVisibility(View.GONE);
              cardtwo.setVisibility(View.GONE);
          }
      }
