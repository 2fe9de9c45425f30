/*
 * Shows a fixed privacy-policy text on a screen with an app bar and an up arrow. onCreate inflates
 * the layout and installs its Toolbar as the action bar. It then turns one long HTML literal into
 * styled text with android.text.Html and puts it into a TextView. The API level picks which
 * fromHtml overload is called. The up arrow comes back as a menu item with the id
 * android.R.id.home, and onOptionsItemSelected turns it into a back press. No fields are kept and
 * nothing is loaded from outside, because the whole text lives in the code.
 */
package com.elrinex.ambrowser.home;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import com.galdanix.app.R;

/**
 * Extends AppCompatActivity so that setSupportActionBar and getSupportActionBar can make a plain
 * Toolbar from the layout act as the screen's action bar. The activity theme is set outside this
 * code. It must not give the window its own action bar, or setSupportActionBar throws an
 * IllegalStateException when onCreate runs.
 */
public class PrivacyActivity extends AppCompatActivity {

    /**
     * Runs on the main thread each time the system creates this activity, and again whenever the
     * activity is recreated. Each run rebuilds the whole Spanned from the literal, so the parse
     * cost is paid on every creation. The method reads nothing from savedInstanceState itself; it
     * only passes it on to the superclass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to come first. The platform requires the superclass onCreate to be called and throws
        // SuperNotCalledException if it is skipped. The AppCompat setup that later calls such as
        // setContentView and setSupportActionBar rely on is also done by this call.
        super.onCreate(savedInstanceState);
        // Inflates the layout into the window. Both lookups below depend on this order, because
        // findViewById searches only the view tree that is already attached. Called earlier, it
        // would return null and the later calls on the toolbar and text view would throw a
        // NullPointerException. The layout must contain views with the ids toolbar and privacy.
        setContentView(R.layout.activity_ptivacy);
        // The generic findViewById takes its type, Toolbar, from the variable. If the view with
        // this id is some other class, the assignment fails at run time with a ClassCastException.
        // The class has to be the support-library Toolbar imported above, since that is the type
        // setSupportActionBar accepts.
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Makes the Toolbar act as the action bar. The title, the up-arrow flags below and the
        // item taps that reach onOptionsItemSelected are all routed through it from here on. Once
        // it is given a non-null Toolbar, getSupportActionBar returns a bar that wraps it. The
        // three calls below use that result without a null check, so they depend on this line
        // running first.
        setSupportActionBar(toolbar);
        // Sets the bar text from a string literal, replacing the label the activity would
        // otherwise show. Being a literal and not a string resource, it stays in English whatever
        // the device language. The policy body starts with its own h1 heading, so the title
        // appears both in the bar and at the top of the text.
        getSupportActionBar().setTitle("Privacy Policy");
        // Shows the up arrow at the start of the bar. A tap on it does not navigate by itself: the
        // bar reports it as a menu item with the id android.R.id.home. That item goes to
        // onOptionsItemSelected below, which maps it to a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the home area of the bar enabled, so the arrow from the previous call is drawn and
        // can be tapped. Together the two flags give a back arrow in front of the title.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The view that receives the parsed policy. Whatever text the layout gave it is replaced
        // below. If the view with id privacy is not a TextView, the cast throws a
        // ClassCastException. If no such view exists, this is null and setText in either branch
        // throws a NullPointerException.
        TextView txt_privacypolicy = (TextView)findViewById(R.id.privacy);

        // Html.fromHtml(String, int) exists only from API 24 (Build.VERSION_CODES.N) onward, and
        // the one-argument form is marked deprecated from that level. Because of that, the flag
        // overload is called only on devices that have it. For example, SDK_INT 28 takes this
        // branch and SDK_INT 23 takes the else branch. Each branch holds its own copy of the text
        // as one long concatenated literal. Any change to the wording must be made in both places,
        // or devices on the two API ranges will show different text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY gives the same result as the one-argument call in the else
            // branch, so both branches render alike. The markup is parsed by android.text.Html
            // into a Spanned, not by a browser. Only tags that Html knows take effect; unknown
            // tags are dropped but their inner text is kept. Whitespace, including every "\n" in
            // the literal, collapses to a single space, so visible line breaks come only from
            // block tags such as <p>, <h1>, <h2>, <div> and from <br>. The closing "User Content."
            // and "Availability of Content." paragraphs are bare text, so their separation rests
            // on the <h2> and <br> tags around them. Entities such as &nbsp;, &ndash; and &rsquo;
            // are decoded during parsing, and \" is a Java escape that reaches the parser as a
            // plain quote.
            txt_privacypolicy.setText(Html.fromHtml("<h1>Privacy policy</h1>\n" + "<p>Last update:&nbsp;October 12, 2018</p>\n" + "<p>Larkspur offers a variety of measures to protect user privacy when they are using Larkspur&nbsp;Services. To provide best web experience, we may collect information from you for lawful purposes, but we will not ask for personally identifiable information from you. This Privacy Policy is to describe what information we collect and how we process and protect them. By using Larkspur Services, you agree to be bound by all of the terms of this Privacy Policy.</p>\n" + "<h2>After reading this privacy statement you will have learned that:</h2>\n" + "<ol>\n" + "<li> We take security measures to safeguard this information;</li>\n" + "<li> We use this information to enhance your experience with Larkspur&nbsp;Services, to improve these Services, to make them better, more user-friendly and more relevant;</li>\n"
                    + "<li> We will not share your personally identifiable information with third parties without your explicit consent;</li>\n" + "<li> We may use non-personally identifiable information to perform relevant services.</li>\n"
                    + "<li> You always have the option to use Larkspur&nbsp;Services without sending any personally identifiable information to Larkspur, or to delete your information and opt out Larkspur.</li>\n" + "</ol>\n"
                    + "<p>Whether you are new to Larkspur&nbsp;or a long-time user, please do take the time to get to know our practices &ndash; and if you have any questions please feel free to contact us.</p>\n"
                    + "<h2>1. The information collected by&nbsp;Larkspur</h2>\n" + "<p>You do not need to provide any Personal Information in order to download and use Larkspur&nbsp;Services. When you download the Application or use the Application, Website or the Services, we receive only standard Non-Personal Information that web browsers typically make available, such as the browser type, language preference, referring site, and the date and time of each visitor request. The purpose of collecting Non-Personal Information is to better understand how Larkspur visitors use Larkspur Services. From time to time, Larkspur may release Non-Personally Information in the aggregate, e.g., by publishing a report on its Website usage trends.</p>\n"
                    + "<div>\n" + "<h2>Manually provided information</h2>\n"
                    + "<p>You may provide your Personal Information to us, such as your username and email addresses, when you access certain Services offered via the application, for instance, when you create an account on Larkspur Services. It is your choice whether to send personal information to us.</p>\n" + "<br />\n"
                    + "<p>If you give us feedback or contact us via e-mail, we will collect your name and email address, as well as any other content included in the email, in order to send you a reply.</p>\n" + "<br />\n"
                    + "<p>When you participate in one of our surveys, we may collect additional profile information. You may also provide other types of Information to us voluntarily, such as your operating system and version, and other information requested if you contact us via e-mail requesting support from Larkspur Services. It is your choice whether to send personal information to us.</p>\n"
                    + "<br />\n" + "<h2>Automatically collected information</h2>\n"
                    + "<p>To make Larkspur Services more useful to you, our servers (which may be hosted by a third party service provider) may collect information from you, including but not limited to: the IP address, device information, and location of your device or computer.</p>\n"
                    + "<br />\n"
                    + "<p>We also use cookies to gather information regarding the date and time of your visit and what your search and view. Cookies are computer files that are saved to your device and which may store information about you, your device, and your browser, but they do not include individual&rsquo;s names, or other information that is personally identifiable. For example, cookies are used to identify user&rsquo;s device and record the visit so that the Larkspur Services can allow you access to your account without requiring you to reenter the information.</p>\n"
                    + "<br />\n"
                    + "<p>You may choose to delete cookies or other tracking mechanisms on your browser anytime you want through Menu - Settings.</p>\n"
                    + "<br />\n" + "<h2>Information from other sources</h2>\n"
                    + "<p>We may obtain information about you from business partners, contractors, and other third parties and add it to our account information or other information we have collected. We may add this information to the information we have already collected from you via Larkspur Services in order to improve Larkspur Services.</p>\n"
                    + "<br />\n" + "<h2>Information Accuracy</h2>\n"
                    + "<p>When you provide personal information to us, you agree to provide accurate information only, and agree that we may assume its accuracy and rely on it. If we provide means for you to update your information, you agree to update the information to keep it accurate.</p>\n"
                    + "</div>\n" + "<h2>2. Information Protection</h2>\n"
                    + "<p>Larkspur is committed to protecting the security of your Personal Information. We use a variety of industry-standard security technologies and procedures to help protect your Personal Information from unauthorized access, use, or disclosure. Larkspur has strict restrictions on access to user data. Only a limited number of Larkspur employees have access. No method of transmission over the Internet, or method of electronic storage, is 100% secure, however. Therefore, while Larkspur uses reasonable efforts to protect your Personal Information, Larkspur cannot guarantee its absolute security.</p>\n"
                    + "<h2>3. Use of the information collected</h2>\n"
                    + "<p>In general, Personal Information you submit to us is used either to respond to requests that you make, or to help us serve you better. We use your Personal Information in the following ways:</p>\n" + "<ol>\n"
                    + "<li> for improvement of Larkspur Services Management;</li>\n" + "<li> for improvement of Larkspur Services experience;</li>\n" + "<li> for editorial and feedback purposes;</li>\n"
                    + "<li> for statistical analyses of user preference;</li>\n" + "<li> for product development and content improvement;</li>\n"
                    + "<li> to send newsletters, surveys, offers, and other promotional materials related to Larkspur Services and for other marketing purposes;</li>\n"
                    + "<li> to provide your information to third parties pursuant to legal obligations.</li>\n" + "</ol>\n" + "<div>\n"
                    + "<h2>Use by Larkspur</h2>\n"
                    + "<p>As a general matter, we use the information we collect, to provide Larkspur Services to you. We will also try to enhance and personalize your use of the Larkspur Services based on this information.</p>\n"
                    + "<br />\n"
                    + "<p>In addition, Larkspur wants to keep you informed of developments of the Larkspur Services and of any promotional actions by Larkspur. We may ask you to participate in surveys in order to help us enhance the Services.</p>\n"
                    + "<br />\n"
                    + "<p>Larkspur uses the information it collects for statistical purposes and for reporting. This allows us for example to monitor performance and detect technical problems. All analysis is done in an anonymous, aggregate manner, such that none of the data can be traced back to individual users.</p>\n"
                    + "<br />\n" + "<h2>Use by third parties</h2>\n"
                    + "<p>We do not share your personal information with others except as indicated below.</p>\n" + "<br />\n"
                    + "<p><strong>Normal site operation</strong></p>\n"
                    + "<p>When you use Larkspur Services, Larkspur will have access to information you post to Larkspur including, but not limited to, threads and comments you post in forums.</p>\n" + "\n"
                    + "<p><strong>Service providers</strong></p>\n"
                    + "<p>We may share your personal information , which may include your name and contact information (including email address) with third parties that perform certain services on our behalf. These services may include providing support, performing data analysis, and providing and supporting Site functionality and features. To the extent we provide access to your personal information to a service provider, they are not permitted to share or use the information for any purpose other than providing services to us.</p>\n"
                    + "\n" + "<p><strong>Other situations</strong></p>\n" + "<p>We also may disclose your personal information:</p>\n" + "\n"
                    + "<p>In response to a subpoena or similar investigative demand, a court order, or a request for cooperation from law enforcement or other government agency; to establish or exercise our legal rights; to defend against legal claims; or as otherwise required by law. In such cases, we may raise or waive any legal objection or right available to us. We reserve the right, but do not undertake a duty, to notify you of court orders, subpoenas or other legal process if allowed. If you do not want us to respond to legal process compelling us to disclose your information, you need to obtain a valid order permitting us to refuse to disclose it and serve the order on us at least 3 business days before the response deadline.</p>\n"
                    + "\n"
                    + "<p>When we believe disclosure is appropriate in connection with efforts to investigate, prevent, or take other action regarding illegal activity, suspected fraud or other wrongdoing; to protect and defend the rights, property or safety of our company, our users, our employees, or others; to comply with applicable law or cooperate with law enforcement; or to enforce the Site terms and conditions or other agreements or policies.</p>\n"
                    + "\n"
                    + "<p>In connection with a substantial corporate transaction, such as the sale of our business, a divestiture, merger, consolidation, reorganization, or asset sale, or in the unlikely event of bankruptcy, including to prospective or actual purchasers in connection with any of these transactions.</p>\n"
                    + "\n"
                    + "<p>We may share aggregated, non-personally identifiable information publicly and with our partners &ndash; like publishers, advertisers or connected sites. For example, we may share information publicly to show trends about the general use of our services.</p>\n"
                    + "</div>\n" + "<h2>4. Viewing, changing or removing your personal information</h2>\n"
                    + "<p>You can view the personal information from the account you created and change them as you like. When changing or updating your personal information, we may ask you to verify your identity first. Please note that we may be required by law to store the information we collect, even after you have terminated your use of the Larkspur Services.</p>\n"
                    + "<p>For technical reasons, it may be impossible for us to determine whether you have stopped using the Larkspur Services. For the mobile applications, it may also be impossible for Larkspur to determine whether you have deleted the application. In such cases, we reserve the right to remove your account and the information you have provided us if you have not used the Services for an extended period of time.</p>\n"
                    + "<h2>5. Applicationon</h2>\n" + "<p>Our Privacy Policy applies to all of the services offered by Larkspur. and its affiliates, including services offered on other sites (such as our advertising services), but excludes services that have separate privacy policies that do not incorporate this Privacy Policy.</p>\n"
                    + "<p>Our Privacy Policy does not apply to services offered by other companies or individuals, including products or sites that may be displayed to you through the browser, or other sites linked from our services. Our Privacy Policy does not cover the information practices of other companies and organizations who advertise our services, and who may use cookies, pixel tags and other technologies to serve and offer relevant ads.</p>\n"
                    + "<h2>6. Changes to the privacy policy</h2>\n"
                    + "<p>This Privacy Policy will be periodically revised and may be changed with or without notice. The updated Privacy Policy will be posted on the Larkspur sites. By using or continuing to use the Services you agree to review the Privacy Policy periodically such that you are aware of any modifications. If you do not agree to the Terms of Use or this Privacy Policy, you should not use any of the Larkspur Services.</p>\n"
                    + "<h2>7. Questions about the privacy policy</h2>\n" + "<p>If you have any questions about this Privacy Policy, please send an e-mail to help@ larkspur.example.</p>\n" + "\n"
                    + "<br><br>\n" + "<h2>User Content.</h2>\n" + "<br>\n"
                    + "All Content added, uploaded, submitted, distributed, posted to, or created using the Services by users (collectively \"User Content\"), whether publicly posted or privately transmitted, is the sole responsibility of the person who originated such User Content. You represent that all User Content provided by you is accurate, complete, up-to-date, and in compliance with all applicable laws, rules and regulations. Without limiting the generality of the foregoing, you represent that any User Content you create using tools accessible on the Services does not infringe upon the intellectual property rights of any third party and is otherwise in compliance with all applicable laws, rules and regulations. You acknowledge that all Content, including User Content, accessed by you using the Services is at your own risk and you will be solely responsible for any damage or loss to you or any other party resulting therefrom. We do not guarantee that any Content you access on or through the Services is or will continue to be accurate.\n" + "<br><br><br>\n"
                    + " \n" + "\n" + "<h2>Availability of Content.</h2>\n" + "\n"
                    + "We do not guarantee that any Content will be made available on the Site or through the Services. We reserve the right to, but do not have any obligation to, (i) remove, edit, modify, or block from the Services any Content in our sole discretion, at any time, without notice to you and for any reason (including, but not limited to, upon receipt of claims or allegations from third parties or authorities relating to such Content or if we are concerned that you may have breached the final sentence of the immediately foregoing paragraph), or for no reason at all.",Html.FROM_HTML_MODE_LEGACY));
        } else {
            // Path for devices below API 24, using the one-argument fromHtml, the only form those
            // levels offer. It holds the same markup as the branch above and is parsed the same
            // way. The concatenation is one constant expression, so it becomes a single string
            // constant. Java limits a string constant to 65535 bytes in its modified UTF-8 form,
            // which caps how far the text can grow in one literal. Nothing in this method sets a
            // movement method or link handling on the TextView, so any scrolling or clickable
            // behaviour has to come from the layout.
            txt_privacypolicy.setText(Html.fromHtml("<h1>Privacy policy</h1>\n" + "<p>Last update:&nbsp;October 12, 2018</p>\n" + "<p>Larkspur offers a variety of measures to protect user privacy when they are using Larkspur&nbsp;Services. To provide best web experience, we may collect information from you for lawful purposes, but we will not ask for personally identifiable information from you. This Privacy Policy is to describe what information we collect and how we process and protect them. By using Larkspur Services, you agree to be bound by all of the terms of this Privacy Policy.</p>\n" + "<h2>After reading this privacy statement you will have learned that:</h2>\n" + "<ol>\n" + "<li> We take security measures to safeguard this information;</li>\n" + "<li> We use this information to enhance your experience with Larkspur&nbsp;Services, to improve these Services, to make them better, more user-friendly and more relevant;</li>\n"
                    + "<li> We will not share your personally identifiable information with third parties without your explicit consent;</li>\n" + "<li> We may use non-personally identifiable information to perform relevant services.</li>\n"
                    + "<li> You always have the option to use Larkspur&nbsp;Services without sending any personally identifiable information to Larkspur, or to delete your information and opt out Larkspur.</li>\n" + "</ol>\n"
                    + "<p>Whether you are new to Larkspur&nbsp;or a long-time user, please do take the time to get to know our practices &ndash; and if you have any questions please feel free to contact us.</p>\n"
                    + "<h2>1. The information collected by&nbsp;Larkspur</h2>\n" + "<p>You do not need to provide any Personal Information in order to download and use Larkspur&nbsp;Services. When you download the Application or use the Application, Website or the Services, we receive only standard Non-Personal Information that web browsers typically make available, such as the browser type, language preference, referring site, and the date and time of each visitor request. The purpose of collecting Non-Personal Information is to better understand how Larkspur visitors use Larkspur Services. From time to time, Larkspur may release Non-Personally Information in the aggregate, e.g., by publishing a report on its Website usage trends.</p>\n"
                    + "<div>\n" + "<h2>Manually provided information</h2>\n"
                    + "<p>You may provide your Personal Information to us, such as your username and email addresses, when you access certain Services offered via the application, for instance, when you create an account on Larkspur Services. It is your choice whether to send personal information to us.</p>\n" + "<br />\n"
                    + "<p>If you give us feedback or contact us via e-mail, we will collect your name and email address, as well as any other content included in the email, in order to send you a reply.</p>\n" + "<br />\n"
                    + "<p>When you participate in one of our surveys, we may collect additional profile information. You may also provide other types of Information to us voluntarily, such as your operating system and version, and other information requested if you contact us via e-mail requesting support from Larkspur Services. It is your choice whether to send personal information to us.</p>\n"
                    + "<br />\n" + "<h2>Automatically collected information</h2>\n"
                    + "<p>To make Larkspur Services more useful to you, our servers (which may be hosted by a third party service provider) may collect information from you, including but not limited to: the IP address, device information, and location of your device or computer.</p>\n"
                    + "<br />\n"
                    + "<p>We also use cookies to gather information regarding the date and time of your visit and what your search and view. Cookies are computer files that are saved to your device and which may store information about you, your device, and your browser, but they do not include individual&rsquo;s names, or other information that is personally identifiable. For example, cookies are used to identify user&rsquo;s device and record the visit so that the Larkspur Services can allow you access to your account without requiring you to reenter the information.</p>\n"
                    + "<br />\n"
                    + "<p>You may choose to delete cookies or other tracking mechanisms on your browser anytime you want through Menu - Settings.</p>\n"
                    + "<br />\n" + "<h2>Information from other sources</h2>\n"
                    + "<p>We may obtain information about you from business partners, contractors, and other third parties and add it to our account information or other information we have collected. We may add this information to the information we have already collected from you via Larkspur Services in order to improve Larkspur Services.</p>\n"
                    + "<br />\n" + "<h2>Information Accuracy</h2>\n"
                    + "<p>When you provide personal information to us, you agree to provide accurate information only, and agree that we may assume its accuracy and rely on it. If we provide means for you to update your information, you agree to update the information to keep it accurate.</p>\n"
                    + "</div>\n" + "<h2>2. Information Protection</h2>\n"
                    + "<p>Larkspur is committed to protecting the security of your Personal Information. We use a variety of industry-standard security technologies and procedures to help protect your Personal Information from unauthorized access, use, or disclosure. Larkspur has strict restrictions on access to user data. Only a limited number of Larkspur employees have access. No method of transmission over the Internet, or method of electronic storage, is 100% secure, however. Therefore, while Larkspur uses reasonable efforts to protect your Personal Information, Larkspur cannot guarantee its absolute security.</p>\n"
                    + "<h2>3. Use of the information collected</h2>\n"
                    + "<p>In general, Personal Information you submit to us is used either to respond to requests that you make, or to help us serve you better. We use your Personal Information in the following ways:</p>\n" + "<ol>\n"
                    + "<li> for improvement of Larkspur Services Management;</li>\n" + "<li> for improvement of Larkspur Services experience;</li>\n" + "<li> for editorial and feedback purposes;</li>\n"
                    + "<li> for statistical analyses of user preference;</li>\n" + "<li> for product development and content improvement;</li>\n"
                    + "<li> to send newsletters, surveys, offers, and other promotional materials related to Larkspur Services and for other marketing purposes;</li>\n"
                    + "<li> to provide your information to third parties pursuant to legal obligations.</li>\n" + "</ol>\n" + "<div>\n"
                    + "<h2>Use by Larkspur</h2>\n"
                    + "<p>As a general matter, we use the information we collect, to provide Larkspur Services to you. We will also try to enhance and personalize your use of the Larkspur Services based on this information.</p>\n"
                    + "<br />\n"
                    + "<p>In addition, Larkspur wants to keep you informed of developments of the Larkspur Services and of any promotional actions by Larkspur. We may ask you to participate in surveys in order to help us enhance the Services.</p>\n"
                    + "<br />\n"
                    + "<p>Larkspur uses the information it collects for statistical purposes and for reporting. This allows us for example to monitor performance and detect technical problems. All analysis is done in an anonymous, aggregate manner, such that none of the data can be traced back to individual users.</p>\n"
                    + "<br />\n" + "<h2>Use by third parties</h2>\n"
                    + "<p>We do not share your personal information with others except as indicated below.</p>\n" + "<br />\n"
                    + "<p><strong>Normal site operation</strong></p>\n"
                    + "<p>When you use Larkspur Services, Larkspur will have access to information you post to Larkspur including, but not limited to, threads and comments you post in forums.</p>\n" + "\n"
                    + "<p><strong>Service providers</strong></p>\n"
                    + "<p>We may share your personal information , which may include your name and contact information (including email address) with third parties that perform certain services on our behalf. These services may include providing support, performing data analysis, and providing and supporting Site functionality and features. To the extent we provide access to your personal information to a service provider, they are not permitted to share or use the information for any purpose other than providing services to us.</p>\n"
                    + "\n" + "<p><strong>Other situations</strong></p>\n" + "<p>We also may disclose your personal information:</p>\n" + "\n"
                    + "<p>In response to a subpoena or similar investigative demand, a court order, or a request for cooperation from law enforcement or other government agency; to establish or exercise our legal rights; to defend against legal claims; or as otherwise required by law. In such cases, we may raise or waive any legal objection or right available to us. We reserve the right, but do not undertake a duty, to notify you of court orders, subpoenas or other legal process if allowed. If you do not want us to respond to legal process compelling us to disclose your information, you need to obtain a valid order permitting us to refuse to disclose it and serve the order on us at least 3 business days before the response deadline.</p>\n"
                    + "\n"
                    + "<p>When we believe disclosure is appropriate in connection with efforts to investigate, prevent, or take other action regarding illegal activity, suspected fraud or other wrongdoing; to protect and defend the rights, property or safety of our company, our users, our employees, or others; to comply with applicable law or cooperate with law enforcement; or to enforce the Site terms and conditions or other agreements or policies.</p>\n"
                    + "\n"
                    + "<p>In connection with a substantial corporate transaction, such as the sale of our business, a divestiture, merger, consolidation, reorganization, or asset sale, or in the unlikely event of bankruptcy, including to prospective or actual purchasers in connection with any of these transactions.</p>\n"
                    + "\n"
                    + "<p>We may share aggregated, non-personally identifiable information publicly and with our partners &ndash; like publishers, advertisers or connected sites. For example, we may share information publicly to show trends about the general use of our services.</p>\n"
                    + "</div>\n" + "<h2>4. Viewing, changing or removing your personal information</h2>\n"
                    + "<p>You can view the personal information from the account you created and change them as you like. When changing or updating your personal information, we may ask you to verify your identity first. Please note that we may be required by law to store the information we collect, even after you have terminated your use of the Larkspur Services.</p>\n"
                    + "<p>For technical reasons, it may be impossible for us to determine whether you have stopped using the Larkspur Services. For the mobile applications, it may also be impossible for Larkspur to determine whether you have deleted the application. In such cases, we reserve the right to remove your account and the information you have provided us if you have not used the Services for an extended period of time.</p>\n"
                    + "<h2>5. Applicationon</h2>\n" + "<p>Our Privacy Policy applies to all of the services offered by Larkspur. and its affiliates, including services offered on other sites (such as our advertising services), but excludes services that have separate privacy policies that do not incorporate this Privacy Policy.</p>\n"
                    + "<p>Our Privacy Policy does not apply to services offered by other companies or individuals, including products or sites that may be displayed to you through the browser, or other sites linked from our services. Our Privacy Policy does not cover the information practices of other companies and organizations who advertise our services, and who may use cookies, pixel tags and other technologies to serve and offer relevant ads.</p>\n"
                    + "<h2>6. Changes to the privacy policy</h2>\n"
                    + "<p>This Privacy Policy will be periodically revised and may be changed with or without notice. The updated Privacy Policy will be posted on the Larkspur sites. By using or continuing to use the Services you agree to review the Privacy Policy periodically such that you are aware of any modifications. If you do not agree to the Terms of Use or this Privacy Policy, you should not use any of the Larkspur Services.</p>\n"
                    + "<h2>7. Questions about the privacy policy</h2>\n" + "<p>If you have any questions about this Privacy Policy, please send an e-mail to help@ larkspur.example.</p>\n" + "\n"
                    + "<br><br>\n" + "<h2>User Content.</h2>\n" + "<br>\n"
                    + "All Content added, uploaded, submitted, distributed, posted to, or created using the Services by users (collectively \"User Content\"), whether publicly posted or privately transmitted, is the sole responsibility of the person who originated such User Content. You represent that all User Content provided by you is accurate, complete, up-to-date, and in compliance with all applicable laws, rules and regulations. Without limiting the generality of the foregoing, you represent that any User Content you create using tools accessible on the Services does not infringe upon the intellectual property rights of any third party and is otherwise in compliance with all applicable laws, rules and regulations. You acknowledge that all Content, including User Content, accessed by you using the Services is at your own risk and you will be solely responsible for any damage or loss to you or any other party resulting therefrom. We do not guarantee that any Content you access on or through the Services is or will continue to be accurate.\n" + "<br><br><br>\n"
                    + " \n" + "\n" + "<h2>Availability of Content.</h2>\n" + "\n"
                    + "We do not guarantee that any Content will be made available on the Site or through the Services. We reserve the right to, but do not have any obligation to, (i) remove, edit, modify, or block from the Services any Content in our sole discretion, at any time, without notice to you and for any reason (including, but not limited to, upon receipt of claims or allegations from third parties or authorities relating to such Content or if we are concerned that you may have breached the final sentence of the immediately foregoing paragraph), or for no reason at all."));
        }
    }

    /**
     * Handles taps on items in the action bar. Returning true tells the framework the tap is
     * consumed, so no other handler acts on it. Returning the superclass result lets the base
     * activity deal with items this method does not recognise.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Branches on the id of the tapped item. The only id handled here is android.R.id.home,
        // which the action bar reports for the up arrow enabled in onCreate.
        switch (item.getItemId()) {
            // This is the platform's android.R.id, not an id from the app's own R class imported
            // at the top. Using the app's R here would never match the arrow.
            case android.R.id.home:
                // Treats the up arrow like the system back button. onBackPressed gives any
                // registered back handling the first chance, and otherwise finishes this activity.
                // That returns the user to whatever screen sits below it in the task, rather than
                // to a fixed parent screen.
                onBackPressed();
                // Reports the item as handled, so the superclass does not also act on the home id
                // after the back press.
                return true;

            // Any other item id falls through to here, including items a superclass or fragment
            // may add to the bar.
            default:
                // The base implementation decides what happens to unknown items. It returns false
                // when nothing takes the item, so the framework can keep looking for a handler.
                return super.onOptionsItemSelected(item);
        }
    }
}
