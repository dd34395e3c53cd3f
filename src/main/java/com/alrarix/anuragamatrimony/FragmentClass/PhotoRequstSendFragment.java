/*
 * Loads the photo requests this user has sent and lists them in a RecyclerView. When the view is
 * created, loadListView reads the stored login id and either pops this fragment off the back stack
 * or starts CreateSearchResult1, then sets up the list views. The task shows a blocking progress
 * dialog, posts the id, the type "Send" and a page number, and fills five parallel lists in which
 * one index is one request. Back on the main thread it hides the dialog and, if rows came back,
 * hands the lists to PhotoRequstMangeAdpter.
 */
package com.alrarix.anuragamatrimony.FragmentClass;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.Adpterpackage.PhotoRequstMangeAdpter;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PhotoRequstSendFragment extends Fragment {

	private RecyclerView recycler_viewResult;
	private RecyclerView.Adapter mAdapterviewResult;
	private RecyclerView.LayoutManager mLayoutManagerviewResult;
	private Snackbar snackbar;
	private ProgressDialog pDialog;
	private TextView title,txtIntsPending;
	JSONParser jsonParserc = new JSONParser();
	/**
	 * Page number sent with each request; nothing in this class changes it, so only page "1" is
	 * requested.
	 */
	private String uSpage="1";
	/**
	 * Five parallel lists: position i in each holds one field of the same request, so each parsed
	 * request adds exactly one entry to every list.
	 */
	private ArrayList<String> sR_id =new ArrayList<String>();;
	private ArrayList<String> sR_senderID =new ArrayList<String>();
	private ArrayList<String> sR_receiverID =new ArrayList<String>();
	private ArrayList<String> sR_date =new ArrayList<String>();
	private ArrayList<String> sR_update_date =new ArrayList<String>();
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	private String uniqID;
	private Context context;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.photorequstreceivedfragment, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadListView(view);
	}

	/**
	 * The task is started before the views are looked up; onPostExecute runs on the main thread
	 * after this method has returned, so title, txtIntsPending and the layout manager are set by
	 * then.
	 */
	private void loadListView(View view){

		try {
			pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
			editor = pref.edit();
			uniqID=pref.getString("uniq_ID",null);
			// A missing or empty id means no stored login; popping the back stack leaves this
			// screen, but the view setup below still runs.
			if(uniqID == null || uniqID.isEmpty()) {
				getActivity().getSupportFragmentManager().popBackStack();
			} else {
				//get all data from server
				new CreateSearchResult1().execute();
			}
			recycler_viewResult = (RecyclerView) view.findViewById(R.id.recycler_viewResult);
			txtIntsPending=(TextView) view.findViewById(R.id.txtIntsPending);
			title=(TextView) view.findViewById(R.id.title);
			title.setText("Send To");
			recycler_viewResult.setHasFixedSize(true);

			mLayoutManagerviewResult = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
			recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built once and reused on later calls; it can't be cancelled, so the user waits until the
	 * task's onPostExecute dismisses it.
	 */
	private void showProgressDialog() {
		if (pDialog == null) {
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Please wait...");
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

	/**
	 * Also dismissed here because onPostExecute returns early without dismissing it when the
	 * activity is gone.
	 */
	@Override
	public void onDestroy() {
		dismissProgressDialog();
		super.onDestroy();
	}

	

	private class CreateSearchResult1 extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();

		}

		@Override
		protected Void doInBackground(Void... args) {
			try {
				// Clearing first makes a repeated run replace the rows instead of appending to
				// them.
				sR_id.clear();
				sR_senderID.clear();
				sR_receiverID.clear();
				sR_date.clear();
				sR_update_date.clear();
				pref = getActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
				editor = pref.edit();
				// A null id makes the trim below throw, which the catch at the end absorbs,
				// leaving the lists empty.
				String uniqID=pref.getString("uniq_ID",null);
				// Building Parameters
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("uniqID", uniqID.toString().trim()));
				params.add(new BasicNameValuePair("type", "Send".trim()));
				params.add(new BasicNameValuePair("page",uSpage.toString().trim()));
				
				JSONObject json = jsonParserc.makeHttpRequest("https://www.profiles-site.example/json/pages/photorequestlist.php", "POST", params);

				// check your log for json response
				Log.d("Create Response", json.toString());
				
				if (json !=null) {

					String jsonStr = json.getString("photorequestlist");

					// The server may send photorequestlist as one object or as an array; the first
					// parsed value picks the branch. For example {"photorequestlist":{"id":"7"}}
					// gives one row, while an array of three objects gives three.
					Object objectt=new JSONTokener(jsonStr).nextValue();
					if(objectt instanceof JSONObject){
						JSONObject jsonObject = new JSONObject(jsonStr);

						// Missing or JSON-null fields stay empty strings, so every list still gets
						// one entry for this request.
						String id="", senderID="",receiverID="", date="",update_date="";
						
						if (jsonObject.has("id") && !jsonObject.isNull("id")) {
						    id = jsonObject.getString("id");
						}
						if (jsonObject.has("senderID") && !jsonObject.isNull("senderID")) {
						    senderID = jsonObject.getString("senderID");
						}
						if (jsonObject.has("receiverID") && !jsonObject.isNull("receiverID")) {
						    receiverID = jsonObject.getString("receiverID");
						}
						
						if (jsonObject.has("date") && !jsonObject.isNull("date")) {
						    date = jsonObject.getString("date");
						}
						if (jsonObject.has("update_date") && !jsonObject.isNull("update_date")) {
						    update_date = jsonObject.getString("update_date");
						}


						sR_id.add(id);
						sR_senderID.add(senderID);
						sR_receiverID.add(receiverID);
						sR_date.add(date);
						sR_update_date.add(update_date);


					}else{
						// Each element is read the same way as the single object above.
						JSONArray requestsArray = json.getJSONArray("photorequestlist");
						for (int i = 0; i < requestsArray.length(); i++) {
							JSONObject jsonObject = requestsArray.getJSONObject(i);
							
							String id="", senderID="",receiverID="", date="",update_date="";
							
							if (jsonObject.has("id") && !jsonObject.isNull("id")) {
							    id = jsonObject.getString("id");
							}
							if (jsonObject.has("senderID") && !jsonObject.isNull("senderID")) {
							    senderID = jsonObject.getString("senderID");
							}
							if (jsonObject.has("receiverID") && !jsonObject.isNull("receiverID")) {
							    receiverID = jsonObject.getString("receiverID");
							}
							
							if (jsonObject.has("date") && !jsonObject.isNull("date")) {
							    date = jsonObject.getString("date");
							}
							if (jsonObject.has("update_date") && !jsonObject.isNull("update_date")) {
							    update_date = jsonObject.getString("update_date");
							}


							sR_id.add(id);
							sR_senderID.add(senderID);
							sR_receiverID.add(receiverID);
							sR_date.add(date);
							sR_update_date.add(update_date);
						}

					}

				} else {
					Log.e("ContentValues", "server. busy");
				}

			} catch (Exception e) {
				// Parsing stops at the first failure; rows added before it stay in the lists and
				// are still shown.
				e.printStackTrace();
			}

			return null;
		}


		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// isDestroyed needs API level 17, hence the NewApi suppression; when the activity is
			// gone no view is touched.
			if(getActivity()==null || getActivity().isDestroyed()){
				return;
			}
			dismissProgressDialog();

			// show the loaded requests
			int count = sR_id.size();
			// With no rows, the header text and any earlier adapter are left as they were.
			if (sR_id != null && !sR_id.isEmpty()) {
				title.setText("Send To");
				// For example, three parsed requests show "3  Records Found".
				txtIntsPending.setText(String.valueOf(sR_id.size())+"  Records Found");
				recycler_viewResult.getLayoutManager().scrollToPosition(0);
				// Lists go to the adapter in the order id, sender, receiver, date, update date.
				mAdapterviewResult = new PhotoRequstMangeAdpter(getActivity(), sR_id, sR_senderID, sR_receiverID,  sR_date,sR_update_date);
				recycler_viewResult.setAdapter(mAdapterviewResult);
			}
		}
	}
	
}
