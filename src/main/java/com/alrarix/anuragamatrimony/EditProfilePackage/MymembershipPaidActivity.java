/*
 * Shows the signed-in member's paid membership details: type, allotted and viewed contacts, amount
 * paid, days left and the start, end and purchase dates. onCreate binds the text views, sets a
 * fixed notice and starts Profile_ViewUser. Its background step reads the stored unique ID from
 * the LoginDetails preferences, fetches the membership JSON and copies each field into this
 * activity's String fields; onPostExecute then writes them to the views on the UI thread. Dates
 * arrive as "year-month-day time" strings and are reformatted through monthShow11. One
 * ProgressDialog is shown before the fetch and dismissed after it or when the activity is
 * destroyed.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

public class MymembershipPaidActivity extends AppCompatActivity {

    /**
     * Created lazily by showProgressDialog and then reused, so repeated shows never stack a second
     * dialog.
     */
    private ProgressDialog pDialog;

    JSONParser jsonParserc = new JSONParser();
    private TextView txtmember,txtallot,txtallotview,txtpakcost,txtmembershipfrom,txtmembershipto,txtdayeleft,txtdops,txtsha;

    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    /**
     * These response fields are written by doInBackground on a worker thread and read by
     * onPostExecute. A key that is absent or JSON null leaves its field null.
     */
    String membertype;
    String totalContact;
    String mdatefrom;
    String mdateto;
    String paidamt;
    String viewedcon;
    String dop;
    String dayleft;
    String userdataIDuser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_paidmymembership);
        try {

            txtmember = (TextView) findViewById(R.id.txtmember);
            txtallot = (TextView) findViewById(R.id.txtallot);
            txtallotview = (TextView) findViewById(R.id.txtallotview);
            txtpakcost = (TextView) findViewById(R.id.txtpakcost);
            txtmembershipfrom = (TextView) findViewById(R.id.txtmembershipfrom);
            txtmembershipto = (TextView) findViewById(R.id.txtmembershipto);
            txtdayeleft = (TextView) findViewById(R.id.txtdayeleft);
            txtdops = (TextView) findViewById(R.id.txtdops);
            txtsha = (TextView) findViewById(R.id.txtsha);


        // Runs asynchronously; the views it fills are bound above, and onPostExecute cannot run
        // until onCreate has returned.
        new Profile_ViewUser().execute();

            // Html.fromHtml turns the bold and font tags into styled text, so only "Free Member"
            // appears in bold red.
            txtsha.setText(Html.fromHtml("Your membership will continue as <b><font color=#E20101> Free Member </font></b> after the valid date if not renewed. "));


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    /**
     * Loads the membership record in the background and fills the views afterwards. The only state
     * it shares with the activity is the String fields and the progress dialog.
     */
    private class Profile_ViewUser extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... params) {


            try {
                // The unique ID saved at login keys the request. If it is missing, getString
                // returns null, and string concatenation puts the text "null" into the query.
                SharedPreferences sh
                        = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                sh.edit();
                String uniqueID = sh.getString("uniq_ID",null);

                // Creating service handler class instance
                HttpHandler sh2 = new HttpHandler();

                // Making a request to url and getting response
                String jsonStrc = sh2.makeServiceCall("https://www.members-portal.example/json/pages/usermembership.php?uniqID="+uniqueID);

                // If makeServiceCall yields null, this call throws. The catch below logs it and
                // leaves every field unset, so onPostExecute fills no view.
                Log.d("Create Response", jsonStrc.toString());
                JSONObject jObject = new JSONObject(jsonStrc);
                JSONArray jArray = jObject.getJSONArray("usermermbership");
                // Each array element overwrites the same fields, so when there are several entries
                // the last one carrying a given key wins. An empty array leaves all fields null.
                for (int i = 0; i < jArray.length(); i++) {

                    JSONObject json_data = jArray.getJSONObject(i);

                    // Both the presence check and the null check must pass before a value is
                    // taken, so a JSON null leaves the field null and takes no value from it.
                    if (json_data.has("uniqID")){
                        if (!json_data.isNull("uniqID")) {
                            userdataIDuser = json_data.getString("uniqID");
                        }}
                    if (json_data.has("membertype")){
                        if (!json_data.isNull("membertype")) {
                            membertype = json_data.getString("membertype");
                        }}

                    if (json_data.has("totalContact")){
                        if (!json_data.isNull("totalContact")) {
                            totalContact = json_data.getString("totalContact");
                        }}
                    if (json_data.has("mdatefrom")){
                        if (!json_data.isNull("mdatefrom")) {
                            mdatefrom = json_data.getString("mdatefrom");
                        }}
                    if (json_data.has("mdateto")){
                        if (!json_data.isNull("mdateto")) {
                            mdateto = json_data.getString("mdateto");
                        }}
                    if (json_data.has("paidamt")){
                        if (!json_data.isNull("paidamt")) {
                            paidamt = json_data.getString("paidamt");
                        }}
                    if (json_data.has("dop")){
                        if (!json_data.isNull("dop")) {
                            dop = json_data.getString("dop");
                        }}

                    if (json_data.has("viewedcon")){
                        if (!json_data.isNull("viewedcon")) {
                            viewedcon = json_data.getString("viewedcon");
                        }}
                    if (json_data.has("dayleft")){
                        if (!json_data.isNull("dayleft")) {
                            dayleft = json_data.getString("dayleft");
                        }}
            }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
        /**
         * isDestroyed needs API 17, which is why the NewApi lint warning is suppressed here.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The task can finish after the activity has been closed; returning early avoids
            // touching its views and dialog.
            if (isDestroyed()){
                return;
            }
            dismissProgressDialog();


                 // Display depends only on the response having carried a unique ID. Without one,
                 // every view keeps whatever the layout set.
                 if (userdataIDuser != null && !userdataIDuser.isEmpty()) {
                     txtmember.setText(membertype);
                     txtallot.setText(totalContact);
                     txtallotview.setText(viewedcon);
                     // For example, a paidamt of "2500" shows as "Rs 2500 /-". A missing amount
                     // shows the word null in its place.
                     txtpakcost.setText("Rs " + paidamt + " /-");
                     txtdayeleft.setText("Paid Membership Lapses in " + dayleft + "  days.");

                     if (mdatefrom != null && !mdatefrom.isEmpty()) {

                         // The all-zero timestamp marks a date that was never set and is shown as
                         // blank.
                         if (mdatefrom.equals("0000-00-00 00:00:00")) {
                             txtmembershipfrom.setText("");
                         } else {

                             txtmembershipfrom.setText("");
                             // The value must hold a date, a space, a time and three
                             // dash-separated date parts. For example, year-04-day plus a time
                             // gives "day-Apr-year".
                             StringTokenizer tokens = new StringTokenizer(mdatefrom, " ");
                             String first = tokens.nextToken();
                             String second = tokens.nextToken();

                             StringTokenizer tokens2 = new StringTokenizer(first, "-");
                             String year = tokens2.nextToken();
                             String Mo = tokens2.nextToken();
                             String Day = tokens2.nextToken();


                             txtmembershipfrom.setText(Day + "-" + monthShow11(Mo) + "-" + year);
                         }
                     } else {
                         txtmembershipfrom.setText("");
                     }

                     // The end date follows the same rules and format as the start date above.
                     if (mdateto != null && !mdateto.isEmpty()) {

                         if (mdateto.equals("0000-00-00 00:00:00")) {
                             txtmembershipto.setText("");
                         } else {
                             txtmembershipto.setText("");
                             StringTokenizer tokens = new StringTokenizer(mdateto, " ");
                             String first = tokens.nextToken();
                             String second = tokens.nextToken();

                             StringTokenizer tokens2 = new StringTokenizer(first, "-");
                             String year = tokens2.nextToken();
                             String Mo = tokens2.nextToken();
                             String Day = tokens2.nextToken();


                             txtmembershipto.setText(Day + "-" + monthShow11(Mo) + "-" + year);
                         }
                     } else {
                         txtmembershipto.setText("");

                     }
                     if (dop != null && !dop.isEmpty()) {

                         // The value has to contain a space; with no time part, separated[1] is
                         // out of range. Only the date half is shown.
                         String[] separated = dop.split(" ");
                         String dates = separated[0];
                         String times = separated[1];


                         if (dates != null && !dates.isEmpty()) {
                             String[] separated1 = dates.split("-");
                             String year = separated1[0];
                             String Mo = separated1[1];
                             String Day = separated1[2];
                             String val = Day + "-" + monthShow11(Mo) + "-" + year;
                             txtdops.setText(val);

                         } else {
                             txtdops.setText("");
                         }
                     } else {
                         txtdops.setText("");
                     }


                 }

        }


    }
    /**
     * Turns a month number into a three-letter name. It accepts both "01".."09" and "1".."12", so
     * "04" and "4" both give "Apr". Any other text is returned unchanged, for example "13" stays
     * "13", and a null argument throws on the first equals call.
     */
    public String monthShow11(String Month) {
        String val = Month;
        if (Month.equals("01")) {
            val = "Jan";
        } else if (Month.equals("02")) {
            val = "Feb";
        } else if (Month.equals("03")) {
            val = "Mar";
        } else if (Month.equals("04")) {
            val = "Apr";
        } else if (Month.equals("05")) {
            val = "May";
        } else if (Month.equals("06")) {
            val = "Jun";
        } else if (Month.equals("07")) {
            val = "Jul";
        } else if (Month.equals("08")) {
            val = "Aug";
        } else if (Month.equals("09")) {
            val = "Sep";
        } else if (Month.equals("1")) {
            val = "Jan";
        } else if (Month.equals("2")) {
            val = "Feb";
        } else if (Month.equals("3")) {
            val = "Mar";
        } else if (Month.equals("4")) {
            val = "Apr";
        } else if (Month.equals("5")) {
            val = "May";
        } else if (Month.equals("6")) {
            val = "Jun";
        } else if (Month.equals("7")) {
            val = "Jul";
        } else if (Month.equals("8")) {
            val = "Aug";
        } else if (Month.equals("9")) {
            val = "Sep";
        } else if (Month.equals("10")) {
            val = "Oct";
        } else if (Month.equals("11")) {
            val = "Nov";
        } else if (Month.equals("12")) {
            val = "Dec";
        }
        return val;
    }








    /**
     * Builds the non-cancelable dialog once, on first use, and shows it on every call.
     */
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
        // The isShowing check makes repeated dismiss calls, for example from onPostExecute and
        // then onDestroy, do nothing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that the dialog does not outlive its window.
        dismissProgressDialog();
        super.onDestroy();
    }
}
