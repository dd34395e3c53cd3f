/*
 * Lets a signed-in member edit the hobbies and interests part of their profile. On creation the
 * activity reads a stored id from shared preferences and loads the whole profile record as JSON on
 * a background task, copying each field into an activity field. It then fills four text boxes from
 * that record. Tapping the hobby or interest box opens a checklist dialog built from a string
 * array and writes the checked names back as one comma-separated line. Saving reads the four boxes
 * and posts them together with the other loaded fields, so a save depends on the load having
 * finished first. Both background tasks share one progress dialog.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.Adpterpackage.EduAdapter;
import com.alrarix.anuragamatrimony.Adpterpackage.OccuptionAdapter;
import com.alrarix.anuragamatrimony.HelperClass.Edu_Occupational;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.HelperClass.Occ_Occupational;
import com.alrarix.anuragamatrimony.HomePackage.EditPageProfile;
import com.alrarix.anuragamatrimony.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity fields below act as a buffer for the full profile record: Profile_View writes them
 * on a worker thread, and CreateUpdateProfile reads them back when it builds the update request.
 */
public class EditHobbiesDetails extends AppCompatActivity {
    /**
     * Opened on the "LoginDetails" preferences in onCreate. In the code shown here it is only read
     * from, never written through.
     */
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    /**
     * Each of these strings is filled from the same-named JSON key, or a renamed one, in
     * Profile_View and is posted back unchanged by CreateUpdateProfile. Only hobby, otherhobby,
     * interests and otherinterest are replaced from the screen before a save. uniqID is first the
     * stored login id and is later overwritten with the server's value.
     */
    private String uniqID,userdataID, emailID,name,age,sex,photo,photo1,photo2,phone,city,state1,address,mobile,Country,Citizenship,postedby,dob,dop;
    private String membertype,f2;
    private String occupation,f3,mstatus,specialcase,occudetail,message;
    private String income,qdetail,employedin,qualification;
    private String height,wt,bodytype,complexion,aboutme,bloodgroup,mtongue,star,rasi;
    private String birthplace, hobby, interests,sub_Caste,sub_Sect,subcaste;
    private String manglik,heightNo,child,childLiving,pincode;
    private String other_mtongue;
    private String gan,nadi,nri,incomeno,foodpref,smoke,drink;
    private String paada,empid,birthtime;
    private String gotra,otherhobby,otherinterest,birthbaldasa,rstatus;
    /**
     * Save button: it copies the four text boxes into the fields and starts the update task.
     */
    private TextView button_ContactDet;
    private Snackbar snackbar;
    /**
     * Created lazily by showProgressDialog and reused by both background tasks, so at most one
     * progress dialog exists per activity instance.
     */
    private ProgressDialog pDialog;
    /**
     * txt_Hobby and txtInterest are filled by the checklist dialogs. The two "other" boxes are
     * typed freely.
     */
    private EditText txt_Hobby,txtOtherHobby,txtInterest,txtOtherInterest;
    int textlength=0;
    private ArrayList<String> h_text = new ArrayList<>();
    /**
     * Backing list for the hobby checklist. It is cleared and rebuilt each time the hobby box is
     * tapped, and the dialog's item clicks toggle its checked flags.
     */
    ArrayList<Occ_Occupational> marital_Occut;
    /**
     * Backing list for the interest checklist, handled the same way as marital_Occut but built
     * from the interest string array.
     */
    ArrayList<Edu_Occupational> marital_Edu;
    /**
     * Receives the joined hobby names when the hobby dialog's OK view is tapped. A new buffer is
     * made on every tap, so earlier selections do not carry over.
     */
    StringBuffer respoOccu;
    StringBuffer respoEdu;
    private ArrayList<String> arr_sort = new ArrayList<>();
    private String lastlogin,horoscope;
    /**
     * Sends the update request in CreateUpdateProfile and returns the parsed JSON reply, or null,
     * which the task checks for.
     */
    JSONParser jsonParserc = new JSONParser();
    /**
     * Both adapters are replaced with a new instance each time their dialog opens, so they always
     * wrap the freshly rebuilt list.
     */
    EduAdapter eduAdapter = null;
    OccuptionAdapter occupAdapter = null;

    /**
     * Builds the screen, starts the profile load if a login id is stored, and wires the two
     * checklist pickers and the save button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edithobbiesdetails);

        // Mode 0 is Context.MODE_PRIVATE. The "uniq_ID" key read below is the only value this
        // screen takes from these preferences.
        pref = getSharedPreferences("LoginDetails", 0);
        editor = pref.edit();
        uniqID = pref.getString("uniq_ID", null);

        // The load starts only with a non-empty id. With no id, the activity backs out and
        // finishes, but the rest of onCreate still runs and sets up the views and listeners.
        if (uniqID != null && !uniqID.isEmpty()){
            new Profile_View().execute();
        }else{
            onBackPressed();
            finish();
        }
        // These lists must exist before any box is tapped, because the click handlers call clear()
        // on them. They are created here, after the load task has started, and are not touched by
        // that task.
        marital_Edu = new ArrayList<Edu_Occupational>();
        marital_Occut = new ArrayList<Occ_Occupational>();
        button_ContactDet = (TextView) findViewById(R.id.button_ContactDet);
        txt_Hobby = (EditText) findViewById(R.id.txt_Hobby);
        txtOtherHobby = (EditText) findViewById(R.id.txtOtherHobby);
        txtInterest = (EditText) findViewById(R.id.txtInterest);
        txtOtherInterest = (EditText) findViewById(R.id.txtOtherInterest);


        // Hobby picker: each tap rebuilds the checklist from R.array.sp_hobby with every entry
        // unchecked, shows it in a non-cancelable dialog, and on OK writes the checked names into
        // txt_Hobby.
        txt_Hobby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Clearing first keeps repeated taps from appending a second copy of every
                    // hobby to the lists.
                    h_text.clear();
                    marital_Occut.clear();
                    String[] h_list = getResources().getStringArray(R.array.sp_hobby);
                    String h_text_data;
                    for (int i = 0; i < h_list.length; i++) {
                        h_text_data = h_list[i];
                        h_text.add(h_text_data);
                        // Every entry starts unchecked, so the dialog does not show the hobbies
                        // already present in the text box. Pressing OK without ticking anything
                        // clears the box.
                        marital_Occut.add(new Occ_Occupational(h_text_data, false));
                    }
                    // The adapter is built over the same list the item-click handler toggles, so
                    // notifyDataSetChanged redraws the new flags.
                    occupAdapter = new OccuptionAdapter(marital_Occut, EditHobbiesDetails.this);

                    // The hobby and interest pickers share the popup layout: a title view, a list
                    // and an OK view looked up by id below.
                    final Dialog dialog = new Dialog(EditHobbiesDetails.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // With cancel disabled, the back key does not close the dialog. Only the OK
                    // view or a tap on the title closes it.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView text = (TextView) dialog.findViewById(R.id.txttitle);
                    ListView listView = (ListView) dialog.findViewById(R.id.listViewstations);
                    TextView cancelView = (TextView) dialog.findViewById(R.id.btnok);
                    listView.setAdapter(occupAdapter);
                    text.setText("Hobbies");
                    cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Join the checked hobbies into a comma-separated list
                            respoOccu = new StringBuffer();
                            // Walks the list in array order, so the joined text keeps the
                            // string-array order rather than the order of ticking.
                            for (int i = 0; i < marital_Occut.size(); i++) {
                                Occ_Occupational singleStudent = marital_Occut.get(i);
                                if (singleStudent.isChecked()) {
                                    respoOccu.append("," + singleStudent.getName());
                                }
                            }
                            // The buffer is never null here, so this test only tells whether
                            // anything was appended.
                            String respo=String.valueOf(respoOccu);
                            if(respo!=null && !respo.isEmpty()){
                                // Drops the leading separator. For example, ticking "Reading" and
                                // "Music" builds ",Reading,Music", and substring(1) gives
                                // "Reading,Music".
                                String ocu= respoOccu.substring(1);
                                txt_Hobby.setText(ocu.toString());
                            }else{
                                txt_Hobby.setText("");
                            }
                            dialog.dismiss();
                        }
                    });

                    // Tapping the title closes the dialog without touching txt_Hobby, so it works
                    // as a cancel that keeps the previous text.
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Toggles the tapped entry's checked flag in place and refreshes the list. The
                    // position indexes marital_Occut directly, because the adapter shows that list
                    // in order.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Occ_Occupational currentStudent = marital_Occut.get(position);
                            currentStudent.checked = !currentStudent.checked;
                            occupAdapter.notifyDataSetChanged();
                        }
                    });
                    // Widens the dialog to the full screen width while keeping its height to its
                    // content.
                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Interest picker: the same flow as the hobby picker, but over R.array.sp_intrest, the
        // marital_Edu list and eduAdapter, and it writes into txtInterest.
        txtInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    h_text.clear();
                    // Clearing first stops repeated taps from duplicating the interest entries.
                    marital_Edu.clear();
                    String[] h_list = getResources().getStringArray(R.array.sp_intrest);
                    String h_text_data;
                    for (int i = 0; i < h_list.length; i++) {
                        h_text_data = h_list[i];
                        h_text.add(h_text_data);
                        // As with hobbies, every interest starts unchecked on each opening,
                        // whatever txtInterest already holds.
                        marital_Edu.add(new Edu_Occupational(h_text_data, false));
                    }
                    eduAdapter = new EduAdapter(marital_Edu, EditHobbiesDetails.this);

                    final Dialog dialog = new Dialog(EditHobbiesDetails.this, R.style.theme_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.activity_popup_window);
                    TextView text = (TextView) dialog.findViewById(R.id.txttitle);
                    ListView listView = (ListView) dialog.findViewById(R.id.listViewstations);
                    TextView cancelView = (TextView) dialog.findViewById(R.id.btnok);
                    listView.setAdapter(eduAdapter);
                    // Only the title text differs from the hobby dialog; both use the same layout
                    // and view ids.
                    text.setText("Interest");
                    cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Join the checked interests into a comma-separated list
                            respoEdu = new StringBuffer();
                            for (int i = 0; i < marital_Edu.size(); i++) {
                                Edu_Occupational singleStudent = marital_Edu.get(i);
                                if (singleStudent.isChecked()) {
                                    respoEdu.append("," + singleStudent.getName());
                                }
                            }
                            // The buffer is empty when nothing is checked, so the else branch
                            // clears txtInterest.
                            String respo=String.valueOf(respoEdu);
                            if(respo!=null && !respo.isEmpty()){
                                // Removes the leading comma, so ",Travel" becomes "Travel".
                                String ocu= respoEdu.substring(1);
                                txtInterest.setText(ocu.toString());
                            }else{
                                txtInterest.setText("");
                            }
                            dialog.dismiss();
                        }
                    });

                    // Closes without changing txtInterest, so a title tap discards the ticks made
                    // in this session.
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // The position indexes marital_Edu directly, and the flag change is shown once
                    // eduAdapter is notified.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Edu_Occupational currentStudent = marital_Edu.get(position);
                            currentStudent.checked = !currentStudent.checked;
                            eduAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });




        // Save: copies the four boxes into the profile fields on the UI thread, then posts the
        // whole record on a background task.
        button_ContactDet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed here, and trimmed again when the request is built. Blank boxes are sent
                // as empty strings.
                hobby=txt_Hobby.getText().toString().trim();
                otherhobby=txtOtherHobby.getText().toString().trim();
                interests=txtInterest.getText().toString().trim();
                otherinterest=txtOtherInterest.getText().toString().trim();

                // The task reads the other profile fields set by Profile_View. Pressing save
                // before the load has filled them leaves those fields null, and the request step
                // then fails.
                new CreateUpdateProfile().execute();

            }
        });
    }

    /**
     * Loads the member's profile on a worker thread into the activity fields, then shows the hobby
     * and interest values in the boxes.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the network call and dismissed in onPostExecute.
            showProgressDialog();
        }

        /**
         * Fetches the profile by id, parses the "Details" array and copies each key into its
         * field. A null or missing key becomes "" or a fixed default, and a few numeric keys turn
         * "0" into "". Any exception stops parsing where it occurred and is only logged, so fields
         * after that point keep their earlier values.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();

                // The id is URL-encoded in place before it goes into the query string. The field
                // then holds the encoded form until the loop below replaces it with the server's
                // value.
                uniqID = URLEncoder.encode(uniqID, "utf-8");

                // A plain GET with the id as a query parameter. The reply is expected to be a JSON
                // object text.
                String jsonStr = sh.makeServiceCall("https://www.profiles-host.example/json/pages/profile.php?uniqID="+uniqID);

                // A null reply makes this line throw, which skips the parsing and leaves every
                // profile field unset.
                Log.d("Create Response", jsonStr.toString());

                JSONObject jsonObj = new JSONObject(jsonStr);

                // Throws if "Details" is missing or is not an array, and the catch below then ends
                // the load.
                JSONArray contacts = jsonObj.getJSONArray("Details");

                // Each element overwrites the same fields, so if the array holds several records
                // the last one wins.
                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject c = contacts.getJSONObject(i);
                    // Each key follows the same three-way rule: present and non-null gives the
                    // string value, while present-but-null and absent both give the field's
                    // fallback.
                    if (c.has("userdataID")) {
                        if (!c.isNull("userdataID")) {
                            userdataID = c.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }
                    // Replaces the encoded login id with the id the server returns. The update
                    // request later sends this value.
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
                    // The JSON key "religion" is stored in sub_Caste and posted back under
                    // "religion" again, so the name mismatch does not change the data.
                    if (c.has("religion")) {
                        if (!c.isNull("religion")) {
                            sub_Caste = c.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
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
                    if (c.has("child")) {
                        if (!c.isNull("child")) {
                            child = c.getString("child");
                        } else {
                            child = "";
                        }
                    } else {
                        child = "";
                    }
                    if (c.has("childLiving")) {
                        if (!c.isNull("childLiving")) {
                            childLiving = c.getString("childLiving");
                        } else {
                            childLiving = "";
                        }
                    } else {
                        childLiving = "";
                    }
                    if (c.has("employedin")) {
                        if (!c.isNull("employedin")) {
                            employedin = c.getString("employedin");
                        } else {
                            employedin = "";
                        }
                    } else {
                        employedin = "";
                    }
                    if (c.has("height")) {
                        if (!c.isNull("height")) {
                            height = c.getString("height");
                        } else {
                            height = "";
                        }
                    } else {
                        height = "";
                    }
                    // A server value of "0" is treated as unset and shown as "". For example,
                    // heightNo "0" becomes "", while "165" is kept. The same rule applies to
                    // pincode, f2, incomeno and empid below.
                    if (c.has("heightNo")) {
                        if (!c.isNull("heightNo")) {
                            heightNo = c.getString("heightNo");
                            if(heightNo.equals("0")){
                                heightNo ="";
                            }
                        } else {
                            heightNo = "";
                        }
                    } else {
                        heightNo = "";
                    }
                    if (c.has("wt")) {
                        if (!c.isNull("wt")) {
                            wt = c.getString("wt");
                        } else {
                            wt = "";
                        }
                    } else {
                        wt = "";
                    }
                    if (c.has("bodytype")) {
                        if (!c.isNull("bodytype")) {
                            bodytype = c.getString("bodytype");
                        } else {
                            bodytype = "";
                        }
                    } else {
                        bodytype = "";
                    }
                    if (c.has("complexion")) {
                        if (!c.isNull("complexion")) {
                            complexion = c.getString("complexion");
                        } else {
                            complexion = "";
                        }
                    } else {
                        complexion = "";
                    }
                    if (c.has("specialcase")) {
                        if (!c.isNull("specialcase")) {
                            specialcase = c.getString("specialcase");
                        } else {
                            specialcase = "";
                        }
                    } else {
                        specialcase = "";
                    }
                    if (c.has("bloodgroup")) {
                        if (!c.isNull("bloodgroup")) {
                            bloodgroup = c.getString("bloodgroup");
                        } else {
                            bloodgroup = "";
                        }
                    } else {
                        bloodgroup = "";
                    }
                    if (c.has("qualification")) {
                        if (!c.isNull("qualification")) {
                            qualification = c.getString("qualification");
                        } else {
                            qualification = "";
                        }
                    } else {
                        qualification = "";
                    }
                    if (c.has("qdetail")) {
                        if (!c.isNull("qdetail")) {
                            qdetail = c.getString("qdetail");
                        } else {
                            qdetail = "";
                        }
                    } else {
                        qdetail = "";
                    }
                    if (c.has("occupation")) {
                        if (!c.isNull("occupation")) {
                            occupation = c.getString("occupation");
                        } else {
                            occupation = "";
                        }
                    } else {
                        occupation = "";
                    }
                    if (c.has("occudetail")) {
                        if (!c.isNull("occudetail")) {
                            occudetail = c.getString("occudetail");
                        } else {
                            occudetail = "";
                        }
                    } else {
                        occudetail = "";
                    }
                    if (c.has("income")) {
                        if (!c.isNull("income")) {
                            income = c.getString("income");
                        } else {
                            income = "";
                        }
                    } else {
                        income = "";
                    }
                    // Unlike most fields, a missing or null mother tongue falls back to "Hindi"
                    // instead of "".
                    if (c.has("mtongue")) {
                        if (!c.isNull("mtongue")) {
                            mtongue = c.getString("mtongue");
                        } else {
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }
                    // The JSON key "caste" goes into sub_Sect and is posted back under "caste".
                    if (c.has("caste")) {
                        if (!c.isNull("caste")) {
                            sub_Sect = c.getString("caste");
                        } else {
                            sub_Sect = "";
                        }
                    } else {
                        sub_Sect = "";
                    }
                    if (c.has("pincode")) {
                        if (!c.isNull("pincode")) {
                            pincode = c.getString("pincode");
                            if(pincode.equals("0")){
                                pincode ="";
                            }
                        } else {
                            pincode = "";
                        }
                    } else {
                        pincode = "";
                    }
                    if (c.has("subcaste")) {
                        if (!c.isNull("subcaste")) {
                            subcaste = c.getString("subcaste");
                        } else {
                            subcaste = "";
                        }
                    } else {
                        subcaste = "";
                    }
                    if (c.has("gotra")) {
                        if (!c.isNull("gotra")) {
                            gotra = c.getString("gotra");
                        } else {
                            gotra = "";
                        }
                    } else {
                        gotra = "";
                    }
                    if (c.has("star")) {
                        if (!c.isNull("star")) {
                            star = c.getString("star");
                        } else {
                            star = "";
                        }
                    } else {
                        star = "";
                    }
                    if (c.has("rasi")) {
                        if (!c.isNull("rasi")) {
                            rasi = c.getString("rasi");
                        } else {
                            rasi = "";
                        }
                    } else {
                        rasi = "";
                    }
                    if (c.has("horoscope")) {
                        if (!c.isNull("horoscope")) {
                            horoscope = c.getString("horoscope");
                        } else {
                            horoscope = "";
                        }
                    } else {
                        horoscope = "";
                    }
                    if (c.has("manglik")) {
                        if (!c.isNull("manglik")) {
                            manglik = c.getString("manglik");
                        } else {
                            manglik = "";
                        }
                    } else {
                        manglik = "";
                    }
                    if (c.has("state1")) {
                        if (!c.isNull("state1")) {
                            state1 = c.getString("state1");
                        } else {
                            state1 = "";
                        }
                    } else {
                        state1 = "";
                    }
                    if (c.has("city")) {
                        if (!c.isNull("city")) {
                            city = c.getString("city");
                        } else {
                            city = "";
                        }
                    } else {
                        city = "";
                    }
                    if (c.has("address")) {
                        if (!c.isNull("address")) {
                            address = c.getString("address");
                        } else {
                            address = "";
                        }
                    } else {
                        address = "";
                    }
                    if (c.has("mobile")) {
                        if (!c.isNull("mobile")) {
                            mobile = c.getString("mobile");
                        } else {
                            mobile = "";
                        }
                    } else {
                        mobile = "";
                    }
                    if (c.has("aboutme")) {
                        if (!c.isNull("aboutme")) {
                            aboutme = c.getString("aboutme");
                        } else {
                            aboutme = "";
                        }
                    } else {
                        aboutme = "";
                    }
                    if (c.has("phone")) {
                        if (!c.isNull("phone")) {
                            phone = c.getString("phone");
                        } else {
                            phone = "";
                        }
                    } else {
                        phone = "";
                    }
                    if (c.has("Country")) {
                        if (!c.isNull("Country")) {
                            Country = c.getString("Country");
                        } else {
                            Country = "";
                        }
                    } else {
                        Country = "";
                    }
                    if (c.has("Citizenship")) {
                        if (!c.isNull("Citizenship")) {
                            Citizenship = c.getString("Citizenship");
                        } else {
                            Citizenship = "";
                        }
                    } else {
                        Citizenship = "";
                    }
                    if (c.has("postedby")) {
                        if (!c.isNull("postedby")) {
                            postedby = c.getString("postedby");
                        } else {
                            postedby = "";
                        }
                    } else {
                        postedby = "";
                    }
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
                    if (c.has("dob")) {
                        if (!c.isNull("dob")) {
                            dob = c.getString("dob");
                        } else {
                            dob = "";
                        }
                    } else {
                        dob = "";
                    }
                    if (c.has("f2")) {
                        if (!c.isNull("f2")) {
                            f2 = c.getString("f2");
                            if(f2.equals("0")){
                                f2 ="";
                            }
                        } else {
                            f2 = "";
                        }
                    } else {
                        f2 = "";
                    }
                    if (c.has("f3")) {
                        if (!c.isNull("f3")) {
                            f3 = c.getString("f3");
                        } else {
                            f3 = "";
                        }
                    } else {
                        f3 = "";
                    }
                    // smoke, and drink below, fall back to "No" when the key is missing or null,
                    // so the update always sends a concrete answer for both.
                    if (c.has("smoke")) {
                        if (!c.isNull("smoke")) {
                            smoke = c.getString("smoke");
                        } else {
                            smoke = "No";
                        }
                    } else {
                        smoke = "No";
                    }
                    if (c.has("nri")) {
                        if (!c.isNull("nri")) {
                            nri = c.getString("nri");
                        } else {
                            nri = "";
                        }
                    } else {
                        nri = "";
                    }
                    if (c.has("nadi")) {
                        if (!c.isNull("nadi")) {
                            nadi = c.getString("nadi");
                        } else {
                            nadi = "";
                        }
                    } else {
                        nadi = "";
                    }
                    if (c.has("foodpref")) {
                        if (!c.isNull("foodpref")) {
                            foodpref = c.getString("foodpref");
                        } else {
                            foodpref = "";
                        }
                    } else {
                        foodpref = "";
                    }
                    if (c.has("incomeno")) {
                        if (!c.isNull("incomeno")) {
                            incomeno = c.getString("incomeno");
                            if(incomeno.equals("0")){
                                incomeno ="";
                            }
                        } else {
                            incomeno = "";
                        }
                    } else {
                        incomeno = "";
                    }
                    if (c.has("empid")) {
                        if (!c.isNull("empid")) {
                            empid = c.getString("empid");
                            if(empid.equals("0")){
                                empid ="";
                            }
                        } else {
                            empid = "";
                        }
                    } else {
                        empid = "";
                    }
                    if (c.has("birthplace")) {
                        if (!c.isNull("birthplace")) {
                            birthplace = c.getString("birthplace");
                        } else {
                            birthplace = "";
                        }
                    } else {
                        birthplace = "";
                    }
                    if (c.has("birthtime")) {
                        if (!c.isNull("birthtime")) {
                            birthtime = c.getString("birthtime");
                        } else {
                            birthtime = "";
                        }
                    } else {
                        birthtime = "";
                    }
                    if (c.has("gan")) {
                        if (!c.isNull("gan")) {
                            gan = c.getString("gan");
                        } else {
                            gan = "";
                        }
                    } else {
                        gan = "";
                    }
                    // The four hobby and interest values read from here on are the ones the boxes
                    // display in onPostExecute.
                    if (c.has("otherinterest")) {
                        if (!c.isNull("otherinterest")) {
                            otherinterest = c.getString("otherinterest");
                        } else {
                            otherinterest = "";
                        }
                    } else {
                        otherinterest = "";
                    }
                    if (c.has("interests")) {
                        if (!c.isNull("interests")) {
                            interests = c.getString("interests");
                        } else {
                            interests = "";
                        }
                    } else {
                        interests = "";
                    }
                    if (c.has("otherhobby")) {
                        if (!c.isNull("otherhobby")) {
                            otherhobby = c.getString("otherhobby");
                        } else {
                            otherhobby = "";
                        }
                    } else {
                        otherhobby = "";
                    }
                    if (c.has("hobby")) {
                        if (!c.isNull("hobby")) {
                            hobby = c.getString("hobby");
                        } else {
                            hobby = "";
                        }
                    } else {
                        hobby = "";
                    }
                    if (c.has("birthbaldasa")) {
                        if (!c.isNull("birthbaldasa")) {
                            birthbaldasa = c.getString("birthbaldasa");
                        } else {
                            birthbaldasa = "";
                        }
                    } else {
                        birthbaldasa = "";
                    }
                    if (c.has("other_mtongue")) {
                        if (!c.isNull("other_mtongue")) {
                            other_mtongue = c.getString("other_mtongue");
                        } else {
                            other_mtongue = "";
                        }
                    } else {
                        other_mtongue = "";
                    }
                    if (c.has("paada")) {
                        if (!c.isNull("paada")) {
                            paada = c.getString("paada");
                        } else {
                            paada = "";
                        }
                    } else {
                        paada = "";
                    }
                    if (c.has("drink")) {
                        if (!c.isNull("drink")) {
                            drink = c.getString("drink");
                        } else {
                            drink = "No";
                        }
                    } else {
                        drink = "No";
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
                    if (c.has("rstatus")) {
                        if (!c.isNull("rstatus")) {
                            rstatus = c.getString("rstatus");
                        } else {
                            rstatus = "";
                        }
                    } else {
                        rstatus = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        /**
         * isDestroyed needs API level 17, which is why NewApi lint is suppressed here.
         */
        @Override
        @SuppressLint("NewApi")
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If the activity was destroyed while loading, the views are no longer shown, so
            // nothing is updated. onDestroy has already dismissed the progress dialog.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            try {
                // The boxes are filled only if the loop assigned userdataID. If the load threw
                // before reaching the first record, userdataID is still null and the boxes stay
                // empty.
                if (userdataID != null && !uniqID.isEmpty()) {
                    txt_Hobby.setText(hobby);
                    txtOtherHobby.setText(otherhobby);
                    txtInterest.setText(interests);
                    txtOtherInterest.setText(otherinterest);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Posts the full profile, with the edited hobby and interest values, as form parameters, then
     * shows a confirmation sheet that leads back to the profile editor.
     */
    private class CreateUpdateProfile extends AsyncTask<Void, Void, Void> {
        /**
         * Set only when building or sending the request throws. It makes onPostExecute show an
         * error snackbar instead of the confirmation.
         */
        private boolean failed;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }


        /**
         * Builds one name/value pair per profile field and posts them in a single request. The
         * reply's "message" key only signals success: the confirmation text shown to the user is
         * fixed.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Every field must be non-null here. Profile_View gives each field it reaches a
                // string, so a null means the load did not get that far, and the resulting
                // exception sets failed.
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
                params.add(new BasicNameValuePair("emailID", emailID.toString().trim()));
                params.add(new BasicNameValuePair("name", name.toString().trim()));
                params.add(new BasicNameValuePair("age", age.toString().trim()));
                params.add(new BasicNameValuePair("sex", sex.toString().trim()));
                params.add(new BasicNameValuePair("mstatus", mstatus.toString().trim()));
                params.add(new BasicNameValuePair("child", child.toString().trim()));
                params.add(new BasicNameValuePair("childLiving", childLiving.toString().trim()));
                // Parameter names match the keys read in Profile_View, including the renamed
                // pairs: sub_Caste goes out as "religion" and sub_Sect as "caste".
                params.add(new BasicNameValuePair("religion", sub_Caste.toString().trim()));
                params.add(new BasicNameValuePair("employedin", employedin.toString().trim()));
                params.add(new BasicNameValuePair("height", height.toString().trim()));
                params.add(new BasicNameValuePair("heightNo", heightNo.toString().trim()));
                params.add(new BasicNameValuePair("wt", wt.toString().trim()));
                params.add(new BasicNameValuePair("bodytype", bodytype.toString().trim()));
                params.add(new BasicNameValuePair("complexion", complexion.toString().trim()));
                params.add(new BasicNameValuePair("specialcase", specialcase.toString().trim()));
                params.add(new BasicNameValuePair("bloodgroup", bloodgroup.toString().trim()));
                params.add(new BasicNameValuePair("qualification", qualification.toString().trim()));
                params.add(new BasicNameValuePair("qdetail", qdetail.toString().trim()));
                params.add(new BasicNameValuePair("occupation", occupation.toString().trim()));
                params.add(new BasicNameValuePair("occudetail", occudetail.toString().trim()));
                params.add(new BasicNameValuePair("income", income.toString().trim()));
                params.add(new BasicNameValuePair("mtongue", mtongue.toString().trim()));
                params.add(new BasicNameValuePair("caste", sub_Sect.toString().trim()));
                params.add(new BasicNameValuePair("pincode", pincode.toString().trim()));
                params.add(new BasicNameValuePair("subcaste", subcaste.toString().trim()));
                params.add(new BasicNameValuePair("gotra", gotra.toString().trim()));
                params.add(new BasicNameValuePair("star", star.toString().trim()));
                params.add(new BasicNameValuePair("rasi", rasi.toString().trim()));
                params.add(new BasicNameValuePair("horoscope", horoscope.toString().trim()));
                params.add(new BasicNameValuePair("manglik", manglik.toString().trim()));
                params.add(new BasicNameValuePair("state1", state1.toString().trim()));
                params.add(new BasicNameValuePair("city", city.toString().trim()));
                params.add(new BasicNameValuePair("address", address.toString().trim()));
                params.add(new BasicNameValuePair("mobile", mobile.toString().trim()));
                params.add(new BasicNameValuePair("aboutme", aboutme.toString().trim()));
                params.add(new BasicNameValuePair("postedby", postedby.toString().trim()));
                params.add(new BasicNameValuePair("dob", dob.toString().trim()));
                params.add(new BasicNameValuePair("Citizenship", Citizenship.toString().trim()));
                params.add(new BasicNameValuePair("Country", Country.toString().trim()));
                params.add(new BasicNameValuePair("foodpref", foodpref.toString().trim()));
                params.add(new BasicNameValuePair("incomeno", incomeno.toString().trim()));
                params.add(new BasicNameValuePair("empid", empid.toString().trim()));
                params.add(new BasicNameValuePair("birthplace", birthplace.toString().trim()));
                params.add(new BasicNameValuePair("birthtime", birthtime.toString().trim()));
                params.add(new BasicNameValuePair("phone", phone.toString().trim()));
                params.add(new BasicNameValuePair("gan", gan.toString().trim()));
                params.add(new BasicNameValuePair("nadi", nadi.toString().trim()));
                params.add(new BasicNameValuePair("nri", nri.toString().trim()));
                params.add(new BasicNameValuePair("smoke", smoke.toString().trim()));
                params.add(new BasicNameValuePair("drink", drink.toString().trim()));
                params.add(new BasicNameValuePair("paada", paada.toString().trim()));
                params.add(new BasicNameValuePair("other_mtongue", other_mtongue.toString().trim()));
                params.add(new BasicNameValuePair("birthbaldasa", birthbaldasa.toString().trim()));
                // These four values come from the text boxes at the moment save was pressed, not
                // from the loaded record.
                params.add(new BasicNameValuePair("hobby", hobby.toString().trim()));
                params.add(new BasicNameValuePair("otherhobby", otherhobby.toString().trim()));
                params.add(new BasicNameValuePair("interests", interests.toString().trim()));
                params.add(new BasicNameValuePair("otherinterest", otherinterest.toString().trim()));
                params.add(new BasicNameValuePair("rstatus", rstatus.toString().trim()));

                // Sends the parameters as a POST. A null result is handled below instead of
                // throwing.
                JSONObject json = jsonParserc.makeHttpRequest("https://www.profiles-host.example/json/pages/editmemusedata.php", "POST", params);

                Log.d("Create Response", String.valueOf(json));

                // With a null reply, or a reply with no "message" key, message keeps its previous
                // value. On a first save that is null, so no dialog appears.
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
                // Any exception, including a null profile field, marks the save as failed for
                // onPostExecute.
                failed = true;
            }
            return null;
        }

        /**
         * Runs on the UI thread, and picks between the error snackbar and the confirmation sheet.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void Result) {
            super.onPostExecute(Result);
            // If the activity has been destroyed, no snackbar or sheet is attached to it.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            // The error snackbar takes priority and ends the method, so a message left over from
            // an earlier save is not shown.
            if (failed) {
                Snackbar.make(findViewById(android.R.id.content), "Could not save hobbies details. Please try again.", Snackbar.LENGTH_LONG).show();
                return;
            }
            // Any non-empty message, whatever its text, counts as success here.
            if (message != null && !message.isEmpty()) {
                final BottomSheetDialog dialog = new BottomSheetDialog(EditHobbiesDetails.this);
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);

                TextView txt_message = (TextView) dialog.findViewById(R.id.txt_messges);
                // The sheet always shows this fixed text. The server's message content is not
                // displayed.
                txt_message.setText("Hobbies Details Update Successfully ");
                CardView declineButton = (CardView) dialog.findViewById(R.id.declineButton);
                // Closing through the decline view returns to EditPageProfile and finishes this
                // activity. Dismissing the sheet any other way keeps the user on this screen.
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Uses the application context to start the next screen. finish() then
                        // removes this editor from the back stack.
                        Intent intent = new Intent(EditHobbiesDetails.this.getApplicationContext(), EditPageProfile.class);
                        startActivity(intent);
                        finish();
                    }
                });
                dialog.show();
            }

        }
    }


    /**
     * Creates the shared dialog once on first use and shows it on each call. Because it cannot be
     * cancelled, it stays up until dismissProgressDialog runs.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        // Calling this while the dialog is already showing does not create a second one, because
        // the same instance is reused.
        pDialog.show();
    }

    /**
     * Safe to call before the dialog exists or after it is closed, because of the null and
     * isShowing checks.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Dismissing here keeps a still-showing progress dialog from outliving the activity window
     * when a task is running during destruction.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
