/*
 * Shows an abuse-reporting policy in a WebView together with a complaint form, and sends the form
 * to a server. Tapping the category field opens a searchable picker built from a string array. The
 * submit button checks six fields in a fixed order, stamps the current date and starts
 * CreateUpdateProfile. That task shows a progress dialog, posts the fields off the main thread,
 * then shows the server's reply in a bottom sheet. The form values and the reply travel between
 * the click handler and the task through the fragment's fields: the click writes them before
 * execute(), doInBackground reads them, and onPostExecute reads messageshow.
 */
package com.alrarix.anuragamatrimony.FragmentClass;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.BaseFragment;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.SampleModel;
import com.alrarix.anuragamatrimony.R;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AbuseCategoryFragment  extends BaseFragment {
    private WebView webView1;
    /**
     * Created on the first request and reused for later ones. It is dismissed in onPostExecute or
     * onDestroy.
     */
    private ProgressDialog pDialog;
    /**
     * One parser per fragment instance, shared by every submission from it.
     */
    JSONParser jsonParserc = new JSONParser();
    /**
     * c_type through compl_date hold the form as read at the last submit click, trimmed. The
     * background task reads them when it builds its parameters.
     */
    private String c_type;
    private String compl_id;
    private String compl_email;
    private String myemail;
    private String subject;
    private String message;
    private String compl_date;
    /**
     * Reply text for the bottom sheet. It is set from the response's "message", to an empty string
     * when that value is JSON null, or to a server-busy text when there is no response. It keeps
     * its previous value (null before any reply) when the response has no "message" key or an
     * exception occurs.
     */
    private String messageshow;
    private EditText txtselect;
    private EditText txtMatriID;
    private EditText txtemailidID;
    private EditText txtyouremailidID;
    private EditText txtyourSubject;
    private EditText txtComplaintDet;
    private Button buttonUpload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.aboutusfragment, container, false);

        try {

            // The activity title and the heading text are both set here. Tapping the heading pops
            // the top back-stack entry.
            getActivity().setTitle("Abuse Category");
            TextView tvxt = (TextView)view.findViewById(R.id.tsttitles);

            tvxt.setText("Abuse Category");
            tvxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });


            webView1 = (WebView) view.findViewById(R.id.webView1);
            webView1.setBackgroundColor(Color.TRANSPARENT);
            // Fixed policy text as justified HTML with bold emphasis and <br> breaks.
            String mySt="<p style='text-align: justify;'> We have stringent policies against those members who misuse our services. For us to act and stop any abuse or violation, we need all your support and extended co-operation.  <br><br> Alert us by writing to us  : &nbsp;<b> info@partnerportal.example </b>for us to initiate necessary action against the offender.<br><br>Also, while reporting such complaints, please provide all evidence including any e-mail (Full header of the e-mail) you may have received.<br><br><b>Note&nbsp;: Your personal details will not be disclosed.</b> <br><br><b> The following are considered as abuse of our services :</b><br><br>1).  If a member sends obscene or unfitting e-mails.<br>2). If a member seeks marriage proposal with a fraudulent or obscene profile.<br>3). If a member provokes you with harassing email remarks.<br>4). If a photograph of a member is miss-represented or not real.<br>5). If a member found to be using our services for private business purposes with advertisements or other business material. Please Report Anything Offensive, Fraudulent or Suspicious with proper evidence to us by sending mail to <b>info@partnerportal.example</b><br><br></p>";
            // Wraps the markup in one space on each side. Because the markup is passed as an
            // argument, it is never parsed as a format string.
            String fSts = String.format(" %s ", mySt);
            webView1.loadData(fSts, "text/html", "utf-8");


            txtselect = (EditText)view.findViewById(R.id.txtselect);
            txtMatriID = (EditText)view.findViewById(R.id.txtMatriID);

            txtemailidID = (EditText)view.findViewById(R.id.txtemailidID);
            txtyouremailidID = (EditText)view.findViewById(R.id.txtyouremailidID);
            txtyourSubject = (EditText)view.findViewById(R.id.txtyourSubject);
            txtComplaintDet = (EditText)view.findViewById(R.id.txtComplaintDet);

            buttonUpload = (Button)view.findViewById(R.id.buttonUpload);

            // Although txtselect is an EditText, a tap opens the search picker, and its text is
            // replaced with the chosen item's title.
            txtselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // createChild() runs on every tap, so each dialog gets a freshly built item
                    // list. The null argument is passed straight to the library.
                    SimpleSearchDialogCompat dialog = new SimpleSearchDialogCompat(getActivity(), "Select", "Please enter ..", null, createChild(), new SearchResultListener<SampleModel>() {


                        // Copies only the chosen item's title into the field, then closes the
                        // picker.
                        public void onSelected(BaseSearchDialogCompat dialog, SampleModel item, int position) {
                            txtselect.setText(item.getTitle());
                            dialog.dismiss();
                        }

                    });
                    dialog.show();
                    dialog.getSearchBox().setTypeface(Typeface.SERIF);
                }
            });

            buttonUpload.setOnClickListener( new View.OnClickListener(){
                public void onClick(View v) {

                    // getText().toString() does not return null, so the null tests below always
                    // pass and only emptiness decides. Trimming makes a field holding only spaces
                    // count as empty.
                    c_type = txtselect.getText().toString().trim();
                    compl_id = txtMatriID.getText().toString().trim();
                    compl_email = txtemailidID.getText().toString().trim();
                    myemail = txtyouremailidID.getText().toString().trim();
                    subject = txtyourSubject.getText().toString().trim();
                    message = txtComplaintDet.getText().toString().trim();

                    // Checks run in order: category, Matri ID, the other party's email, your
                    // email, subject, details. The first empty field gets its own bottom sheet,
                    // and its close button moves focus back to that field. Emails are checked only
                    // for emptiness, not format.
                    if (c_type != null && !c_type.isEmpty()) {

                        if (compl_id != null && !compl_id.isEmpty()) {
                            if (compl_email != null && !compl_email.isEmpty()) {
                                if (myemail != null && !myemail.isEmpty()) {
                                    if (subject != null && !subject.isEmpty()) {
                                        if (message != null && !message.isEmpty()) {


                                            // Formats today's date as four-digit year, two-digit
                                            // month and two-digit day joined by hyphens, using the
                                            // device's default time zone.
                                            Date c = new Date();
                                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                            compl_date = df.format(c);

                                            // An AsyncTask instance can run only once, so each
                                            // valid submit creates a new task.
                                            new CreateUpdateProfile().execute();

                                        } else {
                                            // Details are empty. Every sheet in this handler uses
                                            // the bottomdialogbox layout, which supplies
                                            // txt_messges and declineButton. Because the sheet is
                                            // cancelable, closing it with the back key skips the
                                            // focus step.
                                            final BottomSheetDialog ddalog = new BottomSheetDialog(getActivity());
                                            ddalog.setContentView(R.layout.bottomdialogbox);
                                            ddalog.setCancelable(true);

                                            TextView txt_messges = (TextView) ddalog.findViewById(R.id.txt_messges);
                                            txt_messges.setText("Please enter Complaint Details!");

                                            CardView declineButton = ddalog.findViewById(R.id.declineButton);
                                            declineButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ddalog.dismiss();
                                                    txtComplaintDet.requestFocus();
                                                }
                                            });
                                            ddalog.show();
                                        }
                                    } else {
                                        // Subject is empty; closing the sheet focuses the subject
                                        // field.
                                        final BottomSheetDialog ddalog = new BottomSheetDialog(getActivity());
                                        ddalog.setContentView(R.layout.bottomdialogbox);
                                        ddalog.setCancelable(true);

                                        TextView txt_messges = (TextView) ddalog.findViewById(R.id.txt_messges);
                                        txt_messges.setText("Please enter Subject!");

                                        CardView declineButton = ddalog.findViewById(R.id.declineButton);
                                        declineButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ddalog.dismiss();
                                                txtyourSubject.requestFocus();
                                            }
                                        });
                                        ddalog.show();
                                    }
                                } else {
                                    // Your own email is empty; closing the sheet focuses that
                                    // field.
                                    final BottomSheetDialog ddalog = new BottomSheetDialog(getActivity());
                                    ddalog.setContentView(R.layout.bottomdialogbox);
                                    ddalog.setCancelable(true);

                                    TextView txt_messges = (TextView) ddalog.findViewById(R.id.txt_messges);
                                    txt_messges.setText("Please enter Your Email ID!");

                                    CardView declineButton = ddalog.findViewById(R.id.declineButton);
                                    declineButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ddalog.dismiss();
                                            txtyouremailidID.requestFocus();
                                        }
                                    });
                                    ddalog.show();
                                }
                            } else {
                                // The other party's email is empty; closing the sheet focuses that
                                // field.
                                final BottomSheetDialog ddalog = new BottomSheetDialog(getActivity());
                                ddalog.setContentView(R.layout.bottomdialogbox);
                                ddalog.setCancelable(true);

                                TextView txt_messges = (TextView) ddalog.findViewById(R.id.txt_messges);
                                txt_messges.setText("Please enter (His / Her) Email ID!");

                                CardView declineButton = ddalog.findViewById(R.id.declineButton);
                                declineButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ddalog.dismiss();
                                        txtemailidID.requestFocus();
                                    }
                                });
                                ddalog.show();
                            }
                        } else {
                            // The Matri ID of the person complained about is empty; closing the
                            // sheet focuses it.
                            final BottomSheetDialog ddalog = new BottomSheetDialog(getActivity());
                            ddalog.setContentView(R.layout.bottomdialogbox);
                            ddalog.setCancelable(true);

                            TextView txt_messges = (TextView) ddalog.findViewById(R.id.txt_messges);
                            txt_messges.setText("Please enter Complaint against Matri ID!");

                            CardView declineButton = ddalog.findViewById(R.id.declineButton);
                            declineButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ddalog.dismiss();
                                    txtMatriID.requestFocus();
                                }
                            });
                            ddalog.show();
                        }
                    } else {
                        // No category chosen. This check runs first, so it is reported before any
                        // other missing field.
                        final BottomSheetDialog ddalog = new BottomSheetDialog(getActivity());
                        ddalog.setContentView(R.layout.bottomdialogbox);
                        ddalog.setCancelable(true);

                        TextView txt_messges = (TextView) ddalog.findViewById(R.id.txt_messges);
                        txt_messges.setText("Please select!");

                        CardView declineButton = ddalog.findViewById(R.id.declineButton);
                        declineButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ddalog.dismiss();
                                txtselect.requestFocus();
                            }
                        });
                        ddalog.show();
                    }
                }
            });


        } catch (Exception ex) {
            // Setup errors are printed, and the inflated view is returned whatever state it is in.
            ex.printStackTrace();
        }

        return view;
    }

    /**
     * Builds one SampleModel per entry of R.array.sp_child11, in array order. An empty array gives
     * an empty picker list.
     */
    private ArrayList<SampleModel> createChild() {
        ArrayList<SampleModel> sampleModels = new ArrayList<>();

        String[] countries = getResources().getStringArray(R.array.sp_child11);
        for (int i = 0; i < countries.length; i++) {
            SampleModel countryItem = new SampleModel(countries[i]);
            sampleModels.add(countryItem);
        }
        return sampleModels;
    }


    /**
     * Creates the dialog only once and reuses it afterwards. Because it is not cancelable, the
     * back key cannot close it while a request runs.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    /**
     * Dismisses only a dialog that exists and is showing, so onPostExecute and onDestroy can both
     * call it without effect when there is nothing to close.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Closes any open progress dialog before the fragment goes, so its window is not left
     * attached.
     */
    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }


    /**
     * Uses no inputs, progress updates or result value. It reads the form fields and writes
     * messageshow on the enclosing fragment, so one submission's data flows entirely through those
     * fields.
     */
    private class CreateUpdateProfile extends AsyncTask<Void, Void, Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request, so the progress dialog is up before any
            // network work starts.
            showProgressDialog();
            }
            @Override
            protected Void doInBackground(Void... arg0) {
                try {


                    // Sends seven form parameters under the keys the server reads. The values were
                    // trimmed at click time, so trimming again leaves them unchanged.
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("c_type", c_type.toString().trim()));
                    params.add(new BasicNameValuePair("compl_id", compl_id.toString().trim()));
                    params.add(new BasicNameValuePair("compl_email", compl_email.toString().trim()));
                    params.add(new BasicNameValuePair("myemail", myemail.toString().trim()));
                    params.add(new BasicNameValuePair("subject", subject.toString().trim()));
                    params.add(new BasicNameValuePair("message",message.toString().trim()));
                    params.add(new BasicNameValuePair("compl_date", compl_date.toString().trim()));


                    // A synchronous POST on the background thread. A null result is treated as the
                    // server being unavailable.
                    JSONObject json = jsonParserc.makeHttpRequest("https://www.partnerportal.example/json/pages/abuse.php", "POST", params);
                    if(json != null){
                        Log.d("Create Response", json.toString());

                        // A "message" key holding JSON null becomes an empty string, which later
                        // opens a sheet with blank text.
                        if (json.has("message")) {
                            if (!json.isNull("message")) {
                                messageshow = json.getString("message");


                            } else {
                                messageshow = "";
                            }
                        }

                    }else{
                        Log.e("ContentValues", "server. busy");
                        // Sets a fixed text so the user still sees a sheet when no response came
                        // back.
                        messageshow = "Server busy, please try again later.";
                    }


                } catch (Exception ex) {
                    // Any exception leaves messageshow as it was, so the sheet shows the previous
                    // reply, or nothing on the first submission.
                    ex.printStackTrace();
                }

                return null;

            }
            @SuppressLint("NewApi")
            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // Stops if the fragment was detached or the activity was destroyed while the request
                // ran, so no dialog is shown on a dead window. isDestroyed needs API 17, which the
                // NewApi suppression hides.
                if(getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }

                // Closed only after the guard above. If the guard returns early, the fragment's
                // onDestroy has already closed the dialog.
                dismissProgressDialog();


                // Both branches build the same sheet with messageshow as its text, so a null or
                // empty reply still opens a sheet, shown blank.
                if (messageshow != null && !messageshow.isEmpty()) {
                    final BottomSheetDialog ddalog = new BottomSheetDialog(getActivity());
                    ddalog.setContentView(R.layout.bottomdialogbox);
                    ddalog.setCancelable(true);

                    TextView txt_messges = (TextView) ddalog.findViewById(R.id.txt_messges);
                    txt_messges.setText(messageshow);

                    CardView declineButton = ddalog.findViewById(R.id.declineButton);
                    declineButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ddalog.dismiss();
                        }
                    });
                    ddalog.show();
                }else {
                    final BottomSheetDialog ddalog = new BottomSheetDialog(getActivity());
                    ddalog.setContentView(R.layout.bottomdialogbox);
                    ddalog.setCancelable(true);

                    TextView txt_messges = (TextView) ddalog.findViewById(R.id.txt_messges);
                    txt_messges.setText(messageshow);

                    CardView declineButton = ddalog.findViewById(R.id.declineButton);
                    declineButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ddalog.dismiss();
                        }
                    });
                    ddalog.show();
                }

            }

    }

}
