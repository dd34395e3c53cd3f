/*
 * Displays the membership terms of use as fixed HTML inside a WebView. onCreate removes the title
 * bar, inflates the layout, finds the WebView and makes its background transparent. It then builds
 * the whole text as one HTML paragraph and hands it to the WebView as inline data rather than
 * loading a URL. The only state is the WebView field, which is set and used within onCreate, and
 * pressing back closes the screen.
 */
package com.alrarix.anuragamatrimony.EditProfilePackage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.webkit.WebView;

import com.alrarix.anuragamatrimony.R;

/**
 * All of the displayed text is written into the code itself, so changing the terms means editing
 * the string in onCreate and rebuilding. Nothing here looks the text up by locale, from resources
 * or from a server response.
 */
public class TermsConditionsActivity extends AppCompatActivity {

    /**
     * Holds the WebView found in the layout by the id webView1. It is assigned once in onCreate
     * and is null before that runs, so any other method that uses it must run after onCreate.
     */
    private WebView webView1;

    /**
     * The steps run in a fixed order: window feature request, content view, view lookup, styling,
     * then content load. Each step depends on the one before it. The view can only be found once
     * the layout is set, and the HTML can only be loaded into a view that has been found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first so the activity's base setup is done before this screen
        // changes its window and adds its views. The savedInstanceState bundle is not read
        // anywhere else here.
        super.onCreate(savedInstanceState);
        // Removing the title bar has to be requested before setContentView, because window
        // features cannot be changed once content has been added. If this line is moved below the
        // next one, the framework throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout named here must contain a WebView with the id webView1, because the lookup on
        // the next line depends on it. Without that view the lookup returns null, and the
        // background call below fails with a NullPointerException.
        setContentView(R.layout.activity_termsconditions);

        //--------------web view code here
        webView1=(WebView)findViewById(R.id.webView1);
        // A WebView paints an opaque white page by default. Setting a transparent background lets
        // whatever the layout or window draws behind the WebView show behind the text instead.
        webView1.setBackgroundColor(Color.TRANSPARENT);
        // The terms are one HTML paragraph styled text-align: justify, built by joining many
        // string literals with +. Concatenation inserts nothing between pieces, so a literal's own
        // leading or trailing space is the only gap between the last word of one piece and the
        // first word of the next. Visible line breaks come only from br tags. The \n characters in
        // some pieces are ordinary whitespace to the HTML renderer and collapse into a single
        // space. Headings and key clauses are marked with b tags.
        String html="<p style='text-align: justify;'> <b>Welcome to Sample Alliances</b><br><br><b>matchsite.example&nbsp;</b>hereinafter referred to as<b>‘Sample Alliances’</b>"
                +"is a matrimonial website serving as a information website for match-making exclusively for Brahmin Community by"
                +"<b>M/s Example Enterprises, Bangalore</b>under the guidance of<b>Sample Marriage Bureau, Mysore.</b>"
                +"<br><br>Sample Alliances and its affiliates / franchises provide their services to you subject to the following terms and conditions."
                +" When you use or visit any current or future Sample Alliances service or any business affiliated with Sample Alliances, whether"
                +" or not included in the Sample Alliances Web site, you will also be subject to the guidelines and conditions applicable to such service or business."
                +" Please read the various services provided by Sample Alliances before making any payment in respect of any service."

                +"<br><br>Every user of this website is bound to agree the terms and conditions below. In order to use the matchsite.example website"
                +" (\"Site\"), you must register as a member of the Site (\"Member\") and agree to be boundby these Terms of Use (\"Agreement\") and the"
                +" Privacy policy. If you wish to become a Member and communicate with other Members and make use of the Sample Alliances (\"Service\"), read these Terms of Use and follow the"
                +" instructions in the Registration process. This Agreement sets out the legally binding terms between you as a member and the owner of the site"
                +" M/s Example Enterprises,"
                +" Bangalore. This Agreement may be modified by Sample Alliances from time to time, effective upon notice to you as a Member."
                +"<br><br>The services offered herein and all matters incidental thereto, and will be in effect until such time that you continue using this"
                +" Website or, in case of a member, until such time that the member retains his/her membership subscription of Sample Alliances, whichever is"
                +"later."

                +"<br><br>We encourage you to refer to these terms and conditions on a regular basis. Please review them timely as they may be revised,"
                 +" amended or modified.If you do not agree to any revisions, amendments and modifications, you should immediately terminate your use of"
                 +" the Website. Should you continue to use the Website after any revisions, amendments and modifications, you will be deemed to have agreed"
                 +" to such revisions, amendments and modifications."

                +"<br><br><b>Eligibility.</b><br>As per the Indian Marriage Act, you should be at least 18 years of age for women and 21 years for men."
                +" By using this Site, you represent and warrant that you have the right, authority, and capacity to enter into this Agreement and to abide by"
                +" all of the terms and conditions of this Agreement."


                +"<br><br><br><b>Regulations of your “USER” Account.</b><br>This Agreement will remain in full force and effect until."
                +"<br>1). You use the Site and/or are as a Member of Sample Alliances."
                +"<br>2). You terminate your membership at any time, for any reason by writing to Sample Alliances or by choosing the option to terminate in the website."
                +"<br>3). Sample Alliances terminates your access to the Site and/or your membership for any reason effective upon sending notice to you at the email address that you have provided in your application for membership or your updated email address on our website."
                +"<br>4). Sample Alliances terminates your membership in the matchsite.example Service because for having breached the Agreement by the member."
                +"<br>5). Upon non-activity on the website from the member for more than 360 days."
                +"<br><br><b>For what-so-ever reason if the membership is terminated by you / Sample alliances, you will not be entitled to any refund of"
                +" any unused Subscription fees. </b>Even after this Agreement is terminated, certain provisions will remain in effect including all sections"
                +" inclusive, of this Agreement."

                +"<br><br>You are responsible for all activities that occur under your account and password. Please maintain"
                +" the confidentiality of your account and password and for restricting"
                +"access to your computer systems."

                +"<br><br>In the event that your profile is created by a family member or friend, you will be responsible for the content posted by such other person."
                +" Sample Alliances is not obligated to verify the veracity and accuracy of information displayed by you."

                +"<br><br>You also hereby expressly agree that the information provided by you is available to the other users of sample Alliances."
                +"<b>Sample Alliances neither has any control nor any responsibility or accountability if your information is"
                +" misused, exploited or abused by any third party.</b>"

                +"<br><br>You are permitted to have only one user profile. In the event of multiple user profiles of a single member, we reserve the right to deactivate any such or all profiles."

                +"<br><br>This site is not meant to encourage and/or promote illicit sexual relations or extra marital affairs. If Sample Alliances discovers"
                +" or becomes aware that any member is using this site to promote or engage or indulge in illicit sexual relations or extra marital affairs, his/her membership"
                +" will be terminated forthwith without any refund and without any liability to Sample Alliances. Sample Alliances's discretion to terminate shall be final and binding."

                +"<br><br>You will not send any messages to other Members that are obscene, lewd, licentious, and defamatory, promote hatred and/or are racial"
                +" or abusive in any manner. Transmission of any such messages shall constitute a breach of this Agreement."

                +"<br><br>Limitations of use / service for Free member and paid member are described in the subscription section of the website."
                +" It is at the sole discretion of Sample Alliances to add / modify the limitation of services for different kind of members."
                +" Please refer to the Subscription section for further details."

                +" <br><br><b>Non-Commercial Use by Members.</b>"

                +"<br><br>Sample Alliances website and its services are for the personal use of individual members only, and may not be used in connection"
                +" with any commercial purposes. Any kind of Commercial organizations / companies / businesses establishments / Social groups cannot become the member of this site.\n"

                +"<br>We may also immediately terminate your membership from the Website if we have reason to believe that you are not eligible to use the"
                +" Website or you are using the Website for unauthorized purposes.Illegal and/or unauthorized uses of the Site, including unauthorized framing of"
                +" or linking to the Site will be will be dealt with in accordance with law.\n"

                +"<br>You will not transmit any chain letters or junk email to other sample Alliances Members. It is also a violation of these rules to use"
                +" any information obtained from the Service in order to harass, abuse, or harm another person, or in order to contact, advertise to, solicit,"
                +" or sell to any Member without their prior explicit consent.\n"

                +"<br>In order to protect Sample Alliances and/or our Member(s) from any abuse / misuse, sample Alliances reserves the right to restrict"
                +" the number of communications / profile contacts & responses / emails which a Member may send to other Member(s).\n"

                +"<br>You may not use any automated processes, including IRC Bots, EXE's, CGI or any other programs/scripts to view content on or communicate"
                +" / contact / respond / interact with sample Alliances and/or its members.\n"

                +"<br>sample Alliances contains the logo, Graphics, page headers, button icons, Software(s), Script(s), copyrighted material, trademarks,"
                +" intellectual property rights and other proprietary information. Except for that information which is in the public domain or for which"
                +" you have been given permission, you may not copy, modify, publish, transmit, distribute, perform, display, or sell any such proprietary information."

                +"<br><br><b>Content Posted on the Site.</b>"

                +"<br><br>Your profile details, photos, Horoscope, videos, communications and messages collectively hereinafter called as “Content”."

                +"<br>You are solely responsible for the Content that you publish or display"
                +" (hereinafter, \"post\") on sample Alliances, or transmit to other sample Alliances Members. sample Alliances reserves the"
                +" right to verify the authenticity of Content posted on the site. In exercising this right, sample Alliances may ask you to"
                +" provide any documentary or other form of evidence supporting the Content you post on the site. If you fail to produce such"
                +" evidence, sample Alliances, in its sole discretion, terminate your Membership without a refund."

                +"<br>To publish/modify/ delete any of its part/complete is the sole judgment of sample Alliances for which the content might be offensive, illegal,"
                +" or that might violate the rights, harm, or threaten the safety of other sample Alliances and/or its Members."

                +"<br>By posting Content on sample Alliances, you automatically grant, and you represent and warrant that you have the right to grant,"
                +" to sample Alliances, and other sample Alliances Member(s), an irrevocable, perpetual, non-exclusive, fully-paid, worldwide license to use,"
                +" copy, perform, display, and distribute such information and content and to prepare derivative works of, or incorporate into other works,"
                +" such information and content, and to grant and authorize sublicenses of the foregoing."

                +"<br>Every Profile created by the user will be scrutinized by our team for correctness of the contents. Minor corrections such as spelling mistake, unnecessary"
                +" characters etc. and minor editing of photos such as cropping and resizing, adjusting brightness and contrast will be done by the team. The team ensures to correct"
                +" / complete the profile by calling the contact person on the mentioned mobile number given at the time of registration. In such cases we advise the member to verify"
                +" the contents immediately after it. In case of any changes the member can correct the same by logging on to the website with his username and password or inform us by mail / phone to do so."

                +"<br>The following is a partial list of the kind of Content that is illegal or prohibited on the Site. sample Alliances will"
                +" investigate and take appropriate legal action in its sole discretion against anyone who violates this provision, including without"
                +" limitation, removing the offending communication from the Service and terminating the Membership of such violators without a refund."
                +" It includes content that:"



                +"<br><br>1). is seriously offensive to the online community, such as Content that promotes racism, bigotry, hatred or physical harm"
                +" of any kind against any group or individual;"

                +"<br>2). Harasses or advocates harassment of another person;"

                +"<br>3). Involves the transmission of \"junk mail\", \"chain letters,\" or unsolicited mass mailing or \"spamming\";"

                +"<br>4). Promotes information that you know is false, misleading or promotes illegal activities or conduct that is abusive, threatening, obscene, defamatory or libelous;"

                +"<br>5). Promotes an illegal or unauthorized copy of another person's copyrighted work, such as providing pirated computer programs or"
                +" links to them, providing information to circumvent manufacture-installed copy-protect devices, or providing links to pirated files;"

                +"<br>6). Contains restricted or password only access pages, or hidden pages or images (those not linked to or from another accessible page) ;"

                +"<br>7). Displays pornographic or sexually explicit material of any kind;"

                +"<br>8). Provides material that exploits people under the age of 18 in a sexual or violent manner, or solicits personal information from anyone under 18;"

                +"<br>9). Provides instructional information about illegal activities such as making or buying illegal weapons, violating someone's privacy,"
                +" or providing or creating computer viruses;"

                +"<br>10). Solicits passwords or personal identifying information for commercial or unlawful purposes from other users; and"

                +"<br>11). Engages in commercial activities and/or sales without our prior written consent such as contests, sweepstakes, barter, advertising, and pyramid schemes."

                +"<br><br>You must use the sample AlliancesService in a manner consistent with any and all applicable local, state, and federal laws and regulations.You"
                +" may not include in your Member profile, visible to other members, any"
                +" telephone numbers, street addresses, last names, URL's, and email addresses"

                +"<br><br><b>Membership Policy.</b>"

                +"<br><br><b>sample Alliances reserves the right to Approve, Disapprove, Activate, Deactivate, discontinue the user as Free / Paid member to its website at any time."
                +" Following are partial list the user / member policies that every member must agree and follow</b>"

                +"<br><br><br>1). Every member must get registered to the site providing the details of the individual as per the fields provide on the website."
                +" Initially everyone will be registered as a free user. Upon the confirmation of the receipt of the payment for paid membership, free member will be upgraded / transferred as “Paid Member”."

                +"<br><br>2). <b>sample Alliances does not guarantee / authenticate the genuineness of the contents provided by the member.</b> Every member submitting his/her matrimonial profile is required to give all the facts essential for establishing a marital relation. Concealing facts relevant to marriage could result in loss or damage to any individual and for which, sample Alliances cannot be held responsible / liable in any way for the damages caused due to incorrectness of the information provided by its members regarding the religion, caste or creed or any other personal information. If the members’ profile is deemed to be unfit, sample alliances has the right to delete, alter or refuse the same at any point of time without any notice."

                +"<br><br>3). <b>sample Alliances does not facilitate / hold responsible for connection with other member.</b> You are only liable for your connections with other members."

                +"<br><br>4). Contact information of member’s profile will display only to paid members. Free membership is for limited time. sample Alliances reserves right to discontinue free membership at any time."

                +"<br><br>5). Members will not have any claim against sample Alliances for any time delay in posting their information into sample alliances website due to any technical reasons."

                +"<br><br>6). sample alliances will not mediate / arbiter, hold any moral / legal responsibility for any kind of disputes between its members."

                +"<br><br>7). sample Alliances will not guarantee the members that you as an applicant will receive responses and hence cannot be held responsible for no replies. In this case we cannot give any refunds or credits."

                +"<br><br>8). By becoming a Member of the sample Alliances, you agree to receive certain specific Telephone / Mobile calls, emails and SMS from sample Alliances on the telephone / mobile number and e-mail ID provided by you on your profile explain, explicate and clarify the various services  and to assist, aid or support you in availing the said services of sample Alliances. You can always manage your subscription to the emails and SMS using the option provided at the site."

                +"<br><br>9). You are representing that you or the mobile number submitted by you is not registered with the Do Not Disturb / National"
                +" Customer Preference Register and/or you have already changed your registration suitably. Further and in any event, you do hereby also"
                +" unconditionally agree and undertake that this invitation and solicitation shall supersede any preferences set by you with or registration"
                +" done with the Do Not Disturb (\"DND Register\")/ National Customer Preference Register (\"NCPR\"). Without prejudice to the aforesaid and in"
                +" any event, by expressly inviting and soliciting the services from sample Alliances, you also unconditionally agree that your"
                +" rights under the Telecom Commercial Communications Customer Preference Regulations, 2010 or any subsequent amendments thereto"
                +" or under NCPR, are kept in abeyance or remain extinguished till you expressly communicate for discontinuation of relationship."

                +"<br><br>10). You are under an obligation to report any misuse or abuse of the Site. If you notice any abuse or misuse of the"
                +" Site or anything which is in violation of this Agreement, you shall forthwith report such violation to sample Alliances"
                +" by writing to Customer Care. On receipt of such complaint, sample Alliances may investigate such complaint and if necessary"
                +" may terminate the membership of the Member responsible for such violation abuse or misuse without any refund of subscription fee."
                +" Any false complaint made by a Member shall make such Member liable for termination of his / her membership without any refund of the subscription fee."

                +"<br><br>11). Once your membership with us expires, you will not be able to access your personalized messages sent, and mobile numbers"
                +" viewed by you. We request you to save all your contacts you had contacted already and also upgrade your membership with us to enjoy"
                +" access to these features."

                +"<br><br>12). There is a limit to the number of profiles you are allowed to contact each during the period of membership. Please refer to the Subscription Page of the website for further details."

                +"<br><br>13). Messages sent to members of the opposite gender should be only for the purpose of finding a marriage alliance / life partner."
                +" You are not allowed to misuse the services of sample alliances in the name of \"Dating\", \"Flirting\", \"Friendship\" etc."

                +"<br><br>14). Upon termination / cancellation / change in type of membership by you / sample Alliances the contents of your profile"
                +" will remain in our database and such details may not be available to the public in any form.  "


                +"<br><br><b>Copyright Policy.</b>"
                +"<br><br>You may not post, distribute, or reproduce in any way any copyrighted material, trademarks, or other proprietary information without obtaining the prior written consent of the owner of such proprietary rights. Without limiting the foregoing, if you believe that your work has been copied and posted on the sample Alliances service in a way that constitutes copyright infringement, please provide our Copyright Agent with the following information: an electronic"

                +" or physical signature of the person authorized to act on behalf of the owner of the copyright interest; a description of the copyrighted work that you claim has been infringed; a description of"
                +" where the material that you claim is infringing is located on the our Site; your address, telephone number, and email address; a written statement by you that you have"
                +" a good faith belief that the disputed use is not authorized by the copyright owner, its agent, or the law; a statement by you, made under penalty of perjury, that the above information"
                +" in your Notice is accurate and that you are the copyright owner or authorized to act on the copyright owner's behalf. sample Alliances copyright Agent for Notice of claims of copyright infringement can be reached by writing to the Bangalore address located under the contact us section on the site."


                +"<br><br><b>Member Disputes.</b>"
                +"<br><br>You are solely responsible for your interactions with other sample Alliances Members. sample Alliances reserves the"
                +" right, but has no obligation, to monitor disputes between you and other Members."


                +"<br><br><b>Disclaimers.</b>"
                +"<br><br>sample Alliances is not responsible for any incorrect or inaccurate content posted on the Site or in connection with the sample Alliances service, whether caused by Users,"
                +" Members or by any of the equipment or programming associated with or utilized in the Service, nor for the conduct of any User and/or Member of the sample Alliances service"
                +" whether online or offline. sample Alliances assumes no responsibility for any error, omission, interruption, deletion, defect, delay in operation or transmission, communications line failure,"
                +" theft or destruction or unauthorized access to, or alteration of, User and/or Member communications."
                +"<br>sample Alliances is not responsible for any problems or technical malfunction of any telephone network or lines, computer on-line-systems,"
                +" servers or providers, computer equipment, software, failure of e-mail or players on account of technical problems or traffic congestion on the Internet or at any website or combination thereof, including injury or damage to Users and/or Members or to any other person's computer related to or resulting from participating or downloading materials in connection with the sample Alliances Site and/or in connection with the sample Alliances service."
                +"<br>Under no circumstances will sample Alliances be responsible for any loss or damage resulting from anyone's use of the Site or the Service and/or any Content posted on the sample Alliances Site or transmitted to sample Alliances Members. The exchange of matrimonial profile(s) through or by sample Alliances should not in any way be construed as any matrimonial offer and/or recommendation from/by sample Alliances."

                +"<br>sample Alliances shall not be responsible for any loss or damage to any individual arising out of, or subsequent to,"
                +" matrimonial relations established pursuant to the use of sample Alliances. The Site and the Service are provided \"AS-IS\" and sample Alliances"
                +" expressly disclaims any warranty of fitness for a particular purpose or non-infringement. <b>sample Alliances cannot guarantee and does not promise any specific results from use of the Site and/or the sample Alliances Service.</b>"

                +"<br><br><b>Limitation on Liability. </b>"

                +"<br><br>Except in jurisdictions where such provisions are restricted, in no event will sample Alliances be liable to you or any third person for any"
                +" indirect, consequential, exemplary, incidental, special or punitive damages, including also lost profits arising from your use of the Site or the sample Alliances Service, even if sample Alliances has been advised of the possibility of such damages."
                +" Notwithstanding anything to the contrary contained herein, sample Alliances, liability to you for any cause whatsoever, and regardless of the form of the action, will at all times be limited to the amount paid, if any, by you to sample Alliances, for the Service during the term of membership."

                +"<br><br><b>Disputes.</b>"

                +"<br><br>If there is any dispute about or involving the Site and/or the Service, by using the Site, you agree that the dispute will be governed by the laws of the State of Karnataka,"
                +" India without regard to its conflict of law provisions. You agree to personal jurisdiction by and venue in the state and central courts of the Bangalore, India."

                +"<br><br><b>Privacy.</b>"

                +"<br><br>Use of the sample Alliances Site and/or the sample Alliances Service is governed by the sample Alliances Privacy Policy."

                +"<br><br><b>Indemnity.</b>"

                +"<br><br>You agree to indemnify and hold sample Alliances, its subsidiaries, affiliates, officers, agents, and other partners and employees,"
                +" harmless from any loss, liability, claim, or demand, including reasonable attorney's fees, made by any third party due to or arising out of your use of the Service"
                +" in violation of this Agreement and/or arising from a breach of these Terms of Use and/or any breach of your representations and warranties set forth above."

                +"<br><br><b>Other.</b>"

                +"<br><br>This Agreement, accepted upon use of the Site and further affirmed by becoming a Member of the sample Alliances, contains the entire"
                +" agreement between you and sample Alliances regarding the use of the Site and/or the Service. If any provision of this Agreement is held invalid,"
                +" the remainder of this Agreement shall continue in full force and effect."
                +"<br> By joining sample Alliances, you confirm that you have read the above provisions and agree to abide by them."
                +"<br>Please contact us by phone / e-mail / SMS if you have any further queries regarding the terms and conditions and other policies for the use of service(s) on this website."
                +"<br>Our contact details are provided in the ‘Contact Us’ page of the website."
                +"<br><br><br></p>";

        // String.format with the pattern " %s " only adds one space on each side of the text,
        // outside the p element, where it has no visible effect. Because html is passed as the
        // argument and not as the pattern, a percent sign inside the terms is copied unchanged
        // rather than read as a format specifier. The last argument to loadData is not "base64",
        // so WebView treats the data as URL-encoded text, in which % starts an escape and # ends
        // the document. Any text added to the terms should avoid both characters or escape them.
        webView1.loadData(String.format(" %s ", html), "text/html", "utf-8");
        //-----------------webviewcode ends here

    }
    /**
     * Handles the system back button for this screen. The result is that this activity finishes
     * and the screen below it in the task becomes visible.
     */
    @Override
    public void onBackPressed() {
        // The superclass handles the press first. In the support library's base activity this pops
        // the fragment back stack if it has entries, and otherwise finishes the activity.
        super.onBackPressed();
        // Calling finish after the superclass call means a single back press closes this screen,
        // even when the superclass call only popped a fragment back stack entry.
        finish();
    }
}
