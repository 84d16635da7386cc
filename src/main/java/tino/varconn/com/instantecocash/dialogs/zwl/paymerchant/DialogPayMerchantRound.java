/*
 * Shows a dialog that takes a merchant code and an amount, previews a fee and a total while the
 * amount is typed, and on Send dials a USSD string carrying both through an ACTION_CALL intent.
 * The TextWatcher on the amount field calls calculateCharges and writes into the shared charge and
 * total fields, which also fill the two preview labels. Those labels start hidden and first appear
 * once a non-empty amount is typed. Send checks that both fields are filled before dialing and
 * dismisses the dialog after starting the call.
 */
package tino.varconn.com.instantecocash.dialogs.zwl.paymerchant;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import tino.varconn.com.instantecocash.R;

public class DialogPayMerchantRound extends DialogFragment {
    //merchant variables
    public static final int PICK_CONTACT = 0;
    /**
     * Both are read from the fields on each Send click. Here amt is the raw text, unlike the
     * double of the same name inside the TextWatcher.
     */
    private String merchantNum,amt;
    private Button send,cancel;
    private TextInputEditText amount,merchantCode;
    private TextView charges,totalCost;

    /**
     * Shared by the TextWatcher and calculateCharges, which assigns charge as a side effect as
     * well as returning a value.
     */
    Double total = 0.00;
    Double charge = 0.00;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.dialog_pay_merchant_round, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        //initialize widgets
        send = v.findViewById(R.id.send);
        cancel = v.findViewById(R.id.cancel);
        merchantCode = v.findViewById(R.id.phone_number);
        amount = v.findViewById(R.id.amount);
        totalCost = v.findViewById(R.id.totalCost);
        charges = v.findViewById(R.id.charges);

        //set values
        totalCost.setVisibility(View.GONE);
        charges.setVisibility(View.GONE);
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            //" ~ Calculate the total charges as user enters the amount to pay ~ "
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0) {
                    double amt = Double.parseDouble(String.valueOf(s));
                    // A zero amount such as 0 or 0.00 disables Send and shows a prompt in place of
                    // the fee.
                    if(amt == 0.00){
                        send.setEnabled(false);
                        charges.setVisibility(View.VISIBLE);
                        totalCost.setVisibility(View.GONE);
                        charges.setText("*enter valid amount");
                    }else {
                        send.setEnabled(true);
                        charges.setVisibility(View.VISIBLE);
                        totalCost.setVisibility(View.VISIBLE);
                        // Example: 25 falls in the 20 to 29.99 band, so charge is 3.24 and total
                        // is 28.24, both shown with two decimals.
                        charge = calculateCharges(amt);
                        total = amt + charge;
                        charges.setText("*ecocash charge = $" + String.format("%.2f", charge));
                        totalCost.setText("*total cost = $" + String.format("%.2f", total));
                    }
                }
                // Clearing the field re-enables Send and resets both values. These labels use
                // Double.toString, so they read $0.0 rather than $0.00, and their visibility is
                // left as it was.
                if (s.length()==0){
                    send.setEnabled(true);
                    charge = 0.00;
                    total = 0.00;
                    charges.setText("*charge = $" + charge.toString());
                    totalCost.setText("*total cost = $" + total.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //listen on widgets
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                amt = amount.getText().toString();
                merchantNum = merchantCode.getText().toString();

                // Both-empty is tested first so the combined message takes precedence over the
                // single-field ones.
                if(TextUtils.isEmpty(amt) && TextUtils.isEmpty(merchantCode.getText().toString())){
                    Toast.makeText(getActivity(), "INSERT MERCHANT CODE AND AMOUNT", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(merchantCode.getText().toString())){
                    Toast.makeText(getActivity(), "INSERT MERCHANT CODE!", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(amt)){
                    Toast.makeText(getActivity(), "INSERT AMOUNT", Toast.LENGTH_SHORT).show();
                }else {

                    // Check for permission to call
                    if (ActivityCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without CALL_PHONE granted, the click returns with nothing dialed and
                        // the dialog left open.
                        return;
                    }
                    //dial the merchant payment USSD code
                    String ussdcode;

                    // Example: code 12345 and amount 25 give *151*2*2*12345*25%23. The amount goes
                    // in exactly as typed, not the total with charges.
                    ussdcode = "*151*2*2*"+merchantNum+"*"+amt+Uri.encode("#");
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ussdcode)));
                    getDialog().dismiss();
                }
            }
        });
        return v;
    }

    //" ~ Calculate the charges based on the amount to pay ~"
    private double calculateCharges(double amt){
        // Each band sets charge from a fixed table, and later checks overwrite it only when their
        // own range matches. From 3000 upward the charge is a percentage of the amount instead.
        // Amounts of 1000 or more get a further 2% added to the returned value only. For example,
        // 1200 gives 137.1 + 24 = 161.1, and 6000 gives 240 + 120 = 360.
        if(amt >= 1.00 && amt <= 9.99){charge = 1.4;}
        if(amt >= 10.00 && amt <= 19.99){charge = 2.28;}
        if(amt >= 20.00 && amt <= 29.99){charge = 3.24;}
        if(amt >= 30.00 && amt <= 39.99){charge = 5.21;}
        if(amt >= 40.00 && amt <= 49.99){charge = 6.29;}
        if(amt >= 50.00 && amt <= 74.99){charge = 8.54;}
        if(amt >= 75.00 && amt <= 99.99){charge = 19.59;}
        if(amt >= 100.00 && amt <= 149.99){charge = 21.81;}
        if(amt >= 150.00 && amt <= 199.99){charge = 24.69;}
        if(amt >= 200.00 && amt <= 299.99){charge = 27.68;}
        if(amt >= 300.00 && amt <= 499.99){charge = 46.47;}
        if(amt >= 500.00 && amt <= 999.99){charge = 93.77;}
        if(amt >= 1000.00 && amt <= 1499.99){charge = 137.1;}
        if(amt >= 1500.00 && amt <= 1999.99){charge = 188.72;}
        if(amt >= 2000.00 && amt <= 2499.99){charge = 234.93;}
        if(amt >= 2500.00 && amt <= 2999.99){charge = 278.33;}
        if(amt >= 3000.00 && amt <= 5000){charge = 0.0348 * amt;}
        if(amt > 5000){charge = 0.04 * amt;}
        //1000 and over adds a further 2%
        if (amt >= 1000){return charge + amt * 0.02;}
        return charge;
    }
}
