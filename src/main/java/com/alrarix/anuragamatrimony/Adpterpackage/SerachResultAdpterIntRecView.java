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
 * Adapter for received interests, backed by ten parallel lists that share one index per row; every
 * list must stay the same length and order as intsRe_proid.
 */
public class SerachResultAdpterIntRecView extends RecyclerView.Adapter<SerachResultAdpterIntRecView.ViewHolder> {

    Context context;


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
    private ProgressDialog pDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String  RecId, message;


    /**
     * Keeps references to the caller's lists, not copies, so rows removed here also disappear from
     * the caller's lists.
     */
    public SerachResultAdpterIntRecView(Context context, ArrayList<String> intsRe_proid, ArrayList<String> intsRe_sex, ArrayList<String> intsRe_name, ArrayList<String> intsRe_photo, ArrayList<String> intsRe_age, ArrayList<String> intsRe_caste, ArrayList<String> intsRe_location, ArrayList<String> intsRe_SendSub, ArrayList<String> intsRe_IRId, ArrayList<String> intsRe_Cdate1) {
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
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intrecviewadpter,viewGroup,false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SerachResultAdpterIntRecView.ViewHolder viewHolder, final int position) {

        // Any exception while binding, such as an index past the end of a shorter list, is printed
        // and the row is left partly bound.
        try {




             // Only a non-null, non-empty path is appended to the site base URL; otherwise a
             // placeholder is chosen by sex. Anything other than exactly "Male", including null,
             // gets the girl image.
             Picasso.with(context).cancelRequest(viewHolder.imagwes);
             if (intsRe_photo.get(position) !=null && !intsRe_photo.get(position).isEmpty() ) {
                 Picasso.with(context).load("https://www.bridalhub.example/" + intsRe_photo.get(position)).into(viewHolder.imagwes);
             }else if(intsRe_sex.get(position).equals("Male")){
                 viewHolder.imagwes.setImageResource(R.mipmap.boyimage);
             }else{
                 viewHolder.imagwes.setImageResource(R.mipmap.girlimage);
             }




              // An empty or null age is taken as a deleted profile. This row shows only the id and
              // a notice, and the detail layers are hidden.
              if(intsRe_age.get(position) !=null && !intsRe_age.get(position).isEmpty()) {
                  viewHolder.layer.setVisibility(View.VISIBLE);
                  viewHolder.layer1.setVisibility(View.VISIBLE);
                  viewHolder.cardView.setVisibility(View.VISIBLE);
                  viewHolder.cardAccept.setVisibility(View.VISIBLE);




                  viewHolder.txtuseId.setText(" " + intsRe_proid.get(position));
                  String temp3 = "<b>Age : </b> " + intsRe_age.get(position) + "  Year ";
                  viewHolder.txtage.setText(Html.fromHtml(temp3));

                  String temp4 = "<b>Location : </b> " + intsRe_location.get(position);
                  viewHolder.txtadd.setText(Html.fromHtml(temp4));

                  String temp5 = "<b>Sub Sect : </b> " + intsRe_caste.get(position);
                  viewHolder.txtcasteSect.setText(Html.fromHtml(temp5));


                  String k1 = "<b>Expression of Interest  :  " + intsRe_Cdate1.get(position) + "</b> ";
                  viewHolder.txtdates.setText(Html.fromHtml(k1));
                  viewHolder.txtmessa.setText(intsRe_SendSub.get(position));


                  viewHolder.cardDeclined.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          // RecId is a single shared field. The latest card tapped overwrites it,
                          // and the background task reads it when it runs.
                          RecId = intsRe_proid.get(position).toString();

                          if (RecId != null && !RecId.isEmpty()) {
                              AlertDialog.Builder alertDialog;
                              // Both branches build the same dialog; the API check changes
                              // nothing.
                              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                  alertDialog = new AlertDialog.Builder(context);
                              } else {
                                  alertDialog = new AlertDialog.Builder(context);
                              }
                              alertDialog.setTitle("Are you sure ?")
                                      .setMessage("")
                                      .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                          public void onClick(DialogInterface dialog, int which) {

                                              // The same index is removed from all ten lists so
                                              // they stay aligned. RecId was read before this, so
                                              // the request still carries the removed row's id.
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
                                              notifyDataSetChanged();
                                              // Sends the "declined" response for RecId.
                                              new CreateDelete1().execute();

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

                  // Deleted-profile branch: the id is still shown so the row can be identified.
                  viewHolder.txtuseId.setText(" " + intsRe_proid.get(position));
                  viewHolder.layer.setVisibility(View.GONE);
                  viewHolder.layer1.setVisibility(View.GONE);
                  viewHolder.txtdates.setText(Html.fromHtml("<b>This Profile has been deleted.</b> "));

              }




            // The profile screen can only be opened for rows with an age. Deleted rows hide this
            // control instead.
            if(intsRe_age.get(position) !=null && !intsRe_age.get(position).isEmpty()) {
                viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // Opening the sender's profile marks a pending interest as viewed
                            // (the server leaves an already viewed one as it is).
                            RecId = intsRe_proid.get(position).toString();
                            new CreateView().execute();
                            Intent profi = new Intent(context, ViewProfile.class);
                            // ViewProfile reads the id from the "profileID" extra.
                            profi.putExtra("profileID", intsRe_proid.get(position).toString());
                            context.startActivity(profi);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }else{

                viewHolder.cardView.setVisibility(View.GONE);


            }


            // Same deleted-profile test as above. Accept is offered only for live profiles.
            if(intsRe_age.get(position) !=null && !intsRe_age.get(position).isEmpty()) {

                viewHolder.cardAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecId = intsRe_proid.get(position).toString();

                        if (RecId != null && !RecId.isEmpty()) {
                            AlertDialog.Builder alertDialog;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                alertDialog = new AlertDialog.Builder(context);
                            } else {
                                alertDialog = new AlertDialog.Builder(context);
                            }
                            alertDialog.setTitle("Are you sure ?")
                                    .setMessage("")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Mirrors the decline path: the same index is removed
                                            // from every list before the request is sent.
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
                                            notifyDataSetChanged();
                                            // Despite its class name, CreateDelete sends the
                                            // "accepted" response.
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
            }else{
                viewHolder.cardAccept.setVisibility(View.GONE);


            }






        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes from intsRe_proid alone, so each other list must hold at least as
        // many entries.
        return intsRe_proid.size();
    }

    /**
     * Holds the row's views. The accept, decline and open controls are TextViews used as buttons.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder  {
        public ImageView imagwes;
        public TextView txtuseId, txtadd, txtage, txtdates, txtmessa, txtcasteSect, cardDeclined, cardAccept, cardView;
        public LinearLayout layer;
        CardView layer1;

        public ViewHolder(View itemView) {
            super(itemView);

            imagwes = (ImageView) itemView.findViewById(R.id.imagwes);
            txtuseId = (TextView) itemView.findViewById(R.id.txtuseId);
            txtadd = (TextView) itemView.findViewById(R.id.txtadd);
            txtage = (TextView) itemView.findViewById(R.id.txtage);
            txtdates = (TextView) itemView.findViewById(R.id.txtdates);
            txtmessa = (TextView) itemView.findViewById(R.id.txtmessa);
            txtcasteSect = (TextView) itemView.findViewById(R.id.txtcasteSect);
            cardDeclined = (TextView) itemView.findViewById(R.id.cardDeclined);
            cardAccept = (TextView) itemView.findViewById(R.id.cardAccept);
            cardView = (TextView) itemView.findViewById(R.id.cardView);
            layer = (LinearLayout) itemView.findViewById(R.id.layer);
            layer1 = (CardView) itemView.findViewById(R.id.layer1);





        }

    }




    /**
     * One dialog is created lazily and reused across tasks. It is not cancelable, so the user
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
     * Safe to call when no dialog exists or it is already hidden.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }



    /**
     * Background Async Task to mark a received interest as viewed
     */
    private class CreateView extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... args) {
            try {
                pref = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", pref.getString("uniq_ID", null).trim()));
                params.add(new BasicNameValuePair("RecId", RecId.trim()));
                params.add(new BasicNameValuePair("type", "view"));
                jsonParserc.makeHttpRequest("https://www.bridalhub.example/json/pages/recintupdate.php", "POST", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Background Async Task to mark a received interest as declined
     */
    private class CreateDelete1  extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... args) {
            try {


                // "LoginDetails" and "uniq_ID" must match the keys written at login. If "uniq_ID"
                // is absent, the null value throws below and the request is skipped.
                pref = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();


                String uName = pref.getString("uniq_ID", null);

                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uName.toString().trim()));
                // RecId is read here, when the task runs, not when the task was created.
                params.add(new BasicNameValuePair("RecId", RecId.toString().trim()));
                // The server tells decline and accept apart only by this "type" value.
                params.add(new BasicNameValuePair("type", "declined".trim()));


                // sending the interest response through a POST request
                JSONObject json = jsonParserc.makeHttpRequest(
                        "https://www.bridalhub.example/json/pages/recintupdate.php", "POST", params);
                // Logging happens before the null check, so a null response throws here and lands
                // in the catch; the else branch below is then never reached.
                Log.d("Create Response", json.toString());
                if (json != null) {

                    // A missing "message" key leaves the previous value; an explicit JSON null
                    // becomes an empty string.
                    if(json.has("message")){
                        if(!json.isNull("message")){  message = json.getString("message");        }else{            message = ""; }
                    }


                } else {
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // No result is passed on; the outcome is kept in the shared message field.
            return null;
        }


        /**
         * After completing background task
         **/
        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so the dialog can be dismissed here. It has the same effect
            // as dismissProgressDialog.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // The message is checked but not shown to the user.
            if (message != null) {
                message.isEmpty();
            }
        }

    }

    /**
     * Background Async Task to mark a received interest as accepted
     */
    private class CreateDelete extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... args) {
            try {


                // Same preference keys and null behaviour as the decline task.
                pref = context.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                editor = pref.edit();


                String uName = pref.getString("uniq_ID", null);

                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uName.toString().trim()));
                params.add(new BasicNameValuePair("RecId", RecId.toString().trim()));
                // "accepted" is the only difference from the decline request.
                params.add(new BasicNameValuePair("type", "accepted".trim()));


                // sending the interest response through a POST request
                JSONObject json = jsonParserc.makeHttpRequest(
                        "https://www.bridalhub.example/json/pages/recintupdate.php", "POST", params);
                // As in the decline task, a null response throws here before the null check.
                Log.d("Create Response", json.toString());
                if (json != null) {

                    if(json.has("message")){
                        // A JSON null message is stored as an empty string; a missing key leaves
                        // the previous value.
                        if(!json.isNull("message")){  message = json.getString("message");        }else{            message = ""; }
                    }


                } else {
                    Log.e("ContentValues", "server. busy");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }


        /**
         * After completing background task
         **/
        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            if (message != null) {
                message.isEmpty();
            }
        }

    }



}
