/*
 * Fills a RecyclerView of replied messages, one row per index across thirteen parallel string
 * lists handed in by the caller. onBindViewHolder shows the profile details, the sent message, and
 * the reply text and date, or shows a deleted-profile notice when the age entry is empty. The
 * delete button asks for confirmation, removes that index from every list, redraws, and then
 * starts CreateDelete. CreateDelete posts the logged-in user's id, the chosen profile id and the
 * type "replied" to the server. The fields RecId and message carry data from the click into the
 * background task and from the task into onPostExecute, where a non-empty server message opens
 * MessagesSendActivity.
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

import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HomePackage.MessagesSendActivity;
import com.alrarix.anuragamatrimony.HomePackage.ViewProfile;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SerachResultAdpterIntMsgRepl extends RecyclerView.Adapter<SerachResultAdpterIntMsgRepl.ViewHolder> {

    /**
     * Login preferences, opened on the background thread only to read the user's id for the delete
     * request.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * RecId is written by the delete click and read later in doInBackground; message holds the
     * server's reply from the last delete and decides whether onPostExecute navigates away.
     */
    String message, RecId;
    /**
     * Created on the first delete and reused by every later one.
     */
    private ProgressDialog pDialog;
    JSONParser jsonParserc = new JSONParser();
    Context context;
    /**
     * These lists are parallel: index i of each one describes the same row, so they must be
     * changed together. The constructor replaces these empty defaults with the caller's own list
     * objects, so removals made here also change the caller's lists.
     */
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
     * getItemCount uses only the profile id list, so every other list needs at least as many
     * entries, or binding throws and the catch leaves the row partly filled.
     */
    public SerachResultAdpterIntMsgRepl(Context context, ArrayList<String> intsRe_proid,
                                        ArrayList<String> intsRe_sex, ArrayList<String> intsRe_name,
                                        ArrayList<String> intsRe_photo, ArrayList<String> intsRe_age,
                                        ArrayList<String> intsRe_caste, ArrayList<String> intsRe_location,
                                        ArrayList<String> intsRe_SendSub, ArrayList<String> intsSendDt,
                                        ArrayList<String> intsSendMsg, ArrayList<String> intsMessageId,
                                        ArrayList<String> intsResDt, ArrayList<String> intsResMsg) {
        this.context = context;
        this.intsRe_proid = intsRe_proid;
        this.intsRe_sex = intsRe_sex;
        this.intsRe_name = intsRe_name;
        this.intsRe_photo = intsRe_photo;
        this.intsRe_age = intsRe_age;
        this.intsRe_caste = intsRe_caste;
        this.intsRe_location = intsRe_location;
        this.intsRe_SendSub = intsRe_SendSub;
        this.intsSendDt = intsSendDt;
        this.intsSendDt = intsSendDt;
        this.intsSendMsg = intsSendMsg;
        this.intsMessageId = intsMessageId;
        this.intsResDt = intsResDt;
        this.intsResMsg = intsResMsg;
    }

    /**
     * Caches the view lookups for one row of the intspendingaadpter1re layout; layer and layer1
     * hold the details that are hidden for a deleted profile.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagwes;
        public TextView txtuseId, txtadd, txtage, txtdates, txtmessa, txtcasteSect, txtmessatxt, cardView, cardDelecte;
        public LinearLayout layer, layer1;
        private EditText editreplys, editreplysdate;

        public ViewHolder(View v) {
            super(v);
            imagwes = (ImageView) v.findViewById(R.id.imagwes);
            txtuseId = (TextView) v.findViewById(R.id.txtuseId);
            txtadd = (TextView) v.findViewById(R.id.txtadd);
            txtage = (TextView) v.findViewById(R.id.txtage);
            txtdates = (TextView) v.findViewById(R.id.txtdates);
            txtmessa = (TextView) v.findViewById(R.id.txtmessa);
            txtcasteSect = (TextView) v.findViewById(R.id.txtcasteSect);
            txtmessatxt = (TextView) v.findViewById(R.id.txtmessatxt);
            cardView = (TextView) v.findViewById(R.id.cardView);
            cardDelecte = (TextView) v.findViewById(R.id.cardDelecte);
            editreplys = (EditText) v.findViewById(R.id.editreplys);
            editreplysdate = (EditText) v.findViewById(R.id.editreplysdate);
            layer = (LinearLayout) v.findViewById(R.id.layer);
            layer1 = (LinearLayout) v.findViewById(R.id.layer1);
        }
    }

    @Override
    public SerachResultAdpterIntMsgRepl.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.intspendingaadpter1re, parent, false);
        return new SerachResultAdpterIntMsgRepl.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final SerachResultAdpterIntMsgRepl.ViewHolder holder, final int position) {

        // Any exception while binding, such as a list that is too short or a badly formed reply
        // date, is printed, and the row keeps whatever was set before it.
        try {
            // A recycled row may still have an image load pending for its earlier position, and
            // cancelling it stops that image from landing on this row.
            Picasso.with(context).cancelRequest(holder.imagwes);
            if (intsRe_photo.get(position) != null && !intsRe_photo.get(position).isEmpty()) {
                // The stored photo value is a path that is appended to the site root.
                Picasso.with(context).load("https://www.app-host.example/" + intsRe_photo.get(position)).into(holder.imagwes);
            } else if (intsRe_sex.get(position).equals("Male")) {
                holder.imagwes.setImageResource(R.mipmap.boyimage);
            } else {
                holder.imagwes.setImageResource(R.mipmap.girlimage);
            }

            // A null or empty age marks a profile that no longer exists; the same test is repeated
            // below to decide the two buttons.
            if (intsRe_age.get(position) != null && !intsRe_age.get(position).isEmpty()) {
                // Visibility is set back to VISIBLE explicitly because a recycled row may have
                // been hidden while it showed a deleted profile.
                holder.layer.setVisibility(View.VISIBLE);
                holder.layer1.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.VISIBLE);
                holder.cardDelecte.setVisibility(View.VISIBLE);
                holder.txtuseId.setText(" " + intsRe_proid.get(position));
                String user_Age = "<b>Age : </b> " + intsRe_age.get(position) + "  Year ";
                // Html.fromHtml renders the bold label in front of the plain value; the same
                // pattern is used for each field below.
                holder.txtage.setText(Html.fromHtml(user_Age));


                String user_Add = "<b>Location : </b> " + intsRe_location.get(position);
                holder.txtadd.setText(Html.fromHtml(user_Add));

                String user_Cast = "<b>Sub Sect : </b> " + intsRe_caste.get(position);
                holder.txtcasteSect.setText(Html.fromHtml(user_Cast));

                String user_Date = "<b>Dates  :  </b> " + intsSendDt.get(position);
                holder.txtdates.setText(Html.fromHtml(user_Date));

                String user_messa = "<b>Subject  :  </b> " + intsRe_SendSub.get(position);
                holder.txtmessa.setText(Html.fromHtml(user_messa));

                String user_messatxt = "<b>Messages  :  </b> " + intsSendMsg.get(position);
                holder.txtmessatxt.setText(Html.fromHtml(user_messatxt));

                // The reply text goes into an EditText and is set on every bind, so a recycled row
                // does not keep the text of an earlier row.
                holder.editreplys.setText(intsResMsg.get(position));

                String Time2myMess=intsResDt.get(position);

                if (Time2myMess != null && !Time2myMess.isEmpty()) {
                    // Reply date comes as "year-month-day time"; shown as day-Mon-year without the time
                    StringTokenizer tokDateTimeMyMess = new StringTokenizer(Time2myMess, " ");
                    String DateMyMess = tokDateTimeMyMess.nextToken();
                    // The time token is read and discarded. A value with no space throws
                    // NoSuchElementException here, and the outer catch absorbs it.
                    tokDateTimeMyMess.nextToken();

                    StringTokenizer tokdateSplitMyMess = new StringTokenizer(DateMyMess, "-");
                    String yearMyMess = tokdateSplitMyMess.nextToken();
                    String monthMyMess = tokdateSplitMyMess.nextToken();
                    String dayMyMess = tokdateSplitMyMess.nextToken();
                    // Reorders the parts as day-month name-year. For example, year Y, month "03"
                    // and day D become "D-Mar-Y", and an unpadded "3" gives the same month.
                    monthMyMess = dayMyMess + "-" + monthShow1(monthMyMess) + "-" + yearMyMess;
                    String user_ResMageDtCup = "<b>" + monthMyMess + "</b> ";
                    holder.editreplysdate.setText(Html.fromHtml(user_ResMageDtCup));
                } else {
                    // An empty reply date still sets the field, so a recycled row does not show
                    // the date of the previous row.
                    String user_ResMageDt = "<b>" + "" + "</b> ";
                    holder.editreplysdate.setText(Html.fromHtml(user_ResMageDt));
                }
            } else {
                // A deleted profile shows only its id and the notice, with both detail layouts
                // collapsed.
                holder.txtuseId.setText(" " + intsRe_proid.get(position));
                holder.layer.setVisibility(View.GONE);
                holder.layer1.setVisibility(View.GONE);
                String user_messatxt = "<b>This Profile has been deleted.</b> ";
                holder.txtmessatxt.setText(Html.fromHtml(user_messatxt));
            }
            if (intsRe_age.get(position) != null && !intsRe_age.get(position).isEmpty()) {
                // Only rows whose profile still exists get a working view button.
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent inat_re = new Intent(context, ViewProfile.class);
                            // ViewProfile receives the row's profile id under the key "profileID".
                            inat_re.putExtra("profileID", intsRe_proid.get(position).toString());
                            context.startActivity(inat_re);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // The button is hidden rather than left without a listener, so a deleted row never
                // shows a view action.
                holder.cardView.setVisibility(View.GONE);
            }
            if (intsRe_age.get(position) != null && !intsRe_age.get(position).isEmpty()) {
                holder.cardDelecte.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is kept in the field because CreateDelete runs later on a
                        // background thread and reads it from there.
                        RecId = intsRe_proid.get(position).toString();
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

                                            // The same index is removed from all thirteen lists,
                                            // so they stay aligned for every row that follows.
                                            intsRe_proid.remove(position);
                                            intsRe_sex.remove(position);
                                            intsRe_name.remove(position);
                                            intsRe_photo.remove(position);
                                            intsRe_age.remove(position);
                                            intsRe_caste.remove(position);
                                            intsRe_location.remove(position);
                                            intsRe_SendSub.remove(position);
                                            intsMessageId.remove(position);
                                            intsSendDt.remove(position);
                                            intsSendMsg.remove(position);
                                            intsResDt.remove(position);
                                            intsResMsg.remove(position);
                                            // The whole list is redrawn because every later row
                                            // moves down by one index.
                                            notifyDataSetChanged();
                                            // The request starts only after the local removal, so
                                            // the row is already gone whether or not the server
                                            // call succeeds.
                                            new SerachResultAdpterIntMsgRepl.CreateDelete().execute();
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        // Choosing No does nothing, and the dialog closes itself.
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    }
                });
            } else {
                holder.cardDelecte.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {

        // The row count comes from the profile id list alone.
        return intsRe_proid.size();
    }

    /**
     * Sends the delete for RecId off the main thread. onPreExecute and onPostExecute run on the
     * main thread, where they show and hide the shared progress dialog.
     */
    private class CreateDelete extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Mode 0 is MODE_PRIVATE. If "uniq_ID" is absent, Id is null, so the toString call
                // below throws, no request is sent, and the exception is printed.
                pref = context.getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String Id = pref.getString("uniq_ID", null);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", Id.toString().trim()));
                params.add(new BasicNameValuePair("recID", RecId.toString().trim()));
                // The "replied" type goes to the server together with the two ids.
                params.add(new BasicNameValuePair("type", "replied".trim()));

                // The reply is read as a JSON object, and only its "message" key is used.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.app-host.example/json/pages/delviewmessage.php", "POST", params);

                Log.d("Create Response", json.toString());

                // If the key is absent, message keeps its value from the previous delete. If the
                // key holds JSON null, message becomes empty, and that stops the navigation in
                // onPostExecute.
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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed first, so it is gone before any new activity starts.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // The delete counts as successful only when the server sent a non-empty message. In
            // that case MessagesSendActivity opens with the int extra "set" equal to 2.
            if (message != null && !message.isEmpty()) {

                notifyDataSetChanged();

                Intent intent = new Intent(context, MessagesSendActivity.class);
                intent.putExtra("set", 2);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Builds one dialog on the first call and shows it again on later calls. It cannot be
     * cancelled, so the user waits until the request finishes.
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

    // Maps a numeric month to its short name; unknown values are returned unchanged
    public String monthShow1(String monthShowId) {
        // Both zero-padded and unpadded month numbers are matched. For example, "09" and "9" both
        // give "Sep", while "10" to "12" have only one form.
        String monthShowName1 = monthShowId;
        if (monthShowId.equals("01")) {
            monthShowName1 = "Jan";
        } else if (monthShowId.equals("02")) {
            monthShowName1 = "Feb";
        } else if (monthShowId.equals("03")) {
            monthShowName1 = "Mar";
        } else if (monthShowId.equals("04")) {
            monthShowName1 = "Apr";
        } else if (monthShowId.equals("05")) {
            monthShowName1 = "May";
        } else if (monthShowId.equals("06")) {
            monthShowName1 = "Jun";
        } else if (monthShowId.equals("07")) {
            monthShowName1 = "Jul";
        } else if (monthShowId.equals("08")) {
            monthShowName1 = "Aug";
        } else if (monthShowId.equals("09")) {
            monthShowName1 = "Sep";
        } else if (monthShowId.equals("1")) {
            monthShowName1 = "Jan";
        } else if (monthShowId.equals("2")) {
            monthShowName1 = "Feb";
        } else if (monthShowId.equals("3")) {
            monthShowName1 = "Mar";
        } else if (monthShowId.equals("4")) {
            monthShowName1 = "Apr";
        } else if (monthShowId.equals("5")) {
            monthShowName1 = "May";
        } else if (monthShowId.equals("6")) {
            monthShowName1 = "Jun";
        } else if (monthShowId.equals("7")) {
            monthShowName1 = "Jul";
        } else if (monthShowId.equals("8")) {
            monthShowName1 = "Aug";
        } else if (monthShowId.equals("9")) {
            monthShowName1 = "Sep";
        } else if (monthShowId.equals("10")) {
            monthShowName1 = "Oct";
        } else if (monthShowId.equals("11")) {
            monthShowName1 = "Nov";
        } else if (monthShowId.equals("12")) {
            monthShowName1 = "Dec";
        }
        return monthShowName1;
    }
}
