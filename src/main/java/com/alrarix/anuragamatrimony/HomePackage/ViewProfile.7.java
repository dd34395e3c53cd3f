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

/**
 * Holds the profile fields, which a background task fills from the profile JSON,
 * using an empty string when a value is missing or null ("Hindi" for the mother tongue).
 */
public class ViewProfile extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * All profile values are kept as strings, even numeric ones such as age, height and income,
     * exactly as the server sends them. After a successful parse they are "" when absent, and
     * "Hindi" for the mother tongue.
     */
    private String userdataID, uniqID, emailID, name, age, sex, sub_Caste,
            mstatus, child, childLiving, employedin, height, heightNo, wt,
            bodytype, complexion, specialcase, bloodgroup,
            qualification, qdetail, occupation, occudetail, income, mtongue,
            sub_Sect, pincode, subcaste, gotra, star, rasi, horoscope, manglik, state1,
            city, address, mobile, aboutme, Country, Citizenship,
            postedby, photo, photo1, photo2, dob, f2, f3, smoke, nri, nadi, foodpref,
            incomeno, empid, birthplace, birthtime, gan, otherinterest, interests,
            otherhobby, hobby, birthbaldasa, other_mtongue, paada, drink, lastlogin,
            membertype, dop, photo_protect;

    /**
     * Runs the request and parsing off the main thread. Fields are written from the background
     * thread, so reading them while the task runs can show a mix of old and new values.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... vs) {
            // Any failure, such as a network error, a null response, malformed JSON or a missing
            // "Details" key, jumps to the catch. Fields assigned before the failure keep their new
            // values and the rest keep their old ones, so a half-parsed profile is possible.
            try {
                // A new handler is created for each run of the task.
                HttpHandler hh = new HttpHandler();
                // The id is encoded in place, so the field holds the URL-encoded form until the
                // response overwrites it with the server's value. Encoding keeps characters such
                // as '&' or spaces from breaking the query string.
                uniqID = URLEncoder.encode(uniqID, "utf-8");
                String creresponse = hh.makeServiceCall("https://www.profiles-service.example/json/pages/profile.php?uniqID=" + uniqID);
                // When makeServiceCall returns null, this call throws and the catch ends the task
                // before any field is filled.
                Log.d("Create Response", creresponse.toString());

                // The top-level response must be a JSON object whose "Details" member is an array.
                // Otherwise getJSONArray throws and nothing is parsed.
                JSONObject jsonObj = new JSONObject(creresponse);
                // Getting Array of Data
                JSONArray details = jsonObj.getJSONArray("Details");

                // Each element overwrites every field, so when "Details" holds several objects the
                // last one wins. An empty array leaves all fields as they were before the task
                // ran, which may still be null.
                for (int i = 0; i < details.length(); i++) {

                    // getJSONObject throws when an element is not an object, which stops the whole
                    // loop, not just that element.
                    JSONObject obj = details.getJSONObject(i);

                    // Every field follows the same pattern. A missing key and an explicit JSON
                    // null both give "", so later code can rely on non-null strings once the loop
                    // has handled an element.
                    if (obj.has("userdataID")) {
                        if (!obj.isNull("userdataID")) {
                            userdataID = obj.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }

                    // The server's uniqID replaces the encoded request value, so any later request
                    // built from this field must encode it again.
                    if (obj.has("uniqID")) {
                        if (!obj.isNull("uniqID")) {
                            uniqID = obj.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }

                    if (obj.has("emailID")) {
                        if (!obj.isNull("emailID")) {
                            emailID = obj.getString("emailID");
                        } else {
                            emailID = "";
                        }
                    } else {
                        emailID = "";
                    }


                    if (obj.has("name")) {
                        if (!obj.isNull("name")) {
                            name = obj.getString("name");
                        } else {
                            name = "";
                        }
                    } else {
                        name = "";
                    }


                    if (obj.has("age")) {
                        if (!obj.isNull("age")) {
                            age = obj.getString("age");
                        } else {
                            age = "";
                        }
                    } else {
                        age = "";
                    }

                    if (obj.has("sex")) {
                        if (!obj.isNull("sex")) {
                            sex = obj.getString("sex");
                        } else {
                            sex = "";
                        }
                    } else {
                        sex = "";
                    }

                    // The "religion" key is stored in sub_Caste, not in a field named for
                    // religion. Code that reads sub_Caste gets the religion value.
                    if (obj.has("religion")) {
                        if (!obj.isNull("religion")) {
                            sub_Caste = obj.getString("religion");
                        } else {
                            sub_Caste = "";
                        }
                    } else {
                        sub_Caste = "";
                    }

                    if (obj.has("mstatus")) {
                        if (!obj.isNull("mstatus")) {
                            mstatus = obj.getString("mstatus");
                        } else {
                            mstatus = "";
                        }
                    } else {
                        mstatus = "";
                    }

                    if (obj.has("child")) {
                        if (!obj.isNull("child")) {
                            child = obj.getString("child");

                        } else {
                            child = "";
                        }
                    } else {
                        child = "";
                    }

                    if (obj.has("childLiving")) {
                        if (!obj.isNull("childLiving")) {
                            childLiving = obj.getString("childLiving");

                        } else {
                            childLiving = "";
                        }
                    } else {
                        childLiving = "";
                    }

                    if (obj.has("employedin")) {
                        if (!obj.isNull("employedin")) {
                            employedin = obj.getString("employedin");

                        } else {
                            employedin = "";
                        }
                    } else {
                        employedin = "";
                    }

                    if (obj.has("height")) {
                        if (!obj.isNull("height")) {
                            height = obj.getString("height");

                        } else {
                            height = "";
                        }
                    } else {
                        height = "";
                    }
                    // heightNo is stored apart from height. Only heightNo has its zero value
                    // cleared.
                    if (obj.has("heightNo")) {
                        if (!obj.isNull("heightNo")) {
                            heightNo = obj.getString("heightNo");

                            // A numeric JSON value comes back from getString as its text, so a
                            // stored 0 and a stored "0" are both cleared here, while "0.0" or " 0"
                            // pass through unchanged.
                            if (heightNo.equals("0")) {
                                heightNo = "";
                            }
                        } else {
                            heightNo = "";
                        }
                    } else {
                        heightNo = "";
                    }

                    if (obj.has("wt")) {
                        if (!obj.isNull("wt")) {
                            wt = obj.getString("wt");

                        } else {
                            wt = "";
                        }
                    } else {
                        wt = "";
                    }

                    if (obj.has("bodytype")) {
                        if (!obj.isNull("bodytype")) {
                            bodytype = obj.getString("bodytype");

                        } else {
                            bodytype = "";
                        }
                    } else {
                        bodytype = "";
                    }

                    if (obj.has("complexion")) {
                        if (!obj.isNull("complexion")) {
                            complexion = obj.getString("complexion");

                        } else {
                            complexion = "";
                        }
                    } else {
                        complexion = "";
                    }

                    if (obj.has("specialcase")) {
                        if (!obj.isNull("specialcase")) {
                            specialcase = obj.getString("specialcase");

                        } else {
                            specialcase = "";
                        }
                    } else {
                        specialcase = "";
                    }

                    if (obj.has("bloodgroup")) {
                        if (!obj.isNull("bloodgroup")) {
                            bloodgroup = obj.getString("bloodgroup");

                        } else {
                            bloodgroup = "";
                        }
                    } else {
                        bloodgroup = "";
                    }

                    if (obj.has("qualification")) {
                        if (!obj.isNull("qualification")) {
                            qualification = obj.getString("qualification");

                        } else {
                            qualification = "";
                        }
                    } else {
                        qualification = "";
                    }

                    if (obj.has("qdetail")) {
                        if (!obj.isNull("qdetail")) {
                            qdetail = obj.getString("qdetail");

                        } else {
                            qdetail = "";
                        }
                    } else {
                        qdetail = "";
                    }

                    if (obj.has("occupation")) {
                        if (!obj.isNull("occupation")) {
                            occupation = obj.getString("occupation");

                        } else {
                            occupation = "";
                        }
                    } else {
                        occupation = "";
                    }

                    if (obj.has("occudetail")) {
                        if (!obj.isNull("occudetail")) {
                            occudetail = obj.getString("occudetail");

                        } else {
                            occudetail = "";
                        }
                    } else {
                        occudetail = "";
                    }

                    if (obj.has("income")) {
                        if (!obj.isNull("income")) {
                            income = obj.getString("income");

                        } else {
                            income = "";
                        }
                    } else {
                        income = "";
                    }

                    // Unlike every other field, the mother tongue falls back to "Hindi" rather
                    // than an empty string when the key is absent or null. An explicit empty
                    // string from the server is still kept as empty.
                    if (obj.has("mtongue")) {
                        if (!obj.isNull("mtongue")) {
                            mtongue = obj.getString("mtongue");

                        } else {
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }


                    // The "caste" key is stored in sub_Sect, while the separate "subcaste" key
                    // below goes to subcaste. Keep these two mappings distinct when renaming
                    // fields.
                    if (obj.has("caste")) {
                        if (!obj.isNull("caste")) {
                            sub_Sect = obj.getString("caste");

                        } else {
                            sub_Sect = "";
                        }
                    } else {
                        sub_Sect = "";
                    }

                    if (obj.has("pincode")) {
                        if (!obj.isNull("pincode")) {
                            pincode = obj.getString("pincode");
                            // A zero pincode is shown as blank, the same way as a missing one.
                            if (pincode.equals("0")) {
                                pincode = "";
                            }
                        } else {
                            pincode = "";
                        }
                    } else {
                        pincode = "";
                    }

                    if (obj.has("subcaste")) {
                        if (!obj.isNull("subcaste")) {
                            subcaste = obj.getString("subcaste");

                        } else {
                            subcaste = "";
                        }
                    } else {
                        subcaste = "";
                    }

                    if (obj.has("gotra")) {
                        if (!obj.isNull("gotra")) {
                            gotra = obj.getString("gotra");

                        } else {
                            gotra = "";
                        }
                    } else {
                        gotra = "";
                    }

                    if (obj.has("star")) {
                        if (!obj.isNull("star")) {
                            star = obj.getString("star");

                        } else {
                            star = "";
                        }
                    } else {
                        star = "";
                    }

                    if (obj.has("rasi")) {
                        if (!obj.isNull("rasi")) {
                            rasi = obj.getString("rasi");

                        } else {
                            rasi = "";
                        }
                    } else {
                        rasi = "";
                    }

                    if (obj.has("horoscope")) {
                        if (!obj.isNull("horoscope")) {
                            horoscope = obj.getString("horoscope");

                        } else {
                            horoscope = "";
                        }
                    } else {
                        horoscope = "";
                    }

                    if (obj.has("manglik")) {
                        if (!obj.isNull("manglik")) {
                            manglik = obj.getString("manglik");

                        } else {
                            manglik = "";
                        }
                    } else {
                        manglik = "";
                    }

                    if (obj.has("state1")) {
                        if (!obj.isNull("state1")) {
                            state1 = obj.getString("state1");

                        } else {
                            state1 = "";
                        }
                    } else {
                        state1 = "";
                    }

                    if (obj.has("city")) {
                        if (!obj.isNull("city")) {
                            city = obj.getString("city");

                        } else {
                            city = "";
                        }
                    } else {
                        city = "";
                    }

                    if (obj.has("address")) {
                        if (!obj.isNull("address")) {
                            address = obj.getString("address");

                        } else {
                            address = "";
                        }
                    } else {
                        address = "";
                    }

                    if (obj.has("mobile")) {
                        if (!obj.isNull("mobile")) {
                            mobile = obj.getString("mobile");

                        } else {
                            mobile = "";
                        }
                    } else {
                        mobile = "";
                    }

                    if (obj.has("aboutme")) {
                        if (!obj.isNull("aboutme")) {
                            aboutme = obj.getString("aboutme");

                        } else {
                            aboutme = "";
                        }
                    } else {
                        aboutme = "";
                    }

                    if (obj.has("Country")) {
                        if (!obj.isNull("Country")) {
                            Country = obj.getString("Country");

                        } else {
                            Country = "";
                        }
                    } else {
                        Country = "";
                    }

                    if (obj.has("Citizenship")) {
                        if (!obj.isNull("Citizenship")) {
                            Citizenship = obj.getString("Citizenship");

                        } else {
                            Citizenship = "";
                        }
                    } else {
                        Citizenship = "";
                    }

                    if (obj.has("postedby")) {
                        if (!obj.isNull("postedby")) {
                            postedby = obj.getString("postedby");

                        } else {
                            postedby = "";
                        }
                    } else {
                        postedby = "";
                    }

                    // The photo fields are stored as given, and a missing photo becomes "".
                    if (obj.has("photo")) {
                        if (!obj.isNull("photo")) {
                            photo = obj.getString("photo");

                        } else {
                            photo = "";
                        }
                    } else {
                        photo = "";
                    }

                    if (obj.has("photo1")) {
                        if (!obj.isNull("photo1")) {
                            photo1 = obj.getString("photo1");

                        } else {
                            photo1 = "";
                        }
                    } else {
                        photo1 = "";
                    }

                    if (obj.has("photo2")) {
                        if (!obj.isNull("photo2")) {
                            photo2 = obj.getString("photo2");

                        } else {
                            photo2 = "";
                        }
                    } else {
                        photo2 = "";
                    }

                    if (obj.has("dob")) {
                        if (!obj.isNull("dob")) {
                            dob = obj.getString("dob");

                        } else {
                            dob = "";
                        }
                    } else {
                        dob = "";
                    }

                    if (obj.has("f2")) {
                        if (!obj.isNull("f2")) {
                            f2 = obj.getString("f2");

                            // f2 treats a zero value as missing, like heightNo, pincode, incomeno
                            // and empid. Other fields keep "0" as a real value.
                            if (f2.equals("0")) {
                                f2 = "";
                            }
                        } else {
                            f2 = "";
                        }
                    } else {
                        f2 = "";
                    }

                    if (obj.has("f3")) {
                        if (!obj.isNull("f3")) {
                            f3 = obj.getString("f3");

                        } else {
                            f3 = "";
                        }
                    } else {
                        f3 = "";
                    }

                    if (obj.has("smoke")) {
                        if (!obj.isNull("smoke")) {
                            smoke = obj.getString("smoke");

                        } else {
                            smoke = "";
                        }
                    } else {
                        smoke = "";
                    }

                    if (obj.has("nri")) {
                        if (!obj.isNull("nri")) {
                            nri = obj.getString("nri");

                        } else {
                            nri = "";
                        }
                    } else {
                        nri = "";
                    }

                    if (obj.has("nadi")) {
                        if (!obj.isNull("nadi")) {
                            nadi = obj.getString("nadi");

                        } else {
                            nadi = "";
                        }
                    } else {
                        nadi = "";
                    }

                    if (obj.has("foodpref")) {
                        if (!obj.isNull("foodpref")) {
                            foodpref = obj.getString("foodpref");

                        } else {
                            foodpref = "";
                        }
                    } else {
                        foodpref = "";
                    }

                    if (obj.has("incomeno")) {
                        if (!obj.isNull("incomeno")) {
                            incomeno = obj.getString("incomeno");

                            // A zero income number becomes blank, so the screen shows nothing
                            // instead of 0.
                            if (incomeno.equals("0")) {
                                incomeno = "";
                            }
                        } else {
                            incomeno = "";
                        }
                    } else {
                        incomeno = "";
                    }

                    if (obj.has("empid")) {
                        if (!obj.isNull("empid")) {
                            empid = obj.getString("empid");

                            // A zero empid is cleared the same way as a missing one.
                            if (empid.equals("0")) {
                                empid = "";
                            }
                        } else {
                            empid = "";
                        }
                    } else {
                        empid = "";
                    }

                    if (obj.has("birthplace")) {
                        if (!obj.isNull("birthplace")) {
                            birthplace = obj.getString("birthplace");

                        } else {
                            birthplace = "";
                        }
                    } else {
                        birthplace = "";
                    }

                    if (obj.has("birthtime")) {
                        if (!obj.isNull("birthtime")) {
                            birthtime = obj.getString("birthtime");

                        } else {
                            birthtime = "";
                        }
                    } else {
                        birthtime = "";
                    }

                    if (obj.has("gan")) {
                        if (!obj.isNull("gan")) {
                            gan = obj.getString("gan");

                        } else {
                            gan = "";
                        }
                    } else {
                        gan = "";
                    }

                    if (obj.has("otherinterest")) {
                        if (!obj.isNull("otherinterest")) {
                            otherinterest = obj.getString("otherinterest");

                        } else {
                            otherinterest = "";
                        }
                    } else {
                        otherinterest = "";
                    }

                    if (obj.has("interests")) {
                        if (!obj.isNull("interests")) {
                            interests = obj.getString("interests");

                        } else {
                            interests = "";
                        }
                    } else {
                        interests = "";
                    }

                    if (obj.has("otherhobby")) {
                        if (!obj.isNull("otherhobby")) {
                            otherhobby = obj.getString("otherhobby");

                        } else {
                            otherhobby = "";
                        }
                    } else {
                        otherhobby = "";
                    }

                    if (obj.has("hobby")) {
                        if (!obj.isNull("hobby")) {
                            hobby = obj.getString("hobby");

                        } else {
                            hobby = "";
                        }
                    } else {
                        hobby = "";
                    }

                    if (obj.has("birthbaldasa")) {
                        if (!obj.isNull("birthbaldasa")) {
                            birthbaldasa = obj.getString("birthbaldasa");

                        } else {
                            birthbaldasa = "";
                        }
                    } else {
                        birthbaldasa = "";
                    }

                    if (obj.has("other_mtongue")) {
                        if (!obj.isNull("other_mtongue")) {
                            other_mtongue = obj.getString("other_mtongue");

                        } else {
                            other_mtongue = "";
                        }
                    } else {
                        other_mtongue = "";
                    }

                    if (obj.has("paada")) {
                        if (!obj.isNull("paada")) {
                            paada = obj.getString("paada");

                        } else {
                            paada = "";
                        }
                    } else {
                        paada = "";
                    }

                    if (obj.has("drink")) {
                        if (!obj.isNull("drink")) {
                            drink = obj.getString("drink");

                        } else {
                            drink = "";
                        }
                    } else {
                        drink = "";
                    }

                    // lastlogin is stored as the server's text, with no parsing or reformatting.
                    if (obj.has("lastlogin")) {
                        if (!obj.isNull("lastlogin")) {
                            lastlogin = obj.getString("lastlogin");

                        } else {
                            lastlogin = "";
                        }
                    } else {
                        lastlogin = "";
                    }

                    if (obj.has("membertype")) {
                        if (!obj.isNull("membertype")) {
                            membertype = obj.getString("membertype");

                        } else {
                            membertype = "";
                        }
                    } else {
                        membertype = "";
                    }

                    if (obj.has("dop")) {
                        if (!obj.isNull("dop")) {
                            dop = obj.getString("dop");

                        } else {
                            dop = "";
                        }
                    } else {
                        dop = "";
                    }

                    // photo_protect is kept as the raw string from the server, with no zero check.
                    if (obj.has("photo_protect")) {
                        if (!obj.isNull("photo_protect")) {
                            photo_protect = obj.getString("photo_protect");

                        } else {
                            photo_protect = "";
                        }
                    } else {
                        photo_protect = "";
                    }

                }
            } catch (Exception e) {
                // Errors are only printed. The task still returns normally, so a caller cannot
                // tell from the result whether parsing succeeded.
                e.printStackTrace();
            }
            // The result carries no data. The parsed values reach the activity only through its
            // fields.
            return null;
        }

    }
}
