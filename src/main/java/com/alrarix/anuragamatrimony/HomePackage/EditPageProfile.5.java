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

/*
 * Profile fields and an inner AsyncTask that downloads the profile details
 * as JSON and copies each known key into its field, using an empty string
 * when a key is missing or null (the mother tongue falls back to "Hindi").
 */
public class EditPageProfile extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AppBarLayout.OnOffsetChangedListener {

    private String Citizenship;
    private String Country;
    private String aboutme;
    private String address;
    private String age;
    private String birthbaldasa;
    private String birthplace;
    private String birthtime;
    private String bloodgroup;
    private String bodytype;
    private String child;
    private String childLiving;
    private String city;
    private String complexion;
    private String dob;
    private String dop;
    private String drink;
    private String emailID;
    private String empid;
    private String employedin;
    private String f2;
    private String f3;
    private String foodpref;
    private String gan;
    private String gotra;
    private String height;
    private String heightNo;
    private String hobby;
    private String horoscope;
    private String income;
    private String incomeno;
    private String interests;
    private String lastlogin;
    private String manglik;
    private String membertype;
    private String mobile;
    private String mstatus;
    private String mtongue;
    private String nadi;
    private String name;
    private String nri;
    private String occudetail;
    private String occupation;
    private String other_mtongue;
    private String otherhobby;
    private String otherinterest;
    private String paada;
    private String photo;
    private String photo1;
    private String photo2;
    private String photo_approval;
    private String pincode;
    private String postedby;
    private String qdetail;
    private String qualification;
    private String rasi;
    private String rstatus;
    private String sex;
    private String smoke;
    private String specialcase;
    private String star;
    private String state1;
    private String sub_Caste;
    private String sub_Sect;
    private String subcaste;
    private String uniqID;
    private String userdataID;
    private String wt;

    /**
     * This task runs on a background thread and writes the activity's fields directly. It returns
     * nothing, and has no step after the download that runs on the UI thread.
     */
    private class Viewmessagedecline1 extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            try {


                HttpHandler sh = new HttpHandler();
                // The encoded value is written back into uniqID, so each run encodes whatever
                // uniqID holds at that moment. If the response carries a uniqID key, the loop
                // below replaces it again with the server's value, or with an empty string when
                // the key is absent or null.
                uniqID = URLEncoder.encode(uniqID, "utf-8");

                // The query value was encoded just above, so characters such as spaces or
                // ampersands in uniqID cannot split the query string.
                String jsonStr = sh.makeServiceCall("https://www.profile-service.example/json/pages/profile.php?uniqID="+uniqID);

                // This line also throws when the service call returns null, which sends control
                // straight to the catch before any field is assigned.
                Log.d("Create Response", jsonStr.toString());

                // The response must be a JSON object whose "Details" member is an array of
                // objects. getJSONArray and getJSONObject throw otherwise, and that throw ends the
                // whole download in the catch below.
                JSONObject json = new JSONObject(jsonStr);
                JSONArray jsonmail = json.getJSONArray("Details");


                // Every element of "Details" writes the same fields, so with several elements the
                // last one wins. With an empty array no field is touched and all keep their
                // earlier values.
                for (int i = 0; i < jsonmail.length(); i++) {
                    // Each key below follows the same rule. A present, non-null value is copied
                    // through getString, which turns numbers and booleans into their text form. A
                    // missing key and a JSON null both give an empty string.
                    JSONObject c = jsonmail.getJSONObject(i);
                    // has() is true even for a JSON null, so the isNull() check inside is what
                    // keeps a null value from becoming a string instead of the empty fallback.
                    if (c.has("userdataID")) {
                        if (!c.isNull("userdataID")) {
                            userdataID = c.getString("userdataID");
                        } else {
                            userdataID = "";
                        }
                    } else {
                        userdataID = "";
                    }

                    // After this block uniqID holds the server's value or an empty string, not the
                    // encoded value used in the request.
                    if (c.has("uniqID")) {
                        if (!c.isNull("uniqID")) {
                            uniqID = c.getString("uniqID");
                        } else {
                            uniqID = "";
                        }
                    } else {
                        uniqID = "";
                    }

                    // emailID and mobile are copied as they arrive and are not checked for format
                    // here.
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
                            name =  c.getString("name");
                        } else {
                            name = "";
                        }
                    } else {
                        name = "";
                    }

                    // age is kept as text, and a value of "0" stays as "0", unlike the numeric
                    // fields that map zero to an empty string.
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


                    // The server key "religion" is stored in sub_Caste, not in a field named after
                    // religion. Code reading sub_Caste gets this value.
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
                            child =  c.getString("child");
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




                    // height and heightNo are separate keys. Only heightNo treats "0" as empty,
                    // while height is copied as it arrives.
                    if (c.has("height")) {
                        if (!c.isNull("height")) {
                            height = c.getString("height");
                        } else {
                            height = "";
                        }
                    } else {
                        height = "";
                    }

                    // A heightNo of exactly "0" is treated like a missing value and becomes an
                    // empty string. Other spellings such as "00" or "0.0" are kept as they arrive.
                    if (c.has("heightNo")) {
                        if (!c.isNull("heightNo")) {
                            heightNo = c.getString("heightNo");
                            if(heightNo.equals("0")){
                                heightNo = "";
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



                    // income falls back to an empty string. Its zero check is made only on
                    // incomeno further down.
                    if (c.has("income")) {
                        if (!c.isNull("income")) {
                            income = c.getString("income");
                        } else {
                            income = "";
                        }
                    } else {
                        income = "";
                    }







                    // This is the only field whose fallback is not an empty string. A missing or
                    // null mtongue becomes "Hindi", so mtongue is never empty unless the server
                    // sends an empty string.
                    if (c.has("mtongue")) {
                        if (!c.isNull("mtongue")) {
                            mtongue = c.getString("mtongue");
                        } else {
                            mtongue = "Hindi";
                        }
                    } else {
                        mtongue = "Hindi";
                    }


                    // The server key "caste" is stored in sub_Sect, while "subcaste" goes to the
                    // separate subcaste field. The three fields sub_Caste, sub_Sect and subcaste
                    // each come from a different key.
                    if (c.has("caste")) {
                        if (!c.isNull("caste")) {
                            sub_Sect = c.getString("caste");
                        } else {
                            sub_Sect = "";
                        }
                    } else {
                        sub_Sect = "";
                    }


                    // A pincode of exactly "0" becomes an empty string, so a stored zero reads the
                    // same as no pincode at all.
                    if (c.has("pincode")) {
                        if (!c.isNull("pincode")) {
                            pincode = c.getString("pincode");
                            if(pincode.equals("0")){
                                pincode = "";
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


                    // The JSON key "Country" starts with a capital letter. has() matches names
                    // exactly, so a lowercase "country" would leave this field empty.
                    if (c.has("Country")) {
                        if (!c.isNull("Country")) {
                            Country = c.getString("Country");
                        } else {
                            Country = "";
                        }
                    } else {
                        Country = "";
                    }



                    // The JSON key "Citizenship" is matched with this exact capitalisation, and
                    // the field name follows it.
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




                    // photo, photo1 and photo2 each fall back to an empty string independently, so
                    // any one of them may be empty while the others are set.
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

                    // dob, dop and birthtime are stored as raw strings, with no date or time
                    // parsing at this point.
                    if (c.has("dob")) {
                        if (!c.isNull("dob")) {
                            dob = c.getString("dob");
                        } else {
                            dob = "";
                        }
                    } else {
                        dob = "";
                    }

                    // Only f2 has the "0" to empty mapping here, while f3 keeps a "0" as it
                    // arrives.
                    if (c.has("f2")) {
                        if (!c.isNull("f2")) {
                            f2 = c.getString("f2");
                            if(f2.equals("0")){
                                f2 = "";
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


                    if (c.has("smoke")) {
                        if (!c.isNull("smoke")) {
                            smoke = c.getString("smoke");
                        } else {
                            smoke = "";
                        }
                    } else {
                        smoke = "";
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


                    // An incomeno of exactly "0" becomes an empty string. The text field income is
                    // copied without that check.
                    if (c.has("incomeno")) {
                        if (!c.isNull("incomeno")) {
                            incomeno = c.getString("incomeno");
                            if(incomeno.equals("0")){
                                incomeno = "";
                            }
                        } else {
                            incomeno = "";
                        }
                    } else {
                        incomeno = "";
                    }



                    // An empid of exactly "0" becomes an empty string, the same rule used for
                    // heightNo, pincode, f2 and incomeno.
                    if (c.has("empid")) {
                        if (!c.isNull("empid")) {
                            empid = c.getString("empid");
                            if(empid.equals("0")){
                                empid = "";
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



                    // The interest and hobby keys are each kept in their own field, and each pair
                    // is never merged here.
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





                    // other_mtongue falls back to an empty string, unlike mtongue, which falls
                    // back to "Hindi".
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
                            drink = "";
                        }
                    } else {
                        drink = "";
                    }



                    // lastlogin is kept as the raw string from the server and is not parsed here.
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



                    // photo_approval is copied as plain text. No meaning is given to its values
                    // here.
                    if (c.has("photo_approval")) {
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
            // The result is null on both success and failure, so a caller cannot tell from the
            // return value whether the fields were filled.
            return null;
        }
    }
}
