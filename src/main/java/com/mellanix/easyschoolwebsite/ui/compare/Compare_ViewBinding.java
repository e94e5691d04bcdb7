/*
 * Fills the five view fields of Compare after the base fragment binding runs. For each field it
 * looks up the view with the matching id in source and casts it to that field's type.
 * ButterKnife's Utils throws if an id is missing or a view has the wrong type, and names the field
 * in the message.
 */
package com.mellanix.easyschoolwebsite.ui.compare;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class Compare_ViewBinding extends BaseFragment_ViewBinding {

    public Compare_ViewBinding(Compare target, View source) {
        // The base binding runs first, so the inherited fields are set before these.
        super(target, source);
        // The id and the field description are passed twice: once for the lookup and once for the
        // cast's error message.
        target.tabs = Utils.castView( Utils.findRequiredView(source ,R.id.sliding_tabs , "field 'tabs'"),R.id.sliding_tabs , "field 'tabs'" , TabLayout.class);
        target.institute1 = Utils.castView( Utils.findRequiredView(source , R.id.school_1 ,"field 'institute1'") , R.id.school_1 , "field 'institute1'" , AppCompatTextView.class);
        target.institute2 = Utils.castView( Utils.findRequiredView(source , R.id.school_2 , "field 'institute2'") , R.id.school_2 , "field 'institute2'" , AppCompatTextView.class);
        target.cardone = Utils.castView(Utils.findRequiredView(source , R.id.card_one , "field 'cardone'") , R.id.card_one , "field 'cardone'" , CardView.class);
        target.cardtwo = Utils.castView( Utils.findRequiredView(source , R.id.card_two , "field 'cardtwo'") , R.id.card_two ,"field 'cardtwo'" , CardView.class);

    }
}
