package app.ui.adapters;

import android.widget.CompoundButton;

import com.mellanix.easyschoolwebsite.data.model.notificationsettings.Item;

/**
 * Writes a checkbox's state into its settings item in place: 1 when checked, 0 when not.
 */
public class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Item item;

    public ItemCheckedListener(Item item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.setValue(isChecked ? 1 : 0);
    }
}
