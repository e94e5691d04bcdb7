/*
 * RecyclerView adapter that lists FavoriteItem entries in favourite_school rows. For each row it
 * picks the name and about text that match the language code, loads the logo with Picasso, and
 * attaches a ClickHandler to the favourite icon and a NavigationClickListener to the whole row.
 * ViewHolder binds its views through ButterKnife when it is created, and its static bindSchool
 * sets the name and converts the about text from HTML. The SchoolClickListener passed in is only
 * stored in a public field.
 */
package com.mellanix.easyschoolwebsite.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.readmore.ReadMoreTextView;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.getfavorite.FavoriteItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.adapters.ClickHandler;
import app.ui.adapters.NavigationClickListener;
import app.ui.adapters.ViewInflater;

import androidx.core.text.HtmlCompat;
import timber.log.Timber;

import java.util.List;

public class FavouriteSchoolsAdapter extends RecyclerView.Adapter<FavouriteSchoolsAdapter.ViewHolder> {

    /**
     * Public fields let the click handlers that receive this adapter read the items, listener and
     * language.
     */
    public List<FavoriteItem> items;
    public SchoolClickListener listener;
    public String language;

    public FavouriteSchoolsAdapter(List<FavoriteItem> items, String language, SchoolClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.language = language;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FavoriteItem item = items.get(position);
        // language must be non-null, since a switch on a null String throws NullPointerException.
        // Codes other than ar and fr, such as de, fall to default and show the English fields just
        // like en.
        switch (language) {
            case "en":
                ViewHolder.bindSchool(holder, item.getNameEn(), item.getAboutEn());
                break;
            case "ar":
                ViewHolder.bindSchool(holder, item.getNameAr(), item.getAboutAr());
                break;
            case "fr":
                ViewHolder.bindSchool(holder, item.getNameFr(), item.getAboutFr());
                break;
            default:
                ViewHolder.bindSchool(holder, item.getNameEn(), item.getAboutEn());
                break;
        }

        // Passes a null callback, so nothing is notified when the logo load succeeds or fails.
        Picasso.get().load(item.getLogo()).into(holder.logo, null);
        // Both listeners are replaced on every bind, so a recycled row always refers to the item
        // now bound to it.
        holder.icon.setOnClickListener(new ClickHandler(this, holder, item));
        holder.itemView.setOnClickListener(new NavigationClickListener(this, item));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(parent, R.layout.favourite_school, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fav_school_name)
        public AppCompatTextView name;
        @BindView(R.id.school_about_fav)
        public ReadMoreTextView about;
        @BindView(R.id.fav_icon)
        public AppCompatImageButton icon;
        @BindView(R.id.fav_school_logo)
        public CircleImageView logo;

        public ViewHolder(View view) {
            super(view);
            // Sets the four view fields before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }

        /**
         * name is always set. If the HTML conversion throws, the error is logged and about keeps
         * no text, so a recycled row shows no other school's.
         */
        public static void bindSchool(ViewHolder holder, String name, String about) {
            holder.name.setText(name);
            try {
                holder.about.setText(HtmlCompat.fromHtml(about, HtmlCompat.FROM_HTML_MODE_LEGACY));
            } catch (Exception e) {
                Timber.e(e);
                holder.about.setText("");
            }
        }
    }

    /**
     * Declares no methods; the adapter only keeps the instance it is given.
     */
    public interface SchoolClickListener {

    }
}
