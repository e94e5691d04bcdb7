/*
 * Shows community questions in a vertical list, with a toolbar menu that opens notifications or
 * settings. createView builds the list, the adapter and a CommunityPresenter that gets this
 * fragment as its view, then starts the presenter. loadData attaches the view again and asks the
 * presenter for questions. onResume subscribes to the unread count through the presenter's view
 * model, and onDestroy detaches the view.
 */
package com.mellanix.easyschoolwebsite.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.community.CommunityQuestion;
import com.mellanix.easyschoolwebsite.ui.base.BaseFragment;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;
import com.mellanix.easyschoolwebsite.ui.settings.SettingsActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import community.CommunityAdapter;
import community.CommunityItemTouchListener;
import community.CommunityLoadCallback;
import community.CommunityPresenter;
import community.CommunityView;
import app.notification2.UnreadCountViewModel;
import api.ApiService;
import repository.DataRepository;

/**
 * this class is responsible for holding the communities
 */
public class CommunityFragment extends BaseFragment  implements CommunityView ,
        CommunityAdapter.CommunityAdapterListener  {


    /**
     * The same list object is handed to CommunityAdapter in createView, so what the adapter shows
     * is this list.
     */
    public List<CommunityQuestion> questions;
    public CommunityAdapter adapter;


    /**
     * Created in createView; onDestroy checks it for null before detaching, but onResume uses it
     * directly.
     */
    public CommunityPresenter presenter;
    /**
     * Holds the menu last passed to onPrepareOptionsMenu and stays null until the first prepare.
     */
    public Menu menu;


    /**
     * A Snackbar needs a view to attach to, so the message is dropped before createView has run or
     * after the view is gone.
     */
    public void showMessage(String message) {
        if (getView()!=null)
            Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //bind the views
        final View view = inflater.inflate(R.layout.fragment_community, container, false);
        // Binding must follow inflation because it searches the inflated view.
        ButterKnife.bind(this,view);

        //setup the toolbar
        setupToolbar(view);

        //setup menu
        setHasOptionsMenu(true );

        // Starts with one default-constructed CommunityQuestion, so the adapter has one row before
        // any load completes.
        questions = new ArrayList<>();
        questions.add(new CommunityQuestion());

        //setup the presenter
        presenter = new CommunityPresenter(this, new ApiService(),new UnreadCountViewModel(),new DataRepository());
        // The presenter receives this fragment both through its constructor and through
        // attachView.
        presenter.attachView(this);

        //setup the adaptor
        adapter = new CommunityAdapter(questions,this);

        //config question list
        RecyclerView list = (RecyclerView)view.findViewById(R.id.questions_list);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));

        //setup item touch listener
        list.addOnScrollListener(new CommunityItemTouchListener(this));

        // Started last, once the adapter, list and scroll listener exist.
        presenter.start();
        return view;


    }



    @Override
    public void loadData() {
        // Attaching again before loading gives the results a view to reach, even after a detach.
        presenter.attachView(this);
        presenter.loadQuestions();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        //inflate the menu
        inflater.inflate(R.menu.main_menu, menu);
        // The base class runs after the main menu is already inflated into the same menu.
        super.onCreateOptionsMenu(menu, inflater);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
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
                // Handled items return true so the selection goes no further; anything else goes
                // to the base class.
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
        // Each resume subscribes again, with a new CommunityLoadCallback wrapping the presenter
        // and the count the view model fetches at that moment.
        presenter.observeUnreadCount(presenter.unreadCountViewModel.fetchUnreadCount(),new CommunityLoadCallback(presenter));
    }
}
