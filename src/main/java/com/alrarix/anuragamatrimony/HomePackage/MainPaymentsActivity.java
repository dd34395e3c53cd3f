/*
 * Shows the plan name and amount from the launching intent, and a contacts-and-months line when
 * membership_months is not "0". The pay button runs Payment, which first calls PaymentGateway.pay
 * with member_id and txn_amount. A null transaction id stops there; otherwise every EXTRAS entry
 * plus txnid is posted to payment.php. onPostExecute reports one of three outcomes from txnid and
 * the server's message, and hides the pay button only when the plan is active.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.Api;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import paymentgateway.PaymentGateway;

/**
 * Pays for the plan given in the extras (a membership plan, or the astro match plan) through the
 * payment gateway; once paid, the server activates the plan.
 */
public class MainPaymentsActivity extends AppCompatActivity {
    /**
     * Intent extras forwarded by name to payment.php; each missing one is sent as an empty string.
     */
    private static final String[] EXTRAS = {"userdataID", "membership_id", "membership_name",
            "membership_contact", "membership_days", "membership_months", "membership_amount",
            "membership_amt", "member_id", "member_name", "member_email", "member_mobile", "txn_amount"};
    private ProgressDialog pDialog;
    private TextView txtstatus, button_pay;
    /**
     * Both are written in doInBackground and read in onPostExecute, which AsyncTask runs after it
     * has finished.
     */
    private String txnid, message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mainpayments);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.txtplan)).setText(intent.getStringExtra("membership_name"));
        ((TextView) findViewById(R.id.txtamount)).setText("Rs " + intent.getStringExtra("txn_amount") + "/-");
        // The constant comes first in the comparison, so a missing extra does not throw and counts
        // as not "0".
        if (!"0".equals(intent.getStringExtra("membership_months"))) {
            ((TextView) findViewById(R.id.txtdetails)).setText(intent.getStringExtra("membership_contact")
                    + " Contacts, " + intent.getStringExtra("membership_months") + " Months");
        }
        txtstatus = findViewById(R.id.txtstatus);
        button_pay = findViewById(R.id.button_pay);
        button_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new Payment; the non-cancelable progress dialog shown in
                // onPreExecute covers the screen until it ends.
                new Payment().execute();
            }
        });
    }

    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    private class Payment extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Cleared first, so an empty message after the post means the plan was not activated.
            message = "";
            Intent intent = getIntent();
            txnid = PaymentGateway.pay(intent.getStringExtra("member_id"), intent.getStringExtra("txn_amount"));
            // Treated as no payment, as onPostExecute reports; the server is not contacted.
            if (txnid == null) {
                return null;
            }
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                for (String name : EXTRAS) {
                    String value = intent.getStringExtra(name);
                    params.add(new BasicNameValuePair(name, value == null ? "" : value));
                }
                params.add(new BasicNameValuePair("txnid", txnid));
                JSONObject json = new JSONParser().makeHttpRequest(Api.App_URL + "payment.php", "POST", params);
                message = json.optString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The task may outlive the activity; nothing is shown once the activity is destroyed.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            if (txnid == null) {
                txtstatus.setText("Payment not completed. Your membership is unchanged.");
            } else if (message.isEmpty()) {
                // The transaction id is shown so the member can quote a payment that went through
                // when activation failed.
                txtstatus.setText("Payment received (transaction " + txnid + "), but the plan could not be activated. Please contact us.");
            } else {
                txtstatus.setText(message + ". Your " + getIntent().getStringExtra("membership_name") + " plan is active.");
                // Hidden only here, after the server has confirmed the plan.
                button_pay.setVisibility(View.GONE);
            }
        }
    }
}
