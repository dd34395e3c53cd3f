/*
 * Shows the logged-in member's message box: sixteen counters for interests and messages, both sent
 * and received, each split into pending, viewed, accepted or replied, and declined. onCreate reads
 * the stored unique ID from the "LoginDetails" preferences. When an ID is present it runs
 * Profile_View, which loads the profile, fills the navigation drawer header and then starts
 * Viewmessagedecline to fill the counters and close the progress dialog. Separately, reload() runs
 * Viewmessagedecline1 on the main-thread Handler every 8000 ms. Tapping a counter row opens the
 * matching list screen with an int extra "set" from 0 to 3, unless that counter reads "0".
 * Background threads write the profile and counter strings into instance fields, and onPostExecute
 * reads them on the main thread.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnNavigationItemSelectedListener so that taps in the drawer menu reach
 * onNavigationItemSelected; onCreate registers this activity as that listener.
 */
public class MessageBoxActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Handle to the "LoginDetails" preferences. onCreate sets it, and both counter tasks set it
     * again each time their background work runs.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private Toolbar mToolbar;
    private FloatingActionButton fab;
    private AppBarLayout mAppBarLayout;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private View hView;
    /**
     * Starts as the stored "uniq_ID". Profile_View replaces it first with its URL-encoded form and
     * then with the "uniqID" the server returns, and that value is what the drawer header shows.
     */
    private String uniqID;
    private String emailID;
    private String name;
    private String age;
    private String sex;
    private String mstatus;
    private String userdataID;
    private String useruniqID;
    private String photo;
    private String photo1;
    private String photo2;
    private String dob;
    private String sub_Sect;
    private String sub_Caste;
    private String dop;
    private String mtongue;
    private String lastlogin;
    /**
     * Filled by Profile_View from the profile response. It stays null until that task finishes.
     * The click handlers and the membership menu item compare it with the exact strings "Free" and
     * "free" to choose between free and paid screens.
     */
    private String membertype;
    /**
     * One dialog, created lazily by showProgressDialog and reused. Profile_View shows it;
     * Viewmessagedecline, a failed profile load or onDestroy dismisses it.
     */
    private ProgressDialog pDialog;
    private String uSpage = "1";
    /**
     * Views inside the navigation drawer header, found through getHeaderView(0) rather than
     * through the activity layout.
     */
    private TextView textViewYear, textViewYear1, txtHeder_ID;
    private CircleImageView hederImg;
    private String userdataviewID;
    JSONParser jsonParserc = new JSONParser();
    private Snackbar snackbar;
    /**
     * The counter labels. Going by the screens their rows open, int* hold sent interests,
     * received* hold received interests, msgreceived* hold received messages and msgview* hold
     * sent messages.
     */
    private TextView intPending, intView, intAccepted, intDeclined, receivedPending, receivedView;
    private TextView receivedAccepted, receivedDeclined, msgreceivedPen, msgreceivedView, msgreceivedReplied, msgreceivedDeclined;
    private TextView msgviewPending, msgviewViewed, msgviewReplied, msgviewDeclined;
    /**
     * A value of "0" makes Profile_View download the member's photo for the header. Any other
     * value, or an empty one, shows the default avatar for the member's sex.
     */
    private String photo_approval;
    /**
     * Raw counter strings from the request-count response. Both counter tasks share them. A field
     * is overwritten only when its key is present and non-null, so it keeps the value from the
     * previous refresh otherwise.
     */
    String intrestsendpending;
    String intrestsendviewed;
    String intrestsendaccept;
    String intrestsenddecline;
    String intrestreceivedpending;
    String intrestreceivedviewed;
    String intrestreceivedaccept;
    String intrestreceiveddecline;
    String messagesendpending;
    String messagesendviewed;
    String messagesendaccept;
    String messagesenddecline;
    String messagereceivedpending;
    String messagereceivedviewed;
    String messagereceivedaccept;
    String messagereceiveddecline;
    /**
     * linearmsgr is disabled when a free member taps a paid-only received-message row.
     * linearIntRecPending is the row for pending received interests.
     */
    private LinearLayout linearIntRecPending, linearmsgr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. The profile task and the refresh chain start before the views
        // are looked up, but their results only reach the UI in onPostExecute, which runs after
        // onCreate has returned.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_messagebox);
        mToolbar = (Toolbar) findViewById(R.id.mainToolbar);
        setSupportActionBar(mToolbar);
        // The same "LoginDetails" file is read again by both counter tasks; this screen only reads
        // the "uniq_ID" key from it.
        pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        editor = pref.edit();
        uniqID = pref.getString("uniq_ID", null);

        // A null or empty ID means nobody is logged in. onBackPressed then takes the default back
        // action and leaves the screen, because the drawer cannot be open yet.
        if (uniqID != null && !uniqID.isEmpty()) {
            new MessageBoxActivity.Profile_View().execute();
        } else {
            onBackPressed();
        }

        // Starts the periodic counter refresh whether or not an ID was found. The first tick runs
        // 8000 ms from now, so the initial counts come from Viewmessagedecline, which Profile_View
        // starts.
        reload();


        // The floating button opens SearchActivity and leaves this screen on the back stack.
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(mainIntent);
            }
        });

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's hamburger icon. syncState draws the icon to
        // match the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_viewdashbord);
        navigationView.setNavigationItemSelectedListener(this);
        // Makes the navigation drawer panel visible explicitly.
        navigationView.setVisibility(View.VISIBLE);

        // Header views live in the NavigationView's first header, so the activity's own
        // findViewById would not find them.
        hView = navigationView.getHeaderView(0);
        txtHeder_ID = (TextView) hView.findViewById(R.id.txtHeder_ID);
        textViewYear = (TextView) hView.findViewById(R.id.textViewYear);
        textViewYear1 = (TextView) hView.findViewById(R.id.textViewYear1);
        hederImg = (CircleImageView) hView.findViewById(R.id.hederImg);


        intPending = (TextView) findViewById(R.id.intPending);
        intView = (TextView) findViewById(R.id.intView);
        intAccepted = (TextView) findViewById(R.id.intAccepted);
        intDeclined = (TextView) findViewById(R.id.intDeclined);

        receivedPending = (TextView) findViewById(R.id.receivedPending);
        receivedView = (TextView) findViewById(R.id.receivedView);
        receivedAccepted = (TextView) findViewById(R.id.receivedAccepted);
        receivedDeclined = (TextView) findViewById(R.id.receivedDeclined);

        msgreceivedPen = (TextView) findViewById(R.id.msgreceivedPen);
        msgreceivedView = (TextView) findViewById(R.id.msgreceivedView);
        msgreceivedReplied = (TextView) findViewById(R.id.msgreceivedReplied);
        msgreceivedDeclined = (TextView) findViewById(R.id.msgreceivedDeclined);

        msgviewPending = (TextView) findViewById(R.id.msgviewPending);
        msgviewViewed = (TextView) findViewById(R.id.msgviewViewed);
        msgviewReplied = (TextView) findViewById(R.id.msgviewReplied);
        msgviewDeclined = (TextView) findViewById(R.id.msgviewDeclined);
        linearIntRecPending = (LinearLayout) findViewById(R.id.linearIntRecPending);
        linearmsgr = (LinearLayout) findViewById(R.id.linearmsgr);


        // These two menu items must have an action view that is a TextView, because the casts
        // below would otherwise throw. The leading space in each label keeps it apart from the
        // item's icon.
        final Menu menu = navigationView.getMenu();

        View actionView1, actionView2;

        MenuItem manageForms = (MenuItem) menu.findItem(R.id.menu_memb);
        actionView1 = MenuItemCompat.getActionView(manageForms);
        ((TextView) actionView1).setText(" Manage My Forms");

        MenuItem mytakes = menu.findItem(R.id.menu_task);
        actionView2 = MenuItemCompat.getActionView(mytakes);
        ((TextView) actionView2).setText(" My Tasks");


        // Tapping the second line of the header opens the profile edit screen. The try/catch only
        // prints a failure to start the activity.
        textViewYear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(getApplicationContext(), EditPageProfile.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Pattern for every counter row below. If the label, trimmed, equals "0", it is set to "0"
        // again, which leaves the screen unchanged. Otherwise the list screen opens with "set"
        // naming the tab. For example, a label of "4" here opens InterestReceivedActivity with set
        // 0.
        linearIntRecPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (receivedPending.getText().toString().trim().equals("0")) {
                        receivedPending.setText("0");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), InterestReceivedActivity.class);
                        intent.putExtra("set", 0);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The viewed row for received interests opens the same screen as the pending row, with set
        // 1.
        LinearLayout linearIntRecViewed = (LinearLayout) findViewById(R.id.linearIntRecViewed);
        linearIntRecViewed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (receivedView.getText().toString().trim().equals("0")) {
                        receivedView.setText("0");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), InterestReceivedActivity.class);
                        intent.putExtra("set", 1);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The accepted row for received interests uses set 2.
        LinearLayout linearIntRecAccepted = (LinearLayout) findViewById(R.id.linearIntRecAccepted);
        linearIntRecAccepted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (receivedAccepted.getText().toString().trim().equals("0")) {
                        receivedAccepted.setText("0");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), InterestReceivedActivity.class);
                        intent.putExtra("set", 2);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The declined row for received interests uses set 3.
        LinearLayout linearIntRecDeclined = (LinearLayout) findViewById(R.id.linearIntRecDeclined);
        linearIntRecDeclined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (receivedDeclined.getText().toString().trim().equals("0")) {
                        receivedDeclined.setText("0");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), InterestReceivedActivity.class);
                        intent.putExtra("set", 3);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The rows for sent interests open InterestSendActivity, using the same index scheme: 0
        // pending, 1 viewed, 2 accepted, 3 declined.
        LinearLayout linearIntSendPen = (LinearLayout) findViewById(R.id.linearIntSendPen);
        linearIntSendPen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (intPending.getText().toString().trim().equals("0")) {
                        intPending.setText("0");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), InterestSendActivity.class);
                        intent.putExtra("set", 0);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The viewed row for sent interests uses set 1.
        LinearLayout linearIntSendPen1 = (LinearLayout) findViewById(R.id.linearIntSendPen1);
        linearIntSendPen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (intView.getText().toString().trim().equals("0")) {
                        intView.setText("0");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), InterestSendActivity.class);
                        intent.putExtra("set", 1);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The accepted row for sent interests uses set 2.
        LinearLayout linearIntSendPen2 = (LinearLayout) findViewById(R.id.linearIntSendPen2);
        linearIntSendPen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (intAccepted.getText().toString().trim().equals("0")) {
                        intAccepted.setText("0");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), InterestSendActivity.class);
                        intent.putExtra("set", 2);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The declined row for sent interests uses set 3.
        LinearLayout linearIntSendPen3 = (LinearLayout) findViewById(R.id.linearIntSendPen3);
        linearIntSendPen3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (intDeclined.getText().toString().trim().equals("0")) {
                        intDeclined.setText("0");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), InterestSendActivity.class);
                        intent.putExtra("set", 3);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Messages received
        LinearLayout linearIntSendPen4 = (LinearLayout) findViewById(R.id.linearIntSendPen4);
        // The pending row for received messages is gated on membership once the counter is
        // non-zero.
        linearIntSendPen4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (msgreceivedPen.getText().toString().trim().equals("0")) {
                        msgreceivedPen.setText("0");
                    } else {
                        // The check is case-sensitive and covers only "Free" and "free". Any other
                        // value, including an empty string, counts as paid and opens
                        // MessagesReceivedActivity with set 0.
                        if (!membertype.equals("Free") && !membertype.equals("free")) {
                            Intent intent = new Intent(getApplicationContext(), MessagesReceivedActivity.class);
                            intent.putExtra("set", 0);
                            startActivity(intent);
                        } else {
                            // For a free member the row stays clickable, but the linearmsgr
                            // container is disabled and a toast explains that the feature needs a
                            // paid membership.
                            linearmsgr.setEnabled(false);
                            Toast.makeText(MessageBoxActivity.this, "Only paid members can access ", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The viewed row for received messages uses set 1 and the same membership check.
        LinearLayout linearIntSendPen5 = (LinearLayout) findViewById(R.id.linearIntSendPen5);
        linearIntSendPen5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (msgreceivedView.getText().toString().trim().equals("0")) {
                        msgreceivedView.setText("0");
                    } else {
                        if (!membertype.equals("Free") && !membertype.equals("free")) {
                            Intent intent = new Intent(getApplicationContext(), MessagesReceivedActivity.class);
                            intent.putExtra("set", 1);
                            startActivity(intent);
                        } else {
                            linearmsgr.setEnabled(false);
                            Toast.makeText(MessageBoxActivity.this, "Only paid members can access ", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The replied row for received messages uses set 2 and the same membership check.
        LinearLayout linearIntSendPen6 = (LinearLayout) findViewById(R.id.linearIntSendPen6);
        linearIntSendPen6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (msgreceivedReplied.getText().toString().trim().equals("0")) {
                        msgreceivedReplied.setText("0");
                    } else {
                        if (!membertype.equals("Free") && !membertype.equals("free")) {
                            Intent intent = new Intent(getApplicationContext(), MessagesReceivedActivity.class);
                            intent.putExtra("set", 2);
                            startActivity(intent);
                        } else {
                            linearmsgr.setEnabled(false);
                            Toast.makeText(MessageBoxActivity.this, "Only paid members can access ", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Unlike the other three rows for received messages, the declined row opens
        // MessagesReceivedActivity with set 3 without checking membertype.
        LinearLayout linearIntSendPen7 = (LinearLayout) findViewById(R.id.linearIntSendPen7);
        linearIntSendPen7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (msgreceivedDeclined.getText().toString().trim().equals("0")) {
                        msgreceivedDeclined.setText("0");
                    } else {

                        Intent intent = new Intent(getApplicationContext(), MessagesReceivedActivity.class);
                        intent.putExtra("set", 3);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The rows for sent messages open MessagesSendActivity with sets 0 to 3 and no membership
        // check.
        LinearLayout linearIntSendPen8 = (LinearLayout) findViewById(R.id.linearIntSendPen8);
        linearIntSendPen8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (msgviewPending.getText().toString().trim().equals("0")) {
                        msgviewPending.setText("0");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MessagesSendActivity.class);
                        intent.putExtra("set", 0);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The viewed row for sent messages uses set 1.
        LinearLayout linearIntSendPen9 = (LinearLayout) findViewById(R.id.linearIntSendPen9);
        linearIntSendPen9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (msgviewViewed.getText().toString().trim().equals("0")) {
                        msgviewViewed.setText("0");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MessagesSendActivity.class);
                        intent.putExtra("set", 1);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The replied row for sent messages uses set 2; its label shows the server's
        // "messagesendaccept" count.
        LinearLayout linearIntSendPen10 = (LinearLayout) findViewById(R.id.linearIntSendPen10);
        linearIntSendPen10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (msgviewReplied.getText().toString().trim().equals("0")) {
                        msgviewReplied.setText("0");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MessagesSendActivity.class);
                        intent.putExtra("set", 2);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The declined row for sent messages uses set 3.
        LinearLayout linearIntSendPen11 = (LinearLayout) findViewById(R.id.linearIntSendPen11);
        linearIntSendPen11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (msgviewDeclined.getText().toString().trim().equals("0")) {
                        msgviewDeclined.setText("0");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MessagesSendActivity.class);
                        intent.putExtra("set", 3);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Created when the activity is constructed on the main thread, so every runnable it runs can
     * touch views. reload and doTheAutoRefresh both post to it, and onDestroy clears everything
     * pending on it.
     */
    private final Handler handler = new Handler();

    /**
     * Posts a runnable that, after 500 ms, calls this method again, so each run schedules the
     * next. The runnable does no other work. onDestroy removes the pending one.
     */
    private void doTheAutoRefresh() {
        final int delay = 500;

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                doTheAutoRefresh();
            }
        }, delay);
    }

    @Override
    public void onBackPressed() {

        // The drawer is looked up again here because onCreate can call this method before it
        // assigns the drawer field. Without this lookup that early call would reach a null field.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu whose action_add and action_home items onOptionsItemSelected
        // handles. Returning true shows the menu.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * finishAffinity needs API 16, which is why the method is annotated for JELLY_BEAN.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // action_add logs the user out through USERDATALogOut, passing the toast text. It then
        // opens LoginActivity, and finishAffinity closes this activity and those below it in the
        // task, so Back cannot return to a logged-in screen.
        if (id == R.id.action_add) {
            try {
                USERDATALogOut.logout(getApplicationContext(), "Logout Successfully");
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finishAffinity();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // action_home opens DashboardActivity as a fresh root by finishing every activity below it
        // in the task as well.
        if (id == R.id.action_home) {
            try {
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(intent);
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each menu entry starts its screen on top of this one. The message-box entry does nothing
        // because this screen is already showing.
        if (id == R.id.nav_viewProfile) {
            Intent intent = new Intent(getApplicationContext(), EditPageProfile.class);
            startActivity(intent);
        } else if (id == R.id.nav_search) {
            Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_addphoto) {
            Intent intent = new Intent(getApplicationContext(), PhotoUploadActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_Horoscope) {
            Intent intent = new Intent(getApplicationContext(), EditHoroscopeDetails.class);
            startActivity(intent);
        } else if (id == R.id.nav_Addressidproof) {
            Intent intent = new Intent(getApplicationContext(), EditManageDocument.class);
            startActivity(intent);
        } else if (id == R.id.nav_shotlist) {
            Intent intent = new Intent(getApplicationContext(), ShortlistedProfilesActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_changepassword) {
            Intent intent = new Intent(getApplicationContext(), EditChangePassword.class);
            startActivity(intent);
        } else if (id == R.id.nav_messageBox) {
            // Already on this screen
        } else if (id == R.id.nav_adminsuggest) {
            Intent intent = new Intent(getApplicationContext(), ProfileSuggestedActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_ViewedContacts) {
            Intent intent = new Intent(getApplicationContext(), ViewContactActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_deleteMeProfile) {
            Intent intent = new Intent(getApplicationContext(), DeleteMyProfileActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_mysaveSerach) {
            Intent intent = new Intent(getApplicationContext(), SaveSearchActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_photorequst) {
            Intent intent = new Intent(getApplicationContext(), ViewPhotorequest.class);
            startActivity(intent);
        } else if (id == R.id.nav_mymembership) {
            // Free members, meaning membertype is exactly "Free" or "free", see
            // MymembershipActivity. Any other value opens the paid membership screen. An exception
            // from a null membertype is caught and printed.
            try {
                if (membertype.equals("Free") || membertype.equals("free")) {
                    Intent intent = new Intent(getApplicationContext(), MymembershipActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), MymembershipPaidActivity.class);
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The drawer closes after any selection, including the message-box entry. Returning true
        // marks the item as selected.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void showProgressDialog() {
        // The dialog is built once and then reused, so repeated calls show the same instance
        // instead of stacking new windows.
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user cannot dismiss it while the profile and the first counts
            // load. Only dismissProgressDialog closes it.
            pDialog.setCancelable(false);
        }

        pDialog.show();
    }

    private void dismissProgressDialog() {
        // The isShowing check allows this to be called from several places, such as onDestroy and
        // both tasks, without dismissing twice.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so a dialog still showing at
        // destroy time is closed first.
        dismissProgressDialog();
        // A null token removes every callback and message on the handler. That stops the
        // self-reposting reload chain and the doTheAutoRefresh chain.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Refreshes the request counters every 8 seconds
    public void reload() {
        // Each tick starts a new Viewmessagedecline1 and then schedules the next tick, whether or
        // not the previous request has finished. The chain continues until onDestroy clears the
        // handler.
        handler.postDelayed(new Runnable() {
                                      public void run() {
                                          Viewmessagedecline1 asyncRequestObject1 = new Viewmessagedecline1();
                                          asyncRequestObject1.execute();
                                          reload();
                                      }
                                  }
                , 8000);
    }

    /**
     * Fetches a single image from a URL off the main thread and places it in the drawer header's
     * circular image view.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        public DownloadImageTask() {

        }

        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used.
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                // The stream is decoded directly. Any failure, such as a network error or a bad
                // URL, leaves the result null.
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // getMessage() can return null for some exceptions, so it is converted to a
                // string before logging.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {
            // When the download fails, the bitmap is null and the header image is cleared,
            // replacing the default avatar.
            hederImg.setImageBitmap(result);

        }
    }


    /**
     * This task loads the logged-in profile, fills the drawer header, and then starts the first
     * counts request. It shows the shared progress dialog, which is dismissed by
     * Viewmessagedecline, or here when no usable profile was loaded.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the main thread before the request, so the dialog appears before any network
         * call starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Every exception, whether from the network, a missing response or JSON parsing, lands
            // in the single catch block. The fields then keep whatever they held before, and
            // onPostExecute decides from them.
            try {
                HttpHandler httpHandler = new HttpHandler();

                // The encoded ID is written back into the field itself. The drawer header shows
                // the server's "uniqID" instead when the response contains at least one profile.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                // The profile endpoint takes the encoded ID as its only query parameter.
                String url = "https://www.portal.example/json/pages/profile.php?uniqID=" + uniqID;
                String jsonStr = httpHandler.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObject1 = new JSONObject(jsonStr);
                // The profile comes in a "Details" array. Each element overwrites the same fields,
                // so with several elements the last one wins. With none, userdataID stays null.
                JSONArray jsonArray = jsonObject1.getJSONArray("Details");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    // Pattern for every field in this loop. A missing key or a JSON null becomes
                    // an empty string, so after one element every field is non-null. For example,
                    // {"age":null} gives age "".
                    if (c.has("userdataID")) {
                        if (!c.isNull("userdataID")) {
                            userdataID = c.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }

                    // The server's uniqID replaces the encoded value from the request, and the
                    // header shows this replacement.
                    if (c.has("uniqID")) {
                        if (!c.isNull("uniqID")) {
                            uniqID = c.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }

                    if (c.has("emailID")) {
                        if (!c.isNull("emailID")) {
                            emailID = c.getString("emailID");
                        } else {
                            emailID = "";
                        }
                    } else {
                        emailID = "";
                    }

                    if (c.has("name")) {
                        if (!c.isNull("name")) {
                            name = c.getString("name");
                        } else {
                            name = "";
                        }
                    } else {
                        name = "";
                    }
                    if (c.has("age")) {
                        if (!c.isNull("age")) {
                            age = c.getString("age");
                        } else {
                            age = "";
                        }
                    } else {
                        age = "";
                    }

                    if (c.has("sex")) {
                        if (!c.isNull("sex")) {
                            sex = c.getString("sex");
                        } else {
                            sex = "";
                        }
                    } else {
                        sex = "";
                    }

                    // The "religion" key is stored in sub_Caste.
                    if (c.has("religion")) {
                        if (!c.isNull("religion")) {
                            sub_Caste = c.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
                    }

                    // mtongue is the only field here that defaults to "Hindi" instead of an empty
                    // string when the key is absent or null.
                    if (c.has("mtongue")) {
                        if (!c.isNull("mtongue")) {
                            mtongue = c.getString("mtongue");
                        } else {
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }
                    // The "caste" key is stored in sub_Sect.
                    if (c.has("caste")) {
                        if (!c.isNull("caste")) {
                            sub_Sect = c.getString("caste");
                        } else {
                            sub_Sect = "";
                        }
                    } else {
                        sub_Sect = "";
                    }

                    if (c.has("lastlogin")) {
                        if (!c.isNull("lastlogin")) {
                            lastlogin = c.getString("lastlogin");
                        } else {
                            lastlogin = "";
                        }
                    } else {
                        lastlogin = "";
                    }

                    // membertype becomes empty when the key is absent or null. onPostExecute
                    // treats an empty membertype as a failed load.
                    if (c.has("membertype")) {
                        if (!c.isNull("membertype")) {
                            membertype = c.getString("membertype");
                        } else {
                            membertype = "";
                        }
                    } else {
                        membertype = "";
                    }

                    if (c.has("dop")) {
                        if (!c.isNull("dop")) {
                            dop = c.getString("dop");
                        } else {
                            dop = "";
                        }
                    } else {
                        dop = "";
                    }

                    if (c.has("mstatus")) {
                        if (!c.isNull("mstatus")) {
                            mstatus = c.getString("mstatus");
                        } else {
                            mstatus = "";
                        }
                    } else {
                        mstatus = "";
                    }
                    // photo holds a path relative to the server's base address; onPostExecute adds
                    // that base address.
                    if (c.has("photo")) {
                        if (!c.isNull("photo")) {
                            photo = c.getString("photo");
                        } else {
                            photo = "";
                        }
                    } else {
                        photo = "";
                    }
                    if (c.has("photo1")) {
                        if (!c.isNull("photo1")) {
                            photo1 = c.getString("photo1");
                        } else {
                            photo1 = "";
                        }
                    } else {
                        photo1 = "";
                    }

                    if (c.has("photo2")) {
                        if (!c.isNull("photo2")) {
                            photo2 = c.getString("photo2");
                        } else {
                            photo2 = "";
                        }
                    } else {
                        photo2 = "";
                    }
                    //photo_approval
                    if (c.has("photo_approval")) {
                        // photo_approval decides whether the uploaded photo or the default avatar
                        // appears in the header.
                        if (!c.isNull("photo_approval")) {
                            photo_approval = c.getString("photo_approval");
                        } else {
                            photo_approval = "";
                        }
                    } else {
                        photo_approval = "";
                    }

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

            // userdataID is null only if no element in "Details" was parsed. membertype must also
            // be non-empty. For example, an empty "Details" array leaves userdataID null, so only
            // the dialog is dismissed and the counters wait for the first reload tick.
            if (userdataID != null && membertype != null && !membertype.isEmpty()) {
                // Viewmessagedecline is started before the header work. It dismisses the progress
                // dialog that onPreExecute showed, once the first counts arrive.
                Viewmessagedecline asyncRequestObject1 = new Viewmessagedecline();
                asyncRequestObject1.execute();
                // Only a photo_approval of exactly "0" together with a non-empty photo path
                // triggers a download. For example, "0" with "uploads/a.jpg" fetches the server's
                // base address followed by that path.
                if (photo_approval.equals("0")) {

                    if (photo != null && !photo.isEmpty()) {
                        String profileimg = "https://www.portal.example/" + photo.trim();
                        new MessageBoxActivity.DownloadImageTask().execute(profileimg);
                    } else {
                        // Only a sex of exactly "Male" gets the boy image. Any other value,
                        // including an empty one, gets the girl image.
                        if (sex.equals("Male")) {

                            hederImg.setImageResource(R.mipmap.boyimage);

                        } else {
                            hederImg.setImageResource(R.mipmap.girlimage);
                        }
                    }
                } else {
                    if (sex.equals("Male")) {

                        hederImg.setImageResource(R.mipmap.boyimage);
                    } else {
                        hederImg.setImageResource(R.mipmap.girlimage);
                    }
                }

                // The header shows the server's uniqID. The second line combines age and marital
                // status, so age "27" with mstatus "Single" reads "27 Years/Single".
                txtHeder_ID.setText(uniqID);
                textViewYear.setText(age + " Years/" + mstatus);

            } else {
                dismissProgressDialog();
            }
        }
    }

    /**
     * Used by the periodic reload chain. It parses and applies the counts the same way as
     * Viewmessagedecline, but it never touches the progress dialog and does not check whether the
     * activity is destroyed before updating the labels.
     */
    private class Viewmessagedecline1 extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler httpHandler = new HttpHandler();
                // The preferences are read again on each run, so the request uses whatever
                // "uniq_ID" is stored at that moment.
                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                editor = pref.edit();
                // The request-count endpoint takes the stored ID as its only query parameter.
                String url = "https://www.portal.example/json/pages/requestcount.php?uniqID=" + pref.getString("uniq_ID", null);
                String jsonStr = httpHandler.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                //MassegeReceive

                JSONObject jsonObject1 = new JSONObject(jsonStr);
                // The counts come in an array under the key "MassegeReceive", spelled exactly as
                // the response uses it. Each element overwrites the same sixteen fields, so the
                // last element wins.
                JSONArray jsonArray = jsonObject1.getJSONArray("MassegeReceive");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    // Pattern for the sixteen counts. A missing key or a JSON null leaves the
                    // field as it was, so a partial response keeps the earlier values instead of
                    // clearing them.
                    if (c.has("intrestsendpending")) {
                        if (!c.isNull("intrestsendpending")) {
                            intrestsendpending = c.getString("intrestsendpending");
                        }
                    }

                    if (c.has("intrestsendviewed")) {
                        if (!c.isNull("intrestsendviewed")) {
                            intrestsendviewed = c.getString("intrestsendviewed");
                        }
                    }

                    if (c.has("intrestsendaccept")) {
                        if (!c.isNull("intrestsendaccept")) {
                            intrestsendaccept = c.getString("intrestsendaccept");
                        }
                    }

                    if (c.has("intrestsenddecline")) {
                        if (!c.isNull("intrestsenddecline")) {
                            intrestsenddecline = c.getString("intrestsenddecline");
                        }
                    }


                    if (c.has("intrestreceivedpending")) {
                        if (!c.isNull("intrestreceivedpending")) {
                            intrestreceivedpending = c.getString("intrestreceivedpending");
                        }
                    }

                    if (c.has("intrestreceivedviewed")) {
                        if (!c.isNull("intrestreceivedviewed")) {
                            intrestreceivedviewed = c.getString("intrestreceivedviewed");
                        }
                    }

                    if (c.has("intrestreceivedaccept")) {
                        if (!c.isNull("intrestreceivedaccept")) {
                            intrestreceivedaccept = c.getString("intrestreceivedaccept");
                        }
                    }


                    if (c.has("intrestreceiveddecline")) {
                        if (!c.isNull("intrestreceiveddecline")) {
                            intrestreceiveddecline = c.getString("intrestreceiveddecline");
                        }
                    }

                    if (c.has("messagesendpending")) {
                        if (!c.isNull("messagesendpending")) {
                            messagesendpending = c.getString("messagesendpending");
                        }
                    }

                    if (c.has("messagesendviewed")) {
                        if (!c.isNull("messagesendviewed")) {
                            messagesendviewed = c.getString("messagesendviewed");
                        }
                    }

                    if (c.has("messagesendaccept")) {
                        if (!c.isNull("messagesendaccept")) {
                            messagesendaccept = c.getString("messagesendaccept");
                        }
                    }

                    if (c.has("messagesenddecline")) {
                        if (!c.isNull("messagesenddecline")) {
                            messagesenddecline = c.getString("messagesenddecline");
                        }
                    }

                    if (c.has("messagereceivedpending")) {
                        if (!c.isNull("messagereceivedpending")) {
                            messagereceivedpending = c.getString("messagereceivedpending");
                        }
                    }

                    if (c.has("messagereceivedviewed")) {
                        if (!c.isNull("messagereceivedviewed")) {
                            messagereceivedviewed = c.getString("messagereceivedviewed");
                        }
                    }

                    if (c.has("messagereceivedaccept")) {
                        if (!c.isNull("messagereceivedaccept")) {
                            messagereceivedaccept = c.getString("messagereceivedaccept");
                        }
                    }

                    if (c.has("messagereceiveddecline")) {
                        if (!c.isNull("messagereceiveddecline")) {
                            messagereceiveddecline = c.getString("messagereceiveddecline");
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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            // Pattern for every label. A null field (never received) or an empty string shows "0";
            // any other string is shown as received. For example, "5" shows 5, and an absent key
            // on the first run shows 0.
            if (intrestsendpending != null && !intrestsendpending.isEmpty()) {
                intPending.setText(intrestsendpending);
            } else {
                intPending.setText("0");
            }

            if (intrestsendviewed != null && !intrestsendviewed.isEmpty()) {
                intView.setText(intrestsendviewed);
            } else {
                intView.setText("0");
            }

            if (intrestsendaccept != null && !intrestsendaccept.isEmpty()) {
                intAccepted.setText(intrestsendaccept);
            } else {
                intAccepted.setText("0");
            }

            if (intrestsenddecline != null && !intrestsenddecline.isEmpty()) {
                intDeclined.setText(intrestsenddecline);
            } else {
                intDeclined.setText("0");
            }

            if (intrestreceivedpending != null && !intrestreceivedpending.isEmpty()) {
                receivedPending.setText(intrestreceivedpending);
            } else {
                receivedPending.setText("0");
            }

            if (intrestreceivedviewed != null && !intrestreceivedviewed.isEmpty()) {
                receivedView.setText(intrestreceivedviewed);
            } else {
                receivedView.setText("0");
            }

            if (intrestreceivedaccept != null && !intrestreceivedaccept.isEmpty()) {
                receivedAccepted.setText(intrestreceivedaccept);
            } else {
                receivedAccepted.setText("0");
            }

            if (intrestreceiveddecline != null && !intrestreceiveddecline.isEmpty()) {
                receivedDeclined.setText(intrestreceiveddecline);
            } else {
                receivedDeclined.setText("0");
            }
            // send msg
            if (messagesendpending != null && !messagesendpending.isEmpty()) {
                // In this block the "messagesend*" counts fill the sent-message labels, and
                // "messagesendaccept" goes into the label for replied sent messages.
                msgviewPending.setText(messagesendpending);
            } else {
                msgviewPending.setText("0");
            }

            if (messagesendviewed != null && !messagesendviewed.isEmpty()) {
                msgviewViewed.setText(messagesendviewed);
            } else {
                msgviewViewed.setText("0");
            }

            if (messagesendaccept != null && !messagesendaccept.isEmpty()) {
                msgviewReplied.setText(messagesendaccept);
            } else {
                msgviewReplied.setText("0");
            }

            if (messagesenddecline != null && !messagesenddecline.isEmpty()) {
                msgviewDeclined.setText(messagesenddecline);
            } else {
                msgviewDeclined.setText("0");
            }
            // rec msg
            if (messagereceivedpending != null && !messagereceivedpending.isEmpty()) {
                // The "messagereceived*" counts fill the received-message labels, and
                // "messagereceivedaccept" fills msgreceivedReplied.
                msgreceivedPen.setText(messagereceivedpending);
            } else {
                msgreceivedPen.setText("0");
            }

            if (messagereceivedviewed != null && !messagereceivedviewed.isEmpty()) {
                msgreceivedView.setText(messagereceivedviewed);
            } else {
                msgreceivedView.setText("0");
            }

            if (messagereceivedaccept != null && !messagereceivedaccept.isEmpty()) {
                msgreceivedReplied.setText(messagereceivedaccept);
            } else {
                msgreceivedReplied.setText("0");
            }

            if (messagereceiveddecline != null && !messagereceiveddecline.isEmpty()) {
                msgreceivedDeclined.setText(messagereceiveddecline);
            } else {
                msgreceivedDeclined.setText("0");
            }


        }

    }

    /**
     * A one-shot counter load started only by Profile_View after a usable profile arrives. Its
     * results close the shared progress dialog.
     */
    private class Viewmessagedecline extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler httpHandler = new HttpHandler();
                // Same request and parsing as Viewmessagedecline1. The stored "uniq_ID" is read
                // here, not the field that Profile_View rewrote.
                pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                editor = pref.edit();
                String url = "https://www.portal.example/json/pages/requestcount.php?uniqID=" + pref.getString("uniq_ID", null);
                String jsonStr = httpHandler.makeServiceCall(url);
                Log.d("Create Response", jsonStr.toString());
                //MassegeReceive

                JSONObject jsonObject1 = new JSONObject(jsonStr);
                // The parsing matches the periodic task key for key, so both tasks write the same
                // shared fields. Whichever finishes last decides the values.
                JSONArray jsonArray = jsonObject1.getJSONArray("MassegeReceive");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    if (c.has("intrestsendpending")) {
                        if (!c.isNull("intrestsendpending")) {
                            intrestsendpending = c.getString("intrestsendpending");
                        }
                    }

                    if (c.has("intrestsendviewed")) {
                        if (!c.isNull("intrestsendviewed")) {
                            intrestsendviewed = c.getString("intrestsendviewed");
                        }
                    }

                    if (c.has("intrestsendaccept")) {
                        if (!c.isNull("intrestsendaccept")) {
                            intrestsendaccept = c.getString("intrestsendaccept");
                        }
                    }

                    if (c.has("intrestsenddecline")) {
                        if (!c.isNull("intrestsenddecline")) {
                            intrestsenddecline = c.getString("intrestsenddecline");
                        }
                    }


                    if (c.has("intrestreceivedpending")) {
                        if (!c.isNull("intrestreceivedpending")) {
                            intrestreceivedpending = c.getString("intrestreceivedpending");
                        }
                    }

                    if (c.has("intrestreceivedviewed")) {
                        if (!c.isNull("intrestreceivedviewed")) {
                            intrestreceivedviewed = c.getString("intrestreceivedviewed");
                        }
                    }

                    if (c.has("intrestreceivedaccept")) {
                        if (!c.isNull("intrestreceivedaccept")) {
                            intrestreceivedaccept = c.getString("intrestreceivedaccept");
                        }
                    }


                    if (c.has("intrestreceiveddecline")) {
                        if (!c.isNull("intrestreceiveddecline")) {
                            intrestreceiveddecline = c.getString("intrestreceiveddecline");
                        }
                    }

                    if (c.has("messagesendpending")) {
                        if (!c.isNull("messagesendpending")) {
                            messagesendpending = c.getString("messagesendpending");
                        }
                    }

                    if (c.has("messagesendviewed")) {
                        if (!c.isNull("messagesendviewed")) {
                            messagesendviewed = c.getString("messagesendviewed");
                        }
                    }

                    if (c.has("messagesendaccept")) {
                        if (!c.isNull("messagesendaccept")) {
                            messagesendaccept = c.getString("messagesendaccept");
                        }
                    }

                    if (c.has("messagesenddecline")) {
                        if (!c.isNull("messagesenddecline")) {
                            messagesenddecline = c.getString("messagesenddecline");
                        }
                    }

                    if (c.has("messagereceivedpending")) {
                        if (!c.isNull("messagereceivedpending")) {
                            messagereceivedpending = c.getString("messagereceivedpending");
                        }
                    }

                    if (c.has("messagereceivedviewed")) {
                        if (!c.isNull("messagereceivedviewed")) {
                            messagereceivedviewed = c.getString("messagereceivedviewed");
                        }
                    }

                    if (c.has("messagereceivedaccept")) {
                        if (!c.isNull("messagereceivedaccept")) {
                            messagereceivedaccept = c.getString("messagereceivedaccept");
                        }
                    }

                    if (c.has("messagereceiveddecline")) {
                        if (!c.isNull("messagereceiveddecline")) {
                            messagereceiveddecline = c.getString("messagereceiveddecline");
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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // When the activity has already been destroyed, the task skips both the dialog and the
            // labels. onDestroy has dismissed the dialog already. isDestroyed needs API 17, hence
            // the NewApi suppression.
            if (isDestroyed()) {
                return;
            }
            // Closes the dialog that Profile_View opened, before the labels are filled. This is
            // the normal end of the loading state after a successful profile load.
            dismissProgressDialog();
            // The labels are filled exactly as in Viewmessagedecline1: null or empty shows "0",
            // and anything else is shown unchanged.
            if (intrestsendpending != null && !intrestsendpending.isEmpty()) {
                intPending.setText(intrestsendpending);
            } else {
                intPending.setText("0");
            }

            if (intrestsendviewed != null && !intrestsendviewed.isEmpty()) {
                intView.setText(intrestsendviewed);
            } else {
                intView.setText("0");
            }

            if (intrestsendaccept != null && !intrestsendaccept.isEmpty()) {
                intAccepted.setText(intrestsendaccept);
            } else {
                intAccepted.setText("0");
            }

            if (intrestsenddecline != null && !intrestsenddecline.isEmpty()) {
                intDeclined.setText(intrestsenddecline);
            } else {
                intDeclined.setText("0");
            }

            if (intrestreceivedpending != null && !intrestreceivedpending.isEmpty()) {
                receivedPending.setText(intrestreceivedpending);
            } else {
                receivedPending.setText("0");
            }

            if (intrestreceivedviewed != null && !intrestreceivedviewed.isEmpty()) {
                receivedView.setText(intrestreceivedviewed);
            } else {
                receivedView.setText("0");
            }

            if (intrestreceivedaccept != null && !intrestreceivedaccept.isEmpty()) {
                receivedAccepted.setText(intrestreceivedaccept);
            } else {
                receivedAccepted.setText("0");
            }

            if (intrestreceiveddecline != null && !intrestreceiveddecline.isEmpty()) {
                receivedDeclined.setText(intrestreceiveddecline);
            } else {
                receivedDeclined.setText("0");
            }
            // send msg
            if (messagesendpending != null && !messagesendpending.isEmpty()) {
                // The sent-message labels are filled here, with "messagesendaccept" shown in the
                // replied label.
                msgviewPending.setText(messagesendpending);
            } else {
                msgviewPending.setText("0");
            }

            if (messagesendviewed != null && !messagesendviewed.isEmpty()) {
                msgviewViewed.setText(messagesendviewed);
            } else {
                msgviewViewed.setText("0");
            }

            if (messagesendaccept != null && !messagesendaccept.isEmpty()) {
                msgviewReplied.setText(messagesendaccept);
            } else {
                msgviewReplied.setText("0");
            }

            if (messagesenddecline != null && !messagesenddecline.isEmpty()) {
                msgviewDeclined.setText(messagesenddecline);
            } else {
                msgviewDeclined.setText("0");
            }
            // rec msg
            if (messagereceivedpending != null && !messagereceivedpending.isEmpty()) {
                // The received-message labels are filled here, with "messagereceivedaccept" shown
                // in msgreceivedReplied.
                msgreceivedPen.setText(messagereceivedpending);
            } else {
                msgreceivedPen.setText("0");
            }

            if (messagereceivedviewed != null && !messagereceivedviewed.isEmpty()) {
                msgreceivedView.setText(messagereceivedviewed);
            } else {
                msgreceivedView.setText("0");
            }

            if (messagereceivedaccept != null && !messagereceivedaccept.isEmpty()) {
                msgreceivedReplied.setText(messagereceivedaccept);
            } else {
                msgreceivedReplied.setText("0");
            }

            if (messagereceiveddecline != null && !messagereceiveddecline.isEmpty()) {
                msgreceivedDeclined.setText(messagereceiveddecline);
            } else {
                msgreceivedDeclined.setText("0");
            }


        }

    }
}
