/*
 * Binds rows built from thirteen parallel string lists into the intspendingaadpterrep31 layout.
 * Each row shows a profile photo, age, location, sub sect, send date, subject, message, and a
 * response text and date. A row with an empty age is drawn as a deleted profile, with its details
 * and buttons hidden. On a live row, one button opens ViewProfile and the other asks for
 * confirmation, removes the row from every list, and runs a CreateDelete task that posts the
 * profile id to the server. The click handler and that task pass RecId and message through fields
 * and share one progress dialog.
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

/**
 * Every index is read from all thirteen lists together, so the lists must be the same length.
 * getItemCount counts only intsRe_proid, and a shorter list makes binding throw for the rows past
 * its end.
 */
public class SerachResultAdpterIntMsgReplie1 extends RecyclerView.Adapter<SerachResultAdpterIntMsgReplie1.ViewHolder>{
    Context context;

    /**
     * These empty lists are replaced in the constructor. Only intsRe_proid decides how many rows
     * there are.
     */
    private ArrayList<String> intsRe_proid=new ArrayList<>();
    private ArrayList<String> intsRe_sex=new ArrayList<>();
    private ArrayList<String> intsRe_name=new ArrayList<>();
    private ArrayList<String> intsRe_photo=new ArrayList<>();
    private ArrayList<String> intsRe_age=new ArrayList<>();
    private ArrayList<String> intsRe_caste=new ArrayList<>();
    private ArrayList<String> intsRe_location=new ArrayList<>();
    private ArrayList<String> intsRe_SendSub=new ArrayList<>();
    private ArrayList<String> intsSendDt=new ArrayList<>();
    private ArrayList<String> intsSendMsg=new ArrayList<>();
    private ArrayList<String> intsMessageId=new ArrayList<>();

    private ArrayList<String> intsResDt=new ArrayList<>();
    private ArrayList<String> intsResMsg=new ArrayList<>();

    /**
     * The dialog is created on first use and then reused, so every delete shows the same instance.
     */
    private ProgressDialog pDialog;
    /**
     * One parser is kept for the adapter and used by each CreateDelete task.
     */
    JSONParser jsonParserc = new JSONParser();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Looks up each view once, so binding a recycled row does no new findViewById calls. The two
     * EditTexts display the response message and its reformatted date.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagwes;
        public TextView txtuseId,txtadd,txtage;
        public TextView txtcasteSect,txtdates,txtmessa,txtmessatxt;
        public TextView cardView,cardDelecte;
        private EditText editreplys,editreplysdate;
        public LinearLayout  layer,layer1;
        public ViewHolder(View v) {
            super(v);
            imagwes=(ImageView)v.findViewById(R.id.imagwes);
            this.txtuseId=(TextView)v.findViewById(R.id.txtuseId);
            this.txtadd=(TextView)v.findViewById(R.id.txtadd);
            this.txtage=(TextView)v.findViewById(R.id.txtage);

            this.txtdates=(TextView)v.findViewById(R.id.txtdates);
            this.txtmessa=(TextView)v.findViewById(R.id.txtmessa);
            this.txtcasteSect=(TextView)v.findViewById(R.id.txtcasteSect);

            this.txtmessatxt=(TextView)v.findViewById(R.id.txtmessatxt);
            this.cardView =(TextView)v.findViewById(R.id.cardView);
            this.cardDelecte =(TextView)v.findViewById(R.id.cardDelecte);

            this.editreplys=(EditText)v.findViewById(R.id.editreplys);
            this.editreplysdate=(EditText)v.findViewById(R.id.editreplysdate);

            layer = (LinearLayout) v.findViewById(R.id.layer);

            layer1 = (LinearLayout) v.findViewById(R.id.layer1);

        }
    }
    /**
     * Each list is stored by reference, not copied. Removals made by the delete dialog therefore
     * also change the lists the caller passed in.
     */
    public SerachResultAdpterIntMsgReplie1(Context context,
                                           ArrayList<String> Re_proid,
                                           ArrayList<String> Re_sex,
                                           ArrayList<String> Re_name,
                                           ArrayList<String> Re_photo,
                                           ArrayList<String> Re_age,
                                           ArrayList<String> Re_caste,
                                           ArrayList<String> Re_location,
                                           ArrayList<String> Re_SendSub,
                                           ArrayList<String> SendDt,
                                           ArrayList<String> SendMsg,
                                           ArrayList<String> MessageId,
                                           ArrayList<String> ResDt,
                                           ArrayList<String> ResMsg) {
        this.context=context;
        this.intsRe_proid = Re_proid;
        this.intsRe_sex = Re_sex;
        this.intsRe_name = Re_name;
        this.intsRe_photo = Re_photo;
        this.intsRe_age = Re_age;
        this.intsRe_caste = Re_caste;
        this.intsRe_location = Re_location;

        this.intsRe_SendSub = Re_SendSub;
        this.intsSendDt = SendDt;
        this.intsSendMsg = SendMsg;
        this.intsMessageId = MessageId;
        this.intsResDt = ResDt;
        this.intsResMsg = ResMsg;
    }

    @Override
    public SerachResultAdpterIntMsgReplie1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.intspendingaadpterrep31, parent, false);
        // The view is inflated with attachToRoot false, because RecyclerView attaches it itself.
        SerachResultAdpterIntMsgReplie1.ViewHolder vh = new SerachResultAdpterIntMsgReplie1.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final SerachResultAdpterIntMsgReplie1.ViewHolder holder, final int position) {
        // Any exception during binding is printed and the rest of the row is left as it was, for
        // example a response date with no space in it.
        try {
            // Holders are recycled, so a load still pending for an earlier row must be cancelled
            // or it could finish later and replace this row's image.
            Picasso.with(context).cancelRequest(holder.imagwes);
            if (intsRe_photo.get(position)!=null && !intsRe_photo.get(position).isEmpty()) {
                Picasso.with(context).load("https://www.matrimony-site.example/"+intsRe_photo.get(position)).into(holder.imagwes);
            }
            else if (intsRe_sex.get(position).equals("Male")){
                holder.imagwes.setImageResource(R.mipmap.boyimage);
            }else{
                holder.imagwes.setImageResource(R.mipmap.girlimage);
            }

            // An age that is present marks a live profile; an empty one, a deleted profile.
            if (intsRe_age.get(position)!=null && !intsRe_age.get(position).isEmpty()) {
                holder.layer.setVisibility(View.VISIBLE);
                holder.layer1.setVisibility(View.VISIBLE);
                // Both buttons are shown again here because the deleted branch further down sets
                // them to GONE on a holder that may be reused.
                holder.cardView.setVisibility(View.VISIBLE);
                holder.cardDelecte.setVisibility(View.VISIBLE);
                holder.txtuseId.setText(" "+intsRe_proid.get(position));

                // The labels are bold HTML, and the data values are pasted in unescaped, so any
                // markup inside them is also rendered.
                String text = "<b>Age : </b> "+intsRe_age.get(position)+"  Year ";
                holder.txtage.setText(Html.fromHtml(text));

                String text1 = "<b>Location : </b> "+intsRe_location.get(position);
                holder.txtadd.setText(Html.fromHtml(text1));

                String text2 = "<b>Sub Sect : </b> "+intsRe_caste.get(position);
                holder.txtcasteSect.setText(Html.fromHtml(text2));

                String text3 = "<b>Dates  :  </b> "+intsSendDt.get(position);
                holder.txtdates.setText(Html.fromHtml(text3));


                String text4 = "<b>Subject  :  </b> "+intsRe_SendSub.get(position);
                holder.txtmessa.setText(Html.fromHtml(text4));

                String text5 = "<b>Messages  :  </b> "+intsSendMsg.get(position);
                holder.txtmessatxt.setText(Html.fromHtml(text5));

                holder.editreplys.setText(intsResMsg.get(position));

                // A date such as "yyyy-03-dd hh:mm" is split at the space and then at the dashes,
                // giving "dd-Mar-yyyy". A date with no time part makes the second nextToken throw.
                String DateRe=intsResDt.get(position);
                if (DateRe!=null && !DateRe.isEmpty()) {
                    StringTokenizer st=new StringTokenizer(DateRe," ");
                    String firstdate = st.nextToken();
                    String time = st.nextToken();
                    StringTokenizer st1=new StringTokenizer(firstdate,"-");
                    String year = st1.nextToken();
                    String month = st1.nextToken();
                    String date = st1.nextToken();
                    String monthset=monthShow1(month);
                    String SettingDates=date+"-"+monthset+"-"+year;

                    String text6 = "<b>"+SettingDates+"</b> ";
                    holder.editreplysdate.setText(Html.fromHtml(text6));
                }else{
                    // Setting an empty value clears any date a recycled holder still shows from a
                    // previous row.
                    holder.editreplysdate.setText(Html.fromHtml("<b>"+"</b> "));
                }


            } else{
                // Deleted profile: the detail layouts are hidden; the live branch shows them again.
                holder.txtuseId.setText(" "+intsRe_proid.get(position));
                holder.layer.setVisibility(View.GONE);
                holder.layer1.setVisibility(View.GONE);

                holder.txtmessatxt.setText(Html.fromHtml("This Profile has been deleted."));
            }

            // Only live rows get a profile listener. On deleted rows the button is hidden instead,
            // so a listener left over from a recycled holder cannot be reached.
            if (intsRe_age.get(position)!=null && !intsRe_age.get(position).isEmpty()) {
                holder.cardView .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent profile = new Intent(context, ViewProfile.class);
                            // position is the index captured when the row was bound, so it can be
                            // stale if rows above were removed without a full rebind.
                            profile.putExtra("profileID", intsRe_proid.get(position).toString());
                            context.startActivity(profile);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                holder.cardView .setVisibility(View.GONE);
            }
            if (intsRe_age.get(position)!=null && !intsRe_age.get(position).isEmpty()) {
                holder.cardDelecte .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is read at click time only to check that it is non-empty before
                        // asking. The dialog reads it again from the current adapter position.
                        RecId=intsRe_proid.get(position).toString();

                        if (RecId!=null && !RecId.isEmpty()) {
                            // ask for confirmation before deleting
                            AlertDialog.Builder builder = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(context);

                            } else {
                                builder = new AlertDialog.Builder(context);

                            }
                            builder.setTitle("Are you sure ?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The same index is removed from every parallel list
                                            // so they stay aligned. The holder's current adapter
                                            // position is used, since earlier rows may be gone.
                                            // The server request is sent only after the local
                                            // removal, and nothing puts the row back if that
                                            // request fails.
                                            int pos = holder.getAdapterPosition();
                                            if (pos == RecyclerView.NO_POSITION) return;
                                            RecId=intsRe_proid.get(pos);
                                            intsRe_proid.remove(pos);
                                            intsRe_sex.remove(pos);
                                            intsRe_name.remove(pos);
                                            intsRe_photo.remove(pos);
                                            intsRe_age.remove(pos);
                                            intsRe_caste.remove(pos);
                                            intsRe_location.remove(pos);
                                            intsRe_SendSub.remove(pos);
                                            intsSendDt.remove(pos);
                                            intsSendMsg.remove(pos);
                                            intsMessageId.remove(pos);
                                            intsResDt.remove(pos);
                                            intsResMsg.remove(pos);
                                            // continue with delete
                                            new CreateDelete().execute();

                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // do nothing
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                    }
                });
            }else{
                holder.cardDelecte .setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is taken from the profile id list alone.
        return intsRe_proid.size();
    }
    /**
     * The dialog cannot be cancelled, so it stays up until the task dismisses it in onPostExecute.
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
     * Checking isShowing avoids dismissing a dialog that was never shown or is already closed.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Converts a month number, with or without a leading zero, to a three-letter name, so "03" and
     * "3" both become "Mar". "10" to "12" match only in their two-digit form. Any other input,
     * such as "13", is returned unchanged, and a null input throws.
     */
    public String monthShow1(String monthid){
        String month_id=monthid;
        if (month_id.equals("01")){
            month_id = "Jan";
        }
        else if (month_id.equals("02")){
            month_id = "Feb";
        }
        else if (month_id.equals("03")){
            month_id = "Mar";
        }
        else if (month_id.equals("04")){
            month_id = "Apr";
        }
        else if (month_id.equals("05")){
            month_id = "May";
        }
        else if (month_id.equals("06")){
            month_id = "Jun";
        }
        else if (month_id.equals("07")){
            month_id = "Jul";
        }
        else if (month_id.equals("08")){
            month_id = "Aug";
        }
        else if (month_id.equals("09")){
            month_id = "Sep";
        }else if (month_id.equals("1")){
            month_id = "Jan";
        }
        else if (month_id.equals("2")){
            month_id = "Feb";
        }
        else if (month_id.equals("3")){
            month_id = "Mar";
        }
        else if (month_id.equals("4")){
            month_id = "Apr";
        }
        else if (month_id.equals("5")){
            month_id = "May";
        }
        else if (month_id.equals("6")){
            month_id = "Jun";
        }
        else if (month_id.equals("7")){
            month_id = "Jul";
        }
        else if (month_id.equals("8")){
            month_id = "Aug";
        }
        else if (month_id.equals("9")){
            month_id = "Sep";
        }
        else if (month_id.equals("10")){
            month_id = "Oct";
        }
        else if (month_id.equals("11")){
            month_id = "Nov";
        }
        else if (month_id.equals("12")){
            month_id = "Dec";
        }
        return month_id;
    }
    /**
     * RecId carries the id from the dialog to the background request. message carries the server
     * reply from doInBackground to onPostExecute.
     */
    String RecId,message;
    /**
     * The steps run in this order: show the dialog, send the POST off the main thread, then on the
     * main thread dismiss the dialog, refresh the list and maybe restart the messages screen.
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
                // The user's id is read from the "LoginDetails" preferences that hold the stored
                // login. If it is missing, trim throws, the exception is caught below, and no
                // request is sent.
                pref = context.getSharedPreferences("LoginDetails", 0);
                editor = pref.edit();
                String uniqueid=pref.getString("uniq_ID", null);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqueid.toString().trim()));
                params.add(new BasicNameValuePair("recID", RecId.toString().trim()));
                // The request always sends the fixed type "declined" along with the user's id and
                // the removed profile's id.
                params.add(new BasicNameValuePair("type", "declined".trim()));

                JSONObject json=jsonParserc.makeHttpRequest("https://www.matrimony-site.example/json/pages/delviewmessage.php", "POST", params);
                Log.d("Create Response" , json.toString());
                if (json != null) {
                    // A JSON null under "message" is stored as an empty string, and an empty
                    // string does not reopen the screen.
                    if (json.has("message")){
                        if (!json.isNull("message")) {
                            message = json.getString("message");
                        }else{message ="";}
                    }

                } else {
                    Log.e("ContentValues","server. busy");
                }
            } catch (Exception e) {
                // Any failure is only printed, and onPostExecute still runs with whatever value
                // message already had.
                e.printStackTrace();

            }

            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();

            // The list is always refreshed, since the row has already been removed from the
            // lists. The screen is reopened only when the server sent a non-empty message.
            // Because message is a field, a value left over from an earlier delete also passes
            // this test.
            notifyDataSetChanged();
            if (message!=null && !message.isEmpty()) {

                // CLEAR_TOP brings back an existing MessagesSendActivity instead of stacking
                // another copy. The extra "set" = 3 is passed to it.
                Intent intent = new Intent(context, MessagesSendActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("set", 3);
                context.startActivity(intent);

            }
        }
    }
}
