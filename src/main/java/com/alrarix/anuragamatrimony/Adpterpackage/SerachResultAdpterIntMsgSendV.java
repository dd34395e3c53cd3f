/*
 * Binds a RecyclerView list of sent messages, one row per recipient profile, from eleven parallel
 * string lists that share one index. onBindViewHolder fills a row with photo, age, location, sub
 * sect, date, subject and message, or collapses it to a deleted notice when the age entry is null
 * or empty. The view button opens ViewProfile with the profile id. The delete button asks for
 * confirmation, drops the row from every list, refreshes and starts CreateDelete. CreateDelete
 * posts the stored login id and RecId on a background thread, then opens MessagesSendActivity when
 * the reply carries a non-empty message.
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SerachResultAdpterIntMsgSendV extends RecyclerView.Adapter<SerachResultAdpterIntMsgSendV.ViewHolder> {
    /**
     * The eleven lists are parallel: entry i of each describes the same row. intsRe_proid's size
     * is the item count, so every other list must hold at least as many entries for the position
     * reads below to succeed.
     */
    private ArrayList<String> intsRe_proid = new ArrayList<String>();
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

    /**
     * Context used for Picasso loads, the dialogs, SharedPreferences and the startActivity calls.
     */
    Context context;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Set by a delete button click and read later by CreateDelete on its worker thread; it holds
     * the last clicked id and is shared by all rows.
     */
    String RecId;

    private ProgressDialog pDialog;

    JSONParser jsonParserc = new JSONParser();
    /**
     * Written by doInBackground and read by onPostExecute; it is assigned only when the reply has
     * a "message" key, so otherwise it keeps the value from an earlier run.
     */
    String message;


    /**
     * The fields take the caller's list references, so the removals in the delete handler also
     * change the caller's lists.
     */
    public SerachResultAdpterIntMsgSendV(Context context, ArrayList<String> intsRe_proid,
                                         ArrayList<String> intsRe_sex, ArrayList<String> intsRe_name,
                                         ArrayList<String> intsRe_photo, ArrayList<String> intsRe_age,
                                         ArrayList<String> intsRe_caste, ArrayList<String> intsRe_location,
                                         ArrayList<String> intsRe_SendSub, ArrayList<String> intsSendDt,
                                         ArrayList<String> intsSendMsg, ArrayList<String> intsMessageId) {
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
        this.intsSendMsg = intsSendMsg;
        this.intsMessageId = intsMessageId;

    }


    /**
     * Caches each row's views once so binding does no lookups. cardView and cardDelecte are
     * TextViews used as the view and delete buttons; layer and layer1 hold the details hidden for
     * deleted profiles.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagwes;
        public TextView txtuseId, txtadd, txtage, txtdates, txtmessa, txtcasteSect, txtmessatxt, txtmessatxt1, cardView, cardDelecte;

        public LinearLayout layer, layer1;

        public ViewHolder(View itemView) {
            super(itemView);
            imagwes = (ImageView) itemView.findViewById(R.id.imagwes);
            txtuseId = (TextView) itemView.findViewById(R.id.txtuseId);
            txtadd = (TextView) itemView.findViewById(R.id.txtadd);
            txtage = (TextView) itemView.findViewById(R.id.txtage);

            txtdates = (TextView) itemView.findViewById(R.id.txtdates);
            txtmessa = (TextView) itemView.findViewById(R.id.txtmessa);
            txtcasteSect = (TextView) itemView.findViewById(R.id.txtcasteSect);

            txtmessatxt = (TextView) itemView.findViewById(R.id.txtmessatxt);
            txtmessatxt1 = (TextView) itemView.findViewById(R.id.txtmessatxt1);

            cardView = (TextView) itemView.findViewById(R.id.cardView);
            cardDelecte = (TextView) itemView.findViewById(R.id.cardDelecte);

            layer = (LinearLayout) itemView.findViewById(R.id.layer);
            layer1 = (LinearLayout) itemView.findViewById(R.id.layer1);
        }
    }

    @Override
    public SerachResultAdpterIntMsgSendV.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.intspendingaadpter1v, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final SerachResultAdpterIntMsgSendV.ViewHolder holder, final int position) {

        // All binding sits in one try, so an index past a list's end or a null sex value leaves
        // the row partly bound and only prints the stack trace.
        try {


            // Cancels any pending load into this recycled ImageView so an older request for
            // another row cannot overwrite the image set below.
            Picasso.with(this.context).cancelRequest(holder.imagwes);
            if (this.intsRe_photo.get(position) != null && !this.intsRe_photo.get(position).isEmpty()) {
                // The stored photo value is a relative path appended to the site's base address.
                Picasso.with(this.context).load("https://www.profiles-site.example/" + this.intsRe_photo.get(position)).into(holder.imagwes);

            } else {
                // Without a photo a placeholder is chosen by sex; any value other than exactly
                // "Male", such as "male" or "Female", gets the girl image, and a null sex throws
                // and is caught below.
                if (this.intsRe_sex.get(position).equals("Male")) {
                    holder.imagwes.setImageResource(R.mipmap.boyimage);
                } else {
                    holder.imagwes.setImageResource(R.mipmap.girlimage);
                }

            }

            // An empty age marks a deleted profile
            if (this.intsRe_age.get(position) != null && !this.intsRe_age.get(position).isEmpty()) {
                // A recycled holder may come from a deleted row where these were set GONE, so the
                // live branch makes all four visible again.
                holder.layer.setVisibility(View.VISIBLE);
                holder.layer1.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.VISIBLE);
                holder.cardDelecte.setVisibility(View.VISIBLE);
                holder.txtuseId.setText(" " + this.intsRe_proid.get(position));
                // Clears a deleted notice left over from a recycled row.
                holder.txtmessatxt.setText("");


                // Html.fromHtml renders the bold label; for age "27" the row shows "Age : 27
                // Year" with only the label in bold.
                String dataage = "<b>Age : </b> " + this.intsRe_age.get(position) + "  Year ";
                holder.txtage.setText(Html.fromHtml(dataage));

                String datalo = "<b>Location : </b> " + this.intsRe_location.get(position);
                holder.txtadd.setText(Html.fromHtml(datalo));

                String datacast = "<b>Sub Sect : </b> " + this.intsRe_caste.get(position);
                holder.txtcasteSect.setText(Html.fromHtml(datacast));

                String datead = "<b>Dates  :  </b> " + this.intsSendDt.get(position);
                holder.txtdates.setText(Html.fromHtml(datead));

                String datapao = "<b>Subject  :  </b> " + this.intsRe_SendSub.get(position);
                holder.txtmessa.setText(Html.fromHtml(datapao));

                String datapm = "<b>Message  :  </b> " + this.intsSendMsg.get(position);
                holder.txtmessatxt1.setText(Html.fromHtml(datapm));

            } else {
                // The deleted branch keeps the id visible but hides both detail containers; the
                // two buttons are hidden further down.
                holder.txtuseId.setText(" " + this.intsRe_proid.get(position));
                holder.layer.setVisibility(View.GONE);
                holder.layer1.setVisibility(View.GONE);

                // The bold tag is never closed, so the whole notice renders bold.
                String dataage = "<b>This Profile has been deleted";
                holder.txtmessatxt.setText(Html.fromHtml(dataage));
            }


            // The same age test decides whether the buttons get listeners; position is captured as
            // final, so each click uses the index bound at that time.
            if (this.intsRe_age.get(position) != null && !this.intsRe_age.get(position).isEmpty()) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent i = new Intent(context, ViewProfile.class);
                            // Passes the profile id to ViewProfile under the extra key
                            // "profileID".
                            i.putExtra("profileID", intsRe_proid.get(position).toString());
                            context.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Hidden for a deleted profile; the live branch shows it again.
                holder.cardView.setVisibility(View.GONE);
            }

            if (this.intsRe_age.get(position) != null && !this.intsRe_age.get(position).isEmpty()) {
                holder.cardDelecte.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Kept in a field because CreateDelete takes no parameters and reads the
                        // id from here.
                        RecId = intsRe_proid.get(position).toString();

                        if (RecId != null && !RecId.isEmpty()) {
                            AlertDialog.Builder builder;


                            if (Build.VERSION.SDK_INT >= 21) {
                                builder = new AlertDialog.Builder(context);
                            } else {
                                builder = new AlertDialog.Builder(context);
                            }
                            // Nothing changes until the user confirms; the negative button only
                            // closes the dialog.
                            builder.setTitle("Are you sure ?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Removes the row from all eleven lists at the same
                                            // index so they stay aligned; removing from only some
                                            // would pair data from different rows on the next
                                            // bind.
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
                                            // A full refresh rebinds every row, so the rows after
                                            // the removed one are bound again at their shifted
                                            // positions.
                                            notifyDataSetChanged();

                                            // The row leaves the lists and the view is refreshed
                                            // before the server call; onPostExecute refreshes again
                                            // only when the server returned a non-empty message.
                                            new CreateDelete().execute();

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


            } else {
                holder.cardDelecte.setVisibility(View.GONE);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes from the profile id list alone.
        return intsRe_proid.size();
    }

    /**
     * Creates the dialog once and reuses it on later calls; it is not cancelable, so the user
     * waits until onPostExecute dismisses it.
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
     * Dismisses only when the dialog exists and is showing, so a call before it is shown or a
     * repeated call does nothing.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Takes no inputs: it reads RecId and the stored login id, and leaves its result in the
     * adapter's message field for onPostExecute.
     */
    private class CreateDelete extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the blocking dialog on the UI thread before the network call begins.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {


                // Reads the "LoginDetails" preferences in private mode (0).
                pref = context.getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();

                // If "uniq_ID" is absent, uniq is null, the toString call below throws, and the
                // catch skips the request, leaving message unchanged.
                String uniq = pref.getString("uniq_ID", null);


                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniq.toString().trim()));
                params.add(new BasicNameValuePair("recID", RecId.toString().trim()));
                // The request sends three POST form fields: uniqID, recID and the fixed type
                // "viewed".
                params.add(new BasicNameValuePair("type", "viewed".trim()));

                // This blocking call runs on the worker thread; the null check below handles a
                // missing reply.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.profiles-site.example/json/pages/delviewmessage.php", "POST", params);
                Log.d("Create Response", String.valueOf(json));

                // A null reply is only logged, and message keeps its earlier value.
                if (json != null) {
                    if (json.has("message")) {
                        if (!json.isNull("message")) {
                            // A JSON null becomes an empty string, which onPostExecute treats the
                            // same as no message.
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
            // Runs on the UI thread and dismisses the dialog whether or not the request succeeded.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // Only a non-empty message counts as success. A reply {"message":"Deleted"} refreshes
            // and opens MessagesSendActivity with extra "set" = 1, while {"message":null} or a
            // failed request leaves the user on this screen with the row already removed locally.
            if (message != null && !message.isEmpty()) {

                notifyDataSetChanged();

                Intent i = new Intent(context, MessagesSendActivity.class);
                i.putExtra("set", 1);
                context.startActivity(i);
            }

        }

    }

}
