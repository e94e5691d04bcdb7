/*
 * Feeds a RecyclerView with institutions, where each entry is either an institution row or an ad
 * slot, chosen by its getAd value. getItemViewType passes that value to onCreateViewHolder, which
 * inflates the ad layout for 1 and the institution layout otherwise; onBindViewHolder fills only
 * entries whose value is 0. Favorite ids, compare ids and the display language are shared state
 * read by every bound row, and click listeners receive the adapter itself along with the row's
 * institute.
 */
package com.mellanix.easyschoolwebsite.ui.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.adapters.HomeClickListener;
import app.ui.adapters.InstitutionClickListener;

import java.util.List;
import java.util.Set;

import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Callback;

public class InstitutionsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row data; both the item count and each position's view type are read from it, so a null list
     * shows nothing.
     */
    public List<Institute> institutes;
    public List<Integer> favoriteIds;
    public String language;
    public InstitutionListener listener;
    /**
     * Stores ids as strings, so a lookup uses String.valueOf of the numeric id, e.g. 42 becomes
     * "42"; it may be null, which is treated as empty.
     */
    public Set<String> compareIds;

    public InstitutionsListAdapter(List<Institute> institutes, List<Integer> favoriteIds, String language, Set<String> compareIds, InstitutionListener listener) {
        this.institutes = institutes;
        this.favoriteIds = favoriteIds;
        this.language = language;
        this.compareIds = compareIds;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (institutes == null)
            return 0;
        else
            return institutes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of the list fall back to type 1, so they would get the ad layout.
        if (institutes.size() > position && institutes.size() != 0) {
            return institutes.get(position).getAd();
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Institute institute = institutes.get(holder.getBindingAdapterPosition());
        // Ad entries are left untouched here; a recycled ad holder keeps the ad it requested when
        // it was created.
        if (institute.getAd() == 0) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Any language other than exactly "en", null included, shows the Arabic name.
            if ("en".equals(language))
                viewHolder.school_name.setText(institute.getNameEn());
            else
                viewHolder.school_name.setText(institute.getNameAr());
            // The spinner is hidden once loading ends, whether it worked or not
            Picasso.get()
                    .load(institute.getLogo())
                    .noFade()
                    .into(viewHolder.school_logo, new Callback() {
                        @Override
                        public void onSuccess() {
                            viewHolder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            viewHolder.progressBar.setVisibility(View.GONE);
                        }
                    });
            // A red tint marks an institution already in the compare set, green one that is not;
            // both branches set a tint because holders are reused across rows.
            if (compareIds != null && compareIds.contains(String.valueOf(institute.getId())))
                viewHolder.compare.setImageTintList(ColorStateList.valueOf(Color.RED));
            else
                viewHolder.compare.setImageTintList(ColorStateList.valueOf(Color.GREEN));
            // favoriteIds has no null check here, so it must be non-null whenever an institution
            // row is bound.
            if (favoriteIds.contains(institute.getId()))
                viewHolder.fav.setImageResource(R.drawable.ic_fav_on_24);
            else
                viewHolder.fav.setImageResource(R.drawable.ic_fav_off_24);

            // Both buttons share one listener class and differ only in the last argument, 0 for
            // compare and 1 for favorite; listeners are replaced on every bind so they point at
            // the current institute.
            viewHolder.compare.setOnClickListener(new InstitutionClickListener(this, institute, viewHolder, 0));
            viewHolder.fav.setOnClickListener(new InstitutionClickListener(this, institute, viewHolder, 1));
            viewHolder.itemView.setOnClickListener(new HomeClickListener(this, institute));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Type 1 is the ad layout; every other value, including 0, gets the institution layout.
        if (viewType == 1) {
            view = layoutInflater.inflate(R.layout.list_ad_item, viewGroup, false);
            viewHolder = new ViewHolderAdMob(view);
        } else {
            view = layoutInflater.inflate(R.layout.institut_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.school_logo_home)
        public CircleImageView school_logo;
        @BindView(R.id.school_name)
        public AppCompatTextView school_name;
        @BindView(R.id.add_fav)
        public AppCompatImageButton fav;
        @BindView(R.id.add_compare)
        public AppCompatImageButton compare;
        @BindView(R.id.imageprogress)
        public ProgressBar progressBar;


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
            // An ad is requested once per created holder, as soon as its views are bound.
            mAdView.loadAd(new AdRequest.Builder().build());
        }
    }

    public interface InstitutionListener {
        void onInstituteNameSelected(String agency);

        void onListChanged();

        void onFavoriteToggled(int ad);

        void onCompareToggled(int ad);

        void onCompareSetChanged(Set<String> compareSet);
    }
}
