/*
 * Binds parallel string lists, one entry per received message, into RecyclerView rows that show
 * the sender's photo, profile details and message text, with controls to open the sender's
 * profile, reply or decline. Rows whose age entry is null or empty are shown as deleted profiles,
 * with the detail layers and action controls hidden. Reply and decline each ask for confirmation
 * and then run an AsyncTask that posts the logged-in user's ID, the row's profile ID, a type and a
 * message to the same server page. The click handlers and tasks share the adapter fields RecId,
 * message1, message and pDialog, so each click sets what the next task sends.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.AlertDialog;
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
import android.widget.Toast;

import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HomePackage.ViewProfile;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class SerachResultAdpterIntMsgView extends RecyclerView.Adapter<SerachResultAdpterIntMsgView.ViewHolder> {


    /**
     * Parallel lists indexed by adapter position; getItemCount uses only intsRe_proid, so every
     * other list needs at least as many entries, or a get in onBindViewHolder throws and the outer
     * catch leaves that row partly bound.
     */
    private ArrayList<String> intsRe_proid = new ArrayList<>();
    private ArrayList<String> intsRe_sex = new ArrayList<String>();
    private ArrayList<String> intsRe_name = new ArrayList<String>();
    private ArrayList<String> intsRe_photo = new ArrayList<String>();
    private ArrayList<String> intsRe_age = new ArrayList<String>();
    private ArrayList<String> intsRe_caste = new ArrayList<String>();
    private ArrayList<String> intsRe_location = new ArrayList<String>();
    private ArrayList<String> intsRe_SendSub = new ArrayList<String>();
    private ArrayList<String> intsSendDt = new ArrayList<String>();
    private ArrayList<String> intsSendMsg = new ArrayList<String>();
    private ArrayList<String> intsMessageId = new ArrayList<String>();

    Context context;

    /**
     * Assigned inside each task's doInBackground just before the login ID is read from them.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * One parser instance shared by every task started from this adapter.
     */
    JSONParser jsonParserc = new JSONParser();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.intspendingaadpter2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    /**
     * Keeps the caller's list objects rather than copying them, so later changes the caller makes
     * to those lists are seen by later binds and counts.
     */
    public SerachResultAdpterIntMsgView(Context c, ArrayList<String> proid, ArrayList<String> re_Sex, ArrayList<String> re_Name, ArrayList<String> re_Photo, ArrayList<String> re_Age, ArrayList<String> re_Caste, ArrayList<String> re_Loca, ArrayList<String> re_subject,ArrayList<String> re_Date,ArrayList<String> re_message,ArrayList<String> re_MsgId) {
        this.context = c;

        this.intsRe_proid = proid;
        this.intsRe_sex = re_Sex;
        this.intsRe_name = re_Name;
        this.intsRe_photo = re_Photo;
        this.intsRe_age = re_Age;
        this.intsRe_caste = re_Caste;
        this.intsRe_location = re_Loca;
        this.intsRe_SendSub = re_subject;
        this.intsSendDt = re_Date;
        this.intsSendMsg = re_message;
        this.intsMessageId = re_MsgId;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        try {

            // A recycled holder may still have a pending load from an earlier position; cancelling
            // it first keeps an old photo from landing in this row.
            Picasso.with(context).cancelRequest(holder.imagwes);
            // The stored photo value is a path appended to a fixed base URL. With no path, a
            // placeholder is chosen by sex: exactly "Male" gets the boy image and any other value
            // gets the girl image, while a null sex throws and the outer catch stops binding this
            // row.
            if (intsRe_photo.get(position) != null && !intsRe_photo.get(position).isEmpty() ) {
                Picasso.with(context).load("https://www.profiles-portal.example/" + (intsRe_photo.get(position))).into(holder.imagwes);
            } else {
                if (intsRe_sex.get(position).equals("Male")) {
                    holder.imagwes.setImageResource(R.mipmap.boyimage);
                } else {
                    holder.imagwes.setImageResource(R.mipmap.girlimage);
                }
            }

            // A profile without an age is treated as deleted
            if(intsRe_age.get(position) != null && !intsRe_age.get(position).isEmpty()) {


                // Each value goes through Html.fromHtml so the <b> labels render bold; the values
                // are inserted unescaped, so any markup in them is rendered too.
                holder.txtuseId.setText(" " + intsRe_proid.get(position));
                String age = "<b>Age : </b> " + intsRe_age.get(position) + "  Year ";
                holder.txtage.setText(Html.fromHtml(age));
                String add = "<b>Location : </b> " + intsRe_location.get(position);
                holder.txtadd.setText(Html.fromHtml(add));
                String sub = "<b>Sub Sect : </b> " + intsRe_caste.get(position);
                holder.txtcasteSect.setText(Html.fromHtml(sub));
                String date = "<b>Dates  :  </b> " + intsSendDt.get(position);
                holder.txtdates.setText(Html.fromHtml(date));
                String mess = "<b>Subject  :  </b> " + intsRe_SendSub.get(position);
                holder.txtmessa.setText(Html.fromHtml(mess));
                String msgtext = "<b>Messages  :  </b> " + intsSendMsg.get(position);
                holder.txtmessatxt.setText(Html.fromHtml(msgtext));

                // Built here but hidden a few lines below, so this text never shows.
                String VIWETXT = "<b>Click to View Details  (" + intsSendDt.get(position) + ")</b> ";
                holder.txtviewdetils.setText(Html.fromHtml(VIWETXT));
                // Because holders are recycled, this branch must restore every view that the
                // deleted branch or the listener checks below may have set to GONE for an earlier
                // row.
                holder.linearlayoutss.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.VISIBLE);
                holder.layer.setVisibility(View.VISIBLE);
                holder.layer1.setVisibility(View.VISIBLE);
                holder.cardAccept.setVisibility(View.VISIBLE);
                holder.cardDeclined.setVisibility(View.VISIBLE);
                holder.txtviewdetils.setVisibility(View.GONE);
            } else {
                // Only layer and layer1 are hidden here; the profile, reply and decline controls
                // are hidden by the checks that follow.
                holder.txtuseId.setText(" " + intsRe_proid.get(position));

                holder.layer.setVisibility(View.GONE);
                holder.layer1.setVisibility(View.GONE);
                String msgtext = "<b>This Profile has been deleted</b> ";
                holder.txtmessatxt.setText(Html.fromHtml(msgtext));
            }


            // The same age test is repeated for each control: a live profile gets a fresh
            // listener, which replaces any listener from an earlier bind, and a deleted profile
            // gets the control hidden.
            if(intsRe_age.get(position) !=null && !intsRe_age.get(position).isEmpty()) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(context, ViewProfile.class);

                            // ViewProfile receives the row's profile ID under the "profileID"
                            // extra; any failure to start it is only printed.
                            intent.putExtra("profileID", intsRe_proid.get(position).toString());
                            context.startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                holder.cardView.setVisibility(View.GONE);
            }

            if(intsRe_age.get(position) !=null && !intsRe_age.get(position).isEmpty()) {

                holder.cardAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // RecId and message1 are read when the user clicks, not at bind time, and
                        // stored in adapter fields that CreateReply reads on its background
                        // thread, so a second click before that read changes what is sent.
                        RecId = intsRe_proid.get(position).toString();
                        message1 = holder.editreplys.getText().toString();

                        // An empty profile ID shows no dialog and sends nothing.
                        if (RecId != null && !RecId.isEmpty()) {

                            AlertDialog.Builder builder;
                            // Both API-level branches build the same dialog from the adapter's
                            // context, which must be able to host a dialog, such as an Activity.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(context);
                            } else {
                                builder = new AlertDialog.Builder(context);
                            }
                            builder.setTitle("Are you sure ?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // send the reply

                                            new CreateReply().execute();
                                            // Clearing the box after execute does not change the
                                            // reply, because message1 already holds the text
                                            // captured at click time.
                                            holder.editreplys.setText("");
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // do nothing

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();

                        }
                    }

                });
            } else {
                holder.cardAccept.setVisibility(View.GONE);
            }

            if(intsRe_age.get(position) !=null && !intsRe_age.get(position).isEmpty()) {

                holder.cardDeclined.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RecId = intsRe_proid.get(position).toString();
                        // Declining sends an empty message, overwriting any reply text captured by
                        // an earlier click.
                        message1 = "";

                        if (RecId != null && !RecId.isEmpty()) {

                            AlertDialog.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(context);
                            } else {
                                builder = new AlertDialog.Builder(context);
                            }
                            builder.setTitle("Are you sure ?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // send the decline

                                            new CreateReply1().execute();

                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // do nothing

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();

                        }
                    }
                });
            } else {
                // Hidden for deleted profiles, as with the accept control above.
                holder.cardDeclined.setVisibility(View.GONE);
            }




        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count comes only from the profile ID list; the other lists are assumed to match it.
        return intsRe_proid.size();
    }

    /**
     * Caches each row's views once per inflated layout. cardView, cardAccept and cardDeclined are
     * TextViews that act as the click targets, and the outer adapter can reach the private
     * editreplys field because this class is nested in it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imagwes;
        public TextView txtuseId, txtadd, txtage, txtcasteSect,txtmessa,txtdates,txtviewdetils,txtmessatxt;
        public TextView cardView;
        private EditText editreplys;
        public TextView cardAccept,cardDeclined,txtmsgreply;
        public LinearLayout linearlayoutss,layer, layer1;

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

            cardAccept = (TextView) itemView.findViewById(R.id.cardAccept);
            cardDeclined = (TextView) itemView.findViewById(R.id.cardDeclined);
            editreplys = (EditText) itemView.findViewById(R.id.editreplys);

            linearlayoutss = (LinearLayout) itemView.findViewById(R.id.linearlayoutss);


            layer = (LinearLayout) itemView.findViewById(R.id.layer);
            layer1 = (LinearLayout) itemView.findViewById(R.id.layer1);

            txtmsgreply = (TextView) itemView.findViewById(R.id.txtmsgreply);
        }
    }


      /////////IntPending RReplys////////////////////////////////////
    String message;
    /**
     * Shared between the click handlers and the tasks: RecId and message1 are written on click and
     * read in doInBackground, while message is written in doInBackground and read in
     * onPostExecute.
     */
    String message1 = "";
    String RecId;

    private ProgressDialog pDialog;
    /**
     * Creates the dialog once and reuses it. It cannot be cancelled by the user, and when two
     * tasks overlap they share this one dialog, so whichever finishes first dismisses it.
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
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
    /**
     * Posts the decline for the stored RecId with type "declined" and the empty message1 set by
     * the decline handler.
     */
    private class CreateReply1 extends AsyncTask<Void, Void, Void> {
        private boolean sent;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {


                // The login ID comes from the "LoginDetails" preferences under "uniq_ID"; if it is
                // missing, name is null, the toString call throws into the catch, no request is
                // made, sent stays false and the failure toast appears.
                pref =context.getSharedPreferences("LoginDetails", 0); // 0 - for private mode
                editor = pref.edit();
                String name = pref.getString("uniq_ID", null);

                List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                params1.add(new BasicNameValuePair("uniqID", name.toString().trim()));
                params1.add(new BasicNameValuePair("RecId", RecId.toString().trim()));
                params1.add(new BasicNameValuePair("type", "declined".trim()));
                params1.add(new BasicNameValuePair("message", message1.toString().trim()));

                // makeHttpRequest posts the four form fields. If it returns null, the log call
                // throws before sent is set, so the catch leaves sent false and the user sees the
                // failure toast.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.profiles-portal.example/json/pages/recmsgupdate.php", "POST", params1);
                Log.d("Create Response", json.toString());
                // sent becomes true as soon as any JSON object came back, whatever it contains.
                sent = true;
                if (json != null) {

                    // Reset first so a value from an earlier task does not carry over; if the
                    // response has no "message" key, message stays empty.
                    message = "";
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        } else {
                            message = "";
                        }
                    }


                } else {
                    Log.e(TAG, "server. busy");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread, so dismissing the dialog and showing the toast are done here
            // rather than in doInBackground.
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // The toast depends only on the sent flag, which covers a missing login ID, a null
            // response and any exception thrown before the flag is set.
            if (!sent) {
                Toast.makeText(context, "Unable to send, please try again.", Toast.LENGTH_SHORT).show();
            }
            // The server message is read here, but both branches are empty, so the server message
            // itself is not shown to the user.
            if (message != null) {
                if (!message.isEmpty()) {

                } else {

                }
            }

        }
    }

    /**
     * Same flow as CreateReply1, but with type "reply" and message1 holding the reply text
     * captured from the row's EditText when accept was clicked.
     */
    private class CreateReply extends AsyncTask<Void, Void, Void> {
        private boolean sent;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {


                // As in CreateReply1, a missing "uniq_ID" makes name null, so the request is
                // skipped and the failure toast shows.
                pref =context.getSharedPreferences("LoginDetails", 0); // 0 - for private mode
                editor = pref.edit();
                String name = pref.getString("uniq_ID", null);

                List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                params1.add(new BasicNameValuePair("uniqID", name.toString().trim()));
                params1.add(new BasicNameValuePair("RecId", RecId.toString().trim()));
                params1.add(new BasicNameValuePair("type", "reply".trim()));
                params1.add(new BasicNameValuePair("message", message1.toString().trim()));


                // Same page as the decline request; only the type and message fields differ.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.profiles-portal.example/json/pages/recmsgupdate.php", "POST", params1);
                Log.d("Create Response", json.toString());
                // As in CreateReply1, a null response throws at the log call before this line, so
                // sent stays false.
                sent = true;
                if (json != null) {

                    // Cleared before reading the response so a value from an earlier task cannot
                    // remain.
                    message = "";
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        } else {
                            message = "";
                        }
                    }


                } else {
                    Log.e(TAG, "server. busy");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // The user is told only about failure; a successful reply shows nothing beyond the
            // dialog closing.
            if (!sent) {
                Toast.makeText(context, "Unable to send, please try again.", Toast.LENGTH_SHORT).show();
            }
            // Like CreateReply1, both branches are empty, so the server's message is not shown.
            if (message != null) {
                if (!message.isEmpty()) {

                } else {

                }
            }

        }
    }

    /**
     * Posts the same four fields with type "view", using whatever RecId and message1 the last
     * click stored. It has no sent flag, so no failure toast is shown.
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


                // A missing "uniq_ID" throws here into the catch, so no request is made and the
                // dialog is still dismissed in onPostExecute.
                pref =context.getSharedPreferences("LoginDetails", 0); // 0 - for private mode
                editor = pref.edit();
                String name = pref.getString("uniq_ID", null);

                List<NameValuePair> params2 = new ArrayList<NameValuePair>();
                params2.add(new BasicNameValuePair("uniqID", name.toString().trim()));
                params2.add(new BasicNameValuePair("RecId", RecId.toString().trim()));
                params2.add(new BasicNameValuePair("type", "view".trim()));
                params2.add(new BasicNameValuePair("message", message1.toString().trim()));

                // A null response throws at the log call and is only printed.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.profiles-portal.example/json/pages/recmsgupdate.php", "POST", params2);
                Log.d("Create Response", json.toString());
                if (json != null) {


                    // Unlike the other tasks, message is not reset first, so a response without a
                    // "message" key leaves the value from an earlier task in place.
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        } else {
                            message = "";
                        }
                    }


                } else {
                    Log.e(TAG, "server. busy");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            // Dismisses the shared dialog only if it is still showing, since another task may
            // already have closed it.
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // Both branches are empty, so nothing from the response reaches the user.
            if (message != null) {
                if (!message.isEmpty()) {

                } else {

                }
            }

        }
    }

}
