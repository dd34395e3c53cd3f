/*
 * Shows a fixed refund and cancellation policy as HTML in a WebView, reusing the about-us layout
 * under its own title. Tapping the header pops this fragment off the back stack.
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

public class RefundPolicyFragment extends BaseFragment {
    private WebView webView1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the about-us layout, which supplies the tsttitles header and the webView1 used
        // below.
        View v = inflater.inflate(R.layout.aboutus_fragment, container, false);

        try {
            getActivity().setTitle("Refund & Cancellation Policy");

            TextView textView = (TextView) v.findViewById(R.id.tsttitles);
            textView.setText("Refund & Cancellation Policy");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            webView1 = (WebView) v.findViewById(R.id.webView1);
            // A transparent background lets the layout's own background show behind the page.
            webView1.setBackgroundColor(Color.TRANSPARENT);
            // The empty-string pieces add nothing to the markup; the result is one justified
            // paragraph that starts with the bold company name.
            String loadthisAboutus = "<p style='text-align: justify;'> <b>"
                    + "" + "Example Company" + "" + "</b>"
                    + " believes in helping its community as far as possible !<br><br>"
                    + " In the instance of you chose to terminate your membership, the MEMBERSHIP FEES ARE"
                    + "" + " " + "NOT REFUNDABLE under any circumstances" + "" + ".<br><br>"
                    + "" +"the membership with "+""+""+""+"Example Company"+""
                    + " is for your personal use only and it is not transferable, and you may not"
                    + " authorise others to use your membership, you may not assign or transfer your membership to any person or entity."
                    + "</b><br><br></p>";
            // String.format only pads the markup with one space on each side. loadData then
            // renders it as HTML decoded as UTF-8.
            webView1.loadData(String.format(" %s ", loadthisAboutus),
                    "text/html", "utf-8");
        } catch (Exception e) {
            // Any failure is only logged, and the inflated view is still returned, possibly
            // without its title, click handler or text.
            e.printStackTrace();
        }
        return v;
    }
}
