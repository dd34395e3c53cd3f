/*
 * Turns the base rows into received requests: the sender's id is shown, and each row's Accept and
 * Decline buttons start a Decide task carrying the request id. Decide posts uniqID, id and type to
 * photorequestupdate.php off the main thread. When a message comes back, it removes that request's
 * entry from all five shared lists and refreshes the adapter.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.alrarix.anuragamatrimony.HelperClass.Api;
import com.alrarix.anuragamatrimony.HelperClass.JSONParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo requests the member received and has not decided: the other member is the one asking,
 * and Accept or Decline answers the request.
 */
public class PhotoRequstMangeAdpter1 extends PhotoRequstMangeAdpter {

    public PhotoRequstMangeAdpter1(Context context, ArrayList<String> id, ArrayList<String> senderID,
                                   ArrayList<String> receiverID, ArrayList<String> date, ArrayList<String> update_date) {
        super(context, id, senderID, receiverID, date, update_date);
    }

    @Override
    protected String otherMember(int position) {
        return senderID.get(position);
    }

    @Override
    protected void bindMore(ViewHolder holder, int position) {
        // The request id, not the position, is captured, because earlier rows may have been
        // removed and positions shifted before the reply arrives.
        final String requestId = id.get(position);
        holder.linearAccept.setVisibility(View.VISIBLE);
        holder.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Decide(requestId, "accept").execute();
            }
        });
        holder.btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Decide(requestId, "decline").execute();
            }
        });
    }

    /** Sends the answer; once the server took it, the row leaves the list. */
    private class Decide extends AsyncTask<Void, Void, String> {
        private final String requestId, type;

        Decide(String requestId, String type) {
            this.requestId = requestId;
            this.type = type;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uniqID", context.getSharedPreferences("LoginDetails", 0).getString("uniq_ID", "")));
                params.add(new BasicNameValuePair("id", requestId));
                params.add(new BasicNameValuePair("type", type));
                JSONObject json = new JSONParser().makeHttpRequest(Api.App_URL + "photorequestupdate.php", "POST", params);
                // A null reply from JSONParser throws here and ends in the catch, which handles it
                // like any other failure.
                return json.optString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty message is the failure signal that onPostExecute checks.
            return "";
        }

        @Override
        protected void onPostExecute(String message) {
            // The request is looked up again instead of trusting the bound position; -1 means it
            // is already gone, for example when both buttons were tapped and the first answer
            // removed it.
            int position = id.indexOf(requestId);
            if (!message.isEmpty() && position >= 0) {
                // The same index is removed from every parallel list, so row i stays aligned
                // across them.
                id.remove(position);
                senderID.remove(position);
                receiverID.remove(position);
                date.remove(position);
                update_date.remove(position);
                notifyDataSetChanged();
            }
        }
    }
}
