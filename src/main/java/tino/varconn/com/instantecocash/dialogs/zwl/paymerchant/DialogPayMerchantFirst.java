/*
 * Shows a two-button chooser that sends the user to one of two merchant-payment dialogs. The
 * round-figure button opens DialogPayMerchantRound and the cents button opens
 * DialogPayMerchantCents, each click first dismissing this chooser.
 */
package tino.varconn.com.instantecocash.dialogs.zwl.paymerchant;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import tino.varconn.com.instantecocash.R;

public class DialogPayMerchantFirst extends DialogFragment {
    private Button round_figure, cents_figure;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.dialog_pay_merchant_first, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        //initialize widgets
        round_figure = v.findViewById(R.id.round_figure);
        cents_figure = v.findViewById(R.id.figure_with_cents);

        //listen on widgets
        round_figure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Dismissing first means the chooser and the next dialog are never stacked. The
                // next dialog goes on the host activity's fragment manager because this fragment
                // is going away.
                getDialog().dismiss();
                DialogFragment newFragment = new DialogPayMerchantRound();
                newFragment.show(getActivity().getSupportFragmentManager(), "MyCustomDialog");
            }
        });
        cents_figure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                getDialog().dismiss();
                // Same hand-off as above under the same tag, so either follow-up dialog sits in
                // the activity's manager as MyCustomDialog.
                DialogFragment newFragment = new DialogPayMerchantCents();
                newFragment.show(getActivity().getSupportFragmentManager(), "MyCustomDialog");
            }
        });
        return v;
    }
}
