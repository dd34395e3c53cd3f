/*
 * Shows the membership packages on one screen: a free card plus Silver, Gold and Platinium cards,
 * with only one card visible at a time. onCreate first starts Profile_View, which reads the stored
 * uniq_ID, fetches the member's profile on a background thread and fills userdataID, uniqID,
 * emailID, name and mobile. It then binds the views, fills each card's price lines and HTML
 * feature list, and wires the listeners. Each pay link starts MainPaymentsActivity with that
 * package's fixed values, the member fields and membership_amt, the astro flag that all three
 * checkboxes share. The astro detail links open MyastromembershipActivity.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HomePackage.MainPaymentsActivity;
import com.alrarix.anuragamatrimony.R;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class MymembershipActivity extends AppCompatActivity {
    /**
     * The txt1–txt13 lines hold the package price text in groups of three, with one optional astro
     * line each: txt1–txt3 plus txt13, txt4–txt6 plus txt12, and txt7–txt9 plus txt10.
     */
    private TextView txtsilver, txtGold, txtPlatinium, viewsilver, viewGOLD, viewPlatinium, paysilver, payGolds, payplatim, txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9, txt10,
            txt12, txt13, txtastrodetail, txtastrodetail1, txtastrodetail2;
    private CheckBox chkastro, chkastro1, chkastro2;
    private WebView webView1, webView2, webView3, webView4;
    private CardView cardviewsilver, cardviewGold, cardviewPlatinium, cardviewFree;
    /**
     * membership_amt is written by every astro checkbox and read by every pay link, so it holds
     * the state of whichever checkbox was clicked last. It is null until any checkbox is clicked.
     */
    String membership_amt, membership_amt1, membership_amt2;
    private ProgressDialog pDialog;
    /**
     * Written by Profile_View on its background thread and read by the pay click listeners on the
     * main thread. They stay null until the fetch succeeds, so a tap before then passes null
     * extras.
     */
    String uniqID, userdataID, emailID, name, mobile;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    JSONParser jsonParserc = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws because the
        // content has already been created.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mymembership);
        // One try covers all of the setup, so an exception part way through is only printed, and
        // the listeners after that point are never attached.
        try {
            // The fetch starts before any view lookup. Its progress dialog is shown from
            // onPreExecute, which runs on this thread during execute().
            new Profile_View().execute();
            webView1 = (WebView) findViewById(R.id.webView1);
            webView2 = (WebView) findViewById(R.id.webView2);
            webView3 = (WebView) findViewById(R.id.webView3);
            webView4 = (WebView) findViewById(R.id.webView4);

            viewsilver = (TextView) findViewById(R.id.viewsilver);
            viewGOLD = (TextView) findViewById(R.id.viewGOLD);
            viewPlatinium = (TextView) findViewById(R.id.viewPlatinium);

            paysilver = (TextView) findViewById(R.id.paysilver);
            payGolds = (TextView) findViewById(R.id.payGolds);
            payplatim = (TextView) findViewById(R.id.payplatim);

            cardviewsilver = (CardView) findViewById(R.id.cardviewsilver);
            cardviewGold = (CardView) findViewById(R.id.cardviewGold);
            cardviewPlatinium = (CardView) findViewById(R.id.cardviewPlatinium);
            cardviewFree = (CardView) findViewById(R.id.cardviewFree);

            // The screen opens with only the free card shown. The view links below switch to a
            // single package card.
            cardviewsilver.setVisibility(CardView.GONE);
            cardviewGold.setVisibility(CardView.GONE);
            cardviewPlatinium.setVisibility(CardView.GONE);
            cardviewFree.setVisibility(CardView.VISIBLE);

            chkastro = (CheckBox) findViewById(R.id.chkastro);
            chkastro1 = (CheckBox) findViewById(R.id.chkastro1);
            chkastro2 = (CheckBox) findViewById(R.id.chkastro2);

            txtastrodetail = (TextView) findViewById(R.id.txtastrodetail);
            txtastrodetail1 = (TextView) findViewById(R.id.txtastrodetail1);
            txtastrodetail2 = (TextView) findViewById(R.id.txtastrodetail2);

            txt1 = (TextView) findViewById(R.id.txt1);
            txt2 = (TextView) findViewById(R.id.txt2);
            txt3 = (TextView) findViewById(R.id.txt3);
            txt4 = (TextView) findViewById(R.id.txt4);
            txt5 = (TextView) findViewById(R.id.txt5);
            txt6 = (TextView) findViewById(R.id.txt6);
            txt7 = (TextView) findViewById(R.id.txt7);
            txt8 = (TextView) findViewById(R.id.txt8);
            txt9 = (TextView) findViewById(R.id.txt9);
            txt10 = (TextView) findViewById(R.id.txt10);
            txt12 = (TextView) findViewById(R.id.txt12);
            txt13 = (TextView) findViewById(R.id.txt13);

            txtPlatinium = (TextView) findViewById(R.id.txtPlatinium);
            txtGold = (TextView) findViewById(R.id.txtGold);
            txtsilver = (TextView) findViewById(R.id.txtsilver);
            // The astro price lines start hidden and only appear when their checkbox is checked.
            txt10.setVisibility(TextView.GONE);
            txt12.setVisibility(TextView.GONE);
            txt13.setVisibility(TextView.GONE);
            // Html.fromHtml turns the bold tags and &nbsp; entities into styled spans for the
            // TextView.
            txt1.setText(Html.fromHtml("Subscription Period &nbsp;:<b>&nbsp;&nbsp;2 years</b>"));
            txt2.setText(Html.fromHtml("Package Cost &nbsp;:<b>&nbsp;&nbsp;Rs 5000/- </b>"));
            txt3.setText(Html.fromHtml("Allowed Contacts/Address&nbsp;:<b>&nbsp;&nbsp;200 </b>"));
            txt13.setText(Html.fromHtml("Astro Match Plan &nbsp;:<b>&nbsp;&nbsp;Rs 500/- </b>"));

            // This local shadows the field of the same name and is bound to the chkastro2 id, so
            // this checkbox controls txt13, the astro line of the txt1–txt3 group.
            CheckBox chkastro1 = (CheckBox) findViewById(R.id.chkastro2);
            chkastro1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    if (checkBox.isChecked()) {
                        txt13.setVisibility(TextView.VISIBLE);
                        // A checked box stores "1" and an unchecked box stores "0". txt_amount is
                        // not changed by this flag; it is passed on its own as the membership_amt
                        // extra.
                        membership_amt = "1";
                    } else {
                        txt13.setVisibility(TextView.GONE);
                        membership_amt = "0";

                    }
                }
            });

            // A fully transparent color (alpha 0) lets the card background show through the
            // WebView.
            webView1.setBackgroundColor(0x00000000);
            // The template is passed as the argument to " %s ", not as the format itself, so a
            // percent sign inside the template would print as written instead of being parsed.
            String contentTerms1 = " %s ";
            String template1 = "<p style='text-align: justify;'> *&nbsp; Profile Registration & Management.<br>"
                    + "*&nbsp; Upload your Photograph & Horoscope.<br>"
                    + "*&nbsp; Building profile and Selecting of<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;photographs.<br>"
                    + "*&nbsp; Use various options to Search Suitable<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;Profiles.<br>"
                    + "*&nbsp; Personal Filtering options with matching<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;Gotra and Star.<br>"
                    + "*&nbsp; Shortlist & Manage Suitable Profiles.<br>"
                    + "*&nbsp; Express Interest to other Members.<br>"
                    + "*&nbsp; Profile Display to other Suitable Members.<br>"
                    + "*&nbsp; Receive Interest from other Members.<br>"
                    + "*&nbsp; Accept or Decline Interests received from<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;members.<br>"
                    + "*&nbsp; Access to Verified Phone Numbers and<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;other contact details.<br>"
                    + "*&nbsp; Send and Receive Personalized Messages.<br>"
                    + "*&nbsp; Personalised Match making Service.<br>"
                    + "*&nbsp; Profile reference to other members.<br>"
                    + "*&nbsp; Meeting Co-ordination among families.<br>"
                    + "*&nbsp; Free Suggestion and Guidance.<br>"
                    + "*&nbsp; Compulsory Counselling to Brides,<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;Bridegrooms, Parents /Guardians.<br>"
                    + "</p>";
            // loadData renders the string directly as text/html in UTF-8, with no network request.
            webView1.loadData(String.format(contentTerms1, template1), "text/html", "utf-8");

            TextView txtviews = (TextView) findViewById(R.id.txtviews);
            txtviews.setText(Html.fromHtml("Please discuss with us on <b><font color=#E20101> 5550123456 </font></b> before option this package. "));
            // Platinium sends id "3", 200 contacts, 730 days and 24 months (two years), with
            // txn_amount equal to membership_amount at 5000, whether or not the astro box is
            // checked.
            txtPlatinium.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(getApplicationContext(), MainPaymentsActivity.class);
                        intent.putExtra("userdataID", userdataID);
                        intent.putExtra("membership_id", "3");
                        intent.putExtra("membership_name", "Platinium");
                        intent.putExtra("membership_contact", "200");
                        intent.putExtra("membership_days", "730");
                        intent.putExtra("membership_months", "24");
                        intent.putExtra("membership_amount", "5000");
                        // The shared astro flag is read at click time, so it reflects the last
                        // checkbox clicked on any card.
                        intent.putExtra("membership_amt", membership_amt);

                        intent.putExtra("member_id", uniqID);
                        intent.putExtra("member_name", name);
                        intent.putExtra("member_email", emailID);
                        intent.putExtra("member_mobile", mobile);
                        intent.putExtra("txn_amount", "5000");
                        startActivity(intent);
                    } catch (Exception e) {
                        MymembershipActivity.this.finish();
                    }
                }
            });
            txt4.setText(Html.fromHtml("Subscription Period &nbsp;:<b>&nbsp;&nbsp;360 Days</b>"));
            txt5.setText(Html.fromHtml("Package Cost &nbsp;:<b>&nbsp;&nbsp;Rs 1500/- </b>"));
            txt6.setText(Html.fromHtml("Allowed Contacts/Address&nbsp;:<b>&nbsp;&nbsp;100 </b>"));
            txt12.setText(Html.fromHtml("Astro Match Plan &nbsp;:<b>&nbsp;&nbsp;Rs 500/- </b>"));
            // The local named chkastro is bound to the chkastro1 id and controls txt12, the astro
            // line of the txt4–txt6 group.
            CheckBox chkastro = (CheckBox) findViewById(R.id.chkastro1);
            chkastro.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    if (checkBox.isChecked()) {
                        txt12.setVisibility(TextView.VISIBLE);
                        membership_amt = "1";
                    } else {
                        txt12.setVisibility(TextView.GONE);
                        membership_amt = "0";
                    }
                }
            });
            webView2.setBackgroundColor(0x00000000);
            String contentTerms2 = " %s ";
            String template2 = "<p style='text-align: justify;'> *&nbsp; Profile Registration & Management.<br>"
                    + "*&nbsp; Upload your Photograph & Horoscope.<br>"
                    + "*&nbsp; Use various options to Search Suitable<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;Profiles.<br>"
                    + "*&nbsp; Personal Filtering options with matching<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;Gotra and Star.<br>"
                    + "*&nbsp; Shortlist & Manage Suitable Profiles.<br>"
                    + "*&nbsp; Express Interest to other Members.<br>"
                    + "*&nbsp; Profile Display to other Suitable Members.<br>"
                    + "*&nbsp; Receive Interest from other Members.<br>"
                    + "*&nbsp; Accept or Decline Interests received from<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;members.<br>"
                    + "*&nbsp; Access to Verified Phone Numbers and<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;other contact details.<br>"
                    + "*&nbsp; Send and Receive Personalized Messages.<br>"
                    + "*&nbsp; Free Suggestion and Guidance.<br>"
                    + "*&nbsp; Free Counselling to Brides, Bridegrooms,<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;Parents /Guardians.<br>"
                    + "</p>";

            // The Gold list drops the profile building, personalised match making, profile
            // reference and meeting coordination items that the first list carries.
            webView2.loadData(String.format(contentTerms2, template2), "text/html", "utf-8");
            // Gold sends id "2", 100 contacts, 360 days and 12 months, with txn_amount 1500
            // matching membership_amount.
            txtGold.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(getApplicationContext(), MainPaymentsActivity.class);
                        intent.putExtra("userdataID", userdataID);
                        intent.putExtra("membership_id", "2");
                        intent.putExtra("membership_name", "Gold");
                        intent.putExtra("membership_contact", "100");
                        intent.putExtra("membership_days", "360");
                        intent.putExtra("membership_months", "12");
                        intent.putExtra("membership_amount", "1500");
                        intent.putExtra("membership_amt", membership_amt);

                        intent.putExtra("member_id", uniqID);
                        intent.putExtra("member_name", name);
                        intent.putExtra("member_email", emailID);
                        intent.putExtra("member_mobile", mobile);
                        intent.putExtra("txn_amount", "1500");
                        startActivity(intent);
                    } catch (Exception e) {
                        MymembershipActivity.this.finish();
                    }
                }
            });
            // The detail links take no part in membership_amt. Tapping one leaves the checkbox
            // state as it was.
            txtastrodetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        // The astro detail links open the astro plan page (MyastromembershipActivity) with no extras,
                        // whichever package card they sit on.
                        Intent intent = new Intent(getApplicationContext(), MyastromembershipActivity.class);

                        startActivity(intent);
                    } catch (Exception e) {
                        // Unlike the pay links, a failure here is only printed and the screen
                        // stays open.
                        e.printStackTrace();
                    }

                }
            });
            txtastrodetail1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        Intent intent = new Intent(getApplicationContext(), MyastromembershipActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            txtastrodetail2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(getApplicationContext(), MyastromembershipActivity.class);

                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            txt7.setText(Html.fromHtml("Subscription Period &nbsp;:<b>&nbsp;&nbsp;180 Days</b>"));
            txt8.setText(Html.fromHtml("Package Cost &nbsp;:<b>&nbsp;&nbsp;Rs 1000/- </b>"));
            txt9.setText(Html.fromHtml("Allowed Contacts/Address&nbsp;:<b>&nbsp;&nbsp;75 </b>"));
            txt10.setText(Html.fromHtml("Astro Match Plan &nbsp;:<b>&nbsp;&nbsp;Rs 500/- </b>"));
            // The local named chkastro2 is bound to the chkastro id and controls txt10, the astro
            // line of the txt7–txt9 group.
            CheckBox chkastro2 = (CheckBox) findViewById(R.id.chkastro);
            chkastro2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    if (checkBox.isChecked()) {
                        txt10.setVisibility(TextView.VISIBLE);
                        membership_amt = "1";
                    } else {
                        txt10.setVisibility(TextView.GONE);
                        membership_amt = "0";
                    }
                }
            });
            webView3.setBackgroundColor(0x00000000);
            String contentTerms3 = " %s ";
            String template3 = "<p style='text-align: justify;'> *&nbsp; Profile Registration & Management.<br>"
                    + "*&nbsp; Upload your Photograph & Horoscope.<br>"
                    + "*&nbsp; Use various options to Search Suitable<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;Profiles.<br>"
                    + "*&nbsp; Personal Filtering options with matching<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;Gotra and Star.<br>"
                    + "*&nbsp; Shortlist & Manage Suitable Profiles.<br>"
                    + "*&nbsp; Express Interest to other Members.<br>"
                    + "*&nbsp; Profile Display to other Suitable Members.<br>"
                    + "*&nbsp; Receive Interest from other Members.<br>"
                    + "*&nbsp; Accept or Decline Interests received from<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;members.<br>"
                    + "*&nbsp; Access to Verified Phone Numbers and<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;other contact details.<br>"
                    + "*&nbsp; Send and Receive Personalized Messages.<br>"
                    + "*&nbsp; Free Suggestion and Guidance.<br>"
                    + "*&nbsp; Free Counselling to Brides, Bridegrooms,<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;Parents /Guardians.<br>"
                    + "</p>";
            webView3.loadData(String.format(contentTerms3, template3), "text/html", "utf-8");
            // Silver sends id "1", 75 contacts, 180 days and 6 months, with txn_amount 1000
            // matching membership_amount. For example, checking an astro box and then tapping this
            // link sends membership_amt "1" with txn_amount still "1000".
            txtsilver.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(getApplicationContext(), MainPaymentsActivity.class);
                        intent.putExtra("userdataID", userdataID);
                        intent.putExtra("membership_id", "1");
                        intent.putExtra("membership_name", "Silver");
                        intent.putExtra("membership_contact", "75");
                        intent.putExtra("membership_days", "180");
                        intent.putExtra("membership_months", "6");
                        intent.putExtra("membership_amount", "1000");
                        intent.putExtra("membership_amt", membership_amt);

                        intent.putExtra("member_id", uniqID);
                        intent.putExtra("member_name", name);
                        intent.putExtra("member_email", emailID);
                        intent.putExtra("member_mobile", mobile);
                        intent.putExtra("txn_amount", "1000");

                        startActivity(intent);
                    } catch (Exception e) {
                        MymembershipActivity.this.finish();
                    }
                }
            });
            webView4.setBackgroundColor(0x00000000);
            String contentTerms4 = " %s ";
            // The fourth list leaves out the verified phone numbers and personalised messages
            // items that the other three include.
            String template4 = "<p style='text-align: justify;'> *&nbsp; Profile Registration & Management.<br>"
                    + "*&nbsp; Upload your Photograph & Horoscope.<br>"
                    + "*&nbsp; Use various options to Search Suitable<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;Profiles.<br>"
                    + "*&nbsp; Personal Filtering options with matching<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;Gotra and Star.<br>"
                    + "*&nbsp; Shortlist & Manage Suitable Profiles.<br>"
                    + "*&nbsp; Express Interest to other Members.<br>"
                    + "*&nbsp; Profile Display to other Suitable Members.<br>"
                    + "*&nbsp; Receive Interest from other Members.<br>"
                    + "*&nbsp; Accept or Decline Interests received from<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;members.<br>"

                    + "*&nbsp; Free Suggestion and Guidance.<br>"
                    + "*&nbsp; Free Counselling to Brides, Bridegrooms,<br>"
                    + "&nbsp;&nbsp;&nbsp;&nbsp;Parents /Guardians.<br>"
                    + "</p>";

            webView4.loadData(String.format(contentTerms4, template4), "text/html", "utf-8");
            // Each view link makes exactly one package card visible and hides the other three,
            // including the free card. Nothing in this class shows the free card again once it has
            // been hidden.
            viewsilver.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    cardviewsilver.setVisibility(CardView.VISIBLE);
                    cardviewGold.setVisibility(CardView.GONE);
                    cardviewPlatinium.setVisibility(CardView.GONE);
                    cardviewFree.setVisibility(CardView.GONE);
                }
            });
            viewGOLD.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    cardviewsilver.setVisibility(CardView.GONE);
                    cardviewGold.setVisibility(CardView.VISIBLE);
                    cardviewPlatinium.setVisibility(CardView.GONE);
                    cardviewFree.setVisibility(CardView.GONE);
                }
            });
            viewPlatinium.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    cardviewsilver.setVisibility(CardView.GONE);
                    cardviewGold.setVisibility(CardView.GONE);
                    cardviewPlatinium.setVisibility(CardView.VISIBLE);
                    cardviewFree.setVisibility(CardView.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onBackPressed already ends the activity by default; the explicit finish makes sure it
     * closes even if that default changes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MymembershipActivity.this.finish();
    }

    /**
     * Profile_View is started once from onCreate. It loads the member details that the pay links
     * forward, and the dialog blocks the screen until it finishes.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Mode 0 is MODE_PRIVATE, the same store that the login details are expected to be
                // saved in under "LoginDetails".
                pref = getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();

                // With the null default, a missing uniq_ID makes URLEncoder.encode throw. The
                // catch then prints it, and every member field stays null.
                uniqID = pref.getString("uniq_ID", null);
                HttpHandler sh = new HttpHandler();
                // The value is percent-encoded because it is placed directly into the query
                // string. Spaces become '+', for example.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String url = "https://www.member-portal.example/json/pages/profile.php?uniqID=" + uniqID;
                String jsonStr = sh.makeServiceCall(url);
                // A null response from makeServiceCall fails on toString here and goes to the
                // catch, leaving the fields unfilled.
                Log.d("Create Response", jsonStr.toString());
                JSONObject jsonRootObject = new JSONObject(jsonStr);
                // An array named "Details" is expected at the top level of the JSON. Its absence
                // throws a JSONException, which the catch absorbs.
                JSONArray jsonArray1 = jsonRootObject.getJSONArray("Details");
                // Every element overwrites the same fields, so the last object in the array wins.
                // With two objects, the second one's values are what the pay links send.
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(i);

                    // org.json's getString returns the text "null" for a JSON null, so checking
                    // has and isNull first maps both an absent key and a null value to an empty
                    // string.
                    if (jsonObject.has("userdataID")) {
                        if (!jsonObject.isNull("userdataID")) {
                            userdataID = jsonObject.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }

                    // This replaces the URL-encoded stored value with the server's value, which
                    // becomes the member_id extra. If the key is absent, member_id becomes "".
                    if (jsonObject.has("uniqID")) {
                        if (!jsonObject.isNull("uniqID")) {
                            uniqID = jsonObject.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }

                    if (jsonObject.has("emailID")) {
                        if (!jsonObject.isNull("emailID")) {
                            emailID = jsonObject.getString("emailID");
                        } else {
                            emailID = "";
                        }
                    } else {
                        emailID = "";
                    }
                    if (jsonObject.has("name")) {
                        if (!jsonObject.isNull("name")) {
                            name = jsonObject.getString("name");
                        } else {
                            name = "";
                        }
                    } else {
                        name = "";
                    }
                    if (jsonObject.has("mobile")) {
                        if (!jsonObject.isNull("mobile")) {
                            mobile = jsonObject.getString("mobile");
                        } else {
                            mobile = "";
                        }
                    } else {
                        mobile = "";
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Results are passed through the activity fields rather than the return value, which
            // is always null.
            return null;
        }

        /**
         * isDestroyed requires API 17, so the NewApi lint check is suppressed here.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // After destruction, onDestroy has already dismissed the dialog, so touching it again
            // is skipped.
            if (MymembershipActivity.this.isDestroyed()) {
                return;
            }
            // Dismiss the progress dialog
            dismissProgressDialog();


        }
    }

    /**
     * Method to show Progress bar
     */
    private void showProgressDialog() {
        // The dialog is built once and reused. A later call only shows it again, keeping the same
        // message and the non-cancelable setting.
        if (pDialog == null) {
            pDialog = new ProgressDialog(MymembershipActivity.this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so back and outside taps cannot close it while the profile is
            // loading.
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    /**
     * Method to dismiss Progress bar
     */
    private void dismissProgressDialog() {
        // The null check covers a call before any dialog was created, and isShowing avoids
        // dismissing one that is already closed.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity
        // that owns it.
        dismissProgressDialog();
        super.onDestroy();
    }
}
