/*
 * Builds the Contact Us screen. It sets the activity title, makes the heading pop the fragment
 * back stack when tapped, and fills four transparent WebViews with fixed HTML in white text: two
 * address blocks with working hours and a Location link, an email line and a help-line line.
 * Everything runs once in onCreateView inside a single try block.
 */
package com.alrarix.anuragamatrimony.FragmentClass;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.BaseFragment;
import com.alrarix.anuragamatrimony.R;

public class ContactUsFragment extends BaseFragment{
    /**
     * Each of the four WebViews shows one fixed snippet. Only these references are kept; no other
     * state is held.
     */
    private WebView webView1;
    private WebView webView4;
    private WebView webView7;
    private WebView webView8;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.contactusfragment, container, false);

        // Any exception during setup, such as a missing view id, is printed and the view is
        // returned, possibly with some WebViews left empty.
        try {

            getActivity().setTitle("Contact Us");
            TextView tsttitle = (TextView)view.findViewById(R.id.tsttitles);

            tsttitle.setText("Contact Us");
            // The heading serves as a back control: a tap pops the top entry of the host
            // activity's support fragment back stack, and does nothing if it is empty.
            tsttitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });

            webView1 = (WebView) view.findViewById(R.id.webView1);
            webView4 = (WebView) view.findViewById(R.id.webView4);

            webView7 = (WebView) view.findViewById(R.id.webView7);
            webView8 = (WebView) view.findViewById(R.id.webView8);

            // A transparent background combined with the inline white text color makes the snippet
            // draw directly over the layout behind it.
            webView1.setBackgroundColor(Color.TRANSPARENT);
            String mySt="<p style='text-align: justify; color:white;'> <b>#&nbsp;&nbsp; </b> 10, 1st Cross, 2nd Main, <br>Sample Road,Example Nagar, Bangalore - 000000.<br><br><b>Ph : 080 -&nbsp;&nbsp;&nbsp; </b> +91-9000000001.<br><b>Working Hours&nbsp; :&nbsp;</b>10 AM - 7 PM<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;( Sunday Holiday )<br>  <a href=\"https://www.google.com/maps/search/?api=1&query=Sample+Marriage+Bureau\">Location</a> <br></p>";
            String fStt = String.format(" %s ", mySt);
            // loadDataWithBaseURL takes the markup as given, so the '#' at the start of this block
            // is shown as text instead of being read as the start of a URL fragment.
            webView1.loadDataWithBaseURL(null, fStt, "text/html", "utf-8", null);

            webView4.setBackgroundColor(Color.TRANSPARENT);
            String mySt1="<p style='text-align: justify; color:white;'> <b>#&nbsp;&nbsp; </b> No.1, 1st Main, Example Road,<br>Sampleville, Mysore - 000 000.<br><br><b>Ph&nbsp;&nbsp; : -&nbsp;&nbsp;&nbsp; </b>9000000002<br> <b>Working Hours&nbsp;&nbsp; :&nbsp;</b> 11 AM to 1.30 PM <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;( Sunday Holiday)<br> <a href=\"  https://g.page/SampleMarriageBureau?share\">Location</a><br></p>";
            String fSt1 = String.format(" %s ", mySt1);
            // Loaded the same way as the first address block, which also begins with '#'.
            webView4.loadDataWithBaseURL(null, fSt1, "text/html", "utf-8", null);

            webView7.setBackgroundColor(Color.TRANSPARENT);
            String mySt2="<p style='text-align: justify; color:white;'> <b>Email : -&nbsp;&nbsp; </b> info@partnerportal.example</p>";
            String fSt2 = String.format(" %s ", mySt2);
            // This snippet has no '#' or '%', so plain loadData shows it as written.
            webView7.loadData(fSt2, "text/html", "utf-8");


            webView8.setBackgroundColor(Color.TRANSPARENT);
            String mySt3="<p style='text-align: justify; color:white;'> <b>Help Line &nbsp; :&nbsp;</b> +91-9000000001 ( 9AM - 9PM )</p>";
            String fSt3 = String.format(" %s ", mySt3);
            // A single line with no '#' or '%', loaded the same way as the email line.
            webView8.loadData(fSt3, "text/html", "utf-8");


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Returned whether or not setup succeeded.
        return view;
    }
}
