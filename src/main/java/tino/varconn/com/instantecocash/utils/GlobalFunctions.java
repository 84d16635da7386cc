/*
 * Holds the payment gateway addresses and two helpers: a blocking health check and a tiered charge
 * calculator. checkHealth creates a Volley queue, sends one GET to HEALTH_URL, waits on a latch
 * that either the success or the error listener releases, then stops the queue and returns whether
 * the gateway reported ONLINE. calculateBillCharges shares no state: it picks a fixed fee by
 * amount band, or 3.4% from 3000 up, then adds 2% of the amount from 1000 up.
 */
package tino.varconn.com.instantecocash.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;

public class GlobalFunctions {

    // The gateway's base address; the system property gateway.url points it elsewhere.
    private static final String GATEWAY_URL = System.getProperty("gateway.url", "http://203.0.113.9:49601");
    public static final String HEALTH_URL = GATEWAY_URL + "/gateway/server/payments/health/check";
    public static final String AIRTIME_URL = GATEWAY_URL + "/gateway/server/payments/payment/request";

    /**
     * Replaced by a new queue on every checkHealth call and stopped before that call returns.
     */
    private RequestQueue requestQueue;

    // Waits for the gateway's answer, so call it off the main thread, which delivers that answer.
    public boolean checkHealth(Context context) {
        // A one-element array lets the anonymous listener write the result, since captured locals
        // must be effectively final.
        boolean[] ret = {false};
        CountDownLatch answered = new CountDownLatch(1);
        requestQueue = Volley.newRequestQueue(context);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, HEALTH_URL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String status = response.getString("status");

                            // Only a status of ONLINE, in any letter case, yields true; any other
                            // status leaves the result false.
                            ret[0] = "ONLINE".equalsIgnoreCase(status);
                        }

                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The latch is released even when status is missing, so the waiting caller
                        // never hangs on a malformed body and gets false.
                        answered.countDown();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) { answered.countDown(); }
        });

        requestQueue.add(jsonRequest);
        try {
            // Blocks until one of the two listeners has counted down, with no timeout.
            answered.await();
        } catch (InterruptedException e) {
            // The interrupt flag is restored so code further up can still see it, and the method
            // falls through returning whatever result has been set.
            Thread.currentThread().interrupt();
        }
        requestQueue.stop();

        return ret[0];
    }

    /**
     * Each band check is independent, so the last matching band wins. Amounts of 0.99 or less give
     * 0. Example: 500 gives 86.73, and 1200 gives 130.1 plus 24.0 (2%), which is 154.1.
     */
    public double calculateBillCharges(double txAmount) {
        double charges = 0;

        // 0.99 - 9.99
        if (txAmount > 0.99 && txAmount <= 9.99) {
            charges = 1.62;
        }

        // 10.0 - 19.99
        if (txAmount >= 10.0 && txAmount <= 19.99) {
            charges = 2.27;
        }

        // 20.0 - 29.99
        if (txAmount >= 20.0 && txAmount <= 29.99) {
            charges = 2.78;
        }

        // 30.0 - 39.99
        if (txAmount >= 30.0 && txAmount <= 39.99) {
            charges = 4.04;
        }

        // 40.0 - 49.99
        if (txAmount >= 40.0 && txAmount <= 49.99) {
            charges = 5.06;
        }

        // 50.0 - 74.99
        if (txAmount >= 50.0 && txAmount <= 74.99) {
            charges = 7.02;
        }

        // 75.0 - 99.99
        if (txAmount >= 75.0 && txAmount <= 99.99) {
            charges = 15.86;
        }

        // 100.0 - 149.99
        if (txAmount >= 100.0 && txAmount <= 149.99) {
            charges = 21.92;
        }

        // 150.0 - 199.99
        if (txAmount >= 150.0 && txAmount <= 199.99) {
            charges = 22.65;
        }

        // 200.0 - 299.99
        if (txAmount >= 200.0 && txAmount <= 299.99) {
            charges = 25.95;
        }

        // 300.0 - 499.99
        if (txAmount >= 300.0 && txAmount <= 499.99) {
            charges = 40.85;
        }

        // 500.0 - 999.99
        if (txAmount >= 500.0 && txAmount <= 999.99) {
            charges = 86.73;
        }

        // 1000.0 - 1499.99
        if (txAmount >= 1000.0 && txAmount <= 1499.99) {
            charges = 130.1;
        }

        // 1500.0 - 1999.99
        if (txAmount >= 1500.0 && txAmount <= 1999.99) {
            charges = 173.46;
        }

        // 2000.0 - 2499.99
        if (txAmount >= 2000.0 && txAmount <= 2499.99) {
            charges = 218.64;
        }

        // 2500.0 - 2999.99
        if (txAmount >= 2500.0 && txAmount <= 2999.99) {
            charges = 262.38;
        }

        // 3000 - 5000.0
        if (txAmount >= 3000.0 && txAmount <= 5000.0) {
            // From 3000 the fee becomes proportional: 3000 gives 102.0, plus the 2% surcharge of
            // 60.0, for a total of 162.0.
            charges = txAmount * 0.034;
        }

        // > 5000.0
        if (txAmount > 5000.0) {
            charges = txAmount * 0.034;
        }

        // The 2% surcharge is added on top of whichever band fee was chosen, for every amount of
        // 1000 or more.
        if (txAmount >= 1000.00) {
            charges += (txAmount * 0.02);
        }

        return charges;
    }

}
