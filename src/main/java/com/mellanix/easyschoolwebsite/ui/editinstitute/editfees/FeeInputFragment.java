/*
 * Edits the amount and currency of one fee in a bottom sheet. It gets the fee from the
 * three-argument constructor or, after the framework re-creates it through the empty constructor,
 * from the "edit fees" fragment at the position saved in the arguments. createView fills the name,
 * amount and currency from the fee. done runs the saripaar Validator over the annotated fields and
 * passes the outcome to FeeValidationListener.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute.editfees;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.Fee;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Select;

import editprofile.PlaceholderSpinnerAdapter;
import e4.FeeValidationListener;
import e4.EditFeesView;

import java.util.ArrayList;
import java.util.List;

public class FeeInputFragment extends BaseBottomSheetDialogFragment {

    @Select
    @BindView(R.id.currency)
    public AppCompatSpinner currency;
    @NotEmpty(messageResId = R.string.not_empty_msg, trim = true)
    @BindView(R.id.amount_input)
    public TextInputEditText amount;
    @BindView(R.id.name)
    public AppCompatTextView name;


    public Validator validator;
    public Fee fee;
    public EditFeesView listener;
    public int position;

    /**
     * For the framework's re-creation: the fee comes back from the fees sheet by its position.
     */
    public FeeInputFragment() {
    }

    /**
     * The position also goes into the arguments because only they survive re-creation; fee and
     * listener are plain fields and are lost then.
     */
    public FeeInputFragment(Fee fee, int position, EditFeesView listener) {
        this.fee = fee;
        this.listener = listener;
        this.position = position;
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        setArguments(arguments);

    }

    @Override
    public void loadData() {
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fee_input, container, false);
        // Binding must come before the Validator is built, since the validator checks the
        // annotated view fields.
        ButterKnife.bind(this, view);
        // Re-created by the framework: the fee is the one at its position in the fees sheet's list.
        if (fee == null) {
            // The "edit fees" fragment must be in this fragment manager with an entry at this
            // position, or this lookup throws.
            position = getArguments().getInt("position");
            listener = (EditFeesView) getFragmentManager().findFragmentByTag("edit fees");
            fee = ((EditFeesFragment) listener).fees.get(position);
            // The "edit" type makes EditFeesFragment.update include this fee; a fee passed through
            // the constructor keeps its type.
            fee.setType("edit");
        }
        validator = new Validator(this);
        validator.setValidationListener(new FeeValidationListener(this));
        // Index 0 is the placeholder that @Select rejects, then EGP 1, USD 2 and EUR 3; the
        // setSelection calls below depend on this order.
        List<String> currencies = new ArrayList<>();
        currencies.add(getString(R.string.currency));
        currencies.add("EGP");
        currencies.add("USD");
        currencies.add("EUR");
        PlaceholderSpinnerAdapter adapter = new PlaceholderSpinnerAdapter(this, getContext(), android.R.layout.simple_spinner_item, currencies);
        currency.setAdapter(adapter);
        // The English name in English, the Arabic name otherwise.
        if (fee.getNameEn() != null && ApplicationClass.localeManager.isEnglish())
            name.setText(fee.getNameEn());
        // If the name for the current language is null, the view keeps its layout text and the
        // other language's name is not used instead.
        if (fee.getNameAr() != null && !ApplicationClass.localeManager.isEnglish())
            name.setText(fee.getNameAr());
        // A null amount leaves the field empty, which @NotEmpty rejects on done.
        if (fee.getAmount() != null)
            amount.setText(String.valueOf(fee.getAmount()));
        // A unit outside the three, such as "GBP", leaves the placeholder selected, so done fails
        // until a currency is picked. A null unit is set to "EGP" on the fee itself.
        if (fee.getUnit() != null) {
            if ("EGP".equals(fee.getUnit()))
                currency.setSelection(1);
            if ("USD".equals(fee.getUnit()))
                currency.setSelection(2);
            if ("EUR".equals(fee.getUnit()))
                currency.setSelection(3);
        } else {
            fee.setUnit("EGP");
            currency.setSelection(1);
        }
        return view;

    }

    @OnClick(R.id.done)
    public void done() {
        validator.validate();
    }


}
