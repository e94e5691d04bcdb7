package app.ui.adapters

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.mellanix.easyschoolwebsite.R

class SettingsGroupAdapter(groups: List<com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>> ):
    com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter<SettingsGroupAdapter.GroupViewHolder, SettingsGroupAdapter.ChildViewHolder>(
        groups
    ) {

    class GroupViewHolder(groupView: View, context: Context): com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder(groupView) {
        val context = context
        val notificationPeriodSpinner: AppCompatSpinner = groupView.findViewById(R.id.notification_period)
        val notificationItemList: RecyclerView = groupView.findViewById(R.id.notification_item)
        val emailPeriodSpinner: AppCompatSpinner = groupView.findViewById(R.id.email_period)
        val emailItemList: RecyclerView = groupView.findViewById(R.id.email_item)

        /**
         * The positions must match the spinner entries and periodName. Unknown strings leave the
         * selection unchanged.
         */
        fun selectPeriod(period: String, spinner: AppCompatSpinner){
            when(period) {
                "daily" -> spinner.setSelection(0)
                "weekly" -> spinner.setSelection(1)
                "monthly" -> spinner.setSelection(2)
            }
        }
    }

    class ChildViewHolder(itemView: View): com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder(itemView) {
        val title: AppCompatTextView = itemView.findViewById(R.id.title)
    }

    /**
     * Inverse of selectPeriod: 0, 1, 2 map to daily, weekly, monthly. Any other position gives an
     * empty string.
     */
    fun periodName(position: Int): String{
        return when(position) {
            0 -> "daily"
            1 -> "weekly"
            2 -> "monthly"
            else -> ""
        }
    }
}
