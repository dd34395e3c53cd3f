package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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

public class ViewProfile extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AppBarLayout.OnOffsetChangedListener {

    private CircleImageView imageProfile, imageToolBar;
    private TextView profileby, textUserName, textToolBarUserName, textFileTitle, textCategory, textcityss;
    private String uniqID, age, aboutme, postedby, mstatus, height, smoke,
            interests, otherinterest, hobby, otherhobby, city, qdetail, drink, state1,
            employedin, occudetail, income, bodytype, lastlogin, membertype,
            wt, complexion, bloodgroup, foodpref, mtongue, other_mtongue,
            photo_protect, photo, photo1, photo2, dob, birthtime, birthplace, qualification, occupation,
            star, rasi, paada, gotra, horoscope, sub_Sect, sub_Caste, specialcase, sex;
    private String userdataID;
    private TextView txtmembership, txtlastlogin;

    private TextView v_txtUserAge, v_txtmstatus, v_txtcomplesx, v_txteatingHab, v_txtsmoke, v_txtdrink, v_txthobbies, v_txtInterests,
            v_txtbodytype, v_txtwt, v_txtboaadgroup, v_livingloc, v_aboutme, v_txtmTone, v_txtsubcast, v_txtsubsect;
    private TextView v_txtDOB, v_txtDOBplace, v_txtDOBtime, v_txtgotram, v_txtstar, v_txtrashi, v_txtpaada, v_txtHoroscope,
            v_txteduction, v_txteductionDet, v_txtoccuption, v_txtoccuptionDet, v_txtEmpIn, v_txtanuuicome, v_txtphystatus,
            v_txtheight;
    LinearLayout linearPhotoRequest;

    /**
     * Fills the profile screen's text views and photos from the loaded profile data.
     */
    private class Profile_View extends AsyncTask<Void, Void, Void>{

        /**
         * This runs on the main thread after the background work finishes, so all view updates
         * happen here rather than in the background step.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Nothing is shown unless userdataID is non-null and uniqID is non-empty. Every
                // field below depends on this guard.
                if (userdataID != null && !uniqID.isEmpty()){
                    // The family details are loaded by a separate task started before the views
                    // below are filled. It runs on its own schedule and does not wait for this
                    // method.
                    new Profile_ViewFamily().execute();
                    textUserName.setText(uniqID);
                    textToolBarUserName.setText(uniqID);
                    // The title joins age, sub-caste and sub-sect with "/". For example, "28
                    // Years/A/B" comes from age "28" and the two values "A" and "B". A null part
                    // appears as the text "null".
                    textFileTitle.setText(age +" Years"+'/'+sub_Caste+'/'+sub_Sect);
                    textCategory.setText(qualification);
                    // City and state are joined as "city (state)" with no check for null. A null
                    // part appears as "null".
                    textcityss.setText(city +" ("+state1+ ")");
                    profileby.setText(postedby);
                    txtmembership.setText(membertype);
                    txtlastlogin.setText(lastlogin);

                    // Each profile field below follows one rule: a non-null, non-empty value is
                    // shown as is; otherwise the "not filled" hint is shown in the menu colour.
                    // The colour is only ever set in the fallback branch.
                    if (mstatus != null && !mstatus.isEmpty()){
                        v_txtmstatus.setText(mstatus);
                    }else {
                        v_txtmstatus.setText(getResources().getString(R.string.hint_notfill));
                        v_txtmstatus.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (height != null && !height.isEmpty()){
                        v_txtheight.setText(height);
                    }else {
                        v_txtheight.setText(getResources().getString(R.string.hint_notfill));
                        v_txtheight.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (specialcase != null && !specialcase.isEmpty()){
                        v_txtphystatus.setText(specialcase);
                    }else {
                        v_txtphystatus.setText(getResources().getString(R.string.hint_notfill));
                        v_txtphystatus.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    // The location fallback is chosen from city being null and state1 being empty.
                    // When it is not taken, the text is "city (state)", the same as the header
                    // line at line 58.
                    if (city != null && !state1.isEmpty()){
                        v_livingloc.setText(city +" ("+state1+ ")");
                    }else {
                        v_livingloc.setText(getResources().getString(R.string.hint_notfill));
                        v_livingloc.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (aboutme != null && !aboutme.isEmpty()){
                        v_aboutme.setText(aboutme);
                    }else {
                        v_aboutme.setText(getResources().getString(R.string.hint_notfill));
                        v_aboutme.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    // The other mother tongue is appended in brackets only when the main mother
                    // tongue is present. For "Telugu" and "Hindi" the view shows "Telugu (Hindi)".
                    // When the main value is empty, the other value is ignored.
                    if (mtongue != null && !mtongue.isEmpty()){
                        if (other_mtongue != null && !other_mtongue.isEmpty()){
                            v_txtmTone.setText(mtongue+" ("+other_mtongue+")");
                        } else {
                            v_txtmTone.setText(mtongue);
                        }
                    }else {
                        v_txtmTone.setText(getResources().getString(R.string.hint_notfill));
                        v_txtmTone.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (sub_Caste != null && !sub_Caste.isEmpty()){
                        v_txtsubcast.setText(sub_Caste);
                    }else {
                        v_txtsubcast.setText(getResources().getString(R.string.hint_notfill));
                        v_txtsubcast.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (sub_Sect != null && !sub_Sect.isEmpty()){
                        v_txtsubsect.setText(sub_Sect);
                    }else {
                        v_txtsubsect.setText(getResources().getString(R.string.hint_notfill));
                        v_txtsubsect.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    // The date of birth is expected as "yyyy-MM-dd" and is read twice: split on
                    // "-" into year, month and day for display, then parsed as a Date to work out
                    // the age. For "1990-04-07" the view shows "07-" + monthShow1("04") + "-1990",
                    // with the day and year kept exactly as stored.
                    try{
                        if (dob != null && !dob.isEmpty()){
                            StringTokenizer date = new StringTokenizer(dob, "-");
                            String year = date.nextToken();
                            String month = date.nextToken();
                            String day = date.nextToken();

                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date d = dateFormat.parse(dob);

                            // The result of AgeCalculator.calculateAge is turned into a string and
                            // split on "-" into years, months and days. If it has fewer than three
                            // parts, nextToken throws NoSuchElementException. Neither catch below
                            // handles that, so it reaches the outer catch and every field after
                            // this point is left unset.
                            String userage = String.valueOf(AgeCalculator.calculateAge(d));
                            StringTokenizer dn = new StringTokenizer(userage, "-");
                            // This overwrites the age field. The header title at line 56 has
                            // already been set from the earlier value, so recalculating here does
                            // not change the title.
                            age = dn.nextToken();
                            String ms = dn.nextToken();
                            String ds = dn.nextToken();

                            // The full "N Years, M Month, D Day" text is shown only when the years
                            // part is non-empty. Otherwise only the formatted date of birth is
                            // set, and the age view keeps whatever it already held.
                            if (age != null && !age.isEmpty()){
                                v_txtUserAge.setText(age+" Years, "+ms+" Month, "+ds+" Day");
                                v_txtDOB.setText(day+"-"+monthShow1(month)+"-"+year);
                            }else {
                                v_txtDOB.setText(day+"-"+monthShow1(month)+"-"+year);
                            }
                        }else {
                            v_txtUserAge.setText(getResources().getString(R.string.hint_notfill));
                            v_txtUserAge.setTextColor(getResources().getColor(R.color.colormenu));
                            v_txtDOB.setText(getResources().getString(R.string.hint_notfill));
                            v_txtDOB.setTextColor(getResources().getColor(R.color.colormenu));
                        }
                    }catch (ParseException e) {
                        e.printStackTrace();
                    }catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    if (birthtime != null && !birthtime.isEmpty()){
                        v_txtDOBtime.setText(birthtime);
                    }else {
                        v_txtDOBtime.setText(getResources().getString(R.string.hint_notfill));
                        v_txtDOBtime.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (birthplace != null && !birthplace.isEmpty()){
                        v_txtDOBplace.setText(birthplace);
                    }else {
                        v_txtDOBplace.setText(getResources().getString(R.string.hint_notfill));
                        v_txtDOBplace.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (gotra != null && !gotra.isEmpty()){
                        v_txtgotram.setText(gotra);
                    }else {
                        v_txtgotram.setText(getResources().getString(R.string.hint_notfill));
                        v_txtgotram.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (star != null && !star.isEmpty()){
                        v_txtstar.setText(star);
                    }else {
                        v_txtstar.setText(getResources().getString(R.string.hint_notfill));
                        v_txtstar.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (rasi != null && !rasi.isEmpty()){
                        v_txtrashi.setText(rasi);
                    }else {
                        v_txtrashi.setText(getResources().getString(R.string.hint_notfill));
                        v_txtrashi.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (paada != null && !paada.isEmpty()){
                        v_txtpaada.setText(paada);
                    }else {
                        v_txtpaada.setText(getResources().getString(R.string.hint_notfill));
                        v_txtpaada.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (horoscope != null && !horoscope.isEmpty()){
                        v_txtHoroscope.setText(horoscope);
                    }else {
                        v_txtHoroscope.setText(getResources().getString(R.string.hint_notfill));
                        v_txtHoroscope.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (qualification != null && !qualification.isEmpty()){
                        v_txteduction.setText(qualification);
                    }else {
                        v_txteduction.setText(getResources().getString(R.string.hint_notfill));
                        v_txteduction.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (qdetail != null && !qdetail.isEmpty()){
                        v_txteductionDet.setText(qdetail);
                    }else {
                        v_txteductionDet.setText(getResources().getString(R.string.hint_notfill));
                        v_txteductionDet.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (occupation != null && !occupation.isEmpty()){
                        v_txtoccuption.setText(occupation);
                    }else {
                        v_txtoccuption.setText(getResources().getString(R.string.hint_notfill));
                        v_txtoccuption.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (occudetail != null && !occudetail.isEmpty()){
                        v_txtoccuptionDet.setText(occudetail);
                    }else {
                        v_txtoccuptionDet.setText(getResources().getString(R.string.hint_notfill));
                        v_txtoccuptionDet.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (employedin != null && !employedin.isEmpty()){
                        v_txtEmpIn.setText(employedin);
                    }else {
                        v_txtEmpIn.setText(getResources().getString(R.string.hint_notfill));
                        v_txtEmpIn.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (income != null && !income.isEmpty()){
                        v_txtanuuicome.setText(income);
                    }else {
                        v_txtanuuicome.setText(getResources().getString(R.string.hint_notfill));
                        v_txtanuuicome.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (bodytype != null && !bodytype.isEmpty()){
                        v_txtbodytype.setText(bodytype);
                    }else {
                        v_txtbodytype.setText(getResources().getString(R.string.hint_notfill));
                        v_txtbodytype.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (wt != null && !wt.isEmpty()){
                        v_txtwt.setText(wt);
                    }else {
                        v_txtwt.setText(getResources().getString(R.string.hint_notfill));
                        v_txtwt.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (complexion != null && !complexion.isEmpty()){
                        v_txtcomplesx.setText(complexion);
                    }else {
                        v_txtcomplesx.setText(getResources().getString(R.string.hint_notfill));
                        v_txtcomplesx.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (bloodgroup != null && !bloodgroup.isEmpty()){
                        v_txtboaadgroup.setText(bloodgroup);
                    }else {
                        v_txtboaadgroup.setText(getResources().getString(R.string.hint_notfill));
                        v_txtboaadgroup.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (foodpref != null && !foodpref.isEmpty()){
                        v_txteatingHab.setText(foodpref);
                    }else {
                        v_txteatingHab.setText(getResources().getString(R.string.hint_notfill));
                        v_txteatingHab.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (smoke != null && !smoke.isEmpty()){
                        v_txtsmoke.setText(smoke);
                    }else {
                        v_txtsmoke.setText(getResources().getString(R.string.hint_notfill));
                        v_txtsmoke.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    if (drink != null && !drink.isEmpty()){
                        v_txtdrink.setText(drink);
                    }else {
                        v_txtdrink.setText(getResources().getString(R.string.hint_notfill));
                        v_txtdrink.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    // Hobbies follow the same rule: the other hobby is shown in brackets only
                    // after a non-empty main hobby.
                    if (hobby != null && !hobby.isEmpty()){
                        if (otherhobby != null && !otherhobby.isEmpty()){
                            v_txthobbies.setText(hobby+" ("+otherhobby+")");
                        }else {
                            v_txthobbies.setText(hobby);
                        }
                    }else {
                        v_txthobbies.setText(getResources().getString(R.string.hint_notfill));
                        v_txthobbies.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    // Interests follow the same rule as hobbies and mother tongue.
                    if (interests!= null && !interests.isEmpty()){
                        if (otherinterest != null && !otherinterest.isEmpty()){
                            v_txtInterests.setText(interests+" ("+otherinterest+")");
                        }else {
                            v_txtInterests.setText(interests);
                        }
                    }else {
                        v_txtInterests.setText(getResources().getString(R.string.hint_notfill));
                        v_txtInterests.setTextColor(getResources().getColor(R.color.colormenu));
                    }

                    // Any non-empty photo_protect value hides the real photos. It shows the
                    // photo-request panel and a placeholder chosen by sex. Only the exact string
                    // "Male" selects the boy image; every other value gets the girl image.
                    if (photo_protect != null && !photo_protect.isEmpty()){
                        linearPhotoRequest.setVisibility(View.VISIBLE);
                        // A null sex throws here. The outer catch absorbs it, and the placeholder
                        // and everything after it are skipped.
                        if(sex.equals("Male")){
                            imageProfile.setImageResource(R.mipmap.boyimagep);
                            imageToolBar.setImageResource(R.mipmap.boyimagep);
                        }else {
                            imageProfile.setImageResource(R.mipmap.girlimagep);
                            imageToolBar.setImageResource(R.mipmap.girlimagep);
                        }
                    }else {
                        // With no protection set, the request panel is hidden and the first
                        // non-empty of photo and photo1 is loaded into both the profile image and
                        // the toolbar image. photo2 is never used for display.
                        linearPhotoRequest.setVisibility(View.GONE);
                        if (photo != null && !photo.isEmpty()){
                            Picasso.with(ViewProfile.this).load("https://www.photos.example/"+photo).into(imageProfile);
                            Picasso.with(ViewProfile.this).load("https://www.photos.example/"+photo).into(imageToolBar);
                        }else if (photo1 != null && !photo1.isEmpty()){
                            Picasso.with(ViewProfile.this).load("https://www.photos.example/"+photo1).into(imageProfile);
                            Picasso.with(ViewProfile.this).load("https://www.photos.example/"+photo1).into(imageToolBar);
                        }else {
                            // With neither photo available, the unprotected placeholders are used.
                            // They differ from the protected ones at line 322.
                            if(sex.equals("Male")){
                                imageProfile.setImageResource(R.mipmap.boyimage);
                                imageToolBar.setImageResource(R.mipmap.boyimage);
                            }else {
                                imageProfile.setImageResource(R.mipmap.girlimage);
                                imageToolBar.setImageResource(R.mipmap.girlimage);
                            }
                        }
                    }

                    if ((photo1 != null && !photo1.isEmpty()) || (photo2 != null && !photo2.isEmpty()) ){
                        if (photo1 != null && !photo1.isEmpty()) {
                            photo1.toString().trim();
                        } else {
                            photo2.toString().trim();
                        }
                    }

                }
            }catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
