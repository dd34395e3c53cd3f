/*
 * Binds a list of received messages into a RecyclerView, one row per position, from eleven
 * parallel string lists that share the same index. A row whose age value is null or empty is
 * treated as a deleted profile: it shows a notice and hides the action views. For a live row,
 * tapping the details text expands the row and posts a "view" update. Confirming accept posts a
 * "reply" with the text from the row's reply box, and confirming decline posts a "declined" update
 * with an empty message. The click handlers store the target profile id and message text in
 * adapter fields, and the three background tasks read those fields when they run, sharing one
 * progress dialog and one response field.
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
import com.alrarix.anuragamatrimony.HomePackage.ViewProfile;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Each tap leads to a single POST to the same endpoint, and only the "type" parameter and the
 * message text change between the three actions.
 */
public class SerachResultAdpterIntMsg1 extends RecyclerView.Adapter<SerachResultAdpterIntMsg1.ViewHolder> {

    /**
     * Used for Picasso loads, the confirmation and progress dialogs, the SharedPreferences lookup
     * and starting ViewProfile.
     */
    Context context;

    /**
     * Profile id of the row that was tapped last. It is written on the UI thread by the click
     * handlers and read by whichever task runs next, so a task sends the value held when
     * doInBackground runs, not the one held when the task was created.
     */
    String RecId;

    /**
     * The lists are parallel, so index i in every list describes row i. getItemCount uses only
     * intsRe_proid, so each list the binding reads must be at least as long as that one.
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

    /**
     * Created on first use by showProgressDialog and then shared by all three tasks.
     */
    private ProgressDialog pDialog;
    /**
     * Holds the "message" value of the last parsed server response, or "" when the response has
     * that key set to JSON null.
     */
    String message;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * One parser instance is shared by the three tasks.
     */
    JSONParser jsonParserc = new JSONParser();
    /**
     * Text sent as the "message" parameter. Accept fills it from the reply box and decline clears
     * it, while "view" sends whatever the previous click left in it.
     */
    String message1 = "";

    public SerachResultAdpterIntMsg1(Context context, ArrayList<String> intsRe_proid, ArrayList<String> intsRe_sex, ArrayList<String> intsRe_name, ArrayList<String> intsRe_photo, ArrayList<String> intsRe_age, ArrayList<String> intsRe_caste, ArrayList<String> intsRe_location, ArrayList<String> intsRe_SendSub, ArrayList<String> intsSendDt, ArrayList<String> intsSendMsg, ArrayList<String> intsMessageId) {
        this.context=context;
        // The constructor keeps the caller's list references, so later changes to those lists show
        // up here only after the adapter is notified.
        this.intsRe_proid=intsRe_proid;
        this.intsRe_sex=intsRe_sex;
        this.intsRe_name=intsRe_name;
        this.intsRe_photo=intsRe_photo;
        this.intsRe_age=intsRe_age;
        this.intsRe_caste=intsRe_caste;
        this.intsRe_location=intsRe_location;
        this.intsRe_SendSub=intsRe_SendSub;
        this.intsSendDt=intsSendDt;
        this.intsSendMsg=intsSendMsg;
        this.intsMessageId=intsMessageId;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        // The row layout is inflated without attaching it, and the parent is passed only so the
        // layout parameters are resolved.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.intspendingaadpter2,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {

            // A recycled holder may still have a Picasso load pending from an earlier row.
            // Cancelling it keeps that image from landing on this row after the placeholder is
            // set.
            if (intsRe_photo.get(position) == null || intsRe_photo.get(position).isEmpty()) {
                Picasso.with(context).cancelRequest(holder.imagwes);
                String gender = intsRe_sex.get(position);
                // Only the exact string "Male" gets the boy image, so any other value, such as
                // "male" or "Female", gets the girl image. A null gender throws, and the outer
                // catch logs it.
                if(gender.equals("Male"))
                {
                    holder.imagwes.setImageResource(R.mipmap.boyimage);
                }
                else {
                    holder.imagwes.setImageResource(R.mipmap.girlimage);
                }
            }
            else
            {
                // The stored photo value is a relative path, and it is appended to the site base
                // before loading.
                String image = intsRe_photo.get(position);
                Picasso.with(context)
                        .load("https://www.app-host.example/" + image)
                        .into(holder.imagwes);
            }
            
            // A non-empty age marks a live profile. Every live-row view is made visible again here
            // because the holder may last have shown a deleted row that hid them.
            if(intsRe_age.get(position) != null && !intsRe_age.get(position).isEmpty() ) {
                holder.layer.setVisibility(View.VISIBLE);
                holder.layer1.setVisibility(View.VISIBLE);
                holder.cardAccept.setVisibility(View.VISIBLE);
                holder.cardDeclined.setVisibility(View.VISIBLE);
                // The leading space separates the id from the label that comes before it in the
                // layout.
                holder.txtuseId.setText(" "+intsRe_proid.get(position));

                // Html.fromHtml renders the label in bold. For example, age "27" displays as a
                // bold "Age :" followed by "27  Year".
                String Datass = "<b>Age : </b> " + intsRe_age.get(position) + "  Year ";
                holder.txtage.setText(Html.fromHtml(Datass));

                String except = "<b>Location : </b> "+intsRe_location.get(position);
                holder.txtadd.setText(Html.fromHtml(except));


                String device = "<b>Sub Sect : </b> " +intsRe_caste.get(position);
                holder.txtcasteSect.setText(Html.fromHtml(device));

                String devicess = "<b>Dates  :  </b> "+intsSendDt.get(position);
                holder.txtdates.setText(Html.fromHtml(devicess));

                String subjectss = "<b>Subject  :  </b> "+intsRe_SendSub.get(position);
                holder.txtmessa.setText(Html.fromHtml(subjectss));

                String messagess = "<b>Messages  :  </b> "+intsSendMsg.get(position);
                holder.txtmessatxt.setText(Html.fromHtml(messagess));

                // The send date is repeated inside the link text, so a collapsed row still shows
                // when the message was sent.
                String viewdetailss = "<b>Click to View Details  ("+intsSendDt.get(position)+")</b> ";
                holder.txtviewdetils.setText(Html.fromHtml(viewdetailss));


                // Each bind resets the row to its collapsed state, with the reply area and
                // cardView hidden and the link shown. Without this, a row expanded earlier would
                // pass its expanded state to whatever row reuses the holder.
                holder.linearlayoutss.setVisibility(View.GONE);
                holder.txtviewdetils.setVisibility(View.VISIBLE);

                holder.cardView.setVisibility(View.GONE);

                holder.txtviewdetils.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // RecId must be set before execute() because CreateView reads the field
                        // rather than taking a parameter.
                        RecId = intsRe_proid.get(position).toString();
                        if (RecId != null && !RecId.isEmpty()) {
                            // The row expands at once, without waiting for the server. If the
                            // request fails, the row stays expanded.
                            new SerachResultAdpterIntMsg1.CreateView().execute();
                            holder.linearlayoutss.setVisibility(View.VISIBLE);

                            holder.cardView.setVisibility(View.VISIBLE);

                            holder.txtviewdetils.setVisibility(View.GONE);
                        }
                    }
                });
            }
            else
            {
                // For a deleted profile only the id and a notice are shown. The three action views
                // are hidden in the branches below.
                holder.txtuseId.setText(" " + intsRe_proid.get(position));
                holder.layer.setVisibility(View.GONE);
                holder.layer1.setVisibility(View.GONE);
                holder.txtmessa.setText(Html.fromHtml("<b>This Profile has been deleted   </b> "));
            }


            if(intsRe_age.get(position) != null && !intsRe_age.get(position).isEmpty() )
            {
                // Opens the full profile screen, passing this row's id as the "profileID" extra.
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        try {
                            Intent i = new Intent(context, ViewProfile.class);
                            i.putExtra("profileID", intsRe_proid.get(position).toString());
                            context.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            else
            {
                // For a deleted row the view is also hidden here, even though it is already hidden
                // above.
                holder.cardView.setVisibility(View.GONE);
            }




            if(intsRe_age.get(position) != null && !intsRe_age.get(position).isEmpty() )
            {
                holder.cardAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reply text is read when accept is tapped, not when the dialog is
                        // confirmed. Text typed while the dialog is open is therefore not sent.
                        RecId = intsRe_proid.get(position).toString();

                        message1 = holder.editreplys.getText().toString();
                        // An empty id shows no dialog and sends nothing.
                        if (RecId != null && !RecId.isEmpty()) {
                            AlertDialog.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(context);
                            } else {
                                builder = new AlertDialog.Builder(context);
                            }
                            builder.setTitle("Are you sure ?")
                                    .setMessage("")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            // CreateReply sends type "reply" together with the
                                            // reply text that was captured above.
                                            new SerachResultAdpterIntMsg1.CreateReply().execute();
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        // This does nothing itself, because the dialog already
                                        // dismisses itself when one of its buttons is pressed.
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    }
                });
            }
            else
            {
                holder.cardAccept.setVisibility(View.GONE);
            }


            if(intsRe_age.get(position) != null && !intsRe_age.get(position).isEmpty() )
            {
                holder.cardDeclined.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RecId = intsRe_proid.get(position).toString();
                        // A decline always sends an empty message, whatever the reply box holds.
                        message1 = "";
                        if (RecId != null && !RecId.isEmpty()) {
                            AlertDialog.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(context);
                            } else {
                                builder = new AlertDialog.Builder(context);
                            }
                            builder.setTitle("Are you sure ?")
                                    .setMessage("")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // CreateReply1 sends type "declined".
                                            new SerachResultAdpterIntMsg1.CreateReply1().execute();
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    }
                });
            }
            else
            {
                holder.cardDeclined.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // Any exception during binding, for example a list shorter than intsRe_proid, is
            // logged. The row then stays partly bound with whatever state the recycled holder had.
            e.printStackTrace();
        }
    }




    @Override
    public int getItemCount() {
        // The row count comes only from the id list.
        return intsRe_proid.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does no view searches. The three
     * action views are TextViews used as buttons.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagwes;
        public TextView txtuseId;
        public TextView txtadd;
        public TextView txtage;
        public TextView txtdates;
        public TextView txtmessa;
        public TextView txtcasteSect;
        public TextView txtviewdetils;
        public TextView txtmessatxt;
        public TextView cardView,cardAccept,cardDeclined;
        private EditText editreplys;
        public LinearLayout linearlayoutss,layer,layer1;

        public ViewHolder(View view) {
            super(view);

            imagwes = view.findViewById(R.id.imagwes);
            txtuseId = view.findViewById(R.id.txtuseId);
            txtadd = view.findViewById(R.id.txtadd);
            txtage = view.findViewById(R.id.txtage);
            txtdates = view.findViewById(R.id.txtdates);
            txtmessa = view.findViewById(R.id.txtmessa);
            txtcasteSect = view.findViewById(R.id.txtcasteSect);
            txtviewdetils=view.findViewById(R.id.txtviewdetils);
            txtmessatxt = view.findViewById(R.id.txtmessatxt);
            cardView =  view.findViewById(R.id.cardView);
            cardAccept =  view.findViewById(R.id.cardAccept);
            cardDeclined =  view.findViewById(R.id.cardDeclined);
            editreplys = view.findViewById(R.id.editreplys);
            linearlayoutss = view.findViewById(R.id.linearlayoutss);
            layer = view.findViewById(R.id.layer);
            layer1 = view.findViewById(R.id.layer1);
        }
    }

    /**
     * The dialog cannot be cancelled, so it stays up until a task's onPostExecute dismisses it.
     * Later calls reuse the same instance.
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
     * Dismisses only while the dialog is showing, so calling it when the dialog is hidden or was
     * never created does nothing.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Posts the "view" update for RecId. The dialog is shown on the UI thread in onPreExecute and
     * dismissed in onPostExecute.
     */
    private class CreateView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                pref = context.getSharedPreferences("LoginDetails", 0); // 0 -  for private mode
                editor = pref.edit();


                // If no "uniq_ID" is stored, the toString call below throws before any request is
                // made. The catch logs the error, and onPostExecute still dismisses the dialog.
                String uniqID = pref.getString("uniq_ID",null);

                // The server reads four form fields: the logged-in user's id, the target profile
                // id, the action type and the message text.
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID",uniqID.toString().trim()));
                params.add(new BasicNameValuePair("RecId",RecId.toString().trim()));
                params.add(new BasicNameValuePair("type","view".trim()));
                params.add(new BasicNameValuePair("message",message1.toString().trim()));

                JSONObject json = jsonParserc.makeHttpRequest("https://www.app-host.example/json/pages/recmsgupdate.php", "POST", params);
                Log.d("Create Response", json.toString());

                if (json != null) {
                    // In this task a response without a "message" key leaves the previous value in
                    // place. The other two tasks reset the field first.
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        }
                        else
                        {
                            message="";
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
            // Runs on the UI thread after doInBackground has either finished or caught an
            // exception, so the progress dialog is closed in both cases.
            super.onPostExecute(result);

            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();

            if (message != null) {
                message.isEmpty();
            }
        }
    }

    /**
     * Same request as CreateView, with type "reply" and the reply-box text captured by the accept
     * click.
     */
    private class CreateReply extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                pref = context.getSharedPreferences("LoginDetails", 0); // 0 -  for private mode
                editor = pref.edit();


                String uniqID = pref.getString("uniq_ID",null);

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID",uniqID.toString().trim()));
                params.add(new BasicNameValuePair("RecId",RecId.toString().trim()));
                params.add(new BasicNameValuePair("type","reply".trim()));
                params.add(new BasicNameValuePair("message",message1.toString().trim()));

                JSONObject json = jsonParserc.makeHttpRequest("https://www.app-host.example/json/pages/recmsgupdate.php", "POST", params);
                Log.d("Create Response", json.toString());

                if (json != null) {
                    // The field is cleared first, so a response without a "message" key leaves it
                    // as "" rather than holding an earlier response's value.
                    message = "";
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        }
                        else
                        {
                            message="";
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
            // Dismisses the shared progress dialog whether or not the request went through.
            super.onPostExecute(result);

            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();

            if (message != null) {
                message.isEmpty();
            }
        }
    }

    /**
     * Same request as CreateReply, with type "declined" and the empty message set by the decline
     * click.
     */
    private class CreateReply1 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                pref = context.getSharedPreferences("LoginDetails", 0); // 0 -  for private mode
                editor = pref.edit();


                String uniqID = pref.getString("uniq_ID",null);

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // As in the other tasks, a missing stored user id throws here, and the request is
                // skipped.
                params.add(new BasicNameValuePair("uniqID",uniqID.toString().trim()));
                params.add(new BasicNameValuePair("RecId",RecId.toString().trim()));
                params.add(new BasicNameValuePair("type","declined".trim()));
                params.add(new BasicNameValuePair("message",message1.toString().trim()));

                JSONObject json = jsonParserc.makeHttpRequest("https://www.app-host.example/json/pages/recmsgupdate.php", "POST", params);
                Log.d("Create Response", json.toString());

                if (json != null) {
                    // The reset gives the same result as in CreateReply when the response has no
                    // "message" key.
                    message = "";
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        }
                        else
                        {
                            message="";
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
            // Dismisses the shared progress dialog whether or not the request went through.
            super.onPostExecute(result);

            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();

            if (message != null) {
                message.isEmpty();
            }
        }
    }
}
