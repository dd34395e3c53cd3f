/*
 * Shows a list of profiles that sent interest, one card per row, read from ten parallel string
 * lists that share one index per row. onBindViewHolder fills a recycled ViewHolder. For live rows
 * it also wires a delete action and a tap that opens ViewProfile with the row's profile ID.
 * Confirming delete removes the row from every list, refreshes the list, then runs CreateDelete,
 * which posts the stored RecId and the logged-in user's uniq_ID while a blocking progress dialog
 * shows. RecId and message are adapter fields written by the click handler and the background
 * task, and read by the task later.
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

public class SerachResultAdpterIntRec extends RecyclerView.Adapter<SerachResultAdpterIntRec.ViewHolder> {

    /**
     * Profile ID of the row last chosen for deletion; the click handler sets it before
     * CreateDelete starts, and the task's background thread reads it.
     */
    String RecId;
    /**
     * Text of the server's reply to the last delete request; it keeps its earlier value when the
     * reply has no "message" key.
     */
    String message;
    Context context;
    JSONParser jsonParserc = new JSONParser();

    /**
     * The ten lists are parallel: index i in each describes the same row, so they must stay the
     * same length, and getItemCount uses only intsRe_proid's size.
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

    /**
     * Keeps the caller's list objects rather than copies, so the removals made on delete also
     * change the caller's lists.
     */
    public SerachResultAdpterIntRec(Context context, ArrayList<String> intsRe_proid, ArrayList<String> intsRe_sex,
                                    ArrayList<String>intsRe_name,ArrayList<String>intsRe_photo,ArrayList<String>intsRe_age,
                                    ArrayList<String>intsRe_caste,ArrayList<String>intsRe_location,ArrayList<String>intsRe_SendSub,
                                    ArrayList<String>intsRe_IRId,ArrayList<String>intsRe_Cdate1) {
        this.context = context;
        this.intsRe_proid=intsRe_proid;
        this.intsRe_sex=intsRe_sex;
        this.intsRe_name=intsRe_name;
        this.intsRe_photo=intsRe_photo;
        this.intsRe_age=intsRe_age;
        this.intsRe_caste=intsRe_caste;
        this.intsRe_location=intsRe_location;
        this.intsRe_SendSub=intsRe_SendSub;
        this.intsRe_IRId=intsRe_IRId;
        this.intsRe_Cdate1=intsRe_Cdate1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.intspendingaadpter,
                parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Cancels any image load still running for this recycled ImageView, so an older row's
            // photo cannot land on it after the new one is set.
            Picasso.with(context).cancelRequest(holder.imagwes);
            // A non-empty photo value is treated as a relative path and appended to the site base
            // URL; otherwise a placeholder is chosen by sex.
            if (intsRe_photo.get(position) != null && !intsRe_photo.get(position).isEmpty()) {
                Picasso.with(context).load("https://www.profiles-portal.example/" + intsRe_photo.get(position)).into(holder.imagwes);
            } else {
                // Only the exact string "Male" gets the boy image; any other value, including one
                // with different case, gets the girl image.
                if (intsRe_sex.get(position).equals("Male")) {
                    holder.imagwes.setImageResource(R.mipmap.boyimage);
                } else {
                    holder.imagwes.setImageResource(R.mipmap.girlimage);
                }
            }
        // A null or empty age marks a deleted profile, which shows only the ID and a deleted
        // notice and gets no actions.
        if(intsRe_age.get(position)!=null && !intsRe_age.get(position).isEmpty()) {
            holder.layer.setVisibility(View.VISIBLE);
            holder.cardDelecte.setVisibility(View.VISIBLE);
            holder.cardView.setVisibility(View.VISIBLE);
            holder.txtuseId.setText(" " + intsRe_proid.get(position));
            String strcont = "<b>Age : </b> " + intsRe_age.get(position) + "  Year ";
            holder.txtage.setText(Html.fromHtml(strcont));

            String strcont1 = "<b>Location : </b> " + intsRe_location.get(position);
            holder.txtadd.setText(Html.fromHtml(strcont1));

            String strcont2 = "<b>Sub Sect : </b> " + intsRe_caste.get(position);
            holder.txtcasteSect.setText(Html.fromHtml(strcont2));

            // Html.fromHtml renders the b tags, so the label and date appear bold.
            String strcont3 = "<b>Expression of Interest  :  " + intsRe_Cdate1.get(position) + "</b> ";
            holder.txtdates.setText(Html.fromHtml(strcont3));

            holder.txtmessa.setText(intsRe_SendSub.get(position));
        }else{
            // The live branch above shows these views again for a reused holder.
            holder.layer.setVisibility(View.GONE);
            holder.txtuseId.setText(" " + intsRe_proid.get(position));
            String str2cont = "<b>This Profile has been Deleted. ";
            holder.txtdates.setText(Html.fromHtml(str2cont));
        }



        // Listeners are set only for live rows; deleted rows hide the delete and view controls
        // instead.
        if(intsRe_age.get(position)!=null && !intsRe_age.get(position).isEmpty()) {
            holder.cardDelecte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stored in a field because CreateDelete takes no parameters and reads RecId
                    // when it runs.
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
                                        // stay aligned; the position is the one captured when this
                                        // row was bound.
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
                                        // Rebinds every visible row, so the listeners set again
                                        // capture positions that match the shortened lists.
                                        notifyDataSetChanged();

                                        // The row is removed locally before the server answers;
                                        // nothing in the task restores it if the request fails.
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
            holder.cardDelecte.setVisibility(View.GONE);
        }
        if(intsRe_age.get(position)!=null && !intsRe_age.get(position).isEmpty()) {
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, ViewProfile.class);
                        // The profile ID is passed under the "profileID" key.
                        intent.putExtra("profileID", intsRe_proid.get(position).toString());
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            holder.cardView.setVisibility(View.GONE);
        }

        } catch (Exception e) {
            // Any exception while binding, such as an index past the end of a shorter list, is
            // only logged, and the holder is left partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Looks up each child view once per inflated item so binding does not search the layout again;
     * cardDelecte and cardView are text views used as the delete and view buttons.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        public CardView layer;
        public TextView txtuseId,txtadd,txtage,txtdates,txtmessa,txtcasteSect,cardDelecte,cardView;
        public ImageView imagwes;
        public ViewHolder(View itemView) {
            super(itemView);

            imagwes=(ImageView)itemView.findViewById(R.id.imagwes);
            txtuseId=(TextView)itemView.findViewById(R.id.txtuseId);
            txtadd=(TextView)itemView.findViewById(R.id.txtadd);
            txtage=(TextView)itemView.findViewById(R.id.txtage);
            txtdates=(TextView)itemView.findViewById(R.id.txtdates);
            txtmessa=(TextView)itemView.findViewById(R.id.txtmessa);
            txtcasteSect=(TextView)itemView.findViewById(R.id.txtcasteSect);
            cardDelecte=(TextView)itemView.findViewById(R.id.cardDelecte);
            cardView=(TextView)itemView.findViewById(R.id.cardView);
            layer=(CardView)itemView.findViewById(R.id.layer);

        }
    }

    @Override
    public int getItemCount() {
        return intsRe_proid.size();
    }

    /**
     * Created on first use and reused for later deletes; it cannot be cancelled, so the user waits
     * until onPostExecute dismisses it.
     */
    private ProgressDialog pDialog;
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
     * Checks isShowing, so calling it when the dialog was never shown, or is already closed, does
     * nothing.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private class CreateDelete extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work, so the dialog is up before the
            // request starts.
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Reads the login data stored under "LoginDetails" in private mode (0).
                pref = context.getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String  uniq_ID= pref.getString("uniq_ID",null);

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // If no uniq_ID is saved, the null value throws here, the catch logs it, and no
                // request is sent.
                nameValuePairs.add(new BasicNameValuePair("uniqID", uniq_ID.toString().trim()));
                nameValuePairs.add(new BasicNameValuePair("RecId", RecId.toString().trim()));
                nameValuePairs.add(new BasicNameValuePair("type", "pending".trim()));
                // Blocking POST run on the background thread; the "type" value "pending" is sent
                // with the user and row IDs.
                JSONObject parser = jsonParserc.makeHttpRequest("https://www.profiles-portal.example/json/pages/delviewpendingint.php", "POST", nameValuePairs);
                Log.d("Create Response", String.valueOf(parser));
                // A null result means no usable reply, so only a log line is written and message
                // keeps its earlier value.
                if (parser != null) {
                    if (parser.has("message")) {
                        // A JSON null message is stored as an empty string, which onPostExecute
                        // treats as no refresh.
                        if (!parser.isNull("message")) {
                            message = parser.getString("message");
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
            // Runs on the UI thread after doInBackground; because that method catches its own
            // exceptions, the dialog is dismissed whatever the request's outcome.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // The list is refreshed again when the server returns a non-empty message.
            if (message != null && !message.isEmpty()) {
                notifyDataSetChanged();
            }

        }
    }

}
