package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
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
import com.alrarix.anuragamatrimony.HelperClass.USERDATALogOut;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;
import com.alrarix.anuragamatrimony.R;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;


@SuppressWarnings("ALL")
public class EditPageProfile extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener {

    private Toolbar mToolbar;
    private ProgressDialog pDialog;
    private DrawerLayout drawer;
    private CircleImageView imageToolBar;
    private TextView textToolBarUserName, vP_txtsubcaste, vP_txtoccus, vP_txtheght,
            vP_txtExtion, vP_txtchild, vP_txtages, vP_txtmstatus,
            vP_txtcuntry, vP_txtedus, vP_txtemp, vP_txtsubsect;
    private String uniqID, PartnerID, peducation, poccupation,
            pemployedin, pCountry, pexpectation, pcaste, preligion, pchild,
            pmstatus, agex, agey, heightx, heighty, membertype;
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;
    private RelativeLayout mTitleContainer;

    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // shut.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        switch (id) {
            case R.id.action_add:
                try {
                    USERDATALogOut.logout(getApplicationContext(),
                            "Logout Successfully");
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    // Clears every activity in this task so back navigation cannot return to
                    // screens opened before logout.
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.action_home:
                try {
                    Intent intenttt = new Intent(getApplicationContext(), DashboardActivity.class);
                    startActivity(intenttt);
                    // Also clears the task, so the dashboard becomes the only screen left on the
                    // stack.
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_search) {
            Intent searchin = new Intent(getApplicationContext(), SearchActivity.class);
            startActivity(searchin);
        } else if (id == R.id.nav_viewProfile) {

        } else if (id == R.id.nav_addphoto) {
            Intent addphoto = new Intent(getApplicationContext(), PhotoUploadActivity.class);
            startActivity(addphoto);

        } else if (id == R.id.nav_Horoscope) {

            Intent home = new Intent(getApplicationContext(), EditHoroscopeDetails.class);
            startActivity(home);

        } else if (id == R.id.nav_Addressidproof) {
            Intent edit = new Intent(getApplicationContext(), EditManageDocument.class);
            startActivity(edit);

        } else if (id == R.id.nav_shotlist) {
            Intent logout = new Intent(getApplicationContext(), ShortlistedProfilesActivity.class);
            startActivity(logout);

        } else if (id == R.id.nav_changepassword) {
            Intent logout1 = new Intent(getApplicationContext(), EditChangePassword.class);
            startActivity(logout1);

        } else if (id == R.id.nav_messageBox) {

            Intent msg = new Intent(getApplicationContext(), MessageBoxActivity.class);
            startActivity(msg);
        } else if (id == R.id.nav_adminsuggest) {

            Intent adm = new Intent(getApplicationContext(), ProfileSuggestedActivity.class);
            startActivity(adm);
        } else if (id == R.id.nav_ViewedContacts) {

            Intent con = new Intent(getApplicationContext(), ViewContactActivity.class);
            startActivity(con);

        } else if (id == R.id.nav_deleteMeProfile) {
            Intent delete = new Intent(getApplicationContext(), DeleteMyProfileActivity.class);
            startActivity(delete);
        } else if (id == R.id.nav_mysaveSerach) {
            Intent savesear = new Intent(getApplicationContext(), SaveSearchActivity.class);
            startActivity(savesear);

        } else if (id == R.id.nav_photorequst) {
            Intent pho = new Intent(getApplicationContext(), ViewPhotorequest.class);
            startActivity(pho);
        } else if (id == R.id.nav_mymembership) {
            try {
                // Only "Free" and "free" open the free membership screen; any other value opens
                // the paid one. A null membertype throws here and the catch swallows it, so
                // nothing opens.
                if (membertype.equals("Free") || membertype.equals("free")) {
                    Intent memm = new Intent(getApplicationContext(), MymembershipActivity.class);
                    startActivity(memm);
                } else {
                    Intent mem = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                    startActivity(mem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The drawer is closed after every selection, including items that start nothing such as
        // the view-profile entry.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // Fraction of the app bar collapsed, from 0 when fully expanded to 1 when fully collapsed;
        // for a scroll range of 200 and an offset of -180 this gives 0.9. A zero scroll range
        // divides by zero in float and yields NaN or infinity rather than throwing.
        float percentage = (float) Math.abs(offset) / (float) maxScroll;

        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    private void handleToolbarTitleVisibility(float percentage) {
        // The toolbar title and avatar fade in only once the bar is at least 90% collapsed; the
        // flag keeps the animation from restarting on every offset callback.
        if (percentage >= 0.9f) {

            if (!mIsTheTitleVisible) {
                mToolbar.setVisibility(View.VISIBLE);
                startAlphaAnimation(textToolBarUserName, 200, View.VISIBLE);
                startAlphaAnimation(imageToolBar, 200, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {

            if (mIsTheTitleVisible) {
                startAlphaAnimation(textToolBarUserName, 200, View.INVISIBLE);
                startAlphaAnimation(imageToolBar, 200, View.INVISIBLE);
                mIsTheTitleVisible = false;
                mToolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleAlphaOnTitle(float percentage) {
        // The expanded title container fades out earlier, at 30% collapse, so the two thresholds
        // leave a band between 0.3 and 0.9 where neither title is shown.
        if (percentage >= 0.3f) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, 200, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
                mToolbar.setVisibility(View.VISIBLE);
            }

        } else {

            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, 200, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
                // The toolbar is hidden only when the container returns, that is when the bar is
                // nearly fully expanded again.
                mToolbar.setVisibility(View.GONE);

            }
        }
    }

    public static void startAlphaAnimation(View v, long duration, int visibility) {
        // Animates from fully transparent to opaque when showing and the reverse otherwise;
        // fill-after keeps the final alpha once the animation ends. The view's visibility property
        // itself is not changed here.
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }


    private void showProgressDialog() {
        // The dialog is built once and reused, so repeated calls only show it again.
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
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

    protected void onDestroy() {
        // Dismissed before the activity is torn down so a showing dialog does not outlive its
        // window.
        dismissProgressDialog();
        super.onDestroy();
    }

    // Unknown month values are returned unchanged
    public String monthShow1(String s) {
        // Returns the input unchanged when it is not a month number, so "13" or "Jan" come back as
        // given; both padded "01".."09" and unpadded "1".."9" map to the same name, while
        // "10".."12" have only one form. A null input throws on the first equals call.
        String results = s;
        if (s.equals("01")) {
            results = "Jan";
        } else if (s.equals("02")) {
            results = "Feb";
        } else if (s.equals("03")) {
            results = "Mar";
        } else if (s.equals("04")) {
            results = "Apr";
        } else if (s.equals("05")) {
            results = "May";
        } else if (s.equals("06")) {
            results = "Jun";
        } else if (s.equals("07")) {
            results = "Jul";
        } else if (s.equals("08")) {
            results = "Aug";
        } else if (s.equals("09")) {
            results = "Sep";
        } else if (s.equals("1")) {
            results = "Jan";
        } else if (s.equals("2")) {
            results = "Feb";
        } else if (s.equals("3")) {
            results = "Mar";
        } else if (s.equals("4")) {
            results = "Apr";
        } else if (s.equals("5")) {
            results = "May";
        } else if (s.equals("6")) {
            results = "Jun";
        } else if (s.equals("7")) {
            results = "Jul";
        } else if (s.equals("8")) {
            results = "Aug";
        } else if (s.equals("9")) {
            results = "Sep";
        } else if (s.equals("10")) {
            results = "Oct";
        } else if (s.equals("11")) {
            results = "Nov";
        } else if (s.equals("12")) {
            results = "Dec";
        }
        return results;
    }

    // Polls for declined messages every 12 seconds
    public void reload() {
        // Each run posts the next run before returning, so the poll repeats every 12000 ms for as
        // long as the looper runs; the Handler is bound to the thread that calls reload, and
        // nothing in this class removes the callback.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // A new task instance is created on every tick because an AsyncTask can be
                // executed only once.
                new Viewmessagedecline1().execute();
                reload();
            }
        }, 12000);
    }

    private class Profile_Viewpatner1 extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {


            try {
                HttpHandler sh = new HttpHandler();
                // The encoded value is written back into the field, so a second run of this task
                // encodes it again; for example a space becomes "+" on the first pass and "%2B" on
                // the second.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String url = "https://www.partner-portal.example/json/pages/partnerdetails.php?uniqID=" + uniqID;
                String jsonStr = sh.makeServiceCall(url);

                // If the service call yields null, this line throws before parsing; the catch
                // below swallows it and the fields stay as they were, so onPostExecute then sees a
                // null or stale PartnerID.
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONArray viewmessage = jsonObject.getJSONArray("PartnerDetails");
                // Every element overwrites the same fields, so when the array holds several
                // entries only the last one's values reach the screen; an empty array leaves all
                // fields untouched.
                for (int i = 0; i < viewmessage.length(); i++) {
                    JSONObject messagem = viewmessage.getJSONObject(i);


                    // Absent keys and JSON nulls both become "", so onPostExecute only has to test
                    // for empty to show the not-filled hint; the same rule applies to every field
                    // read below.
                    if (messagem.has("PartnerID")) {
                        if (!messagem.isNull("PartnerID")) {
                            PartnerID = messagem.getString("PartnerID");
                        } else {
                            PartnerID = "";
                        }
                    } else {
                        PartnerID = "";
                    }

                    if (messagem.has("agex")) {
                        if (!messagem.isNull("agex")) {
                            agex = messagem.getString("agex");
                        } else {
                            agex = "";
                        }
                    } else {
                        agex = "";
                    }

                    if (messagem.has("agey")) {
                        if (!messagem.isNull("agey")) {
                            agey = messagem.getString("agey");
                        } else {
                            agey = "";
                        }
                    } else {
                        agey = "";
                    }

                    if (messagem.has("heightx")) {
                        if (!messagem.isNull("heightx")) {
                            heightx = messagem.getString("heightx");
                        } else {
                            heightx = "";
                        }
                    } else {
                        heightx = "";
                    }

                    if (messagem.has("heighty")) {
                        if (!messagem.isNull("heighty")) {
                            heighty = messagem.getString("heighty");
                        } else {
                            heighty = "";
                        }
                    } else {
                        heighty = "";
                    }

                    if (messagem.has("mstatus")) {
                        if (!messagem.isNull("mstatus")) {
                            pmstatus = messagem.getString("mstatus");
                        } else {
                            pmstatus = "";
                        }
                    } else {
                        pmstatus = "";
                    }

                    if (messagem.has("child")) {
                        if (!messagem.isNull("child")) {
                            pchild = messagem.getString("child");
                        } else {
                            pchild = "";
                        }
                    } else {
                        pchild = "";
                    }

                    if (messagem.has("religion")) {
                        if (!messagem.isNull("religion")) {
                            preligion = messagem.getString("religion");
                        } else {
                            preligion = "";
                        }
                    } else {
                        preligion = "";
                    }

                    if (messagem.has("caste")) {
                        if (!messagem.isNull("caste")) {
                            pcaste = messagem.getString("caste");
                        } else {
                            pcaste = "";
                        }
                    } else {
                        pcaste = "";
                    }

                    if (messagem.has("education")) {
                        if (!messagem.isNull("education")) {
                            peducation = messagem.getString("education");
                        } else {
                            peducation = "";
                        }
                    } else {
                        peducation = "";
                    }

                    if (messagem.has("occupation")) {
                        if (!messagem.isNull("occupation")) {
                            poccupation = messagem.getString("occupation");
                        } else {
                            poccupation = "";
                        }
                    } else {
                        poccupation = "";
                    }

                    if (messagem.has("employedin")) {
                        if (!messagem.isNull("employedin")) {
                            pemployedin = messagem.getString("employedin");
                        } else {
                            pemployedin = "";
                        }
                    } else {
                        pemployedin = "";
                    }

                    if (messagem.has("Country")) {
                        if (!messagem.isNull("Country")) {
                            pCountry = messagem.getString("Country");
                        } else {
                            pCountry = "";
                        }
                    } else {
                        pCountry = "";
                    }

                    if (messagem.has("expectation")) {
                        if (!messagem.isNull("expectation")) {
                            pexpectation = messagem.getString("expectation");
                        } else {
                            pexpectation = "";
                        }
                    } else {
                        pexpectation = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // An empty or missing PartnerID skips all updates, leaving the views as the layout
            // defines them.
            if (PartnerID != null && !PartnerID.isEmpty()) {

                if (pexpectation != null && !pexpectation.isEmpty()) {
                    vP_txtExtion.setText(pexpectation);
                } else {
                    // Missing values show the not-filled hint in the menu colour; the colour is
                    // never reset in the filled branch, so a view that once showed the hint keeps
                    // that colour if later filled by another run.
                    vP_txtExtion.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtExtion.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (pCountry != null && !pCountry.isEmpty()) {
                    vP_txtcuntry.setText(pCountry);
                } else {
                    vP_txtcuntry.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtcuntry.setTextColor(getResources().getColor(R.color.colormenu));
                }

                if (pemployedin != null && !pemployedin.isEmpty()) {
                    vP_txtemp.setText(pemployedin);
                } else {
                    vP_txtemp.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtemp.setTextColor(getResources().getColor(R.color.colormenu));

                }

                if (poccupation != null && !poccupation.isEmpty()) {
                    vP_txtoccus.setText(poccupation);
                } else {
                    vP_txtoccus.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtoccus.setTextColor(getResources().getColor(R.color.colormenu));

                }

                if (peducation != null && !peducation.isEmpty()) {
                    vP_txtedus.setText(peducation);
                } else {
                    vP_txtedus.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtedus.setTextColor(getResources().getColor(R.color.colormenu));

                }

                if (pcaste != null && !pcaste.isEmpty()) {
                    vP_txtsubsect.setText(pcaste);
                } else {
                    vP_txtsubsect.setText(getResources().getString(R.string.hint_notfill));

                    vP_txtsubsect.setTextColor(getResources().getColor(R.color.colormenu));

                }

                if (preligion != null && !preligion.isEmpty()) {
                    vP_txtsubcaste.setText(preligion);
                } else {
                    vP_txtsubcaste.setText(getResources().getString(R.string.hint_notfill));

                    vP_txtsubcaste.setTextColor(getResources().getColor(R.color.colormenu));

                }

                if (pchild != null && !pchild.isEmpty()) {

                    // Only the exact strings "No" and "Yes" are translated; any other value,
                    // including a different case, is shown as received. The field itself is
                    // overwritten, so a second pass no longer sees "No" or "Yes".
                    if (pchild.equals("No")) {
                        pchild = "Without Issues";
                        vP_txtchild.setText(pchild);
                    } else if (pchild.equals("Yes")) {
                        pchild = "With Issue OK";
                        vP_txtchild.setText(pchild);
                    } else {
                        vP_txtchild.setText(pchild);
                    }

                } else {
                    vP_txtchild.setText(getResources().getString(R.string.hint_notfill));

                    vP_txtchild.setTextColor(getResources().getColor(R.color.colormenu));

                }

                // The null test is on agex but the empty test is on agey, so an empty agex with a
                // filled agey shows " To 40 Years", for example.
                if (agex != null && !agey.isEmpty()) {
                    vP_txtages.setText(agex + " To " + agey + " Years");
                } else {
                    vP_txtages.setText(getResources().getString(R.string.hint_notfill));
                    vP_txtages.setTextColor(getResources().getColor(R.color.colormenu));

                }

                if (pmstatus != null && !pmstatus.isEmpty()) {
                    vP_txtmstatus.setText(pmstatus);
                } else {
                    vP_txtmstatus.setText(getResources().getString(R.string.hint_notfill));

                    vP_txtmstatus.setTextColor(getResources().getColor(R.color.colormenu));

                }

                // Same mixed check as for age: heightx is tested for null and heighty for empty.
                if (heightx != null && !heighty.isEmpty()) {
                    vP_txtheght.setText(heightx + " To " + heighty);
                } else {
                    vP_txtheght.setText(getResources().getString(R.string.hint_notfill));

                    vP_txtheght.setTextColor(getResources().getColor(R.color.colormenu));

                }
            }

        }
    }


}
