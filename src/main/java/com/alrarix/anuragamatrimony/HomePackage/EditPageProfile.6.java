package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alrarix.anuragamatrimony.HelperClass.AgeCalculator;
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Holds the profile field values and an async task that fills the profile views with the loaded
 * member data, computing the age and date of birth and showing a placeholder for empty values.
 */
public class EditPageProfile extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener {
    private TextView v_txtnames, v_txtGender, v_txtage, v_txtDateOfbirth, v_txtsubsect, v_txtsubcast, v_txtOtherssubsect, v_txtmstatus, v_txtphystatus;
    private TextView v_txtheight, v_txtMobile, v_txtEmailID, v_txtPincode, v_txtContactAddress, v_txtState, v_txtcitys, v_livingloc, v_txtmTone, v_txtCountry, v_txtcitizenship, v_txtgotram, v_txtDOB, v_txtDOBtime, v_txtDOBplace, v_txtInterests, v_txtOtherInterest;
    private TextView v_txtstar, v_txtrashi, v_txtpaada, v_txtHoroscope, v_txteduction, v_txteductionDet, v_txtoccuption, v_txtoccuptionDet, v_txtEmpIn, v_txtanuuicome, v_txtbodytype, v_txtwt, v_txtcomplesx;
    private TextView v_txtrstatus, v_txthobbies, v_txtotherhobbies, v_txtboaadgroup, v_txteatingHab, v_aboutme, v_txtsmoke, v_txtdrink;
    private TextView textUserName, profileby, textToolBarUserName, textFileTitle, txtmembership, textViewYear, txtlastlogin, txtHeder_ID;
    private LinearLayout linearSubcaste;
    private CircleImageView imageToolBar, imageProfile, hederImg;
    /*Get and Show value from profile page*/
    private String userdataID, uniqID, name, sex, dob, photo, mobile, emailID, pincode, address, subcaste, mstatus;
    private String specialcase, qualification, qdetail, occupation, occudetail, employedin, income, rstatus, gotra, Citizenship, Country, state1;
    private String city, age, star = null, rasi = null, paada = null, height, birthtime, birthplace, horoscope;
    private String bloodgroup, foodpref, hobby, otherhobby, smoke = null, drink = null, mtongue, other_mtongue, aboutme;
    private String interests, otherinterest , complexion, bodytype, wt;
    private String sub_Sect, sub_Caste, membertype, postedby, lastlogin;

    /**
     * Fills every profile view on the UI thread once the task finishes; all values are read from
     * the activity's fields, so they must be set before this runs.
     */
    private class Viewmessagedecline1 extends AsyncTask<Void, Void, Void> {

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {

                // Guards on userdataID being non-null but calls isEmpty on uniqID, so a null
                // uniqID throws here and is swallowed by the catch below, leaving every view
                // unfilled.
                if (userdataID != null && !uniqID.isEmpty()) {
                    // Starts the family-details task before the summary views are filled; it runs
                    // independently of everything below in this method.
                    new Profile_ViewFamily1().execute();
                    /*Summary data*/
                    /*Person Name*/
                    textUserName.setText(uniqID);
                    v_txtnames.setText(name);
                    v_txtGender.setText(sex);
                    textToolBarUserName.setText(uniqID);
                    // Null parts print as the text "null", e.g. "null/Other" when sub_Caste is
                    // unset.
                    textFileTitle.setText(sub_Caste + "/" + sub_Sect);
                    txtmembership.setText("Account Type :  " + membertype);
                    profileby.setText(postedby);
                    txtlastlogin.setText("Last login  :  " + lastlogin);
                    // Start empty so the date parts stay blank unless dob holds a value to split.
                    String valuesetYear = "";
                    String valuesetMonth = "";
                    String valuesetDay = "";
                    if (dob != null && !dob.isEmpty()) {
                        // Expects dob as year-month-day separated by "-", e.g. "1990-07-15"; fewer
                        // than three parts makes nextToken throw NoSuchElementException, caught by
                        // the generic handler, which stops filling all later views.
                        StringTokenizer tokenizerMain = new StringTokenizer(dob, "-");
                        valuesetYear = tokenizerMain.nextToken();
                        valuesetMonth = tokenizerMain.nextToken();
                        valuesetDay = tokenizerMain.nextToken();
                        // Parses the same string again as a Date for the age calculation; a value
                        // that splits but does not match yyyy-MM-dd raises ParseException and
                        // skips the rest of the method.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = df.parse(dob);
                        // The age result is turned into text and split on "-" into years, months
                        // and days, so it must yield three "-"-separated parts, e.g. "28-3-12"
                        // shows "28 Years, 3 Month, 12 Day".
                        String yearmonth = String.valueOf(AgeCalculator.calculateAge(date));
                        StringTokenizer tokenizerYMD = new StringTokenizer(yearmonth, "-");
                        // age is a field, reused below in the header line textViewYear.
                        age = tokenizerYMD.nextToken();
                        String valueMonth = tokenizerYMD.nextToken();
                        String valueDay = tokenizerYMD.nextToken();

                        // The date of birth is shown in both branches; only the age line depends
                        // on age being non-empty.
                        if (age != null && !age.isEmpty()) {
                            /*Calculate age and show*/
                            v_txtage.setText(age + " Years, " + valueMonth + " Month, " + valueDay + " Day");
                            // Rebuilds the date as day-month-year with the month passed through
                            // monthShow1, e.g. "1990-07-15" becomes "15-" + monthShow1("07") +
                            // "-1990".
                            v_txtDateOfbirth.setText(valuesetDay + "-" + monthShow1(valuesetMonth) + "-" + valuesetYear);
                        } else {
                            v_txtDateOfbirth.setText(valuesetDay + "-" + monthShow1(valuesetMonth) + "-" + valuesetYear);

                        }
                    } else {
                        /*Blank data show here  Age Date  OF BirthDay*/
                        v_txtage.setText(getResources().getString(R.string.hint_notfill));
                        // Text colour is only changed on the hint path and never reset, so a view
                        // that once showed the hint keeps this colour if later filled.
                        v_txtage.setTextColor(getResources().getColor(R.color.colormenu));
                        v_txtDateOfbirth.setText(getResources().getString(R.string.hint_notfill));
                        v_txtDateOfbirth.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    // The extra sub-caste row shows only for "Other" or "other"; any other casing
                    // or value hides it.
                    if ("Other".equals(sub_Sect) || "other".equals(sub_Sect)) {
                        linearSubcaste.setVisibility(linearSubcaste.VISIBLE);
                    } else {
                        linearSubcaste.setVisibility(linearSubcaste.GONE);
                    }
                    /*Address and Personal details*/
                    if (pincode != null && !pincode.isEmpty()) {
                        v_txtPincode.setText(pincode);
                    } else {
                        v_txtPincode.setText(getResources().getString(R.string.hint_notfill));
                        v_txtPincode.setTextColor(getResources().getColor(R.color.colormenu));

                    }
                    if (address != null && !address.isEmpty()) {
                        v_txtContactAddress.setText(address);
                    } else {
                        v_txtContactAddress.setText(getResources().getString(R.string.hint_notfill));
                        v_txtContactAddress.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (mobile != null && !mobile.isEmpty()) {
                        v_txtMobile.setText(mobile);
                    } else {
                        v_txtMobile.setText(getResources().getString(R.string.hint_notfill));
                        v_txtMobile.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (emailID != null && !emailID.isEmpty()) {
                        v_txtEmailID.setText(emailID);
                    } else {
                        v_txtEmailID.setText(getResources().getString(R.string.hint_notfill));
                        v_txtEmailID.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (subcaste != null && !subcaste.isEmpty()) {
                        v_txtOtherssubsect.setText(subcaste);
                    } else {
                        v_txtOtherssubsect.setText(getResources().getString(R.string.hint_notfill));
                        v_txtOtherssubsect.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    /*Marriage details*/
                    if (mstatus != null && !mstatus.isEmpty()) {
                        v_txtmstatus.setText(mstatus);
                    } else {
                        v_txtmstatus.setText(getResources().getString(R.string.hint_notfill));
                        v_txtmstatus.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (height != null && !height.isEmpty()) {
                        v_txtheight.setText(height);
                    } else {
                        v_txtheight.setText(getResources().getString(R.string.hint_notfill));
                        v_txtheight.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (specialcase != null && !specialcase.isEmpty()) {
                        v_txtphystatus.setText(specialcase);
                    } else {
                        v_txtphystatus.setText(getResources().getString(R.string.hint_notfill));
                        v_txtphystatus.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    // Needs state1 non-empty but only a non-null city, so an empty city still
                    // shows as " (state)".
                    if (city != null && state1 != null && !state1.isEmpty()) {
                        v_livingloc.setText(city + " ("+ state1 + ")");
                    } else {
                        v_livingloc.setText(getResources().getString(R.string.hint_notfill));
                        v_livingloc.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (aboutme != null && !aboutme.isEmpty()) {
                        v_aboutme.setText(aboutme);
                    } else {
                        v_aboutme.setText(getResources().getString(R.string.hint_notfill));
                        v_aboutme.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    // The other mother tongue is appended in brackets only when the main mother
                    // tongue is also set; on its own it is not shown.
                    if (mtongue != null && !mtongue.isEmpty()) {
                        if (other_mtongue != null && !other_mtongue.isEmpty()) {
                            v_txtmTone.setText(mtongue + " (" + other_mtongue + ")");
                        } else {
                            v_txtmTone.setText(mtongue);
                        }
                    } else {
                        v_txtmTone.setText(getResources().getString(R.string.hint_notfill));
                        v_txtmTone.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (sub_Caste != null && !sub_Caste.isEmpty()) {
                        v_txtsubcast.setText(sub_Caste);
                    } else {
                        v_txtsubcast.setText(getResources().getString(R.string.hint_notfill));
                        v_txtsubcast.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (sub_Sect != null && !sub_Sect.isEmpty()) {
                        v_txtsubsect.setText(sub_Sect);
                    } else {
                        v_txtsubsect.setText(getResources().getString(R.string.hint_notfill));
                        v_txtsubsect.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    /*Birth details*/
                    if (dob != null && !dob.isEmpty()) {
                        StringTokenizer tokenizerYMD = new StringTokenizer(dob, "-");
                        String year = tokenizerYMD.nextToken();
                        String month = tokenizerYMD.nextToken();
                        String day = tokenizerYMD.nextToken();
                        v_txtDOB.setText(day + "-" + monthShow1(month) + "-" + year);
                    } else {
                        v_txtDOB.setText(getResources().getString(R.string.hint_notfill));
                        v_txtDOB.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (birthtime != null && !birthtime.isEmpty()) {
                        v_txtDOBtime.setText(birthtime);
                    } else {
                        v_txtDOBtime.setText(getResources().getString(R.string.hint_notfill));
                        v_txtDOBtime.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (birthplace != null && !birthplace.isEmpty()) {
                        v_txtDOBplace.setText(birthplace);
                    } else {
                        v_txtDOBplace.setText(getResources().getString(R.string.hint_notfill));
                        v_txtDOBplace.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (gotra != null && !gotra.isEmpty()) {
                        v_txtgotram.setText(gotra);
                    } else {
                        v_txtgotram.setText(getResources().getString(R.string.hint_notfill));
                        v_txtgotram.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (star != null && !star.isEmpty()) {
                        v_txtstar.setText(star);
                    } else {
                        v_txtstar.setText(getResources().getString(R.string.hint_notfill));
                        v_txtstar.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (rasi != null && !rasi.isEmpty()) {
                        v_txtrashi.setText(rasi);
                    } else {
                        v_txtrashi.setText(getResources().getString(R.string.hint_notfill));
                        v_txtrashi.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (paada != null && !paada.isEmpty()) {
                        v_txtpaada.setText(paada);
                    } else {
                        v_txtpaada.setText(getResources().getString(R.string.hint_notfill));
                        v_txtpaada.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (horoscope != null && !horoscope.isEmpty()) {
                        v_txtHoroscope.setText(horoscope);
                    } else {
                        v_txtHoroscope.setText(getResources().getString(R.string.hint_notfill));
                        v_txtHoroscope.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (qualification != null && !qualification.isEmpty()) {
                        v_txteduction.setText(qualification);
                    } else {
                        v_txteduction.setText(getResources().getString(R.string.hint_notfill));
                        v_txteduction.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (qdetail != null && !qdetail.isEmpty()) {
                        v_txteductionDet.setText(qdetail);
                    } else {
                        v_txteductionDet.setText(getResources().getString(R.string.hint_notfill));
                        v_txteductionDet.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (occupation != null && !occupation.isEmpty()) {
                        v_txtoccuption.setText(occupation);
                    } else {
                        v_txtoccuption.setText(getResources().getString(R.string.hint_notfill));
                        v_txtoccuption.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (occudetail != null && !occudetail.isEmpty()) {
                        v_txtoccuptionDet.setText(occudetail);
                    } else {
                        v_txtoccuptionDet.setText(getResources().getString(R.string.hint_notfill));
                        v_txtoccuptionDet.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (employedin != null && !employedin.isEmpty()) {
                        v_txtEmpIn.setText(employedin);
                    } else {
                        v_txtEmpIn.setText(getResources().getString(R.string.hint_notfill));
                        v_txtEmpIn.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (income != null && !income.isEmpty()) {
                        v_txtanuuicome.setText(income);
                    } else {
                        v_txtanuuicome.setText(getResources().getString(R.string.hint_notfill));
                        v_txtanuuicome.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (bodytype != null && !bodytype.isEmpty()) {
                        v_txtbodytype.setText(bodytype);
                    } else {
                        v_txtbodytype.setText(getResources().getString(R.string.hint_notfill));
                        v_txtbodytype.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (wt != null && !wt.isEmpty()) {
                        v_txtwt.setText(wt);
                    } else {
                        v_txtwt.setText(getResources().getString(R.string.hint_notfill));
                        v_txtwt.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (complexion != null && !complexion.isEmpty()) {
                        v_txtcomplesx.setText(complexion);
                    } else {
                        v_txtcomplesx.setText(getResources().getString(R.string.hint_notfill));
                        v_txtcomplesx.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (bloodgroup != null && !bloodgroup.isEmpty()) {
                        v_txtboaadgroup.setText(bloodgroup);
                    } else {
                        v_txtboaadgroup.setText(getResources().getString(R.string.hint_notfill));
                        v_txtboaadgroup.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (foodpref != null && !foodpref.isEmpty()) {
                        v_txteatingHab.setText(foodpref);
                    } else {
                        v_txteatingHab.setText(getResources().getString(R.string.hint_notfill));
                        v_txteatingHab.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (smoke != null && !smoke.isEmpty()) {
                        v_txtsmoke.setText(smoke);
                    } else {
                        v_txtsmoke.setText(getResources().getString(R.string.hint_notfill));
                        v_txtsmoke.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (drink != null && !drink.isEmpty()) {
                        v_txtdrink.setText(drink);
                    } else {
                        v_txtdrink.setText(getResources().getString(R.string.hint_notfill));
                        v_txtdrink.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (hobby != null && !hobby.isEmpty()) {
                        v_txthobbies.setText(hobby);
                    } else {
                        v_txthobbies.setText(getResources().getString(R.string.hint_notfill));
                        v_txthobbies.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (otherhobby != null && !otherhobby.isEmpty()) {
                        v_txtotherhobbies.setText(otherhobby);
                    } else {
                        v_txtotherhobbies.setText(getResources().getString(R.string.hint_notfill));
                        v_txtotherhobbies.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (interests != null && !interests.isEmpty()) {
                        v_txtInterests.setText(interests);
                    } else {
                        v_txtInterests.setText(getResources().getString(R.string.hint_notfill));
                        v_txtInterests.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (otherinterest != null && !otherinterest.isEmpty()) {
                        v_txtOtherInterest.setText(otherinterest);
                    } else {
                        v_txtOtherInterest.setText(getResources().getString(R.string.hint_notfill));
                        v_txtOtherInterest.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (Citizenship != null && !Citizenship.isEmpty()) {
                        v_txtcitizenship.setText(Citizenship);
                    } else {
                        v_txtcitizenship.setText(getResources().getString(R.string.hint_notfill));
                        v_txtcitizenship.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (Country != null && !Country.isEmpty()) {
                        v_txtCountry.setText(Country);
                    } else {
                        v_txtCountry.setText(getResources().getString(R.string.hint_notfill));
                        v_txtCountry.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (state1 != null && !state1.isEmpty()) {
                        v_txtState.setText(state1);
                    } else {
                        v_txtState.setText(getResources().getString(R.string.hint_notfill));
                        v_txtState.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (city != null && !city.isEmpty()) {
                        v_txtcitys.setText(city);
                    } else {
                        v_txtcitys.setText(getResources().getString(R.string.hint_notfill));
                        v_txtcitys.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    if (rstatus != null && !rstatus.isEmpty()) {
                        v_txtrstatus.setText(rstatus);
                    } else {
                        v_txtrstatus.setText(getResources().getString(R.string.hint_notfill));
                        v_txtrstatus.setTextColor(getResources().getColor(R.color.colormenu));
                    }
                    // The photo value is a file name appended to the base URL and loaded into all
                    // three image views.
                    if (photo != null && !photo.isEmpty()) {
                        Picasso.with(EditPageProfile.this).load("https://www.profile-photos.example/" + photo).into(imageProfile);
                        Picasso.with(EditPageProfile.this).load("https://www.profile-photos.example/" + photo).into(imageToolBar);
                        Picasso.with(EditPageProfile.this).load("https://www.profile-photos.example/" + photo).into(hederImg);
                    } else {
                        // Calls equals on sex, so a null sex with no photo throws and is caught
                        // below; any value other than exactly "Male" gets the girl image.
                        if (sex.equals("Male")) {
                            hederImg.setImageResource(R.mipmap.boyimage);
                            imageProfile.setImageResource(R.mipmap.boyimage);
                            imageToolBar.setImageResource(R.mipmap.boyimage);
                        } else {
                            hederImg.setImageResource(R.mipmap.girlimage);
                            imageProfile.setImageResource(R.mipmap.girlimage);
                            imageToolBar.setImageResource(R.mipmap.girlimage);
                        }
                    }
                    txtHeder_ID.setText(uniqID);
                    // Uses the age field even when dob was empty, in which case it holds whatever
                    // was set earlier, possibly null, printed as "null Years/...".
                    textViewYear.setText(age + " Years/" + mstatus);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
