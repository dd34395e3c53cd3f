/*
 * Shows a fixed delivery-policy text: it inflates a shared layout, sets the activity and header
 * titles, makes the header pop the back stack when tapped, and renders a hard-coded HTML paragraph
 * in a transparent WebView.
 */
package com.alrarix.anuragamatrimony.FragmentClass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.BaseFragment;
import com.alrarix.anuragamatrimony.R;

public class DeliveryPolicyFragment extends BaseFragment {
    private WebView webView1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.aboutus_fragment, container, false);
        // Any exception during setup is only printed, so the inflated view is still returned and
        // shown even if part of the setup failed.
        try {

            getActivity().setTitle("Delivery Policy");
            TextView TitleHead = (TextView) rootView.findViewById(R.id.tsttitles);
            TitleHead.setText("Delivery Policy");
            TitleHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });

            webView1 = (WebView)rootView.findViewById(R.id.webView1);
            // A color of 0 is fully transparent in ARGB, so the layout's own background shows
            // behind the HTML.
            webView1.setBackgroundColor(0);
            String summary = "<p style='text-align: justify;'> <b><u>Delivery Policy</u></b><br><br> At Bridal Link all the services delivered online through " +
                    "providing a platform for  matrimonial informations of prospective members who are registered with us online..</b><br><br></p>";
            // The summary is wrapped in single spaces by String.format and loaded as HTML with
            // UTF-8 encoding.
            webView1.loadData(String.format(" %s ",new Object[] {summary}),"text/html","utf-8");

        }catch(Exception e){ e.printStackTrace(); }
        return rootView;
    }
}
