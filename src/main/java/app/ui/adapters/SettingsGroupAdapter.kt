/*
 * Drives an expandable settings list in which each group carries a Setting: the group header holds
 * a title, two period spinners and two checkbox lists, while each child row only shows a setting's
 * name. Period strings and spinner positions map both ways (daily, weekly and monthly to 0, 1 and
 * 2) through selectPeriod on bind and periodName in the listeners. The listeners and nested
 * adapters write user changes straight into the bound Setting, so the group models hold the edited
 * state.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mellanix.easyschoolwebsite.R
import com.mellanix.easyschoolwebsite.app.ApplicationClass
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.Setting

class SettingsGroupAdapter(groups: List<com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>> ):
    com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter<SettingsGroupAdapter.GroupViewHolder, SettingsGroupAdapter.ChildViewHolder>(
        groups
    ) {

    class GroupViewHolder(groupView: View, context: Context): com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder(groupView) {
        /**
         * Kept from the parent so each bind can build new layout managers for the nested lists.
         */
        val context = context
        val notificationPeriodSpinner: AppCompatSpinner = groupView.findViewById(R.id.notification_period)
        val notificationItemList: RecyclerView = groupView.findViewById(R.id.notification_item)
        val emailPeriodSpinner: AppCompatSpinner = groupView.findViewById(R.id.email_period)
        val emailItemList: RecyclerView = groupView.findViewById(R.id.email_item)
        val groupTitle: AppCompatTextView = groupView.findViewById(R.id.group_title)

        /**
         * Any other period string leaves the spinner's current selection unchanged.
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
     * The inverse of selectPeriod; positions outside 0 to 2 give an empty string, which
     * selectPeriod later ignores.
     */
    fun periodName(position: Int): String{
        return when(position) {
            0 -> "daily"
            1 -> "weekly"
            2 -> "monthly"
            else -> ""
        }
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_group_item, parent, false)
        return GroupViewHolder(view, parent.context)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_child_item, parent, false)
        return ChildViewHolder(view)
    }

    /**
     * Each group holds one Setting: its periods fill the two spinners and its items the two
     * checkbox lists. The listeners write every change into that Setting in place.
     */
    override fun onBindGroupViewHolder(holder: GroupViewHolder, flatPosition: Int, group: com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>) {
        // Only the first item is read, so a group must hold at least one Setting.
        val setting = group.items[0] as Setting
        holder.groupTitle.text = group.title
        holder.selectPeriod(setting.notificationPeriod, holder.notificationPeriodSpinner)
        holder.notificationPeriodSpinner.onItemSelectedListener = NotificationPeriodListener(setting, this)
        // A new layout manager and a new adapter are built on every bind, replacing whatever a
        // recycled holder had.
        holder.notificationItemList.layoutManager = LinearLayoutManager(holder.context)
        // A null item list shows as an empty list.
        holder.notificationItemList.adapter = NotificationSettingsAdapter(setting.notification ?: emptyList())
        holder.selectPeriod(setting.mailPeriod, holder.emailPeriodSpinner)
        holder.emailPeriodSpinner.onItemSelectedListener = EmailPeriodListener(setting, this)
        holder.emailItemList.layoutManager = LinearLayoutManager(holder.context)
        holder.emailItemList.adapter = NotificationSettingsAdapter(setting.mails ?: emptyList())
    }

    /**
     * The child row names the group's Setting in the app's language.
     */
    override fun onBindChildViewHolder(holder: ChildViewHolder, flatPosition: Int, group: com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>, childIndex: Int) {
        // Child rows index the same items list, so every item in the group must be a Setting.
        val setting = group.items[childIndex] as Setting
        holder.title.text = if (ApplicationClass.localeManager.isEnglish()) setting.nameEn else setting.nameAr
    }
}
