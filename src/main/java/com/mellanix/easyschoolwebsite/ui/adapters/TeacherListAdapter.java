/*
 * Feeds a RecyclerView with teachers mixed with ad slots: each teacher's getAdCount value becomes
 * the view type, and a value equal to adViewType (1) gets the ad layout while anything else gets
 * the teacher layout. onBindViewHolder fills only non-ad rows with the name, the subjects joined
 * in the chosen language and a photo loaded through Picasso. It also attaches click listeners that
 * receive either the holder or the adapter together with the teacher.
 */
package com.mellanix.easyschoolwebsite.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.teacher.Teacher;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.adapters.TeacherFavClickListener;
import app.ui.adapters.NavigationClickListener;

import java.util.List;

import com.google.android.gms.ads.AdRequest;

public class TeacherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Teacher> teachers;
    /** teachers under the name the span lookups read. */
    public List<Teacher> items;
    public String language;
    public TeacherListener listener;
    /**
     * View type that selects the ad layout; binding separately skips rows whose getAdCount is the
     * literal 1, so the two must stay equal.
     */
    public int adViewType = 1;

    public TeacherListAdapter(List<Teacher> teachers, String language, TeacherListener listener) {
        this.teachers = teachers;
        this.items = teachers;
        this.language = language;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (teachers == null)
            return 0;
        else
            return teachers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw getAdCount value is the view type, so values such as 0 or 2 all map to the
        // teacher layout.
        return teachers.get(position).getAdCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The teacher is read from the holder's current adapter position rather than from the
        // position argument.
        final Teacher teacher = teachers.get(holder.getAdapterPosition());
        if (teacher.getAdCount() != 1) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.name.setText(teacher.getName());
            // Cleared first because the loop appends to the current text, and a reused holder may
            // still show a previous row's subjects.
            viewHolder.subject.setText("");
            // Subjects are joined with ", " in the chosen language
            if (teacher.getSubjects() != null)
                for (int i = 0; i < teacher.getSubjects().size(); i++) {
                    // Every subject but the last gets a trailing ", "; for Math and Physics in
                    // English the text becomes "Math, Physics", and an empty or null list leaves
                    // it blank.
                    if (i < teacher.getSubjects().size() - 1) {
                        // Any language other than exactly "en" uses the Arabic subject names.
                        if ("en".equals(language))
                            viewHolder.subject.setText(viewHolder.subject.getText() + teacher.getSubjects().get(i).getNameEn() + ", ");
                        else
                            viewHolder.subject.setText(viewHolder.subject.getText() + teacher.getSubjects().get(i).getNameAr() + ", ");
                    } else if ("en".equals(language))
                        viewHolder.subject.setText(viewHolder.subject.getText() + teacher.getSubjects().get(i).getNameEn());
                    else
                        viewHolder.subject.setText(viewHolder.subject.getText() + teacher.getSubjects().get(i).getNameAr());
                }
            Picasso.get()
                    .load(teacher.getImage())
                    .noFade()
                    .into(viewHolder.pPic);
            // Listeners are set on every bind so a reused holder points at the current teacher;
            // the favorite listener gets only the holder, and the row listener gets the adapter
            // and the teacher.
            viewHolder.fav.setOnClickListener(new TeacherFavClickListener(viewHolder));
            viewHolder.itemView.setOnClickListener(new NavigationClickListener(this, teacher));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == adViewType) {
            view = layoutInflater.inflate(R.layout.list_ad_item, viewGroup, false);
            viewHolder = new ViewHolderAdMob(view);
        } else {
            view = layoutInflater.inflate(R.layout.teacher_home_item,viewGroup,false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pPic)
        public CircleImageView pPic;
        @BindView(R.id.name)
        public AppCompatTextView name;
        @BindView(R.id.rating)
        public AppCompatTextView rate;
        @BindView(R.id.subject)
        public AppCompatTextView subject;
        @BindView(R.id.add_fav)
        public AppCompatImageButton fav;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderAdMob extends RecyclerView.ViewHolder {
        @BindView(R.id.adView)
        public AdView mAdView;

        public ViewHolderAdMob(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Each created ad holder requests its ad once here; binding never touches ad rows, so
            // recycled ones are not reloaded.
            mAdView.loadAd(new AdRequest.Builder().build());
        }
    }

    public interface TeacherListener {
        void onTeacherSelected(int position);
    }
}
