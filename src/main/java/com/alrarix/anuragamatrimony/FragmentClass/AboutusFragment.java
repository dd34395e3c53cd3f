/*
 * Builds the About us screen. It inflates a layout, sets the activity title, makes the heading pop
 * the fragment back stack when tapped, and fills a transparent WebView with a fixed block of
 * justified HTML text. All of this runs once in onCreateView, inside a single try block.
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

public class AboutusFragment extends BaseFragment{
    private WebView webView1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.aboutus_fragment, container, false);
        // If setup throws, for example because a view id is missing or there is no host activity,
        // the exception is printed and the view is still returned, possibly only partly filled in.
        try {

            getActivity().setTitle("About us");
            // The heading serves as both a label and a back control: its text is set here, and
            // tapping it pops the top entry of the host activity's support fragment back stack.
            TextView tsttitle = (TextView)view.findViewById(R.id.tsttitles);

            tsttitle.setText("About us");
            tsttitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pops only the last back-stack entry; on an empty stack the call has no
                    // effect.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });

            webView1 = (WebView) view.findViewById(R.id.webView1);
            // A transparent background lets the layout behind the WebView show through around the
            // text.
            webView1.setBackgroundColor(Color.TRANSPARENT);
            // Static HTML: one justified paragraph with bold parts and <br> breaks. Changing the
            // page means editing this literal.
            String mySt="<p style='text-align: justify;'> <b>Sample Marriage Bureau, Mysore</b> is a marriage counseling center serving all sets of Brahmin community for the past 25 years. It got started as a hobby by Smt.Jane Doe with no other intention than a social service to her circle of relatives and friends. Supported by family and friends, she found immense pleasure to work for the society establishing large database over a period of time <br><br> With her restless attitude, she started counseling people with dedication and  devotion to enliven marital relationship. Further, it was important for her to understand the pattern of distress among the parents and the expectations of the present generation of aspirants.<br><br>Being a Branch Manager in State Bank of Mysore, Sri.John Doe supported her wife for this movement. After retirement from his service in 2001, he also joined her to serve the society in full time. With great enthusiasm he maintained all customer details with utmost care.<br><br>Smt. & Sri. Doe have listened to, respected, understood and facilitated better relationship between those involved in the matrimonial search.<br><br> A thought towards serving the community beyond the geographical limits has led to the development of this online portal. M/s Sample IT Services will facilitate making their dream by development, maintenance and support of this website www.partnerportal.example<br><br> M/s Sample IT Services serving IT industry since 2003, with various activities such as Back Office Process, turnkey Networking, Web portal development and maintenance, CCTV installations, Data Collection and reporting.<br><br>The purpose of this website is to extend the services of Sample Marriage Bureau to go on-line and help the Community on one platform to find desired life partner. It is solely the vision of our mentors that drives our team to work.<br><br>Apart from providing the matchmaking platform to the entire community, it extends the services to bring in the various value based contents to the site & spread knowledge.<br><br><b>1). Exclusive Online Matrimonial Portal for Brahmin Community. </b><br><b>2). 100% screening of all customer Profiles.</b><br><b>3). First ever Matrimony search across all sections of Brahmin Community.</b><br><b>4). SMS & Email Support, Security of Profiles and much more.</b><br><br><b>www.partnerportal.example will strive to work towards understanding and building a better society.</b><br><br></p>";
            // The format string is fixed and the markup goes in as an argument, so percent signs
            // inside it are not read as format codes. The result is the markup with one space
            // added before and after.
            String fSts = String.format(" %s ", mySt);
            // Shows the string as an HTML document in UTF-8, loaded directly rather than from a
            // URL.
            webView1.loadData(fSts, "text/html", "utf-8");


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Returned even when setup failed, so the fragment always has a view.
        return view;
    }
}
