/*
 * Shows one search-result card per profile, reading several parallel string lists at the same
 * adapter position. It wires each card's photo, view, interest, forward, shortlist and message
 * controls to a photo dialog, other screens or background requests. A shortlist or message click
 * stores the row's unique ID in the shared RecId field, and the AsyncTask started next reads it on
 * its background thread. Messaging runs as a chain: Profile_ViewUser loads the signed-in user's
 * membership type, its post-execute step opens a compose dialog for paying members, and that
 * dialog's send button starts CreateViewSends. All three tasks share one lazily created progress
 * dialog and report the server's reply in a bottom sheet.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.EditProfilePackage.ExpressInterestActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.ForwardProfiles;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HomePackage.ViewProfile;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The constructor keeps the caller's list references, so binding reads whatever those lists hold
 * when a row is bound. Every list read during binding must have at least getItemCount() entries,
 * because each one is indexed by the same adapter position.
 */
public class SerachResultAdpter1 extends RecyclerView.Adapter<SerachResultAdpter1.ViewHolder> {
    Context context;
    /**
     * These empty initial lists are replaced by the caller's lists in the constructor, so they
     * only matter until the constructor body runs.
     */
    private ArrayList<String> sR_userdataID = new ArrayList<>();
    private ArrayList<String> sR_uniqID = new ArrayList<>();
    private ArrayList<String> sR_mstatus = new ArrayList<>();
    private ArrayList<String> sR_age = new ArrayList<>();
    private ArrayList<String> sR_dob = new ArrayList<>();
    private ArrayList<String> sR_religion = new ArrayList<>();
    private ArrayList<String> sR_caste = new ArrayList<>();
    private ArrayList<String> sR_gotra = new ArrayList<>();
    private ArrayList<String> sR_star = new ArrayList<>();
    private ArrayList<String> sR_height = new ArrayList<>();
    private ArrayList<String> sR_qualification = new ArrayList<>();
    private ArrayList<String> sR_country = new ArrayList<>();
    private ArrayList<String> sR_state1 = new ArrayList<>();
    private ArrayList<String> sR_city = new ArrayList<>();
    private ArrayList<String> sR_lastlogin = new ArrayList<>();
    private ArrayList<String> sR_photo = new ArrayList<>();
    private ArrayList<String> sR_photo1 = new ArrayList<>();
    private ArrayList<String> sR_photo2 = new ArrayList<>();
    private ArrayList<String> sR_child = new ArrayList<>();
    /**
     * Assigned inside the shortlist and send tasks' background work; the message-profile task uses
     * its own local preferences variable instead.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    JSONParser jsonParserc = new JSONParser();
    /**
     * One progress dialog shared by every task this adapter starts; showProgressDialog creates it
     * on first use and each onPostExecute dismisses it.
     */
    private ProgressDialog pDialog;
    /**
     * A single value for the whole adapter, not one per row: it picks the placeholder image for
     * every row that has no first photo.
     */
    private String uSsex;
    /**
     * Written by the compose dialog's send button just before CreateViewSends starts, and read by
     * that task's background thread.
     */
    String sendsubject;
    String sendmsga;
    /**
     * Written on a background thread and read in onPostExecute; neither is cleared between runs,
     * so a reply without the expected key leaves the value from an earlier run in place.
     */
    String success;
    String message;
    /**
     * The unique ID of the row whose shortlist or message button was last tapped; the task started
     * right after the tap reads it.
     */
    String RecId;
    /**
     * Filled by Profile_ViewUser from the signed-in user's profile reply and read when its compose
     * dialog is built.
     */
    String uniqIDuser;
    String membertypeuser;
    String nameuser;

    public SerachResultAdpter1(Context context,
                               ArrayList<String> sR_userdataID,
                               ArrayList<String> sR_uniqID,
                               ArrayList<String> sR_mstatus,
                               ArrayList<String> sR_age,
                               ArrayList<String> sR_dob,
                               ArrayList<String> sR_religion,
                               ArrayList<String> sR_caste,
                               ArrayList<String> sR_gotra,
                               ArrayList<String> sR_star,
                               ArrayList<String> sR_height,
                               ArrayList<String> sR_qualification,
                               ArrayList<String> sR_country,
                               ArrayList<String> sR_state1,
                               ArrayList<String> sR_city,
                               ArrayList<String> sR_lastlogin,
                               ArrayList<String> sR_photo,
                               ArrayList<String> sR_photo1,
                               ArrayList<String> sR_photo2,
                               ArrayList<String> sR_child, String uSsex) {
        // Stores every list as passed; nothing here checks that the lists have equal lengths.
        this.context = context;
        this.sR_userdataID = sR_userdataID;
        this.sR_uniqID = sR_uniqID;
        this.sR_mstatus = sR_mstatus;
        this.sR_age = sR_age;
        this.sR_dob = sR_dob;
        this.sR_religion = sR_religion;
        this.sR_caste = sR_caste;
        this.sR_gotra = sR_gotra;
        this.sR_star = sR_star;
        this.sR_height = sR_height;
        this.sR_qualification = sR_qualification;
        this.sR_country = sR_country;
        this.sR_state1 = sR_state1;
        this.sR_city = sR_city;
        this.sR_lastlogin = sR_lastlogin;
        this.sR_photo = sR_photo;
        this.sR_photo1 = sR_photo1;
        this.sR_photo2 = sR_photo2;
        this.sR_child = sR_child;
        this.uSsex = uSsex;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself; passing
        // parent still lets the layout's root parameters be applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.serachresultadpter, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * The whole body sits in one try block. If any step throws, for example because a list is
     * shorter than sR_userdataID, binding stops there, and a recycled holder keeps the text and
     * listeners of the row it showed before.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Holders are recycled, so a Picasso load still pending for an earlier row is
            // cancelled first; otherwise it could finish later and paint the wrong photo into this
            // row.
            Picasso.with(context).cancelRequest(holder.imagwes);
            // A stored relative path is appended to the backend base URL; for example a path of
            // uploads/a.jpg loads the base URL followed by uploads/a.jpg.
            if (sR_photo.get(position) != null && !sR_photo.get(position).isEmpty()) {
                Picasso.with(context).load("https://www.app-backend.example/" + sR_photo.get(position)).into(holder.imagwes);
            } else {
                // With no first photo, the placeholder comes from the adapter-wide uSsex: exactly
                // "Male" picks the boy image, and any other value picks the girl image.
                if (uSsex.equals("Male")) {
                    holder.imagwes.setImageResource(R.mipmap.boyimage);
                } else {
                    holder.imagwes.setImageResource(R.mipmap.girlimage);
                }
            }
            // The unique ID is shown as plain text; the same value is what every button below
            // sends to other screens or the server.
            holder.txtuseId.setText(sR_uniqID.get(position));
            // Labels are bolded through Html.fromHtml, so any HTML markup in the row's value would
            // be interpreted rather than shown literally.
            String mystats = "<b>Marital Status : </b> " + sR_mstatus.get(position);
            holder.txtmstates.setText(Html.fromHtml(mystats));
            // For an age of 27 the label reads "Age : 27  Year", with two spaces before Year.
            String myage = "<b>Age : </b> " + sR_age.get(position) + "  Year ";
            holder.txtage.setText(Html.fromHtml(myage));

            String myhight = "<b>Height : </b> " + sR_height.get(position);
            holder.txthiegt.setText(Html.fromHtml(myhight));

            // The Subcaste line takes its value from sR_religion, and the Subsect line below takes
            // its value from sR_caste.
            String mycaste = "<b>Subcaste : </b> " + sR_religion.get(position);
            holder.txtcaste.setText(Html.fromHtml(mycaste));

            String mycaste1 = "<b>Subsect : </b> " + sR_caste.get(position);
            holder.txtcasteSect.setText(Html.fromHtml(mycaste1));

            // Gotra is written into txtUstar, while the star value goes into txtUstar1.
            String mygotra = "<b>Gotra : </b> " + sR_gotra.get(position);
            holder.txtUstar.setText(Html.fromHtml(mygotra));

            String mystar = "<b>Star : </b> " + sR_star.get(position);
            holder.txtUstar1.setText(Html.fromHtml(mystar));


            // The location is built as city/state/country; for example Pune, Maharashtra and India
            // give "Pune/Maharashtra/India", and empty entries leave bare slashes.
            String myaddress = "<b>Bride/Groom living locations : </b> " + sR_city.get(position) +
                    "/" + sR_state1.get(position) + "/" + sR_country.get(position);
            holder.txtadd.setText(Html.fromHtml(myaddress));
            String myeud = "<b>Education : </b> " + sR_qualification.get(position);
            holder.txteud.setText(Html.fromHtml(myeud));
            // The last-login line is set as plain text, so it carries no bold label.
            String mylastlogin = "Lastlogin : " + sR_lastlogin.get(position);
            holder.txtlastlogin.setText(mylastlogin);

            // Tapping the photo opens a full-width dialog that shows up to three photos for this
            // row, using the position captured when the row was bound.
            holder.imagwes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final Dialog dialog = new Dialog(context, R.style.theme_dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogboxviewphoto);

                        ImageView DeclineButton = (ImageView) dialog.findViewById(R.id.declineButton);
                        ImageView imageView1 = (ImageView) dialog.findViewById(R.id.imge1);
                        ImageView imageView2 = (ImageView) dialog.findViewById(R.id.imge2);
                        ImageView imageView3 = (ImageView) dialog.findViewById(R.id.imge3);

                        // All three image slots start hidden and only slots with a non-empty path
                        // are shown; for example, if only the first and third paths are set, imge1
                        // and imge3 appear and imge2 stays gone.
                        imageView1.setVisibility(View.GONE);
                        imageView2.setVisibility(View.GONE);
                        imageView3.setVisibility(View.GONE);
                        if (sR_photo.get(position) != null && !sR_photo.get(position).isEmpty()) {
                            imageView1.setVisibility(View.VISIBLE);
                            Picasso.with(context).load("https://www.app-backend.example/" + sR_photo.get(position)).into(imageView1);
                        } else {
                            imageView1.setVisibility(View.GONE);
                        }
                        if (sR_photo1.get(position) != null && !sR_photo1.get(position).isEmpty()) {
                            imageView2.setVisibility(View.VISIBLE);
                            Picasso.with(context).load("https://www.app-backend.example/" + sR_photo1.get(position)).into(imageView2);
                        } else {
                            imageView2.setVisibility(View.GONE);
                        }
                        if (sR_photo2.get(position) != null && !sR_photo2.get(position).isEmpty()) {
                            imageView3.setVisibility(View.VISIBLE);
                            Picasso.with(context).load("https://www.app-backend.example/" + sR_photo2.get(position)).into(imageView3);
                        } else {
                            imageView3.setVisibility(View.GONE);
                        }
                        DeclineButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // The width is set after setContentView and before show, so the dialog
                        // spans the screen width instead of the theme's default width.
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Opens the full profile screen, passing the row's unique ID under the extra key
            // "profileID".
            holder.linearViewProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent viewprofile = new Intent(context, ViewProfile.class);
                        viewprofile.putExtra("profileID", (sR_uniqID.get(position).toString()));
                        context.startActivity(viewprofile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The interest and forward screens both receive the row's unique ID, under the extra
            // key "RecId".
            holder.linearexpreesIntrest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent expreesIntrest = new Intent(context, ExpressInterestActivity.class);
                        expreesIntrest.putExtra("RecId", (sR_uniqID.get(position).toString()));
                        context.startActivity(expreesIntrest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.linearforwordProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent oIntrest = new Intent(context, ForwardProfiles.class);
                        oIntrest.putExtra("RecId", (sR_uniqID.get(position).toString()));
                        context.startActivity(oIntrest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Shortlisting goes through the shared RecId field instead of a task argument, so the
            // task reads whichever ID was stored last when its background work runs.
            holder.linearShortlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        RecId =  sR_uniqID.get(position).toString();
                        if (RecId != null && !RecId.isEmpty()) {
                            new CreateUpdatDetails().execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Sending a message does not open the composer directly; it first fetches the
            // signed-in user's profile, and Profile_ViewUser decides whether to allow composing.
            holder.linearsendmessges.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        RecId =  sR_uniqID.get(position).toString();
                        if (RecId != null && !RecId.isEmpty()) {
                            new Profile_ViewUser().execute();
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row count comes only from sR_userdataID; the other lists are assumed to be at least this
     * long.
     */
    @Override
    public int getItemCount() {
        return sR_userdataID.size();
    }

    // View holder class, where all view components are defined
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagwes;
        public TextView txtuseId;
        public TextView txtmstates;
        public TextView txtcaste;
        public TextView txtUstar;
        public TextView txtadd;
        public TextView txteud;
        public TextView txtage;
        public LinearLayout linshotlist;
        public TextView txtcasteSect;
        public TextView txtUstar1;
        public TextView txtlastlogin;
        public TextView txthiegt;
        public LinearLayout linearViewProfile;
        public LinearLayout linearexpreesIntrest;
        public LinearLayout linearforwordProfile;
        public LinearLayout linearShortlist;
        public LinearLayout linearsendmessges;


        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once here when the holder is created, so binding can reuse
            // the references without repeating findViewById for every row.
            imagwes = (ImageView) itemView.findViewById(R.id.imagwes);
            txtuseId = (TextView) itemView.findViewById(R.id.txtuseId);
            txtmstates = (TextView) itemView.findViewById(R.id.txtmstates);
            txtcaste = (TextView) itemView.findViewById(R.id.txtcaste);
            txtUstar = (TextView) itemView.findViewById(R.id.txtUstar);
            txtadd = (TextView) itemView.findViewById(R.id.txtadd);
            txteud = (TextView) itemView.findViewById(R.id.txteud);
            txtage = (TextView) itemView.findViewById(R.id.txtage);
            txtcasteSect = (TextView) itemView.findViewById(R.id.txtcasteSect);
            txtUstar1 = (TextView) itemView.findViewById(R.id.txtUstar1);
            txtlastlogin = (TextView) itemView.findViewById(R.id.txtlastlogin);
            txthiegt = (TextView) itemView.findViewById(R.id.txthiegt);
            linearViewProfile = (LinearLayout) itemView.findViewById(R.id.linearViewProfile);
            linearexpreesIntrest = (LinearLayout) itemView.findViewById(R.id.linearexpreesIntrest);
            linearforwordProfile = (LinearLayout) itemView.findViewById(R.id.linearforwordProfile);
            linearShortlist = (LinearLayout) itemView.findViewById(R.id.linearShortlist);
            linearsendmessges = (LinearLayout) itemView.findViewById(R.id.linearsendmessges);
            linshotlist = (LinearLayout) itemView.findViewById(R.id.linshotlist);

        }
    }

    /**
     * Posts a shortlist request for RecId on behalf of the signed-in user and shows the server's
     * "message" text in a bottom sheet.
     */
    private class CreateUpdatDetails extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SerachResultAdpter1.this.showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                // The signed-in user's ID comes from the "LoginDetails" preferences; if "uniq_ID"
                // is absent, the toString call throws, the catch logs it, and no request is sent.
                pref = context.getSharedPreferences("LoginDetails", 0); // 0 - for private mode
                editor = pref.edit();
                String profileid = pref.getString("uniq_ID", null);

                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();      params.add(new BasicNameValuePair("uniqID", profileid.toString().trim()));
                // The parameters are the caller's ID, the target RecId and a fixed ptype of
                // "shortlisted", each trimmed.
                params.add(new BasicNameValuePair("RecId", RecId.toString().trim()));
                params.add(new BasicNameValuePair("ptype", "shortlisted".trim()));
                // The same endpoint receives a ptype value naming the action; this task always
                // sends "shortlisted".
                JSONObject json = jsonParserc.makeHttpRequest("https://www.app-backend.example/json/pages/likeignoreprofile.php", "POST", params);
                // check log cat for response
                Log.d("Create Response", json.toString());

                // A present but null "message" becomes an empty string, which suppresses the
                // bottom sheet; a missing key leaves message unchanged.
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
        protected void onPostExecute(Void file_url) {
            super.onPostExecute(file_url);
            // The shared progress dialog is dismissed whether or not the request succeeded.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // The bottom sheet appears only when the server returned a non-empty message.
            if (message != null && !message.isEmpty()) {
                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt = (TextView) dialog.findViewById(R.id.txt_messges);
                txt.setText(message);
                CardView cancelButon = (CardView) dialog.findViewById(R.id.declineButton);
                cancelButon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Posts the composed subject and body to RecId as the signed-in user, then shows the server's
     * "success" value in a bottom sheet.
     */
    private class CreateViewSends extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SerachResultAdpter1.this.showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                pref = context.getSharedPreferences("LoginDetails", 0); // 0 - for private mode
                editor = pref.edit();
                // An absent "uniq_ID" makes the toString call below throw, which is caught, so
                // nothing is posted.
                final String profileid = pref.getString("uniq_ID", null);


                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", profileid.toString().trim()));
                // The recipient is sent as "pid", taken from the RecId stored when the message
                // button was tapped.
                params.add(new BasicNameValuePair("pid", RecId.toString().trim()));
                // sendsubject and sendmsga were already trimmed and checked non-empty by the
                // compose dialog before this task was started.
                params.add(new BasicNameValuePair("sub", sendsubject.toString().trim()));
                params.add(new BasicNameValuePair("message", sendmsga.toString().trim()));
                JSONObject json = jsonParserc.makeHttpRequest("https://www.app-backend.example/json/pages/sendmassege.php", "POST", params);
                // check log cat for response
                Log.d("Create Response", json.toString());

                if (json != null) {
                    // A present but null "success" becomes an empty string; a missing key leaves
                    // the previous value in place.
                    if (json.has("success")) {
                        if (!json.isNull("success")) {
                            success = json.getString("success");
                        } else {
                            success = "";
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void file_url) {
            // The shared progress dialog is dismissed before any result sheet opens.
            super.onPostExecute(file_url);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // The sheet's text is the raw "success" string from the server.
            if (success != null && !success.isEmpty()) {
                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt = (TextView) dialog.findViewById(R.id.txt_messges);
                txt.setText(success);
                CardView cancelButon = (CardView) dialog.findViewById(R.id.declineButton);
                cancelButon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt = (TextView) dialog.findViewById(R.id.txt_messges);
                txt.setText(success);
                CardView cancelButon = (CardView) dialog.findViewById(R.id.declineButton);
                cancelButon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Lazily creates the shared dialog on first call and reuses it afterwards, calling show() each
     * time.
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
     * Fetches the signed-in user's own profile to read the membership type, then either asks the
     * user to buy a membership or opens the compose dialog for RecId.
     */
    private class Profile_ViewUser extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // This task uses a local preferences variable and ignores the returned editor, so
                // the adapter's pref and editor fields are left untouched.
                SharedPreferences pref = context.getSharedPreferences("LoginDetails", 0);
                pref.edit();
                String profileid = pref.getString("uniq_ID", null);
                // Creating service handler class instance
                HttpHandler serviceCall = new HttpHandler();
                // Making a request to url and getting response
                String response = serviceCall.makeServiceCall("https://www.app-backend.example/json/pages/profile.php?uniqID=" + profileid);
                // A null response throws here and is caught, which leaves the three user fields as
                // they were.
                Log.d("Create Response", response.toString());
                JSONObject json = new JSONObject(response);

                // Each element of "Details" overwrites the same three fields, so only the last
                // element's values remain; an empty array leaves them unchanged.
                JSONArray persoSonArray = json.getJSONArray("Details");
                for (int i = 0; i < persoSonArray.length(); i++) {
                    JSONObject personalobects = persoSonArray.getJSONObject(i);
                    // A missing or null key becomes an empty string, which later counts as having
                    // no membership.
                    if (personalobects.has("uniqID")) {
                        if (!personalobects.isNull("uniqID")) {
                            uniqIDuser = personalobects.getString("uniqID");
                        } else {
                            uniqIDuser = "";
                        }
                    } else {
                        uniqIDuser = "";
                    }
                    if (personalobects.has("name")) {
                        if (!personalobects.isNull("name")) {
                            nameuser = personalobects.getString("name");
                        } else {
                            nameuser = "";
                        }
                    } else {
                        nameuser = "";
                    }
                    if (personalobects.has("membertype")) {
                        if (!personalobects.isNull("membertype")) {
                            membertypeuser = personalobects.getString("membertype");
                        } else {
                            membertypeuser = "";
                        }
                    } else {
                        membertypeuser = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void file_url) {
            super.onPostExecute(file_url);
            // The progress dialog is closed before deciding between the membership prompt and the
            // compose dialog.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            try {

                // Only an exact "free" or "Free" counts as the free tier; for example "FREE" fails
                // both checks and opens the composer, while null or empty falls to the membership
                // prompt at the end.
                if (membertypeuser != null && !membertypeuser.isEmpty()) {
                    if (membertypeuser.equals("free") || membertypeuser.equals("Free")) {
                        final BottomSheetDialog dialog = new BottomSheetDialog(context);
                        dialog.setContentView(R.layout.bottomdialogbox);
                        dialog.setCancelable(true);
                        TextView txt = (TextView) dialog.findViewById(R.id.txt_messges);
                        txt.setText("To Send Message please get your membership.");
                        CardView cancelButon = (CardView) dialog.findViewById(R.id.declineButton);
                        cancelButon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        ////////////////Sen messges///////////////////////

                        final Dialog dialog = new Dialog(context, R.style.theme_dialog);
                        // Cancelling is turned off, so the dialog closes only through its send,
                        // cancel or decline controls.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialogboxsendmessges);
                        final EditText txtnameview = (EditText) dialog.findViewById(R.id.txtnameview);
                        final EditText txtusernameview = (EditText) dialog.findViewById(R.id.txtusernameview);
                        final EditText txtsubject = (EditText) dialog.findViewById(R.id.txtsubject);
                        final EditText txtMessage = (EditText) dialog.findViewById(R.id.txtMessage);

                        TextView btnsend = (TextView) dialog.findViewById(R.id.txtsendbtn);
                        TextView btncancle = (TextView) dialog.findViewById(R.id.txtbtncancle);
                        ImageView DeclineButton = (ImageView) dialog.findViewById(R.id.declineButton);

                        // The name field is filled with the recipient's RecId, and the user field
                        // with the signed-in user's own uniqID.
                        txtnameview.setText(RecId);
                        txtusernameview.setText(uniqIDuser);

                        // Send checks the subject first and then the message; only when both are
                        // non-empty after trimming does it start CreateViewSends and close the
                        // composer.
                        btnsend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The trimmed values go into shared fields because CreateViewSends
                                // reads them from the adapter, not from task arguments.
                                sendsubject = txtsubject.getText().toString().trim();
                                sendmsga = txtMessage.getText().toString().trim();
                                if (sendsubject != null && !sendsubject.isEmpty()) {
                                    if (sendmsga != null && !sendmsga.isEmpty()) {
                                        // The task is started before the composer is dismissed;
                                        // the composer's text is already copied, so closing it
                                        // does not affect the request.
                                        new CreateViewSends().execute();
                                        dialog.dismiss();
                                    } else {
                                        // This local dialog hides the composer's dialog variable,
                                        // so the dismiss call inside closes only this warning
                                        // sheet and leaves the composer open for correction.
                                        final BottomSheetDialog dialog = new BottomSheetDialog(context);
                                        dialog.setContentView(R.layout.bottomdialogbox);
                                        dialog.setCancelable(true);
                                        TextView txt = (TextView) dialog.findViewById(R.id.txt_messges);
                                        txt.setText("Please enter your message in the message field.");
                                        CardView cancelButon = (CardView) dialog.findViewById(R.id.declineButton);
                                        cancelButon.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                // After the warning closes, focus returns to the
                                                // empty message field and the soft keyboard is
                                                // requested so the user can type straight away.
                                                txtMessage.requestFocus();
                                                InputMethodManager imgr = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                                                imgr.showSoftInput(txtMessage, InputMethodManager.SHOW_IMPLICIT);
                                            }
                                        });

                                        dialog.show();
                                    }
                                } else {
                                    final BottomSheetDialog dialog = new BottomSheetDialog(context);
                                    dialog.setContentView(R.layout.bottomdialogbox);
                                    dialog.setCancelable(true);
                                    TextView txt = (TextView) dialog.findViewById(R.id.txt_messges);
                                    txt.setText("Enter the subject of your message in the Subject field.");
                                    CardView cancelButon = (CardView) dialog.findViewById(R.id.declineButton);
                                    cancelButon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            // Focus goes back to the empty subject field, and the
                                            // keyboard is requested for it.
                                            txtsubject.requestFocus();
                                            InputMethodManager imgr = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                                            imgr.showSoftInput(txtsubject, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        });
                        // The decline icon and the cancel button both close the composer without
                        // sending anything.
                        DeclineButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                        btncancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });

                        // Stretches the composer to full width after its content is set and just
                        // before it is shown.
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    }
                } else {
                    // A null or empty membership type gets the same membership prompt as a free
                    // member.
                    final BottomSheetDialog dialog = new BottomSheetDialog(context);
                    dialog.setContentView(R.layout.bottomdialogbox);
                    dialog.setCancelable(true);
                    TextView txt = (TextView) dialog.findViewById(R.id.txt_messges);
                    txt.setText("To Send Message please get your membership.");
                    CardView cancelButon = (CardView) dialog.findViewById(R.id.declineButton);
                    cancelButon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
