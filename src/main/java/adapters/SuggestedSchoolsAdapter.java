/*
 * Shows similar institutes as rows of logo and name, choosing each row's Arabic or English name
 * from the language passed in at construction. Each bind gives the row's click listener this
 * adapter together with the institute bound to that row. The list, language and listener are
 * public fields that the bind code reads directly.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.ui.adapters.EditActionClickListener;
import app.ui.adapters.ViewInflater;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The similar institutes under a details screen: logo and name, the name in the given language
 * ("ar" Arabic, anything else English). A tap opens that institute through opener.
 */
public class SuggestedSchoolsAdapter extends RecyclerView.Adapter<SuggestedSchoolsAdapter.ViewHolder> {

    /**
     * Implemented by the details screens: opens the institute with that slug.
     */
    public interface SchoolListener {
        void openDetails(String slug);
    }

    public List<Institute> institutes;
    public String language;
    public SchoolListener opener;

    public SuggestedSchoolsAdapter(List<Institute> institutes, String language, SchoolListener opener) {
        this.institutes = institutes;
        this.language = language;
        this.opener = opener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(parent, R.layout.suggested_school_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Institute institute = institutes.get(position);
        // Only the exact code "ar" selects Arabic. Null, "AR" or "ar-EG" all fall through to the
        // English name.
        if ("ar".equals(language)) {
            holder.name.setText(institute.getNameAr());
        } else {
            holder.name.setText(institute.getNameEn());
        }
        // A null or empty logo skips the load and leaves the image view as it already was.
        if (institute.getLogo() != null && !institute.getLogo().isEmpty()) {
            Picasso.get().load(institute.getLogo()).into(holder.logo);
        }
        // A new listener is made on each bind, so it always carries the institute now at this
        // position, even when holders are recycled.
        holder.itemView.setOnClickListener(new EditActionClickListener(this, institute));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the institutes arrive,
        // and onBindViewHolder is then never called.
        return institutes == null ? 0 : institutes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView name;
        public CircleImageView logo;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.suggested_name);
            logo = itemView.findViewById(R.id.suggested_logo);
        }
    }
}
