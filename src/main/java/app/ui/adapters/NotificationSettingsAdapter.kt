/*
 * Lists one item per row as a checkbox labelled in the app's language, with its checked state
 * taken from the item's value and a fresh ItemCheckedListener attached for that item on every
 * bind.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.mellanix.easyschoolwebsite.R
import com.mellanix.easyschoolwebsite.app.ApplicationClass
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.Item

class NotificationSettingsAdapter(private val items: List<Item>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.notification_setting_item_checkbox, parent,false)
        // Every row uses this one layout, so viewType is ignored.
        return CheckBoxViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as CheckBoxViewHolder)) {
            val item = items[position]
            if (ApplicationClass.localeManager.isEnglish()) checkBox.text = item.nameEn
            else checkBox.text = item.nameAr
            checkBox.setOnCheckedChangeListener(null) // the earlier item's listener hears no rebind
            // Only a value of 1 counts as checked; 0 or any other value leaves the box clear.
            checkBox.isChecked = (item.value == 1)
            checkBox.setOnCheckedChangeListener(ItemCheckedListener(item))
        }
    }

    class CheckBoxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row layout must contain a checkbox with id checkbox; the holder finds it once, when
         * it is created.
         */
        val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)

    }
}
