package com.alrarix.anuragamatrimony.HomePackage;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alrarix.anuragamatrimony.HelperClass.AgeCalculator;
import com.alrarix.anuragamatrimony.HelperClass.CircleImageView;
import com.alrarix.anuragamatrimony.R;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

/**
 * Activity that shows a member's profile read-only; every field is held as a String and copied
 * into its TextView when Profile_View finishes.
 */
public class EditPageProfile extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener, AppBarLayout.OnOffsetChangedListener {

	private CircleImageView imageProfile, hederImg, imageToolBar;
	private String mstatus, name, sex;

	private String userdataID;
	private String uniqID;
	private String dob;
	private String wt;
	private String age;
	private LinearLayout linearSubcaste;

	private String sub_Sect;
	private String sub_Caste;
	private String membertype, horoscope;
	private String lastlogin;
	private String height;
	private String specialcase;
	private String address;
	private String pincode;
	private String emailID;
	private String mobile;
	private String state1;
	private String city;
	private String aboutme;
	private String mtongue;
	private String rstatus;
	private String other_mtongue;
	private String postedby;
	private String subcaste;
	private String birthtime;
	private String gotra, star, rasi, paada;
	private String birthplace;
	private String qualification, qdetail, occupation, occudetail, employedin, income, bodytype, complexion, bloodgroup,
			foodpref, smoke, drink, hobby;
	private String otherhobby;
	private String interests;
	private String otherinterest;
	private String Citizenship;
	private String Country;
	private TextView textFileTitle, v_txtContactAddress, textUserName, textToolBarUserName, textViewYear,
			v_txtnames, v_txtGender, v_txtotherhobbies, v_txtOtherssubsect,
			txtmembership, txtlastlogin, v_txtage, profileby, v_txtPincode, v_txtEmailID,
			v_txtboaadgroup, v_txtMobile, v_txtwt, v_txtcomplesx, v_txtheight, v_txtphystatus, v_txtmstatus,
			v_livingloc, v_aboutme, v_txteduction, v_txteductionDet, v_txtoccuption, v_txtoccuptionDet, v_txtEmpIn,
			v_txtanuuicome, v_txtbodytype, v_txteatingHab, v_txtsmoke, v_txtdrink, v_txthobbies, v_txtInterests,
			v_txtOtherInterest, v_txtcitizenship, v_txtCountry, v_txtState, v_txtcitys, v_txtrstatus, v_txtsubsect;

	private TextView v_txtDateOfbirth, v_txtgotram, v_txtstar, v_txtrashi, v_txtpaada, v_txtHoroscope, v_txtDOB,
			v_txtDOBtime, v_txtDOBplace;

	private TextView v_txtmTone, v_txtsubcast;

	private String photo , photo_approval ;
	private TextView txtHeder_ID;

	/**
	 * Fetches one image from the URL in urls[0] and shows it in the three profile image views.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

		public DownloadImageTask() {
		}

		protected Bitmap doInBackground(String... urls) {
			String urldisplay = urls[0];
			Bitmap mIcon11 = null;
			// Any failure here, such as a network, URL or decode error, leaves the result null, so
			// the image views are then set to a null bitmap.
			try {
				InputStream in = new URL(urldisplay).openStream();
				mIcon11 = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return mIcon11;
		}

		/**
		 * Runs on the UI thread, so the views can be updated directly; the same bitmap goes to the
		 * profile, toolbar and header images.
		 */
		protected void onPostExecute(Bitmap result) {
			imageProfile.setImageBitmap(result);
			imageToolBar.setImageBitmap(result);
			hederImg.setImageBitmap(result);
		}
	}

	/**
	 * Fills the profile screen from the activity's String fields once the task completes;
	 * onPostExecute runs on the UI thread.
	 */
	private class Profile_View extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			try {

				// Filling only happens when userdataID is set and uniqID is non-empty; otherwise
				// every view keeps its layout default.
				if (userdataID != null && !uniqID.isEmpty()) {
					// run family details
					new Profile_ViewFamily().execute();

					textUserName.setText(uniqID);
					v_txtnames.setText(name);
					v_txtGender.setText(sex);

					textToolBarUserName.setText(uniqID);
					textFileTitle.setText(sub_Caste + "/" + sub_Sect);
					String membershiptype = "Account Type :  " + membertype;
					txtmembership.setText(membershiptype);

					profileby.setText(postedby);

					String adteLastlogin = "Last login  :  " + lastlogin;
					txtlastlogin.setText(adteLastlogin);

					// set the age
					if (dob != null && !dob.isEmpty()) {
						// dob is read as "yyyy-MM-dd". For example, "1990-07-15" gives year
						// "1990", month "07" and day "15", and is shown as "15-" +
						// monthShow1("07") + "-1990".
						StringTokenizer st = new StringTokenizer(dob, "-");
						String year = st.nextToken();
						String month = st.nextToken();
						String day = st.nextToken();

						// The same dob string is parsed again here; a value that doesn't match the
						// pattern throws ParseException, which is caught at the end and stops the
						// rest of the filling.
						String agee = String.valueOf(AgeCalculator
								.calculateAge(new SimpleDateFormat("yyyy-MM-dd").parse(dob)));

						// The string form of the calculated age is split on "-" into years, months
						// and days, so it must hold three hyphen-separated parts.
						StringTokenizer stAge = new StringTokenizer(agee, "-");

						// age is kept in the field because the header line near the end of this
						// method reuses it.
						age = stAge.nextToken();
						String aMnth = stAge.nextToken();
						String aDale = stAge.nextToken();

						// The date of birth is shown in both branches; only the age text depends
						// on the years part being present.
						if (age != null && !age.isEmpty()) {
							v_txtage.setText(age + " Years, " + aMnth + " Month, " + aDale + " Day");
							v_txtDateOfbirth.setText(day + "-" + monthShow1(month) + "-" + year);
						} else {
							v_txtDateOfbirth.setText(day + "-" + monthShow1(month) + "-" + year);
						}

					} else {
						// Unfilled fields show the hint_notfill text in the colormenu colour; this
						// pattern repeats for every field below.
						v_txtage.setText(getResources().getString(R.string.hint_notfill));
						v_txtage.setTextColor(getResources().getColor(R.color.colormenu));
						v_txtDateOfbirth.setText(getResources().getString(R.string.hint_notfill));
						v_txtDateOfbirth.setTextColor(getResources().getColor(R.color.colormenu));
					}

					//=========== SUB SECTION ===============

					if (sub_Sect.equals("Other") || sub_Sect.equals("other")) {
						linearSubcaste.setVisibility(View.VISIBLE);
					} else {
						linearSubcaste.setVisibility(View.GONE);
					}

					////======== PERSONAL ==================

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

					if (city != null && !state1.isEmpty()) {
						// The living location combines both values, for example city "Kochi" and
						// state1 "Kerala" give "Kochi (Kerala)".
						v_livingloc.setText(city + " (" + state1 + ")");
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

					///////// === SUB CASTE ===============
					if (mtongue != null && !mtongue.isEmpty()) {

						if (other_mtongue != null && !other_mtongue.isEmpty()) {
							// For example, mtongue "Other" with other_mtongue "Tulu" gives "Other
							// (Tulu)".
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
					// work for sect

					if (sub_Sect != null && !sub_Sect.isEmpty()) {
						v_txtsubsect.setText(sub_Sect);
					} else {
						v_txtsubsect.setText(getResources().getString(R.string.hint_notfill));
						v_txtsubsect.setTextColor(getResources().getColor(R.color.colormenu));
					}

					// dob is split the same way as in the age block above to fill the separate
					// date-of-birth view.
					if (dob != null && !dob.isEmpty()) {
						StringTokenizer ss = new StringTokenizer(dob, "-");
						String yearBirth = ss.nextToken();
						String mnthBirth = ss.nextToken();
						String dayBirth = ss.nextToken();
						v_txtDOB.setText(dayBirth + "-" + monthShow1(mnthBirth) + "-" + yearBirth);// DOB
					} else {
						v_txtDOB.setText(getResources().getString(R.string.hint_notfill));
						v_txtDOB.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (birthtime != null && !birthtime.isEmpty()) {
						v_txtDOBtime.setText(birthtime);// DOBTime
					} else {
						v_txtDOBtime.setText(getResources().getString(R.string.hint_notfill));
						v_txtDOBtime.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (birthplace != null && !birthplace.isEmpty()) {
						v_txtDOBplace.setText(birthplace);// DOPlace
					} else {
						v_txtDOBplace.setText(getResources().getString(R.string.hint_notfill));
						v_txtDOBplace.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (gotra != null && !gotra.isEmpty()) {
						v_txtgotram.setText(gotra);// gotram
					} else {
						v_txtgotram.setText(getResources().getString(R.string.hint_notfill));
						v_txtgotram.setTextColor(getResources().getColor(R.color.colormenu));
					}

					if (star != null && !star.isEmpty()) {
						v_txtstar.setText(star);// star
					} else {
						v_txtstar.setText(getResources().getString(R.string.hint_notfill));
						v_txtstar.setTextColor(getResources().getColor(R.color.colormenu));
					}
					if (rasi != null && !rasi.isEmpty()) {
						v_txtrashi.setText(rasi);// rasi
					} else {
						v_txtrashi.setText(getResources().getString(R.string.hint_notfill));
						v_txtrashi.setTextColor(getResources().getColor(R.color.colormenu));
					}
					if (paada != null && !paada.isEmpty()) {
						v_txtpaada.setText(paada);// pada
					} else {
						v_txtpaada.setText(getResources().getString(R.string.hint_notfill));
						v_txtpaada.setTextColor(getResources().getColor(R.color.colormenu));
					}
					if (horoscope != null && !horoscope.isEmpty()) {
						v_txtHoroscope.setText(horoscope);// haroscop
					} else {
						v_txtHoroscope.setText(getResources().getString(R.string.hint_notfill));
						v_txtHoroscope.setTextColor(getResources().getColor(R.color.colormenu));
					}

					////////// ========= LIFESTYLE =========================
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

					// The stored photo is downloaded only when photo_approval equals "0"; any
					// other value shows the default image chosen by sex.
					if (photo_approval.equals("0")) {
						if (photo != null && !photo.isEmpty()) {
							// trim drops surrounding whitespace from the stored file name before
							// it is appended to the image base URL.
							String uri = "https://www.profile-photos.example/" + photo.trim();
							new DownloadImageTask().execute(uri);
						} else {
							// Only the exact value "Male" selects the boy image; every other
							// value, including an empty one, gets the girl image.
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
					}  else {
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

					// The header ID view repeats uniqID, which is already shown in the user name
					// and toolbar views.
					txtHeder_ID.setText(uniqID);

					// For example, age "28" and mstatus "Never Married" give "28 Years/Never
					// Married".
					String ageYear = age + " Years" + "/" + mstatus;
					textViewYear.setText(ageYear);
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
