/*
 * Shows the list of success stories. onCreateView sets the title, which also works as a back
 * control, sets up a vertical RecyclerView and starts CreateSearchResult. That task shows this
 * fragment's own progress dialog, then on a background thread clears nine parallel string lists
 * and refills them from the successstory.php response. Back on the UI thread it either shows a
 * bottom sheet saying nothing was found or hands the lists to SuccessStoryResultAdpter. The lists
 * are the state shared between the background fill and the adapter, and index i of every list
 * belongs to the same story.
 */
package com.alrarix.anuragamatrimony.FragmentClass;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.Adpterpackage.SuccessStoryResultAdpter;
import com.alrarix.anuragamatrimony.HelperClass.Api;
import com.alrarix.anuragamatrimony.HelperClass.BaseFragment;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SuccessStoryFragment extends BaseFragment {
    private RecyclerView recycler_viewResult;
    private RecyclerView.Adapter mAdapterviewResult;
    private RecyclerView.LayoutManager mLayoutManagerviewResult;
    /**
     * This dialog is separate from the inherited one; showProgressDialog creates it once and
     * reuses it on later loads.
     */
    private ProgressDialog pDialog;
    JSONParser jsonParserc= new JSONParser();
    private final android.os.Handler handler = new android.os.Handler();
    /**
     * There is one parallel list per story field. All nine are cleared and appended together, so
     * they keep the same length and one index selects one story across them.
     */
    private ArrayList<String> s_id = new ArrayList<>();
    private ArrayList<String> s_brideid = new ArrayList<>();
    private ArrayList<String> s_groomid = new ArrayList<>();

    private ArrayList<String> s_bridepicture = new ArrayList<>();
    private ArrayList<String> s_groompicture = new ArrayList<>();
    private ArrayList<String> s_message = new ArrayList<>();
    private ArrayList<String> s_timestamp = new ArrayList<>();
    private ArrayList<String> s_status = new ArrayList<>();
    private ArrayList<String> s_commanpicture = new ArrayList<>();

    public SuccessStoryFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.successstoryfragment, container, false);


        // Any failure while wiring views is logged, and the inflated view is still returned,
        // possibly without a list or a load.
        try {
            TextView tstName = (TextView) view.findViewById(R.id.tsttitles);
            tstName.setText("Success Story");

            tstName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the title leaves this screen by popping the back stack.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });

            recycler_viewResult = (RecyclerView) view.findViewById(R.id.recycler_viewResult);
            // Promises that item changes never alter the list's own size, so RecyclerView can skip
            // relaying itself out.
            recycler_viewResult.setHasFixedSize(true);
            mLayoutManagerviewResult = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_viewResult.setLayoutManager(mLayoutManagerviewResult);

            // Runs on every view creation, so a recreated view fetches the stories again.
            new CreateSearchResult().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
    private void showProgressDialog() {
        // Built on first use. It is not cancelable, so the user cannot dismiss it while the
        // request runs.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }

        pDialog.show();
    }

    private void dismissProgressDialog() {
        // The guard makes calls do nothing when the dialog was never created or is already closed.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Closes a still-open dialog so it does not stay attached to the window after the fragment
        // is destroyed.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Posts to successstory.php with no arguments and fills the parallel lists afresh; any exception
     * leaves them with the stories read so far and, if none, falls through to the empty-result dialog.
     */
    private class CreateSearchResult extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        @Override
        protected Void doInBackground(Void... params) {
            // The lists are cleared first, on the background thread, so a repeated load replaces
            // the earlier stories instead of appending after them.
            for (ArrayList<String> list : Arrays.asList(s_id, s_brideid, s_groomid, s_bridepicture, s_groompicture,
                    s_message, s_timestamp, s_status, s_commanpicture)) {
                list.clear();
            }
            try {
                // An empty parameter list means the POST carries no fields.
                ArrayList<NameValuePair> args = new ArrayList<>();

                String method ="POST";
                JSONObject json =jsonParserc.makeHttpRequest(Api.App_URL+"successstory.php",method, args);
                Log.d("Create Response", json.toString());

                if(json !=null)
                {
                    // getString yields the raw JSON text of the value whether it is an object or
                    // an array, and the tokenizer below parses that text to see which it is.
                    String ss =json.getString("successstory");
                    // the response holds either a single story object or an array of them
                    if (new JSONTokener(ss).nextValue() instanceof JSONObject)
                    {
                        JSONObject jsonObject= new JSONObject(ss);
                        // Each field defaults to an empty string when it is absent or JSON null,
                        // so every story adds exactly one entry to each list. For example,
                        // {"id":"7","message":null} stores id 7 and empty strings for the other
                        // eight fields.
                        String id ="";
                        String brideid ="";
                        String groomid ="";
                        String bridepicture ="";
                        String groompicture ="";
                        String message ="";
                        String timestamp ="";
                        String status ="";
                        String commanpicture ="";

                        if(jsonObject.has("id") && !jsonObject.isNull("id")) {
                            id = jsonObject.getString("id");
                        }
                        if(jsonObject.has("brideid") && !jsonObject.isNull("brideid")) {
                            brideid = jsonObject.getString("brideid");
                        }
                        if(jsonObject.has("groomid") && !jsonObject.isNull("groomid")) {
                            groomid = jsonObject.getString("groomid");
                        }
                        if(jsonObject.has("bridepicture") && !jsonObject.isNull("bridepicture")) {
                            bridepicture = jsonObject.getString("bridepicture");
                        }
                        if(jsonObject.has("groompicture") && !jsonObject.isNull("groompicture")) {
                            groompicture = jsonObject.getString("groompicture");
                        }
                        if(jsonObject.has("message") && !jsonObject.isNull("message")) {
                            message = jsonObject.getString("message");
                        }
                        if(jsonObject.has("timestamp") && !jsonObject.isNull("timestamp")) {
                            timestamp = jsonObject.getString("timestamp");
                        }
                        if(jsonObject.has("status") && !jsonObject.isNull("status")) {
                            status = jsonObject.getString("status");
                        }
                        if(jsonObject.has("commanpicture") && !jsonObject.isNull("commanpicture")) {
                            commanpicture = jsonObject.getString("commanpicture");
                        }

                        // The appends happen only after all nine reads succeed, so an exception
                        // inside a story adds nothing for it and the lists stay equal in length.
                        s_id.add(id);
                        s_brideid.add(brideid);
                        s_groomid.add(groomid);
                        s_bridepicture.add(bridepicture);
                        s_groompicture.add(groompicture);
                        s_message.add(message);
                        s_timestamp.add(timestamp);
                        s_status.add(status);
                        s_commanpicture.add(commanpicture);

                    }
                    else
                    {
                        // Any value that is not an object lands here. An array is read again from
                        // json, while a plain string or number makes getJSONArray throw, which
                        // leaves the lists empty and leads to the not-found sheet.
                        JSONArray Ja_data = json.getJSONArray("successstory");
                        // An empty array adds no stories, which also ends in the not-found sheet.
                        for (int i = 0; i < Ja_data.length(); i++) {
                            JSONObject Jsondata = Ja_data.getJSONObject(i);

                            // Applies the same defaulting, and the same append-after-reading
                            // order, as the single-object branch, once per array element.
                            String id ="";
                            String brideid ="";
                            String groomid ="";
                            String bridepicture ="";
                            String groompicture ="";
                            String message ="";
                            String timestamp ="";
                            String status ="";
                            String commanpicture ="";

                            if(Jsondata.has("id") && !Jsondata.isNull("id")) {
                                id = Jsondata.getString("id");
                            }
                            if(Jsondata.has("brideid") && !Jsondata.isNull("brideid")) {
                                brideid = Jsondata.getString("brideid");
                            }
                            if(Jsondata.has("groomid") && !Jsondata.isNull("groomid")) {
                                groomid = Jsondata.getString("groomid");
                            }
                            if(Jsondata.has("bridepicture") && !Jsondata.isNull("bridepicture")) {
                                bridepicture = Jsondata.getString("bridepicture");
                            }
                            if(Jsondata.has("groompicture") && !Jsondata.isNull("groompicture")) {
                                groompicture = Jsondata.getString("groompicture");
                            }
                            if(Jsondata.has("message") && !Jsondata.isNull("message")) {
                                message = Jsondata.getString("message");
                            }
                            if(Jsondata.has("timestamp") && !Jsondata.isNull("timestamp")) {
                                timestamp = Jsondata.getString("timestamp");
                            }
                            if(Jsondata.has("status") && !Jsondata.isNull("status")) {
                                status = Jsondata.getString("status");
                            }
                            if(Jsondata.has("commanpicture") && !Jsondata.isNull("commanpicture")) {
                                commanpicture = Jsondata.getString("commanpicture");
                            }

                            s_id.add(id);
                            s_brideid.add(brideid);
                            s_groomid.add(groomid);
                            s_bridepicture.add(bridepicture);
                            s_groompicture.add(groompicture);
                            s_message.add(message);
                            s_timestamp.add(timestamp);
                            s_status.add(status);
                            s_commanpicture.add(commanpicture);
                        }
                    }
                }
                else
                {
                    //no response or error
                    Log.e(ContentValues.TAG, "server. busy");
                }
            } catch (Exception e) {
                // A response lacking the successstory key also ends here, through getString.
                e.printStackTrace();

            }
            return null;
        }
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the fragment has left its activity or the activity is destroyed, nothing is
            // shown. isDestroyed needs API 17, hence the NewApi suppression.
            if (getActivity() == null || getActivity().isDestroyed())
                return;

            // Closed before either outcome, so neither the list nor the sheet appears under it.
            dismissProgressDialog();
            //Check Response data & load

            if (s_id == null || s_id.isEmpty()) {

                // A cancelable bottom sheet reports the empty result; its decline card only closes
                // the sheet and leaves the user on this screen.
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                dialog.setContentView(R.layout.bottomdialogbox);
                dialog.setCancelable(true);

                TextView tvText = (TextView) dialog.findViewById(R.id.txt_messges);
                tvText.setText("No Profiles found!!");

                CardView cancelButton = (CardView) dialog.findViewById(R.id.declineButton);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            } else {
                // A new adapter is built on each load and replaces any previous one; it receives
                // the nine lists in field order.
                mAdapterviewResult = new SuccessStoryResultAdpter(getActivity(),s_id, s_brideid, s_groomid, s_bridepicture,
                        s_groompicture, s_message, s_timestamp,s_status,s_commanpicture);
                recycler_viewResult.setAdapter(mAdapterviewResult);
            }
        }
    }


}
