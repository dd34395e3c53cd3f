/*
 * Builds a membership-plans screen by inflating a layout, setting the title, filling four WebViews
 * with fixed HTML benefit lists, and wiring click handlers. Three "view" labels switch which one
 * of four cards is shown, starting with the free card. The title and the three "pay" labels each
 * pop the fragment back stack. The card fields are kept on the instance because the click
 * listeners read them after onCreateView has returned. All setup sits in one try block, so a
 * failure partway still returns the partly wired view.
 */
package com.alrarix.anuragamatrimony.FragmentClass;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.BaseFragment;
import com.alrarix.anuragamatrimony.R;

public class MembershipFragment extends BaseFragment {
    /**
     * Used only inside onCreateView to load each tier's benefit HTML; nothing else reads them
     * later.
     */
    private WebView webView1, webView2, webView3, webView4;
    /**
     * The view* labels choose which card is visible, and the pay* labels leave the screen by
     * popping the back stack.
     */
    private TextView viewsilver, viewGOLD, viewPlatinium, paysilver, payGolds, payplatim;
    /**
     * Every handler below and the initial setup leave exactly one of these four cards VISIBLE and
     * the other three GONE.
     */
    private CardView cardviewsilver,cardviewGold,cardviewPlatinium,cardviewFree;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.membershipfragment, container, false);
        // A null activity or a layout missing any of these ids would throw here. The catch below
        // prints the error, and the view is still returned with only the steps before the failure
        // applied.
        try {
            // Sets both the activity title and the in-layout title view to the same text.
            getActivity().setTitle("Membership");
            TextView textTitle = (TextView) view.findViewById(R.id.tsttitles);

            textTitle.setText("Membership");
            // Tapping the in-layout title acts as a back button by popping the current back-stack
            // entry.
            textTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            webView1 = (WebView) view.findViewById(R.id.webView1);

            webView2 = (WebView) view.findViewById(R.id.webView2);
            webView3 = (WebView) view.findViewById(R.id.webView3);
            webView4 = (WebView) view.findViewById(R.id.webView4);
            viewsilver = (TextView) view.findViewById(R.id.viewsilver);
            viewGOLD = (TextView) view.findViewById(R.id.viewGOLD);
            viewPlatinium = (TextView) view.findViewById(R.id.viewPlatinium);
            paysilver = (TextView) view.findViewById(R.id.paysilver);
            payGolds = (TextView) view.findViewById(R.id.payGolds);
            payplatim = (TextView) view.findViewById(R.id.payplatim);
            cardviewsilver = (CardView) view.findViewById(R.id.cardviewsilver);
            cardviewGold = (CardView) view.findViewById(R.id.cardviewGold);
            cardviewPlatinium = (CardView) view.findViewById(R.id.cardviewPlatinium);
            cardviewFree = (CardView) view.findViewById(R.id.cardviewFree);

            // Initial state: only the free card is shown until one of the view labels is tapped.
            cardviewsilver.setVisibility(View.GONE);
            cardviewGold.setVisibility(View.GONE);
            cardviewPlatinium.setVisibility(View.GONE);
            cardviewFree.setVisibility(View.VISIBLE);




            // A transparent background lets the enclosing card's colour show behind the HTML.
            webView1.setBackgroundColor(Color.TRANSPARENT);
            String mimeType1 = "text/html";
            String encoding1 = "utf-8";
            // Line breaks and the four &nbsp; indents are placed by hand to wrap each bullet.
            // Changing the text or the view width can leave lines wrapped in odd places.
            String html1 = "<p style='text-align: justify;'> *&nbsp; Profile Registration & Management.<br>*&nbsp; Upload your Photograph & Horoscope.<br>*&nbsp; Building profile and Selecting of<br>&nbsp;&nbsp;&nbsp;&nbsp;photographs.<br>*&nbsp; Use various options to Search Suitable<br>&nbsp;&nbsp;&nbsp;&nbsp;Profiles.<br>*&nbsp; Personal Filtering options with matching<br>&nbsp;&nbsp;&nbsp;&nbsp;Gotra and Star.<br>*&nbsp; Shortlist & Manage Suitable Profiles.<br>*&nbsp; Express Interest to other Members.<br>*&nbsp; Profile Display to other Suitable Members.<br>*&nbsp; Receive Interest from other Members.<br>*&nbsp; Accept or Decline Interests received from<br>&nbsp;&nbsp;&nbsp;&nbsp;members.<br>*&nbsp; Access to Verified Phone Numbers and<br>&nbsp;&nbsp;&nbsp;&nbsp;other contact details.<br>*&nbsp; Send and Receive Personalized Messages.<br>*&nbsp; Personalised Match making Service.<br>*&nbsp; Profile reference to other members.<br>*&nbsp; Meeting Co-ordination among families.<br>*&nbsp; Free Suggestion and Guidance.<br>*&nbsp; Compulsory Counselling to Brides,<br>&nbsp;&nbsp;&nbsp;&nbsp;Bridegrooms, Parents /Guardians.<br></p>";
            // The format call only pads the HTML with one space on each side; the content is
            // otherwise unchanged.
            String mimeTypes1 = String.format(" %s ", html1);
            // Because the encoding is not "base64", loadData reads the string as plain,
            // non-encoded data. Any '#' or '%' added to the HTML would need percent-encoding.
            webView1.loadData(mimeTypes1, mimeType1, encoding1);
            TextView textViews1 = (TextView) view.findViewById(R.id.txtviews);
            // Html.fromHtml turns the b and font tags into bold, coloured spans, so the number
            // stands out within a plain TextView.
            textViews1.setText(Html.fromHtml("Please discuss with us on <b><font color=#E20101> 5550100123 </font></b> before option this package. "));
            webView2.setBackgroundColor(Color.TRANSPARENT);
            String mimeType2 = "text/html";
            String encoding2 = "utf-8";
            // Compared with html1, this list drops the photo-selection, personalised matchmaking,
            // profile-reference and meeting-coordination items, and its counselling line reads
            // Free instead of Compulsory.
            String html2 = "<p style='text-align: justify;'> *&nbsp; Profile Registration & Management.<br>*&nbsp; Upload your Photograph & Horoscope.<br>*&nbsp; Use various options to Search Suitable<br>&nbsp;&nbsp;&nbsp;&nbsp;Profiles.<br>*&nbsp; Personal Filtering options with matching<br>&nbsp;&nbsp;&nbsp;&nbsp;Gotra and Star.<br>*&nbsp; Shortlist & Manage Suitable Profiles.<br>*&nbsp; Express Interest to other Members.<br>*&nbsp; Profile Display to other Suitable Members.<br>*&nbsp; Receive Interest from other Members.<br>*&nbsp; Accept or Decline Interests received from<br>&nbsp;&nbsp;&nbsp;&nbsp;members.<br>*&nbsp; Access to Verified Phone Numbers and<br>&nbsp;&nbsp;&nbsp;&nbsp;other contact details.<br>*&nbsp; Send and Receive Personalized Messages.<br>*&nbsp; Free Suggestion and Guidance.<br>*&nbsp; Free Counselling to Brides, Bridegrooms,<br>&nbsp;&nbsp;&nbsp;&nbsp;Parents /Guardians.<br></p>";
            String mimeTypes2 = String.format(" %s ", html2);
            webView2.loadData(mimeTypes2, mimeType2, encoding2);
            webView3.setBackgroundColor(Color.TRANSPARENT);
            String mimeType3 = "text/html";
            String encoding3 = "utf-8";
            // The same text as html2, so edits to one tier's list must be repeated here if both
            // should stay alike.
            String html3 = "<p style='text-align: justify;'> *&nbsp; Profile Registration & Management.<br>*&nbsp; Upload your Photograph & Horoscope.<br>*&nbsp; Use various options to Search Suitable<br>&nbsp;&nbsp;&nbsp;&nbsp;Profiles.<br>*&nbsp; Personal Filtering options with matching<br>&nbsp;&nbsp;&nbsp;&nbsp;Gotra and Star.<br>*&nbsp; Shortlist & Manage Suitable Profiles.<br>*&nbsp; Express Interest to other Members.<br>*&nbsp; Profile Display to other Suitable Members.<br>*&nbsp; Receive Interest from other Members.<br>*&nbsp; Accept or Decline Interests received from<br>&nbsp;&nbsp;&nbsp;&nbsp;members.<br>*&nbsp; Access to Verified Phone Numbers and<br>&nbsp;&nbsp;&nbsp;&nbsp;other contact details.<br>*&nbsp; Send and Receive Personalized Messages.<br>*&nbsp; Free Suggestion and Guidance.<br>*&nbsp; Free Counselling to Brides, Bridegrooms,<br>&nbsp;&nbsp;&nbsp;&nbsp;Parents /Guardians.<br></p>";
            String mimeTypes3 = String.format(" %s ", html3);
            webView3.loadData(mimeTypes3, mimeType3, encoding3);
            webView4.setBackgroundColor(Color.TRANSPARENT);
            String mimeType4 = "text/html";
            String encoding4 = "utf-8";
            // This is html2 without the verified phone numbers and personalized messages items.
            String html4 = "<p style='text-align: justify;'> *&nbsp; Profile Registration & Management.<br>*&nbsp; Upload your Photograph & Horoscope.<br>*&nbsp; Use various options to Search Suitable<br>&nbsp;&nbsp;&nbsp;&nbsp;Profiles.<br>*&nbsp; Personal Filtering options with matching<br>&nbsp;&nbsp;&nbsp;&nbsp;Gotra and Star.<br>*&nbsp; Shortlist & Manage Suitable Profiles.<br>*&nbsp; Express Interest to other Members.<br>*&nbsp; Profile Display to other Suitable Members.<br>*&nbsp; Receive Interest from other Members.<br>*&nbsp; Accept or Decline Interests received from<br>&nbsp;&nbsp;&nbsp;&nbsp;members.<br>*&nbsp; Free Suggestion and Guidance.<br>*&nbsp; Free Counselling to Brides, Bridegrooms,<br>&nbsp;&nbsp;&nbsp;&nbsp;Parents /Guardians.<br></p>";
            String mimeTypes4 = String.format(" %s ", html4);
            webView4.loadData(mimeTypes4, mimeType4, encoding4);
            // Like the title, each pay label only returns to the previous screen; no other action
            // is taken here.
            paysilver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getSupportFragmentManager().popBackStack();

                }
            });
            payGolds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            payplatim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });

            // Shows the silver card and hides the rest, including the free card. No handler shows
            // the free card again, so it stays hidden until the view is recreated.
            viewsilver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardviewsilver.setVisibility(View.VISIBLE);
                    cardviewGold.setVisibility(View.GONE);
                    cardviewPlatinium.setVisibility(View.GONE);
                    cardviewFree.setVisibility(View.GONE);
                }
            });
            // The same pattern as the silver handler, with the gold card as the one made visible.
            viewGOLD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardviewsilver.setVisibility(View.GONE);
                    cardviewGold.setVisibility(View.VISIBLE);
                    cardviewPlatinium.setVisibility(View.GONE);
                    cardviewFree.setVisibility(View.GONE);

                }
            });
            // The same pattern again, with the platinum card as the one made visible; a repeated
            // tap changes nothing.
            viewPlatinium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardviewsilver.setVisibility(View.GONE);
                    cardviewGold.setVisibility(View.GONE);
                    cardviewPlatinium.setVisibility(View.VISIBLE);
                    cardviewFree.setVisibility(View.GONE);

                }
            });


        } catch (Exception e) {
            // The exception is only printed, and setup after the failing step is skipped.
            e.printStackTrace();
        }
        // The inflated view is returned in every case, including after a caught exception.
        return view;
    }
}
