package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.EditProfilePackage.DeleteMyProfileActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditChangePassword;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditHoroscopeDetails;
import com.alrarix.anuragamatrimony.EditProfilePackage.EditManageDocument;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.MymembershipPaidActivity;
import com.alrarix.anuragamatrimony.EditProfilePackage.PhotoUploadActivity;
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.USERDATALogOut;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.R;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ViewProfile extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AppBarLayout.OnOffsetChangedListener {

    private DrawerLayout drawer;

    private ProgressDialog pDialog;

    JSONParser jsonParserc = new JSONParser();


    private Toolbar mToolbar;
    private RelativeLayout mTitleContainer;

    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private CircleImageView imageToolBar;
    private TextView textToolBarUserName;
    private String uniqID, success, sendsubject, sendmsga, membertypeuser, messageinfo, passw_photo, viewMobile;


    @Override
    public void onBackPressed() {
        // The drawer is looked up here on every call, so this does not depend on the field having
        // been set earlier.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_add) {
            // Clears the stored login, then opens the login screen. finishAffinity removes every
            // activity in the task, so Back cannot return to a logged-in screen.
            try {
                USERDATALogOut.logout(getApplicationContext(), "Logout Successfully");
                Intent intnt = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intnt);
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.action_home) {
            try {
                Intent intnt = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(intnt);
                // Opening the dashboard also clears the task, so it becomes the only screen left
                // on the back stack.
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_viewProfile) {
            Intent profileviw = new Intent(getApplicationContext(), EditPageProfile.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_search) {
            Intent profileviw = new Intent(getApplicationContext(), SearchActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_addphoto) {
            Intent profileviw = new Intent(getApplicationContext(), PhotoUploadActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_Horoscope) {
            Intent profileviw = new Intent(getApplicationContext(), EditHoroscopeDetails.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_Addressidproof) {
            Intent profileviw = new Intent(getApplicationContext(), EditManageDocument.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_shotlist) {
            Intent profileviw = new Intent(getApplicationContext(), ShortlistedProfilesActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_changepassword) {
            Intent profileviw = new Intent(getApplicationContext(), EditChangePassword.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_messageBox) {
            Intent profileviw = new Intent(getApplicationContext(), MessageBoxActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_adminsuggest) {
            Intent profileviw = new Intent(getApplicationContext(), ProfileSuggestedActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_ViewedContacts) {
            Intent profileviw = new Intent(getApplicationContext(), ViewContactActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_deleteMeProfile) {
            Intent profileviw = new Intent(getApplicationContext(), DeleteMyProfileActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_mysaveSerach) {
            Intent profileviw = new Intent(getApplicationContext(), SaveSearchActivity.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_photorequst) {
            Intent profileviw = new Intent(getApplicationContext(), ViewPhotorequest.class);
            startActivity(profileviw);
        } else if (id == R.id.nav_mymembership) {
            try {
                // The membership screen is chosen by whether membertypeuser is "Free" or "free".
                // Any other value, including other casings, opens the paid screen.
                if (membertypeuser.equals("Free") || membertypeuser.equals("free")) {
                    Intent profileviw = new Intent(getApplicationContext(), MymembershipActivity.class);
                    startActivity(profileviw);
                } else {
                    Intent profileviw = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                    startActivity(profileviw);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Every navigation choice, including unmatched ids, closes the drawer and reports the item
        // as handled.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    //............for expand collapse offset changed toolbar........................
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // Turns the app bar offset into a collapse fraction: 0 when fully expanded, 1 when fully
        // collapsed. For example, an offset of -270 with a scroll range of 300 gives 0.9, which
        // reveals the toolbar title. The offset is negative while collapsing, so its absolute
        // value is used.
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        // The container fade runs first so that it starts at 0.3, well before the toolbar title
        // appears at 0.9. The two views are therefore never fully shown at the same time.
        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    /**
     * Shows the toolbar name and avatar once the bar is at least 90% collapsed and hides them
     * below that. The mIsTheTitleVisible flag makes each fade run once per crossing rather than on
     * every offset callback.
     */
    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= 0.9f) {
            if (!mIsTheTitleVisible) {
                mToolbar.setVisibility(View.VISIBLE);
                startAlphaAnimation(textToolBarUserName, 200L, View.VISIBLE);
                startAlphaAnimation(imageToolBar, 200L, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {
            if (mIsTheTitleVisible) {
                startAlphaAnimation(textToolBarUserName, 200L, View.INVISIBLE);
                startAlphaAnimation(imageToolBar, 200L, View.INVISIBLE);
                mIsTheTitleVisible = false;
                // The toolbar stays VISIBLE here. Only its name and avatar fade out, and hiding
                // the toolbar itself is left to handleAlphaOnTitle.
                mToolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fades the expanded header container out past 30% collapse and back in below it. The toolbar
     * is made GONE only when the header is fully shown again, so the two never overlap in the
     * expanded state.
     */
    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= 0.3f) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, 200L, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
                mToolbar.setVisibility(View.VISIBLE);
            }

        } else {
            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, 200L, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
                mToolbar.setVisibility(View.GONE);
            }
        }
    }

    //.................for show dialog progress bar................
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    /**
     * Checking isShowing avoids dismissing a dialog that was never shown or is already closed.
     * This method is called from onDestroy and from every task.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the window goes away, so it does not outlive the activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Fades a view between fully transparent and opaque. Any visibility other than VISIBLE fades
     * out. Only the animation changes; the view's own visibility property is not set.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        // setFillAfter keeps the end alpha after the animation finishes. Without it the view would
        // snap back to its original opacity.
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    /**
     * Maps a month number to a three-letter name and accepts both padded and unpadded forms, so
     * "03" and "3" both give "Mar". Any other input, including "00" or "13", is returned
     * unchanged.
     */
    public String monthShow1(String mn) {
        String mnth = mn;
        if (mnth.equals("01")) {
            mn = "Jan";
        } else if (mnth.equals("02")) {
            mn = "Feb";
        } else if (mnth.equals("03")) {
            mn = "Mar";
        } else if (mnth.equals("04")) {
            mn = "Apr";
        } else if (mnth.equals("05")) {
            mn = "May";
        } else if (mnth.equals("06")) {
            mn = "Jun";
        } else if (mnth.equals("07")) {
            mn = "Jul";
        } else if (mnth.equals("08")) {
            mn = "Aug";
        } else if (mnth.equals("09")) {
            mn = "Sep";
        } else if (mnth.equals("1")) {
            mn = "Jan";
        } else if (mnth.equals("2")) {
            mn = "Feb";
        } else if (mnth.equals("3")) {
            mn = "Mar";
        } else if (mnth.equals("4")) {
            mn = "Apr";
        } else if (mnth.equals("5")) {
            mn = "May";
        } else if (mnth.equals("6")) {
            mn = "Jun";
        } else if (mnth.equals("7")) {
            mn = "Jul";
        } else if (mnth.equals("8")) {
            mn = "Aug";
        } else if (mnth.equals("9")) {
            mn = "Sep";
        } else if (mnth.equals("10")) {
            mn = "Oct";
        } else if (mnth.equals("11")) {
            mn = "Nov";
        } else if (mnth.equals("12")) {
            mn = "Dec";
        }
        return mn;
    }

    //........................Check photo password and open photo view............................
    private class ViewmessagePhotoview extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        /**
         * Sends uniqID and passw_photo as query parameters in a GET request. viewMobile is set
         * only when the response has a "message" key; a JSON null becomes an empty string.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String url2 = "https://api.portal.example/json/pages/checkphotopassword.php?uniqID=" + uniqID + "&passw=" + passw_photo;
                String grt_viewtext = new HttpHandler().makeServiceCall(url2);
                Log.d("Create Response", grt_viewtext.toString());
                JSONObject submitobj2 = new JSONObject(grt_viewtext);
                if (submitobj2.has("message")) {
                    if (!submitobj2.isNull("message")) {
                        viewMobile = submitobj2.getString("message");
                    } else {
                        viewMobile = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The activity may have been destroyed while the request was running. Returning early
            // stops the code from touching a dialog or starting an activity on a dead window.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            try {
                // The photo screen opens only on the exact reply "Password Match". Any other reply
                // is ignored silently, with no message shown.
                if (viewMobile.equals("Password Match")) {
                    Intent prfilView = new Intent(getApplicationContext(), PhotoviewActivity.class);

                    // The viewed profile's uniqID is passed under the "unid" extra key.
                    prfilView.putExtra("unid", uniqID);
                    startActivity(prfilView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    //........................Send request for the viewed profile........................
    private class CreateViewinfo extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        /**
         * Posts the logged-in member's uniq_ID from the "LoginDetails" preferences together with
         * the viewed profile's uniqID as reqID.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                editor = pref.edit();
                String loginID = pref.getString("uniq_ID", null);


                List<NameValuePair> params2 = new ArrayList<NameValuePair>();
                params2.add(new BasicNameValuePair("uniqID", loginID.toString().trim()));
                params2.add(new BasicNameValuePair("reqID", uniqID.toString().trim()));
                String url2 = "https://api.portal.example/json/pages/userreq.php";
                JSONObject submitobj2 = jsonParserc.makeHttpRequest(url2, "POST", params2);
                Log.d("Create Response", submitobj2.toString());
                // messageinfo keeps its previous value if the response has no "message" key, so a
                // stale message from an earlier call can be shown.
                if (submitobj2 != null) {
                    if (submitobj2.has("message")) {
                        if (!submitobj2.isNull("message")) {
                            messageinfo = submitobj2.getString("message");
                        } else {
                            messageinfo = "";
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            // On "Success" a fixed confirmation text is shown. Any other value, including an empty
            // string, is shown as sent by the server.
            if ("Success".equals(messageinfo)) {
                final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messges.setText("Your request recieved successfully. We will get back to you once we get verify your request. ");
                CardView bt2 = (CardView) dialog.findViewById(R.id.declineButton);
                bt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                dialog.show();
            } else {
                final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messges.setText(messageinfo);
                CardView bt2 = (CardView) dialog.findViewById(R.id.declineButton);
                bt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        }
    }


    //........................Create send message........................
    private class CreateViewSends extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        /**
         * Posts the sender id, target pid, subject and message body. Each value is trimmed before
         * sending.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                editor = pref.edit();
                String loginID = pref.getString("uniq_ID", null);


                List<NameValuePair> params2 = new ArrayList<NameValuePair>();
                params2.add(new BasicNameValuePair("uniqID", loginID.toString().trim()));
                params2.add(new BasicNameValuePair("pid", uniqID.toString().trim()));
                params2.add(new BasicNameValuePair("sub", sendsubject.toString().trim()));
                params2.add(new BasicNameValuePair("message", sendmsga.toString().trim()));
                String url2 = "https://api.portal.example/json/pages/sendmassege.php";
                JSONObject submitobj2 = jsonParserc.makeHttpRequest(url2, "POST", params2);
                Log.d("Create Response", submitobj2.toString());
                if (submitobj2 != null) {
                    if (submitobj2.has("success")) {
                        if (!submitobj2.isNull("success")) {
                            success = submitobj2.getString("success");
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            // Any non-empty "success" value counts as a result and is shown as the message text. A
            // null or empty value falls back to the busy notice.
            if (success != null && !success.isEmpty()) {
                final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messges.setText(success);
                CardView bt2 = (CardView) dialog.findViewById(R.id.declineButton);
                bt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                dialog.show();
            } else {
                final BottomSheetDialog dialog = new BottomSheetDialog(ViewProfile.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);
                TextView txt_messges = (TextView) dialog.findViewById(R.id.txt_messges);
                txt_messges.setText("Server busy! please try again later..");
                CardView bt2 = (CardView) dialog.findViewById(R.id.declineButton);
                bt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                dialog.show();
            }
        }
    }


}
