/*
 * Robolectric tests that drive the merchant payment flow from the list row through its dialogs.
 * Every dialog is fetched by the MyCustomDialog tag, so after open() the same tag yields the
 * second dialog, the one picked by a button on the first. The helpers share the dialog field:
 * open() sets it and type(), text() and send() act on it, so each test must open a dialog first.
 * Typed text is read straight back without idling, because the dialog updates its charge and total
 * as the text changes.
 */
package tino.varconn.com.instantecocash.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tino.varconn.com.instantecocash.MainActivity;
import tino.varconn.com.instantecocash.R;
import tino.varconn.com.instantecocash.dialogs.zwl.paymerchant.DialogPayMerchantFirst;
import tino.varconn.com.instantecocash.dialogs.zwl.paymerchant.DialogPayMerchantRound;

@RunWith(RobolectricTestRunner.class)
public class PayMerchantTest {
    private MainActivity activity;
    private View dialog;

    @Before
    public void start() {
        // Granted before the activity exists, so onCreate skips its permission request and the
        // send button can dial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogFragment shown() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyCustomDialog");
    }

    /** Taps the Pay Merchant row, then the first dialog's button, and returns the dialog it opens. */
    private DialogFragment open(int button) {
        ((RecyclerView) activity.findViewById(R.id.recyclerViewUsd)).getChildAt(1).performClick();
        idle();
        // The first dialog's button opens the next dialog under the same tag, and idling lets that
        // transaction run before its view is read.
        shown().getView().findViewById(button).performClick();
        idle();
        dialog = shown().getView();
        return shown();
    }

    private void type(int field, String text) {
        ((TextView) dialog.findViewById(field)).setText(text);
    }

    private String text(int view) {
        return ((TextView) dialog.findViewById(view)).getText().toString();
    }

    private void send() {
        dialog.findViewById(R.id.send).performClick();
        idle();
    }

    @Test
    public void payMerchantRowOpensTheChoiceOfHowToPay() {
        ((RecyclerView) activity.findViewById(R.id.recyclerViewUsd)).getChildAt(1).performClick();
        idle();
        // Child 1 is the Pay Merchant row, second in the order that MainActivityTest checks.
        assertTrue(shown() instanceof DialogPayMerchantFirst);
        assertTrue(open(R.id.round_figure) instanceof DialogPayMerchantRound);
    }

    @Test
    public void roundPaymentShowsTheFeeAndDialsCodeAndAmount() {
        open(R.id.round_figure);
        type(R.id.phone_number, "12345");
        type(R.id.amount, "50");
        assertEquals("*ecocash charge = $8.54", text(R.id.charges));
        assertEquals("*total cost = $58.54", text(R.id.totalCost));
        send();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // %23 is the URL-encoded #. The dialled string is the *151*2*2 prefix, then the merchant
        // code, then the amount, closed by #.
        assertEquals("tel:*151*2*2*12345*50%23", call.getDataString());
        // The dialog dismisses itself once the call has started.
        assertNull(shown());
    }

    @Test
    public void roundChargesFollowTheBands() {
        open(R.id.round_figure);
        // Each case is an amount, its expected charge and its expected total, where the total is
        // the amount plus the charge, e.g. 1000 + 157.10 = 1157.10.
        String[][] cases = {{"25", "3.24", "28.24"}, {"1000", "157.10", "1157.10"},
                {"4000", "219.20", "4219.20"}, {"6000", "360.00", "6360.00"}};
        for (String[] c : cases) {
            type(R.id.amount, c[0]);
            assertEquals("*ecocash charge = $" + c[1], text(R.id.charges));
            assertEquals("*total cost = $" + c[2], text(R.id.totalCost));
        }
    }

    @Test
    public void zeroAmountDisablesSendAndClearingResets() {
        open(R.id.round_figure);
        type(R.id.amount, "0");
        assertEquals("*enter valid amount", text(R.id.charges));
        assertEquals(View.GONE, dialog.findViewById(R.id.totalCost).getVisibility());
        assertFalse(dialog.findViewById(R.id.send).isEnabled());
        // Clearing the field resets both labels to their zero text and enables send again, so an
        // empty amount is not treated as invalid.
        type(R.id.amount, "");
        assertEquals("*charge = $0.0", text(R.id.charges));
        assertEquals("*total cost = $0.0", text(R.id.totalCost));
        assertTrue(dialog.findViewById(R.id.send).isEnabled());
    }

    @Test
    public void roundSendNamesWhatIsMissingAndCallsNothing() {
        DialogFragment round = open(R.id.round_figure);
        send();
        // Each missing-field case has its own toast: both fields missing, only the code missing,
        // and only the amount missing.
        assertEquals("INSERT MERCHANT CODE AND AMOUNT", ShadowToast.getTextOfLatestToast());
        type(R.id.amount, "50");
        send();
        assertEquals("INSERT MERCHANT CODE!", ShadowToast.getTextOfLatestToast());
        type(R.id.amount, "");
        type(R.id.phone_number, "12345");
        send();
        assertEquals("INSERT AMOUNT", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(round.isAdded());
    }

    @Test
    public void withoutCallPhoneSendDialsNothing() {
        // Denied after the activity is up, so only the send path sees the missing permission.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        DialogFragment round = open(R.id.round_figure);
        type(R.id.phone_number, "12345");
        type(R.id.amount, "50");
        send();
        dialog.findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(round.isAdded());
        DialogFragment cents = open(R.id.figure_with_cents);
        type(R.id.phone_number, "777");
        send();
        // getNextStartedActivity takes from a queue, so null here means that neither the round
        // send nor the cents send dialled.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(cents.isAdded());
        dialog.findViewById(R.id.cancel).performClick();
        idle();
        assertNull(shown());
    }

    @Test
    public void centsPaymentDialsTheMerchantCode() {
        open(R.id.figure_with_cents);
        send();
        assertEquals("INSERT MERCHANT CODE!", ShadowToast.getTextOfLatestToast());
        type(R.id.phone_number, "777");
        send();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The cents option dials only the merchant code, with no amount.
        assertEquals("tel:*151*2*2*777%23", call.getDataString());
        assertNull(shown());
    }
}
