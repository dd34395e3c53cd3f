/*
 * Shows a shortlist of profiles in a RecyclerView and lets the user open a profile or remove it
 * from the shortlist. Each row is built from the same index of five parallel string lists.
 * onBindViewHolder treats a row with a null or empty age as a deleted profile and hides its view
 * and remove buttons. Confirming a removal drops the row from all five lists and then runs
 * CreateDelete. That task posts the logged-in user's ID and the removed profile's ID to the server
 * while a progress dialog blocks the screen. The removed ID reaches the task through the shared
 * RecId field, which is set before the task runs.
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
import com.alrarix.anuragamatrimony.HomePackage.ViewProfile;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ShotlistProfileResultAdpter extends RecyclerView.Adapter<ShotlistProfileResultAdpter.ViewHolder> {

    Context context;
    /**
     * Parallel lists: entry i of each list describes the same profile, so they must stay the same
     * length and be changed together. getItemCount counts only the ID list.
     */
    private ArrayList<String> sR_uniqID = new ArrayList<>();
    private ArrayList<String> sR_mstatus = new ArrayList<>();
    private ArrayList<String> sR_age = new ArrayList<>();
    private ArrayList<String> sR_city = new ArrayList<>();
    private ArrayList<String> sR_photo = new ArrayList<>();
    /**
     * uSsex holds the value passed as usSex: "Male" picks the girlimage placeholder, and any other
     * value picks the boyimage one.
     */
    private String sR_mstatus1 = "", uSsex;
    /**
     * Created on first use and then reused by every later removal.
     */
    private ProgressDialog pDialog;
    private LinearLayout linear05, lin;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    JSONParser jsonParserc = new JSONParser();
    /**
     * RecId carries the ID chosen in the remove dialog to CreateDelete's background thread, and
     * message carries the server's reply text to onPostExecute.
     */
    String RecId,message;

    /**
     * Stores the caller's list references rather than copies, so removals made here also shorten
     * the caller's lists.
     */
    public ShotlistProfileResultAdpter(Context applicationContext, ArrayList<String> sexes, ArrayList<String> maritiStu, ArrayList<String> age, ArrayList<String> location, ArrayList<String> fILES,String usSex) {
        this.context = applicationContext;
        this.sR_uniqID = sexes;
        this.sR_mstatus = maritiStu;
        this.sR_age = age;
        this.sR_city = location;
        this.sR_photo=fILES;
        this.uSsex = usSex;
    }

    /**
     * Looks up each row view once, when the holder is created, so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imagwes;
        public TextView txtuseId,cardDelecte;
        public TextView linearViewProfile;
        public TextView txtmstates;
        public TextView txtage;
        public TextView txtadd;
        public LinearLayout linear05,lin;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);


            imagwes = (ImageView) itemLayoutView.findViewById(R.id.imagwes);
            txtuseId = (TextView) itemLayoutView.findViewById(R.id.txtuseId);
            txtmstates = (TextView) itemLayoutView.findViewById(R.id.txtmstates);
            txtage = (TextView) itemLayoutView.findViewById(R.id.txtage);
            txtadd = (TextView) itemLayoutView.findViewById(R.id.txtadd);
            cardDelecte=(TextView)itemLayoutView.findViewById(R.id.cardDelecte);
            linearViewProfile = (TextView) itemLayoutView.findViewById(R.id.linearViewProfile);
            linear05 = (LinearLayout) itemLayoutView.findViewById(R.id.linear05);
            lin=(LinearLayout)itemLayoutView.findViewById(R.id.lin);

        }
    }

    @Override
    public ShotlistProfileResultAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shotlistedprofileadpter, parent, false);

        ShotlistProfileResultAdpter.ViewHolder vh = new ShotlistProfileResultAdpter.ViewHolder(itemLayoutView);

        return vh;
    }

    @Override
    public void onBindViewHolder(ShotlistProfileResultAdpter.ViewHolder viewHolder, final int position) {


        try {

                // A non-empty photo name is appended to the site's base address and loaded into
                // the row. Otherwise any pending load for this reused image view is cancelled
                // first, so it cannot later overwrite the placeholder.
                if (sR_photo.get(position) != null && !(sR_photo.get(position).isEmpty())) {
                    Picasso.with(context).load("https://www.profiles.example/" + sR_photo.get(position)).into(viewHolder.imagwes);
                } else {
                    Picasso.with(context).cancelRequest(viewHolder.imagwes);
                    if (uSsex.equals("Male")) {
                        viewHolder.imagwes.setImageResource(R.mipmap.girlimage);
                    } else {
                        viewHolder.imagwes.setImageResource(R.mipmap.boyimage);
                    }
                }

            // A null or empty age is taken to mean a deleted profile. For example, an age of "27"
            // shows three detail lines, the second ending in "27  Year", while "" shows only the
            // ID and the deleted notice.
            if (sR_age.get(position) != null && !sR_age.get(position).isEmpty()) {
                viewHolder.linearViewProfile.setVisibility(View.VISIBLE);
                viewHolder.cardDelecte.setVisibility(View.VISIBLE);
                viewHolder.txtuseId.setText(sR_uniqID.get(position));
                // Html.fromHtml renders the bold label, and the value is inserted as is, so any
                // markup inside it is rendered too.
                String html = "<b>Marital Status : </b> " + sR_mstatus.get(position);

                viewHolder.txtmstates.setText(Html.fromHtml(html));

                String html2 = "<b>Age : </b> " + sR_age.get(position) + "  Year ";

                viewHolder.txtage.setText(Html.fromHtml(html2));

                String html3 = "<b>Locations : </b> " + sR_city.get(position);

                viewHolder.txtadd.setText(Html.fromHtml(html3));
            } else {
                // The detail lines are cleared so a recycled holder does not keep a previous
                // profile's age or location.
                viewHolder.txtuseId.setText(sR_uniqID.get(position));
                String html = "<b>This Profile has been Deleted. </b> ";

                viewHolder.txtmstates.setText(Html.fromHtml(html));

                String html2 = "";

                viewHolder.txtage.setText(Html.fromHtml(html2));

                String html3 = "";

                viewHolder.txtadd.setText(Html.fromHtml(html3));
            }

            if (sR_age.get(position) != null && !sR_age.get(position).isEmpty()) {
                // The listener reads the ID at the position captured at bind time and opens
                // ViewProfile with it as the profileID extra.
                viewHolder.linearViewProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {

                            Intent in = new Intent(context, ViewProfile.class);
                            in.putExtra("profileID", (sR_uniqID.get(position)).toString());
                            context.startActivity(in);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                // Hidden for a deleted profile; the live branch shows it again for a reused holder.
                viewHolder.linearViewProfile.setVisibility(View.GONE);
            }

            if (sR_age.get(position) != null && !sR_age.get(position).isEmpty()) {
            viewHolder.cardDelecte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // RecId is set on each tap so the dialog, and the task it starts, act on this
                    // row's ID.
                    RecId = (sR_uniqID.get(position)).toString();
                    if(RecId!=null && !RecId.isEmpty()) {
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

                                        // Removes the row locally before the server replies. The
                                        // list stays shortened even if the request fails; it is
                                        // redrawn at once so every row rebinds to its new index.
                                        sR_uniqID.remove(position);
                                        sR_mstatus.remove(position);
                                        sR_age.remove(position);
                                        sR_city.remove(position);
                                        sR_photo.remove(position);
                                        notifyDataSetChanged();

                                        // The task starts after the lists are shortened; it reads
                                        // RecId, not the lists, so the removal does not change
                                        // which ID is sent.
                                        new ShotlistProfileResultAdpter.CreateDelete().execute();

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
            }else{
                // Hidden for the same reason as the view button, and likewise shown again by the
                // live branch when the holder is reused.
                viewHolder.cardDelecte.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // The row count follows the ID list alone.
        return sR_uniqID.size();
    }

    /**
     * The dialog is not cancelable, so the user cannot dismiss it while the request is running.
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
     * Does nothing when no dialog exists or it is already hidden.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    private class CreateDelete extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is showing before the
            // request starts.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {


                // Reads the logged-in user's ID from the LoginDetails preferences. If none is
                // stored, id is null, the toString call throws, and the catch prints the error
                // without sending the request.
                pref = context.getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String id = pref.getString("uniq_ID", null);

                List<NameValuePair> params1 = new ArrayList<NameValuePair>();

                params1.add(new BasicNameValuePair("uniqID", id.toString().trim()));
                params1.add(new BasicNameValuePair("resID", RecId.toString().trim()));

                // makeHttpRequest runs on this background thread, and only its message key is read
                // afterwards.
                JSONObject jsonc = jsonParserc.makeHttpRequest("https://www.profiles.example/json/pages/removeshortlist.php", "POST", params1);

                Log.d("Create Response", jsonc.toString());
                if (jsonc != null) {
                    // message changes only when the reply has a message key: a JSON null becomes
                    // an empty string, and a missing key leaves the value from any earlier
                    // removal.
                    if (jsonc.has("message")) {
                        if (!jsonc.isNull("message")) {
                            message = jsonc.getString("message");
                        } else {
                            message = "";
                        }
                    }
                } else {
                    Log.e("ContentValues", "server. busy");

                }//(jsonc != null)
            }//try
            catch (Exception e) {
                e.printStackTrace();
            }//catch

            return null;

        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // Runs on the UI thread; a non-empty reply redraws the list once more, and an empty or
            // missing one skips the redraw because the row was already removed.
            if(message!=null && !message.isEmpty()){

                notifyDataSetChanged();


            }

        }

    }
}
