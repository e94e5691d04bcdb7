/*
 * Shows one community question and its replies. onCreate reads the question id from the intent
 * extra "id" and gives it, with an ApiService and a DataRepository, to a QuestionLoader. It then
 * sets up the replies list and the reply button, and asks the loader to load the question.
 * loadingDialog, titleView and dateView hold the same objects as progressDialog, question and
 * questionDate. onDestroy detaches the loader and closes the dialog if it is showing.
 */
package com.mellanix.easyschoolwebsite.ui.community.replaies;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.community.Answer;
import com.mellanix.easyschoolwebsite.utilities.uiutils.ProgressDialog;

import adapters.RepliesAdapter;
import app.ui.adapters.EditActionClickListener;
import api.ApiService;
import app.replies.CommunityRepliesView;
import app.replies.QuestionLoader;
import repository.DataRepository;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class CommunityRepliesActivity extends AppCompatActivity implements CommunityRepliesView {

    /**
     * Used as the question id when the launching intent has no "id" extra.
     */
    public static final int DEFAULT_ID = 0;
    public AppCompatTextView question;
    public AppCompatTextView questionBy;
    public AppCompatTextView questionDate;

    //general
    public RepliesAdapter adapter;
    /**
     * The same list object is passed to RepliesAdapter, which renders from it.
     */
    public List<Answer> answers;
    public QuestionLoader questionLoader;
    public ProgressDialog progressDialog;

    // The same objects under the names QuestionLoader, AnswerAddedCallback and the reply click
    // use.
    public ProgressDialog loadingDialog;
    /**
     * Set in onCreate to the view found for R.id.question.
     */
    public AppCompatTextView titleView;
    public AppCompatTextView dateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_replies);

        //variables initializations
        questionLoader = new QuestionLoader(this,new ApiService(),new DataRepository(),getIntent().getIntExtra("id",DEFAULT_ID));
        // Created before loadQuestion runs, so a dialog exists for anything the loader shows.
        progressDialog = new ProgressDialog(this);
        question = (AppCompatTextView) findViewById(R.id.question);
        questionBy = (AppCompatTextView) findViewById(R.id.question_by) ;
        questionDate = (AppCompatTextView) findViewById(R.id.question_date);
        // These aliases are assigned after the originals are looked up, so each points at the same
        // object; reassigning an original later would not change its alias.
        loadingDialog = progressDialog;
        titleView = question;
        dateView = questionDate;
        answers = new ArrayList<>();
        // The adapter starts on an empty list, and replies appear only once the loader fills it.
        adapter = new RepliesAdapter(answers);

        //setup replies list
        RecyclerView replies_list = (RecyclerView) findViewById(R.id.replies_list);
        // Vertical and not reversed, so the first answer in the list is drawn at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        replies_list.setLayoutManager(layoutManager);
        replies_list.setAdapter(adapter);
        //disable nested scrolling on the list
        replies_list.setNestedScrollingEnabled(false);

        //setup add reply
        AppCompatEditText comment_added = (AppCompatEditText) findViewById(R.id.reply_et);
        // A click is handled by EditActionClickListener, which receives this activity and the
        // reply text field.
        Button addReplyBt = (Button) findViewById(R.id.reply_btn);
        addReplyBt.setOnClickListener(new EditActionClickListener(this,comment_added));

        //load question
        questionLoader.loadQuestion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader is detached first, then the dialog is dismissed only if it is visible.
        questionLoader.detachView();
        if (progressDialog!=null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
