/*
 * Shows fixed payment instructions in a fragment. It sets the activity title and makes the
 * on-screen title act as a back button. It then loads three built-in HTML blocks into three
 * WebViews with transparent backgrounds. Any exception during setup is printed, and the inflated
 * view is still returned.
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

@SuppressWarnings("ALL")
public class PaymentOptionsFragment extends BaseFragment {
    /**
     * Each WebView shows one block: bank transfer, cheque or draft, and cash payment at the listed
     * centres.
     */
    private WebView webView1,webView2,webView3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.paymentsfragment, container, false);

        try {
            getActivity().setTitle("Payment Options");

            TextView titles = (TextView) view.findViewById(R.id.tsttitles);
            titles.setText("Payment Options");
            // Tapping the title pops the back stack, returning to the previous fragment.
            titles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });

            webView1 = (WebView) view.findViewById(R.id.webView1);
            webView2 = (WebView) view.findViewById(R.id.webView2);
            webView3 = (WebView) view.findViewById(R.id.webView3);

            // A transparent background lets the layout's own background show behind the HTML text.
            webView1.setBackgroundColor(Color.TRANSPARENT);
            String strData1 = "<p style='text-align: justify;'> "
                    + "<b>Current Account Number &nbsp;:&nbsp;00000000000</b><br>"
                    + "<b>Account Name &nbsp;:&nbsp;Sample Trading</b><br>"
                    + "<b>IFSCI  &nbsp;:&nbsp;XXXX0000000</b><br>"
                    + "<b>Branch Name  &nbsp;:&nbsp;Example Branch</b><br>"
                    + "Alternatively, you can also make Electronics Funds Transfer (EFT) or NEFT via your online banking interface. </p>";
            // The HTML is padded with a space on each side and passed as inline data with the
            // text/html MIME type and utf-8 encoding; no network page is loaded.
            webView1.loadData(String.format(" %s ",strData1), "text/html", "utf-8");

            String strData2 = "<p style='text-align: justify;'><br>"
                    + "You can make payment by sending personal cheque / demand draft in favour of SAMPLE TRADING payable @ Bangalore<br>"
                    + "Courier the instrument to Sample Trading, 100, 1st Main, Example Nagar, Bangalore - 000000 :<br>"
                    + "Please Write your Login ID No and Phone No. behind the Cheque / Demand Draft</p>";
            webView2.setBackgroundColor(Color.TRANSPARENT);
            webView2.loadData(String.format(" %s ",strData2), "text/html", "utf-8");


            // The long runs of &nbsp; indent the holiday note under each centre, since the HTML
            // has no other layout for it.
            String strData3 = "<p style='text-align: justify;'>"
                    + "<br><b>You can also make cash payment at Bangalore & Mysore Centres</b><br>"
                    + "<br><b>Example Marriage Bureau</b><br><b>No.1, 1st Cross, 1st Main,</b><br><b>Example Nagar, Bangalore.</b><br><b>Ph : 0000000000</b><br><b>Working Hours : 10 AM to 7.30 PM</b>"
                    + "<br><b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Sunday Holiday)</b>"
                    +"<br><br><b>Example Marriage Bureau</b><br><b>No.2, 2nd Cross, (2nd Main), Sample</b><br><b>Street Road, Example Puram,</b><br><b>Ph : 0000000001</b><br><b>Working Hours : 11 AM to 1.30 PM</b>"
                    + "<br><b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Sunday Holiday)</b>"
                    + "<br><br><b>Please notify us after remitting the payment with the details of the amount, branch of deposit and the service "
                    + "you paid for. We will verify the payment online and the orders will be executed accordingly.</b></p>";
             webView3.setBackgroundColor(Color.TRANSPARENT);
            webView3.loadData(String.format(" %s ",strData3), "text/html", "utf-8");

        }catch (Exception ex){ex.printStackTrace();}

        // Returned even if setup failed partway, so the fragment shows whatever was set before the
        // exception.
        return view;
    }
}
