/*
 * Shows a dialog that takes a merchant code and, on Send, dials a USSD string built from that code
 * through an ACTION_CALL intent, then dismisses itself. Only the merchant code goes into the
 * dialed string, even though an amount field is bound. Cancel just dismisses, and an empty code
 * raises a toast and keeps the dialog open.
 */
package tino.varconn.com.instantecocash.dialogs.zwl.paymerchant;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import tino.varconn.com.instantecocash.R;

public class DialogPayMerchantCents extends DialogFragment {
    //merchant variables
    public static final int PICK_CONTACT = 0;
    /**
     * Read from the code field on each Send click, just before the dial string is built.
     */
    private String merchantNum;
    private Button send,cancel;
    private TextInputEditText amount,merchantCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.dialog_pay_merchant_cents, container, false);
        // The transparent window background lets the layout's own shape show through.
        // requestFeature has to run before the dialog gets its content view, which is why it runs
        // here, while the view is only inflated.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        //initialize widgets
        send = v.findViewById(R.id.send);
        cancel = v.findViewById(R.id.cancel);
        merchantCode = v.findViewById(R.id.phone_number);
        amount = v.findViewById(R.id.amount);

        //listen on widgets
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                merchantNum = merchantCode.getText().toString();

                if(TextUtils.isEmpty(merchantCode.getText().toString())){
                    Toast.makeText(getActivity(), "INSERT MERCHANT CODE!", Toast.LENGTH_SHORT).show();
                }else {
                    // Check for permission to call
                    if (ActivityCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without CALL_PHONE granted, the click returns silently: nothing is
                        // dialed, the permission is not requested and the dialog stays open.
                        return;
                    }
                    //dial the merchant payment USSD code
                    String ussdcode;

                    // Example: code 12345 gives *151*2*2*12345%23, because Uri.encode turns # into
                    // %23. A raw # would be read as a URI fragment and cut off the dial string.
                    ussdcode = "*151*2*2*"+merchantNum+Uri.encode("#");
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ussdcode)));
                    getDialog().dismiss();
                }
            }
        });
        return v;
    }
}
