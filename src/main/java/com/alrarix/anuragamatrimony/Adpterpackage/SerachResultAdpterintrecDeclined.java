/*
 * Lists profiles from ten parallel string lists as cards and lets the user remove an entry after
 * confirming. Binding fills a card from the lists at the bound position. An entry with a null or
 * empty age is shown as deleted, with no remove or open action. A confirmed removal drops that
 * index from every list and redraws. It then starts a background task that posts the logged-in
 * user's id, the removed id and a type field to the server. The selected id and the reply text
 * pass between the click handler and that task through adapter fields.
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
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class SerachResultAdpterintrecDeclined extends RecyclerView.Adapter <SerachResultAdpterintrecDeclined.ViewHolder> {
    Context context;
    /**
     * Index i across these lists belongs to one profile; the row count comes from the id list
     * alone.
     */
    private ArrayList<String> intsRe_proid = new ArrayList<String>();
    private ArrayList<String> intsRe_sex = new ArrayList<String>();
    private ArrayList<String> intsRe_name = new ArrayList<String>();
    private ArrayList<String> intsRe_photo = new ArrayList<String>();
    private ArrayList<String> intsRe_age = new ArrayList<String>();
    private ArrayList<String> intsRe_caste = new ArrayList<String>();
    private ArrayList<String> intsRe_location = new ArrayList<String>();
    private ArrayList<String> intsRe_SendSub = new ArrayList<String>();
    private ArrayList<String> intsRe_IRId = new ArrayList<String>();
    private ArrayList<String> intsRe_Cdate1 = new ArrayList<String>();

    JSONParser jsonParserc = new JSONParser();
    /**
     * RecId is written by a confirmed click and read by CreateDelete in the background. message is
     * written only when a reply contains a message key.
     */
    String RecId, message;
    private ProgressDialog pDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    public SerachResultAdpterintrecDeclined(Context context, ArrayList<String> intsRe_proid,
                                     ArrayList<String> intsRe_sex,
                                     ArrayList<String> intsRe_name,
                                     ArrayList<String> intsRe_photo,
                                     ArrayList<String> intsRe_age,
                                     ArrayList<String> intsRe_caste,
                                     ArrayList<String> intsRe_location,
                                     ArrayList<String> intsRe_SendSub,
                                     ArrayList<String> intsRe_IRId,
                                     ArrayList<String> intsRe_Cdate1) {


        // The caller's lists are kept by reference, so removals made here also change the caller's
        // data.
        this.context = context;
        this.intsRe_proid = intsRe_proid;
        this.intsRe_sex = intsRe_sex;
        this.intsRe_name = intsRe_name;
        this.intsRe_photo = intsRe_photo;
        this.intsRe_age = intsRe_age;
        this.intsRe_caste = intsRe_caste;
        this.intsRe_location = intsRe_location;
        this.intsRe_SendSub = intsRe_SendSub;
        this.intsRe_IRId = intsRe_IRId;
        this.intsRe_Cdate1 = intsRe_Cdate1;

    }
    @Override
    public SerachResultAdpterintrecDeclined.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row view is inflated without attaching; RecyclerView adds it to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.intrecdeclindaadpter,parent,false);
        SerachResultAdpterintrecDeclined.ViewHolder vh = new SerachResultAdpterintrecDeclined.ViewHolder(v);
        return vh;
    }


    @Override

    public void onBindViewHolder(final SerachResultAdpterintrecDeclined.ViewHolder holder, final int position) {
        try {

            // A recycled ImageView may still have a load in flight for an earlier row, so it is
            // cancelled first.
            Picasso.with(context).cancelRequest(holder.imagwes);
            if (intsRe_photo.get(position) != null && !intsRe_photo.get(position).isEmpty()) {
                Picasso.with(context).load("https://www.profiles.example/" + intsRe_photo.get(position)).into(holder.imagwes);
            } else {
                // The placeholder depends on an exact, case-sensitive match with "Male"; every
                // other value gets the girl image.
                if (intsRe_sex.get(position).equals("Male")) {
                    holder.imagwes.setImageResource(R.mipmap.boyimage);
                } else {
                    holder.imagwes.setImageResource(R.mipmap.girlimage);
                }
            }
            // a profile without an age has been deleted
            if (intsRe_age.get(position) != null && !intsRe_age.get(position).isEmpty()) {
            // These views are made visible again because the holder may have been hidden while
            // showing a deleted entry.
            holder.layer.setVisibility(View.VISIBLE);
            holder.cardDelecte.setVisibility(View.VISIBLE);
            holder.cardView.setVisibility(View.VISIBLE);
            holder.txtuseId.setText(" " + intsRe_proid.get(position));
            // For example, age "31" shows as a bold "Age :" followed by "31  Year".
            String ageDetails = "<b>Age : </b> " + intsRe_age.get(position) + "  Year ";
            holder.txtage.setText(Html.fromHtml(ageDetails));
            String adds = "<b>Location : </b> " + intsRe_location.get(position);
            holder.txtadd.setText(Html.fromHtml(adds));
            String casteSect = "<b>Sub Sect : </b> " + intsRe_caste.get(position);
            holder.txtcasteSect.setText(Html.fromHtml(casteSect));
            // The bold tag wraps the date as well, so the whole line appears bold.
            String dates = "<b>Expression of Interest  :  " + intsRe_Cdate1.get(position) + "</b> ";
            holder.txtdates.setText(Html.fromHtml(dates));
                holder.txtmessa.setText(intsRe_SendSub.get(position));
            }else{
                holder.txtuseId.setText(" " + intsRe_proid.get(position));
                // The whole card body is hidden, leaving only the id and the deleted notice.
                holder.layer.setVisibility(View.GONE);
                holder.txtdates.setText(Html.fromHtml("<b>This Profile has been deleted.</b> "));
            }

            // Only live entries get a remove handler; deleted ones have the view hidden instead.
            if(intsRe_age.get(position)!=null && !intsRe_age.get(position).isEmpty()) {
                holder.cardDelecte.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Uses the position captured when this row was bound. Each removal calls
                        // notifyDataSetChanged, which rebinds rows and replaces these listeners
                        // with fresh positions.
                        RecId = intsRe_proid.get(position).toString();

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


                                            // The same index is removed from all ten lists so they
                                            // stay aligned. For example, removing index 2 from a
                                            // list of 5 leaves 4 entries, and the old index 3
                                            // becomes 2 in every list.
                                            intsRe_proid.remove(position);
                                            intsRe_sex.remove(position);
                                            intsRe_name.remove(position);
                                            intsRe_photo.remove(position);
                                            intsRe_age.remove(position);
                                            intsRe_caste.remove(position);
                                            intsRe_location.remove(position);
                                            intsRe_SendSub.remove(position);
                                            intsRe_IRId.remove(position);
                                            intsRe_Cdate1.remove(position);
                                            // The redraw happens right away, before the server has
                                            // answered.
                                            notifyDataSetChanged();

                                            // CreateDelete reads the RecId assigned above rather
                                            // than taking it as an argument.
                                            new CreateDelete().execute();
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

            }else{

                // A deleted entry has no remove action.
                holder.cardDelecte.setVisibility(View.GONE);

            }

            if(intsRe_age.get(position)!=null && !intsRe_age.get(position).isEmpty()) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(context, ViewProfile.class);
                            // Opens the profile screen with this row's id passed under the
                            // "profileID" extra.
                            intent.putExtra("profileID", intsRe_proid.get(position).toString());
                            context.startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }else{
                // A deleted entry cannot be opened.
                holder.cardView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // A null entry or a list shorter than the id list throws here; the exception is
            // printed and the row stays partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The other nine lists must be at least this long, or binding throws for the extra rows.
        return intsRe_proid.size();
    }

    /**
     * Holds the looked-up child views, so each bind reuses them without searching the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagwes;
        public TextView txtuseId,txtadd, txtage,txtdates,txtmessa,txtcasteSect,cardDelecte, cardView;
        public CardView layer;

        public ViewHolder(View v) {
            super(v);
            imagwes= (ImageView) v.findViewById(R.id.imagwes);
            txtuseId=(TextView) v.findViewById(R.id.txtuseId);
            txtadd=(TextView) v.findViewById(R.id.txtadd);
            txtage= (TextView) v.findViewById(R.id.txtage);
            txtdates= (TextView) v.findViewById(R.id.txtdates);
            txtmessa= (TextView) v.findViewById(R.id.txtmessa);
            txtcasteSect= (TextView) v.findViewById(R.id.txtcasteSect);
            cardDelecte=(TextView) v.findViewById(R.id.cardDelecte);
            cardView= (TextView)v.findViewById(R.id.cardView);
            layer=(CardView) v.findViewById(R.id.layer);
        }

    }



    /**
     * The dialog is created on first use and then reused. Being non-cancelable keeps it on screen
     * until onPostExecute dismisses it.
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
     * Runs the removal request. The dialog is shown before the background work and dismissed after
     * it, both on the main thread.
     */
    private class CreateDelete extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        protected Void doInBackground(Void... arg0) {
            try {

                // The user id comes from the "LoginDetails" preferences. If it is missing, Profid
                // is null and toString throws, so nothing is sent and the catch prints the error.
                pref = context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
                editor = pref.edit();
                String Profid = pref.getString("uniq_ID",null);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", Profid.toString().trim()));
                params.add(new BasicNameValuePair("RecId",RecId.toString().trim()));
                // The form carries three fields: the user's id, the removed id, and the fixed type
                // "pending".
                params.add(new BasicNameValuePair("type", "pending".trim()));

                // The helper call runs on the background thread, so it does not block the user
                // interface.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.profiles.example/json/pages/delviewpendingint.php", "POST", params);
                Log.d("Create Response", json.toString());
                if (json != null) {

                    // A null JSON value is stored as an empty string. A reply with no message key
                    // leaves the previous value in place.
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
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Closes the progress dialog whether or not the background step succeeded.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // The adapter redraws again after a non-empty server message.
            if (message != null && !message.isEmpty()) {
                notifyDataSetChanged();

            }
        }

    }


}
