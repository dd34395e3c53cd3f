package com.alrarix.anuragamatrimony.Adpterpackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HomePackage.ViewProfile;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Each row is built from thirteen parallel lists that share one index, so every list must hold at
 * least as many entries as intsRe_proid, which sets the row count.
 */
public class SerachResultAdpterIntMsgReplie extends RecyclerView.Adapter<SerachResultAdpterIntMsgReplie.ViewHolder> {

    Context context;

    private ArrayList<String> intsRe_proid = new ArrayList<>();
    private ArrayList<String> intsRe_sex = new ArrayList<>();
    private ArrayList<String> intsRe_name = new ArrayList<>();
    private ArrayList<String> intsRe_photo = new ArrayList<>();
    private ArrayList<String> intsRe_age = new ArrayList<>();
    private ArrayList<String> intsRe_caste = new ArrayList<>();
    private ArrayList<String> intsRe_location = new ArrayList<>();
    private ArrayList<String> intsRe_SendSub = new ArrayList<>();
    private ArrayList<String> intsSendDt = new ArrayList<>();
    private ArrayList<String> intsSendMsg = new ArrayList<>();
    private ArrayList<String> intsMessageId = new ArrayList<>();
    private ArrayList<String> intsResDt = new ArrayList<>();
    private ArrayList<String> intsResMsg = new ArrayList<>();


    /**
     * The lists are kept by reference, so a caller that changes them must notify the adapter
     * before the next bind.
     */
    public SerachResultAdpterIntMsgReplie(Context context1, ArrayList<String> intsRe_proid, ArrayList<String> intsRe_sex, ArrayList<String> intsRe_name, ArrayList<String> intsRe_photo, ArrayList<String> intsRe_age,
                                          ArrayList<String> intsRe_caste, ArrayList<String> intsRe_location, ArrayList<String> intsRe_SendSub, ArrayList<String> intsSendDt, ArrayList<String> intsSendMsg,
                                          ArrayList<String> intsMessageId, ArrayList<String> intsResDt, ArrayList<String> intsResMsg) {
        this.context = context1;
        this.intsRe_proid = intsRe_proid;
        this.intsRe_sex = intsRe_sex;
        this.intsRe_name = intsRe_name;
        this.intsRe_photo = intsRe_photo;
        this.intsRe_age = intsRe_age;
        this.intsRe_caste = intsRe_caste;
        this.intsRe_location = intsRe_location;
        this.intsRe_SendSub = intsRe_SendSub;
        this.intsSendDt = intsSendDt;
        this.intsSendMsg = intsSendMsg;
        this.intsMessageId = intsMessageId;
        this.intsResDt = intsResDt;
        this.intsResMsg = intsResMsg;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.intspendingaadpterrep3, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception stops binding part-way, and the recycled holder keeps whatever the earlier
        // steps did not overwrite.
        try {
            // A non-empty photo value is a path added to the site base URL. Without one, the
            // placeholder is chosen by sex, and any value other than exactly "Male" gets the girl
            // image.
            Picasso.with(context).cancelRequest(holder.imagwes);
            if (intsRe_photo.get(position) != null && !intsRe_photo.get(position).isEmpty()) {
                Picasso.with(context).load("https://www.matchsite.example/" + intsRe_photo.get(position)).into(holder.imagwes);
            } else if (intsRe_sex.get(position).equals("Male")) {
                holder.imagwes.setImageResource(R.mipmap.boyimage);
            } else {
                holder.imagwes.setImageResource(R.mipmap.girlimage);
            }

            // An age value marks a live profile. Rows without one fall to the deleted-profile
            // branch below.
            if (intsRe_age.get(position) != null && !intsRe_age.get(position).isEmpty()) {
                holder.txtuseId.setText(" " + intsRe_proid.get(position));
                String s = "<b>Age : </b> " + intsRe_age.get(position) + "  Year ";
                holder.txtage.setText(Html.fromHtml(s));

                String s1 = "<b>Location : </b> " + intsRe_location.get(position);
                holder.txtadd.setText(Html.fromHtml(s1));

                String s2 = "<b>Sub Sect : </b> " + intsRe_caste.get(position);
                holder.txtcasteSect.setText(Html.fromHtml(s2));

                String s3 = "<b>Dates  :  </b> " + intsSendDt.get(position);
                holder.txtdates.setText(Html.fromHtml(s3));

                String s4 = "<b>Subject  :  </b> " + intsRe_SendSub.get(position);
                holder.txtmessa.setText(Html.fromHtml(s4));

                String s5 = "<b>Messages  :  </b> " + intsSendMsg.get(position);
                holder.txtmessatxt.setText(Html.fromHtml(s5));

                String intsSendMsgs = "<b>Click to View Details  (" + intsSendDt.get(position) + ")</b> ";
                holder.txtviewdetils.setText(Html.fromHtml(intsSendMsgs));


                // The reply text is set on every bind so a recycled holder never shows another
                // row's reply.
                holder.editreplys.setText(intsResMsg.get(position));

                // An empty or missing reply date leaves the date field blanked rather than parsed.
                String intsResDts = intsResDt.get(position);
                if (intsResDts != null && !intsResDts.isEmpty()) {
                    // Reply date comes as "yyyy-MM-dd time"; shown as "dd-Mon-yyyy"
                    StringTokenizer st = new StringTokenizer(intsResDts, " ");
                    String firstTokenscr = st.nextToken();
                    // The time part is skipped, but it must be present. A value with no space
                    // makes this call throw, and the outer catch ends the bind.
                    st.nextToken();

                    // The date part must have three '-' separated fields, or nextToken throws.
                    StringTokenizer sttok = new StringTokenizer(firstTokenscr, "-");
                    String FirstTokens = sttok.nextToken();
                    String SecoundTokens = sttok.nextToken();
                    String thiredtooken = sttok.nextToken();
                    // The order is reversed and the month is named, so "Y-04-D" becomes "D-Apr-Y".
                    String AgeYear = thiredtooken + "-" + monthShow1(SecoundTokens) + "-" + FirstTokens;

                    String intsResDt11s = "<b>" + AgeYear + "</b> ";
                    holder.editreplysdate.setText(Html.fromHtml(intsResDt11s));
                } else {
                    // This clears any date left by the row the holder showed before.
                    holder.editreplysdate.setText(Html.fromHtml("<b></b> "));
                }
                // Visibility is set on both branches because holders are reused across live and
                // deleted rows.
                holder.linearlayoutss.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.VISIBLE);
                holder.layer.setVisibility(View.VISIBLE);
                holder.txtviewdetils.setVisibility(View.GONE);
            } else {
                // A deleted profile shows only its id with a leading space, and the detail layer
                // is hidden.
                holder.txtuseId.setText(" " + intsRe_proid.get(position));
                holder.layer.setVisibility(View.GONE);
                holder.txtmessatxt.setText(Html.fromHtml("<b>This Profile has been deleted.  "));
            }


            // Only live profiles get a click handler. The captured position is the one bound here.
            if (intsRe_age.get(position) != null && !intsRe_age.get(position).isEmpty()) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        try {
                            Intent intent = new Intent(context, ViewProfile.class);
                            // ViewProfile reads the id from the "profileID" extra.
                            intent.putExtra("profileID", intsRe_proid.get(position).toString());
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {


                // Deleted rows hide cardView, so they have no click target.
                holder.cardView.setVisibility(View.GONE);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count comes from intsRe_proid alone.
        return intsRe_proid.size();

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtuseId, txtadd, txtage, txtdates, txtmessa, txtcasteSect, txtviewdetils, txtmessatxt;
        public TextView cardView;
        public ImageView imagwes;
        private EditText editreplys, editreplysdate;
        public LinearLayout linearlayoutss,layer;

        public ViewHolder(View itemView) {
            super(itemView);
            imagwes = (ImageView) itemView.findViewById(R.id.imagwes);

            txtuseId = (TextView) itemView.findViewById(R.id.txtuseId);
            txtadd = (TextView) itemView.findViewById(R.id.txtadd);
            txtage = (TextView) itemView.findViewById(R.id.txtage);
            txtdates = (TextView) itemView.findViewById(R.id.txtdates);

            txtmessa = (TextView) itemView.findViewById(R.id.txtmessa);
            txtcasteSect = (TextView) itemView.findViewById(R.id.txtcasteSect);
            txtviewdetils = (TextView) itemView.findViewById(R.id.txtviewdetils);
            txtmessatxt = (TextView) itemView.findViewById(R.id.txtmessatxt);

            cardView = (TextView) itemView.findViewById(R.id.cardView);
            editreplys = (EditText) itemView.findViewById(R.id.editreplys);
            editreplysdate = (EditText) itemView.findViewById(R.id.editreplysdate);

            linearlayoutss = (LinearLayout) itemView.findViewById(R.id.linearlayoutss);
            layer = (LinearLayout) itemView.findViewById(R.id.layer);
        }


    }

    private ProgressDialog pDialog;

    /**
     * One dialog is created lazily and shared by every task of this adapter.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    /**
     * This is guarded, so calling it when nothing is showing does nothing.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    SharedPreferences pref;
    SharedPreferences.Editor editor;


    /**
     * This posts a "declined" update. RecId and message1 are read when the task runs, so they must
     * be set before execute.
     */
    private class CreateReply1 extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }


        @Override
        protected Void doInBackground(Void... params) {

            try {
                // If uniq_ID or RecId is null, toString throws inside the try, and no request is
                // sent.
                pref = context.getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String uniq_ID = pref.getString("uniq_ID", null);
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();

                params1.add(new BasicNameValuePair("uniqID", uniq_ID.toString().trim()));
                params1.add(new BasicNameValuePair("RecId", RecId.toString().trim()));
                params1.add(new BasicNameValuePair("type", "declined".trim()));
                params1.add(new BasicNameValuePair("message", message1.toString().trim()));


                JSONObject json = jsonParserc.makeHttpRequest("https://www.matchsite.example/json/pages/recmsgupdate.php", "POST", params1);
                Log.d("Create Response", json.toString());
                if (json != null) {
                    // The message is reset only when a response object exists, so a failed call
                    // keeps the earlier value.
                    message = "";
                    // A missing key leaves the message empty. An explicit JSON null also maps to
                    // empty.
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        } else {
                            message = "";
                        }
                    }

                } else {
                    Log.e("ContentValues", "server. busy");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void todoItem) {
            super.onPostExecute(todoItem);


            // The dialog is dismissed here on the UI thread, whether or not the request succeeded.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (message != null ) {
                message.isEmpty();

            }
        }


    }

    /**
     * Same as CreateReply1 but sends type "reply". The server response goes to the shared message
     * field.
     */
    private class CreateReply extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }


        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Login details come from the "LoginDetails" preferences in private mode (0).
                pref = context.getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String uniq_ID = pref.getString("uniq_ID", null);
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();

                params1.add(new BasicNameValuePair("uniqID", uniq_ID.toString().trim()));
                params1.add(new BasicNameValuePair("RecId", RecId.toString().trim()));
                params1.add(new BasicNameValuePair("type", "reply".trim()));
                params1.add(new BasicNameValuePair("message", message1.toString().trim()));


                JSONObject json = jsonParserc.makeHttpRequest("https://www.matchsite.example/json/pages/recmsgupdate.php", "POST", params1);
                Log.d("Create Response", json.toString());
                if (json != null) {

                    message = "";
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        } else {
                            message = "";
                        }
                    }

                } else {
                    Log.e("ContentValues", "server. busy");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void todoItem) {
            super.onPostExecute(todoItem);


            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (message != null ) {
                message.isEmpty();

            }


        }


    }

    /**
     * Sends type "view". Unlike the other two tasks, it does not clear message first, so a
     * response without the key keeps the previous value.
     */
    private class CreateView extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }


        @Override
        protected Void doInBackground(Void... params) {

            try {
                pref = context.getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String uniq_ID = pref.getString("uniq_ID", null);
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();

                params1.add(new BasicNameValuePair("uniqID", uniq_ID.toString().trim()));
                params1.add(new BasicNameValuePair("RecId", RecId.toString().trim()));
                params1.add(new BasicNameValuePair("type", "view".trim()));
                params1.add(new BasicNameValuePair("message", message1.toString().trim()));


                JSONObject json = jsonParserc.makeHttpRequest("https://www.matchsite.example/json/pages/recmsgupdate.php", "POST", params1);
                Log.d("Create Response", json.toString());
                if (json != null) {
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        } else {
                            message = "";
                        }
                    }

                } else {
                    Log.e("ContentValues", "server. busy");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void todoItem) {
            super.onPostExecute(todoItem);


            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (message != null ) {
                message.isEmpty();

            }
        }


    }

    /**
     * One parser instance is shared by all three tasks.
     */
    JSONParser jsonParserc = new JSONParser();

    String RecId, message;
    /**
     * message1 starts empty, so a task run without setting it posts an empty message.
     */
    String message1 = "";

    /**
     * Maps a month number, with or without a leading zero, to a three-letter name. "1" and "01"
     * both give "Jan", and "10" to "12" have only one form. Any other input, such as "13" or "00",
     * is returned unchanged. A null argument throws.
     */
    public String monthShow1(String edtMonths) {
        String months1 = edtMonths;
        if (edtMonths.equals("1")) {
            months1 = "Jan";
        } else if (edtMonths.equals("01")) {
            months1 = "Jan";
        } else if (edtMonths.equals("2")) {
            months1 = "Feb";
        } else if (edtMonths.equals("02")) {
            months1 = "Feb";
        } else if (edtMonths.equals("3")) {
            months1 = "Mar";
        } else if (edtMonths.equals("03")) {
            months1 = "Mar";
        } else if (edtMonths.equals("4")) {
            months1 = "Apr";
        } else if (edtMonths.equals("04")) {
            months1 = "Apr";
        } else if (edtMonths.equals("5")) {
            months1 = "May";
        } else if (edtMonths.equals("05")) {
            months1 = "May";
        } else if (edtMonths.equals("6")) {
            months1 = "Jun";
        } else if (edtMonths.equals("06")) {
            months1 = "Jun";
        } else if (edtMonths.equals("7")) {
            months1 = "Jul";
        } else if (edtMonths.equals("07")) {
            months1 = "Jul";
        } else if (edtMonths.equals("8")) {
            months1 = "Aug";
        } else if (edtMonths.equals("08")) {
            months1 = "Aug";
        } else if (edtMonths.equals("9")) {
            months1 = "Sep";
        } else if (edtMonths.equals("09")) {
            months1 = "Sep";
        } else if (edtMonths.equals("10")) {
            months1 = "Oct";
        } else if (edtMonths.equals("11")) {
            months1 = "Nov";
        } else if (edtMonths.equals("12")) {
            months1 = "Dec";
        }
        return months1;
    }

}
