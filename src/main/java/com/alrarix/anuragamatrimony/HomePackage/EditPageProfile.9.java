package com.alrarix.anuragamatrimony.HomePackage;

import android.os.AsyncTask;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import com.alrarix.anuragamatrimony.HelperClass.HttpHandler;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditPageProfile extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener {


    /**
     * All of these fields are filled by Profile_View on a background thread, and each holds ""
     * when the server omitted it or sent null. The exception is mtongue, which defaults to
     * "Hindi".
     */
    private String userdataID, uniqID, emailID,
            name,  age, sex,
            mstatus,child, childLiving, employedin,
            height, heightNo, wt, bodytype,
            complexion, specialcase, bloodgroup,
            qualification, qdetail, occupation,
            occudetail, income, mtongue,
            subcaste, pincode, sub_Caste, sub_Sect,
            gotra, star, rasi, manglik, horoscope, state1, city, address,
            mobile,aboutme, Country, Citizenship, postedby, photo, dob,
            f2, f3, smoke, nri, nadi, foodpref, incomeno, empid, birthplace,
            birthtime, gan, otherinterest ,interests, otherhobby, hobby, birthbaldasa,
             other_mtongue, paada, drink, lastlogin, membertype,
            dop, rstatus, photo_approval, photo1, photo2;

    /**
     * Loads the profile for uniqID and copies each value into the fields above,
     * using an empty string (or "Hindi" for mtongue) when a value is missing or null.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {


        /**
         * This runs off the main thread, so it must not touch views. It fills the fields and
         * returns null, and callers read the fields afterwards.
         */
        @Override
        protected Void doInBackground(Void... voids) {

            try {

                // A new handler is created on each run. Nothing is shared between loads.
                HttpHandler sh = new HttpHandler();
                // The field is overwritten with its encoded form, so running this task a second
                // time encodes the value again. Each entry in "Details" later replaces uniqID with
                // the server's value.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String jsonStr="";
                // The encoded uniqID is appended as the only query parameter. This is why the
                // encoding above must happen before this line.
                String url = "https://www.profile-service.example/json/pages/profile.php?uniqID="+uniqID;

                jsonStr  = sh.makeServiceCall(url);

                // If the call returns null, toString() throws here. The catch below then swallows
                // it, so nothing is parsed and every field keeps its old value.
                Log.d("Create Response", jsonStr.toString());

                // A body that is not a JSON object, or has no "Details" array, throws. The catch
                // handles it, leaving the fields unchanged.
                JSONObject jsonSub = new JSONObject(jsonStr);
                JSONArray contacts = jsonSub.getJSONArray("Details");
                // Every entry writes the same fields, so with several entries the last one wins.
                // With an empty array no field is touched and the previous values stay.
                for(int i=0; i<contacts.length(); i++)
                {

                    JSONObject c1 = contacts.getJSONObject(i);

                    // Each field follows the same rule. A missing key and a JSON null both become
                    // "", and any other value is read as a string, so a number such as 25 arrives
                    // as "25".
                    if(c1.has("userdataID")) {

                        if(!c1.isNull("userdataID"))
                        {
                            userdataID = c1.getString("userdataID");

                        }
                        else
                        {
                            userdataID= "";
                        }

                    }  else {

                        userdataID= "";
                    }

                    // The server's value replaces the encoded request value. This keeps uniqID in
                    // its plain form after a successful load.
                    if(c1.has("uniqID")) {

                        if(!c1.isNull("uniqID"))
                        {
                            uniqID = c1.getString("uniqID");

                        }
                        else {
                            uniqID= "";
                        }

                    }  else {

                        uniqID= "";
                    }


                    if(c1.has("emailID"))
                    {

                        if(!c1.isNull("emailID"))
                        {

                            emailID = c1.getString("emailID");

                        }
                        else {
                            emailID= "";
                        }


                    }  else {
                        emailID= "";
                    }


                    if(c1.has("name"))
                    {

                        if(!c1.isNull("name"))
                        {

                            name = c1.getString("name");

                        }
                        else {
                            name= "";
                        }


                    }  else {
                        name= "";

                    }

                    if(c1.has("age"))
                    {

                        if(!c1.isNull("age"))
                        {
                            age = c1.getString("age");

                        }
                        else {
                            age= "";
                        }


                    }  else {
                        age= "";

                    }


                    if(c1.has("sex"))
                    {

                        if(!c1.isNull("sex"))
                        {

                            sex = c1.getString("sex");

                        }
                        else {
                            sex= "";
                        }


                    }  else {
                        sex= "";

                    }

                    // The "religion" key is stored in sub_Caste, not in a field with its own name.
                    // Readers of sub_Caste get the religion value.
                    if(c1.has("religion"))
                    {

                        if(!c1.isNull("religion"))
                        {
                            sub_Caste = c1.getString("religion");

                        }
                        else {
                            sub_Caste= "";
                        }


                    }  else {
                        sub_Caste= "";

                    }

                    if(c1.has("mstatus"))
                    {

                        if(!c1.isNull("mstatus"))
                        {
                            mstatus = c1.getString("mstatus");

                        }
                        else {
                            mstatus= "";
                        }


                    }  else {
                        mstatus= "";

                    }

                    if(c1.has("child"))
                    {

                        if(!c1.isNull("child"))
                        {
                            child = c1.getString("child");

                        }
                        else {
                            child= "";
                        }


                    }  else {
                        child= "";

                    }


                    if(c1.has("childLiving"))
                    {

                        if(!c1.isNull("childLiving"))
                        {
                            childLiving = c1.getString("childLiving");

                        }
                        else {
                            childLiving= "";
                        }


                    }  else {
                        childLiving= "";

                    }


                    if(c1.has("employedin"))
                    {

                        if(!c1.isNull("employedin"))
                        {
                            employedin = c1.getString("employedin");

                        }
                        else {
                            employedin= "";
                        }


                    }  else {
                        employedin= "";

                    }

                    if(c1.has("height"))
                    {

                        if(!c1.isNull("height"))
                        {

                            height = c1.getString("height");

                        }
                        else {
                            height= "";
                        }


                    }  else {
                        height= "";

                    }


                    if(c1.has("heightNo"))
                    {

                        if(!c1.isNull("heightNo"))
                        {
                            heightNo = c1.getString("heightNo");
                            // A stored "0" is shown as blank rather than as a height of zero. Only
                            // the exact string "0" is cleared; "0.0" or " 0" pass through
                            // unchanged.
                            if(heightNo.equals("0"))
                            {
                                heightNo = "";
                            }

                        }
                        else {
                            heightNo= "";
                        }


                    }  else {
                        heightNo= "";

                    }


                    if(c1.has("wt"))
                    {

                        if(!c1.isNull("wt"))
                        {

                            wt = c1.getString("wt");

                        }
                        else {
                            wt= "";
                        }


                    }  else {
                        wt= "";

                    }


                    if(c1.has("bodytype"))
                    {

                        if(!c1.isNull("bodytype"))
                        {
                            bodytype = c1.getString("bodytype");

                        }
                        else {
                            bodytype= "";
                        }


                    }  else {
                        bodytype= "";

                    }

                    if(c1.has("complexion"))
                    {

                        if(!c1.isNull("complexion"))
                        {
                            complexion = c1.getString("complexion");

                        }
                        else {
                            complexion= "";
                        }


                    }  else {
                        complexion= "";

                    }


                    if(c1.has("specialcase"))
                    {

                        if(!c1.isNull("specialcase"))
                        {
                            specialcase = c1.getString("specialcase");

                        }
                        else {
                            specialcase= "";
                        }


                    }  else {
                        specialcase= "";

                    }

                    if(c1.has("bloodgroup"))
                    {

                        if(!c1.isNull("bloodgroup"))
                        {
                            bloodgroup = c1.getString("bloodgroup");

                        }
                        else {
                            bloodgroup= "";
                        }


                    }  else {
                        bloodgroup= "";

                    }

                    if(c1.has("qualification"))
                    {

                        if(!c1.isNull("qualification"))
                        {
                            qualification = c1.getString("qualification");

                        }
                        else {
                            qualification= "";
                        }


                    }  else {
                        qualification= "";

                    }

                    if(c1.has("qdetail"))
                    {

                        if(!c1.isNull("qdetail"))
                        {
                            qdetail = c1.getString("qdetail");

                        }
                        else {
                            qdetail= "";
                        }


                    }  else {
                        qdetail= "";

                    }

                    if(c1.has("occupation"))
                    {

                        if(!c1.isNull("occupation"))
                        {
                            occupation = c1.getString("occupation");

                        }
                        else {
                            occupation= "";
                        }


                    }  else {
                        occupation= "";

                    }

                    if(c1.has("occudetail"))
                    {

                        if(!c1.isNull("occudetail"))
                        {
                            occudetail = c1.getString("occudetail");

                        }
                        else {
                            occudetail= "";
                        }


                    }  else {
                        occudetail= "";

                    }

                    if(c1.has("income"))
                    {

                        if(!c1.isNull("income"))
                        {
                            income = c1.getString("income");

                        }
                        else {
                            income= "";
                        }


                    }  else {
                        income= "";

                    }
                    // Unlike every other field, a missing or null mother tongue falls back to
                    // "Hindi" instead of "". An explicit empty string from the server is still
                    // kept as "".
                    if(c1.has("mtongue"))
                    {

                        if(!c1.isNull("mtongue"))
                        {
                            mtongue = c1.getString("mtongue");

                        }
                        else {
                            mtongue= "Hindi";
                        }


                    }  else {
                        mtongue= "Hindi";

                    }


                    // The "caste" key is stored in sub_Sect. The separate "subcaste" key below
                    // fills subcaste, so the two caste-related fields come from different keys.
                    if(c1.has("caste"))
                    {

                        if(!c1.isNull("caste"))
                        {
                            sub_Sect = c1.getString("caste");

                        }
                        else {
                            sub_Sect= "";
                        }


                    }  else {
                        sub_Sect= "";

                    }



                    if(c1.has("pincode"))
                    {

                        if(!c1.isNull("pincode"))
                        {
                            pincode = c1.getString("pincode");

                            // A pincode of "0" means no value and is blanked. Other values are
                            // kept as text, so leading zeros survive.
                            if(pincode.equals("0"))
                            {
                                pincode = "";
                            }

                        }
                        else {
                            pincode= "";
                        }


                    }  else {
                        pincode= "";

                    }

                    if(c1.has("subcaste"))
                    {

                        if(!c1.isNull("subcaste"))
                        {
                            subcaste = c1.getString("subcaste");

                        }
                        else {
                            subcaste= "";
                        }


                    }  else {
                        subcaste= "";

                    }


                    if(c1.has("gotra"))
                    {

                        if(!c1.isNull("gotra"))
                        {
                            gotra = c1.getString("gotra");

                        }
                        else {
                            gotra= "";
                        }


                    }  else {
                        gotra= "";

                    }


                    if(c1.has("star"))
                    {

                        if(!c1.isNull("star"))
                        {
                            star = c1.getString("star");

                        }
                        else {
                            star= "";
                        }


                    }  else {
                        star= "";

                    }


                    if(c1.has("rasi"))
                    {

                        if(!c1.isNull("rasi"))
                        {
                            rasi = c1.getString("rasi");

                        }
                        else {
                            rasi= "";
                        }


                    }  else {
                        rasi= "";

                    }


                    if(c1.has("horoscope"))
                    {

                        if(!c1.isNull("horoscope"))
                        {
                            horoscope = c1.getString("horoscope");

                        }
                        else {
                            horoscope= "";
                        }


                    }  else {
                        horoscope= "";

                    }


                    if(c1.has("manglik"))
                    {

                        if(!c1.isNull("manglik"))
                        {
                            manglik = c1.getString("manglik");

                        }
                        else {
                            manglik= "";
                        }


                    }  else {
                        manglik= "";

                    }



                    if(c1.has("state1"))
                    {

                        if(!c1.isNull("state1"))
                        {
                            state1 = c1.getString("state1");

                        }
                        else {
                            state1= "";
                        }


                    }  else {
                        state1= "";

                    }

                    if(c1.has("city"))
                    {

                        if(!c1.isNull("city"))
                        {
                            city = c1.getString("city");

                        }
                        else {
                            city= "";
                        }


                    }  else {
                        city= "";

                    }


                    if(c1.has("address"))
                    {

                        if(!c1.isNull("address"))
                        {
                            address = c1.getString("address");

                        }
                        else {
                            address= "";
                        }


                    }  else {
                        address= "";

                    }


                    if(c1.has("mobile"))
                    {

                        if(!c1.isNull("mobile"))
                        {
                            mobile = c1.getString("mobile");

                        }
                        else {
                            mobile= "";
                        }


                    }  else {
                        mobile= "";

                    }

                    if(c1.has("aboutme"))
                    {

                        if(!c1.isNull("aboutme"))
                        {
                            aboutme = c1.getString("aboutme");

                        }
                        else {
                            aboutme= "";
                        }


                    }  else {
                        aboutme= "";

                    }


                    if(c1.has("Country"))
                    {

                        if(!c1.isNull("Country"))
                        {
                            Country = c1.getString("Country");

                        }
                        else {
                            Country= "";
                        }


                    }  else {
                        Country= "";

                    }

                    if(c1.has("Citizenship"))
                    {

                        if(!c1.isNull("Citizenship"))
                        {
                            Citizenship = c1.getString("Citizenship");

                        }
                        else {
                            Citizenship= "";
                        }


                    }  else {
                        Citizenship= "";

                    }


                    if(c1.has("postedby"))
                    {

                        if(!c1.isNull("postedby"))
                        {
                            postedby = c1.getString("postedby");

                        }
                        else {
                            postedby= "";
                        }


                    }  else {
                        postedby= "";

                    }

                    if(c1.has("photo"))
                    {

                        if(!c1.isNull("photo"))
                        {
                            photo = c1.getString("photo");

                        }
                        else {
                            photo= "";
                        }


                    }  else {
                        photo= "";

                    }

                    // photo, photo1 and photo2 are read separately. Any of them may be "" while
                    // the others are set.
                    if(c1.has("photo1"))
                    {

                        if(!c1.isNull("photo1"))
                        {
                            photo1 = c1.getString("photo1");

                        }
                        else {
                            photo1= "";
                        }


                    }  else {
                        photo1= "";

                    }

                    if(c1.has("photo2"))
                    {

                        if(!c1.isNull("photo2"))
                        {
                            photo2 = c1.getString("photo2");

                        }
                        else {
                            photo2= "";
                        }


                    }  else {
                        photo2= "";

                    }

                    // dob is kept exactly as the server formats it. No date parsing happens here,
                    // so any format change reaches the UI unchanged.
                    if(c1.has("dob"))
                    {

                        if(!c1.isNull("dob"))
                        {
                            dob = c1.getString("dob");

                        }
                        else {
                            dob= "";
                        }


                    }  else {
                        dob= "";

                    }

                    if(c1.has("f2"))
                    {

                        if(!c1.isNull("f2"))
                        {
                            f2 = c1.getString("f2");

                            // Among f2 and f3, only f2 treats "0" as empty. An f3 of "0" is kept
                            // as it is.
                            if(f2.equals("0"))
                            {
                                f2 = "";
                            }

                        }
                        else {
                            f2= "";
                        }


                    }  else {
                        f2= "";

                    }

                    if(c1.has("f3"))
                    {

                        if(!c1.isNull("f3"))
                        {
                            f3 = c1.getString("f3");

                        }
                        else {
                            f3= "";
                        }


                    }  else {
                        f3= "";

                    }


                    if(c1.has("smoke"))
                    {

                        if(!c1.isNull("smoke"))
                        {
                            smoke = c1.getString("smoke");

                        }
                        else {
                            smoke= "";
                        }


                    }  else {
                        smoke= "";

                    }

                    if(c1.has("nri"))
                    {

                        if(!c1.isNull("nri"))
                        {
                            nri = c1.getString("nri");

                        }
                        else {
                            nri= "";
                        }


                    }  else {
                        nri= "";

                    }

                    if(c1.has("nadi"))
                    {

                        if(!c1.isNull("nadi"))
                        {
                            nadi = c1.getString("nadi");

                        }
                        else {
                            nadi= "";
                        }


                    }  else {
                        nadi= "";

                    }


                    if(c1.has("foodpref"))
                    {

                        if(!c1.isNull("foodpref"))
                        {
                            foodpref = c1.getString("foodpref");

                        }
                        else {
                            foodpref= "";
                        }


                    }  else {
                        foodpref= "";

                    }


                    if(c1.has("incomeno"))
                    {

                        if(!c1.isNull("incomeno"))
                        {
                            incomeno = c1.getString("incomeno");
                            // An incomeno of "0" is blanked, while the text field income is never
                            // altered. The two can disagree, with income set and incomeno "".
                            if(incomeno.equals("0"))
                            {
                                incomeno = "";
                            }

                        }
                        else {
                            incomeno= "";
                        }


                    }  else {
                        incomeno= "";

                    }

                    if(c1.has("empid"))
                    {

                        if(!c1.isNull("empid"))
                        {

                            empid = c1.getString("empid");
                            // An empid of "0" is cleared to "" like the other numeric-looking
                            // fields.
                            if(empid.equals("0"))
                            {
                                empid = "";
                            }

                        }
                        else {
                            empid= "";
                        }


                    }  else {
                        empid= "";

                    }

                    if(c1.has("birthplace"))
                    {

                        if(!c1.isNull("birthplace"))
                        {

                            birthplace = c1.getString("birthplace");

                        }
                        else {
                            birthplace= "";
                        }


                    }  else {
                        birthplace= "";

                    }

                    if(c1.has("birthtime"))
                    {

                        if(!c1.isNull("birthtime"))
                        {

                            birthtime = c1.getString("birthtime");

                        }
                        else {
                            birthtime= "";
                        }


                    }  else {
                        birthtime= "";

                    }


                    if(c1.has("gan"))
                    {

                        if(!c1.isNull("gan"))
                        {
                            gan = c1.getString("gan");

                        }
                        else {
                            gan= "";
                        }


                    }  else {
                        gan= "";

                    }

                    if(c1.has("otherinterest"))
                    {

                        if(!c1.isNull("otherinterest"))
                        {
                            otherinterest = c1.getString("otherinterest");

                        }
                        else {
                            otherinterest= "";
                        }


                    }  else {
                        otherinterest= "";

                    }


                    if(c1.has("interests"))
                    {

                        if(!c1.isNull("interests"))
                        {
                            interests = c1.getString("interests");

                        }
                        else {
                            interests= "";
                        }


                    }  else {
                        interests= "";

                    }

                    if(c1.has("otherhobby"))
                    {

                        if(!c1.isNull("otherhobby"))
                        {
                            otherhobby = c1.getString("otherhobby");

                        }
                        else {
                            otherhobby= "";
                        }


                    }  else {
                        otherhobby= "";

                    }

                    if(c1.has("hobby"))
                    {

                        if(!c1.isNull("hobby"))
                        {
                            hobby = c1.getString("hobby");

                        }
                        else {
                            hobby= "";
                        }


                    }  else {
                        hobby= "";

                    }

                    if(c1.has("birthbaldasa"))
                    {

                        if(!c1.isNull("birthbaldasa"))
                        {

                            birthbaldasa = c1.getString("birthbaldasa");

                        }
                        else {
                            birthbaldasa= "";
                        }


                    }  else {
                        birthbaldasa= "";

                    }


                    if(c1.has("other_mtongue"))
                    {

                        if(!c1.isNull("other_mtongue"))
                        {
                            other_mtongue = c1.getString("other_mtongue");

                        }
                        else {
                            other_mtongue= "";
                        }


                    }  else {
                        other_mtongue= "";

                    }

                    if(c1.has("paada"))
                    {

                        if(!c1.isNull("paada"))
                        {

                            paada = c1.getString("paada");

                        }
                        else {
                            paada= "";
                        }


                    }  else {
                        paada= "";

                    }


                    if(c1.has("drink"))
                    {

                        if(!c1.isNull("drink"))
                        {

                            drink = c1.getString("drink");

                        }
                        else {
                            drink= "";
                        }


                    }  else {
                        drink= "";

                    }


                    if(c1.has("lastlogin"))
                    {

                        if(!c1.isNull("lastlogin"))
                        {

                            lastlogin = c1.getString("lastlogin");

                        }
                        else {
                            lastlogin= "";
                        }


                    }  else {
                        lastlogin= "";

                    }

                    if(c1.has("membertype"))
                    {

                        if(!c1.isNull("membertype"))
                        {

                            membertype = c1.getString("membertype");

                        }
                        else {
                            membertype= "";
                        }


                    }  else {
                        membertype= "";

                    }

                    if(c1.has("dop"))
                    {

                        if(!c1.isNull("dop"))
                        {

                            dop = c1.getString("dop");

                        }
                        else {
                            dop= "";
                        }


                    }  else {
                        dop= "";

                    }

                    if(c1.has("rstatus"))
                    {

                        if(!c1.isNull("rstatus"))
                        {

                            rstatus = c1.getString("rstatus");

                        }
                        else {
                            rstatus= "";
                        }


                    }  else {
                        rstatus= "";

                    }

                    // photo_approval is kept as raw text next to the photo fields. Nothing here
                    // links the two, so an approval value can be present with every photo "".
                    if(c1.has("photo_approval"))
                    {

                        if(!c1.isNull("photo_approval"))
                        {

                            photo_approval = c1.getString("photo_approval");

                        }
                        else {
                            photo_approval= "";
                        }


                    }  else {
                        photo_approval= "";

                    }



                }




            } catch (Exception e) {
                e.printStackTrace();

            }


            // The result is delivered only through the outer fields. Code that reads them must
            // wait until this background work has finished.
            return null;
        }
    }

}
