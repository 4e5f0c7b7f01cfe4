/*
 * Holds two long HTML-marked-up texts, a privacy statement and a terms-of-service text, as public
 * static String fields that other code reads directly by class name. There are no methods and no
 * instance state, and each value is one concatenation of literals. The only markup used is b, u,
 * br and a href tags. Shown as plain text, those tags would appear literally, so the text has to
 * go through an HTML-aware path to display as formatted text with links.
 */
package com.quarinix.travelmania.helpers;

/**
 * With no constructor declared, Java supplies a public no-argument one, but an instance carries
 * nothing, because both fields are static. Neither field is final, so any code can assign a new
 * text at runtime. Every later reader in the process then sees that replacement, since there is
 * only one copy per field.
 */
public class ConstatnStrings {


	/**
	 * The privacy text is a sequence of sections, each a bold heading followed by body text and
	 * closed by two br tags. The last section ends with a mailto link and no trailing break.
	 * Attribute quotes inside href are escaped as \" so they stay part of the Java literal. When
	 * editing, keep the + between every piece, and keep the trailing space where a sentence is
	 * split across pieces. For example, "regarding our " + "use of" joins to "our use of", but
	 * without that space it would become "ouruse of".
	 */
	public static String privicyPolicy ="<b><u>Privacy Policy</u></b><br><br>" +

    "<b>Effective on 2014-08-04</b><br>" + "This privacy statement describes how TravelMania collects and uses the information you provide. It also describes the choices available to you regarding our " +
    "use of your information and how you can access and update this information.<br><br>" +

    "<b>Location Services</b><br>" + "Some services on this app make use of location-based data. We use this information to provide the requested location-based service, not to identify you. " +
    "You will be asked for your permission each time a location-based service is request<br><br>" + 

    "<b>Collection and Use</b><br>" + "We do not collect personally identifiable information about you. In other words, we do not collect information such as your name, address, " +
    "phone number or email address.<br>" + "In serving you, we may use or store your precise geographic location, if you give us permission to do so. We do not use or share this data for any other purpose. " +
    "Many devices will indicate through an icon when location services are operating.<br><br>" +

    "<b>Tracking and Ads</b><br>" + "We do not allow advertising companies to collect data through our service for ad targeting<br><br>"+

    "<b>Security</b><br>" + "The security of your personal information is important to us. We follow generally accepted industry standards to protect the information submitted to us, "+
    	    "both during transmission and once we receive it. If you have any questions about security on our app, you can contact us at <a href=\"mailto:bluecrest@mail.example\">bluecrest@mail.example</a><br><br>" +

    "<b>Notification of Privacy Statement Changes</b><br>" +"We may update this privacy statement to reflect changes to our information practices. If we make any material changes " +
    		 "we will notify you by means of a pop up on our app prior to the change becoming effective. We encourage you to periodically review this page for the latest information on our privacy practices.<br><br>" +

    "<b>API s</b><br>" + "By using our application, users are bound by Google\ufffds Terms of Service.<br>" +
    "<a href=\"http://www.google.com/intl/en/policies/terms/\">http://www.google.com/intl/en/policies/terms/</a><br><br>" +

    "We are using the Google Maps API(s)  Google Privacy Policy.<br>" +
    "<b>Please read the google privacy policy</b><br>"+
    "<a href=\"http://www.google.com/policies/privacy/\">http://www.google.com/policies/privacy/</a><br><br>" +

    "<b>Also read google term of services</b><br>"+
    "<a href=\"http://www.google.com/policies/terms/\">http://www.google.com/policies/terms/</a><br><br>" +

    "<b>We use flightstats api for searching flights by route. We do not guarantee the accuracy of flight data in our app. Please read flightstats privacy policy</b><br>" +
    "<a href=\"http://www.flightstats.com/go/About/privacy.do\">http://www.flightstats.com/go/About/privacy.do</a><br><br>" +

    "<b>Contact</b><br>" + "You can contact us about this privacy statement by writing or email us at the address below " + "<a href=\"mailto:bluecrest@mail.example\">bluecrest@mail.example</a>";
	
   /**
    * The terms text starts with two br tags, so if it is appended right after privicyPolicy, which
    * has no trailing break, its heading still starts on a new paragraph. Clause numbers such as
    * 1., 3.1. and 4 A are typed into the text, so inserting a clause means renumbering the later
    * ones by hand. Some clause numbers are followed by \t rather than a space. HTML rendering
    * treats a tab as ordinary whitespace, so "3.2.\tAccess" displays as "3.2. Access". The text
    * ends with a br after the contact link.
    */
   public static String terms = "<br><br><b><u>Terms of Services</u></b><br><br>" +
               
"This page (together with the documents referred to on it) tells you the terms of use (the \ufffdTerms of Use\ufffd) on which you may make use of our \ufffdTravelMania\ufffd application for mobile devices (the \ufffdApp\ufffd). "+
"Please read these Terms of Use carefully before you download, install or use the App. By downloading, installing or using the App, you indicate that you accept these Terms of Use and that you agree to abide by them. Your download, installation or use of the App constitutes your acceptance of these Terms of Use which takes effect on the date on which you download, install or use the App. "+
"If you do not agree with these Terms of Use, you should cease downloading, installing or using the App immediately.<br><br>" +

"1. By installing the Application (as defined below), you agree to be bound by these terms of use . Please review them carefully before installation and/or acceptance.<br>" +
"2. <b>PROPRIETARY RIGHTS AND LICENCE</b><br>" +
"All trade marks, copyright, database rights and other intellectual property rights of any nature in the Application together with the underlying software code are owned  directly by bluecrest<br><br>" +



"3. <b>CONDITIONS OF USE</b><br>" +
"You will not, nor allow third parties on your behalf to (i) make and distribute copies of the Application (ii) attempt to copy, reproduce, alter, "+
"modify, reverse engineer, disassemble, decompile, transfer, exchange or translate the Application; or (iii) create derivative works of the Application of any kind whatsoever. " +
"The Application is currently made available to you free of charge for your personal, non-commercial use. Bluecrest reserves the right to amend or withdraw the Application, " +
"or charge for the application or service provided to you in accordance with these terms, at any time and for any reason.<br><br>" +



"3.1. You shall not in any way use the App or submit to us or to the App or to any user of the App anything which in any respect:<br><br>" +

"a) is in breach of any law, statute, regulation or byelaw of any applicable jurisdiction;<br>" +
"b) is fraudulent, criminal or unlawful;<br>" +
"c) is inaccurate or out-of-date;<br>" +
"d) may be obscene, indecent, pornographic, vulgar, profane, racist, sexist, discriminatory, offensive, derogatory, harmful, harassing, threatening, embarrassing, malicious, abusive, hateful, menacing, defamatory, untrue or political;<br>" +
"e) impersonates any other person or body or misrepresents a relationship with any person or body;<br>" +
"f) may infringe or breach the copyright or any intellectual property rights (including without limitation copyright, trademark rights and broadcasting rights) or privacy or other rights of us or any third party;<br>" +
"g) may be contrary to our interests;<br>" +
"h) is contrary to any specific rule or requirement that we stipulate on the App in relation to a particular part of the App or the App generally; or<br>" +
"i) involves your use, delivery or transmission of any viruses, unsolicited emails, trojan horses, trap doors, back doors, easter eggs, worms, time bombs, cancelbots or computer programming routines that are intended to damage, detrimentally interfere with, surreptitiously intercept or expropriate any system, data or personal information.<br>" +
"You assume sole responsibility for results obtained from the use of the App, and for conclusions drawn from such use. We shall have no liability for any damage caused by errors or omissions in any information, instructions or scripts provided to us by you in connection with the App, or any actions taken by us at your direction.<br>" +
"We make no warranty that your access to the App will be uninterrupted, timely or error-free. Due to the nature of the Internet, this cannot be guaranteed. In addition, we may occasionally need to carry out repairs, maintenance or introduce new facilities and functions.<br>" +
"3.2.\tAccess to the App may be suspended or withdrawn to or from you personally or all users temporarily or permanently at any time and without notice. We may also impose restrictions on the length and manner of usage of any part of the App for any reason. If we impose restrictions on you personally, you must not attempt to use the App under any other name or user or on any other mobile device<br>" +
"3.3.\tWe do not warrant that the App will be compatible with all hardware and software which you may use. We shall not be liable for damage to, or viruses or other code that may affect, any equipment (including but not limited to your mobile device), software, data or other property as a result of your download, installation, access to or use of the App or your obtaining any material from, or as a result of using, the App. We shall also not be liable for the actions of third parties<br>" +
"3.4. We may change or update the App and anything described in it without notice to you. If the need arises, we may suspend access to the App, or close it indefinitely.<br>" +
"3.5.\tWe make no representation or warranty, express or implied, that information and materials on the App are correct, no warranty or representation, express or implied, is given that they are complete, accurate, up-to-date, fit for a particular purpose and, to the extent permitted by law, we do not accept any liability for any errors or omissions. This shall not affect any obligation which we may have under any contract that we may have with you to provide you with products.<br>" +
"3.6. We have no control over and accept no responsibility for the content of any website or mobile application to which a link from the App exists (unless we are the provider of those linked websites or mobile applications). Such linked websites and mobile applications are provided \ufffdas is\ufffd for your convenience only with no warranty, express or implied, for the information provided within them. We do not provide any endorsement or recommendation of any third party website or mobile application to which the App provides a link. The terms and conditions, terms of use and privacy policies of those third party websites and mobile applications will apply to your use of those websites and mobile applications and any orders you make for goods and services via such websites and mobile applications. If you have any queries, concerns or complaints about such third party websites or mobile applications (including, but not limited to, queries, concerns or complaints relating to products, orders for products, faulty products and refunds) you must direct them to the operator of that third party website or mobile application<br>" +




"<b>4 AVAILABILITY</b><br>" +
"A . This Application is available to handheld mobile devices running   Android OS Operating Systems.<br>" +
"B. Bluecrest will use reasonable efforts to make the Application available at all times. However you acknowledge the Application is provided over the internet and mobile networks and so the quality and availability of the Application may be affected by factors outside bluecrest reasonable control.<br>" +
"C. Bluecrest do not accept any responsibility whatsoever for unavailability of the Application, or any difficulty or inability to download or access content or any other communication system failure which may result in the Application being unavailable. Bluecrest will not be responsible for any support or maintenance for the Application.<br>" +




"5. <b>By using our application, users are bound by Google\ufffds Terms of Service.</b><br>" +
"<a href=\"http://www.google.com/intl/en/policies/terms/\">http://www.google.com/intl/en/policies/terms/</a><br>" +


"6. <b>Terms of use</b><br>" +
"All of the information provided in the app i.e ratings,reviews of hotels/attractions,images,phone numbers,maps,names etc is provided by Google and bluecrest does not guarantee the authenticity of such information and users are at their own risk" +
" in using that information.All information of flights by route and date is provided by flightstats. Bluecrest do not accept any liability caused by incorrect information.For more information on flightstats terms of use read <a href=\"http://www.flightstats.com/company/legal/terms-of-use/\">http://www.flightstats.com/company/legal/terms-of-use/</a> <br>" +
"For any other information contact <a href=\"mailto:bluecrest@mail.example\">bluecrest@mail.example</a><br>";

}
