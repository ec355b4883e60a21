/*
 * Shows a fixed legal disclaimer screen with no network access and no saved state. onCreate
 * inflates the layout, sets a constant header title and puts one hard-coded agreement string into
 * the disclaimer text view. The back button's listener closes the activity. The same text appears
 * on every launch.
 */
package by.com.by.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import by.com.by.R;
import by.com.by.util.AppGlobals;

/**
 * Holds no state beyond the back-button listener field, and all view setup happens inside
 * onCreate.
 */
public class LiabilityActivity extends AppCompatActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate and setContentView, so whatever AppGlobals.initActivity applies
    // to this activity happens before the layout is inflated.
    AppGlobals.initActivity(this);
    super.onCreate(savedInstanceState);
    // Must come before every findViewById below. Without an inflated layout those lookups return
    // null, and the following setText or setOnClickListener call throws NullPointerException.
    setContentView(R.layout.activity_liability_layout);
    // The ids headerTitle, backBtn and disclaimer must all exist in activity_liability_layout. A
    // missing id yields null and a crash on the very next call.
    TextView textView = findViewById(R.id.headerTitle);
    // The title is a literal rather than a string resource, so it is not localized and changes
    // only by editing this line.
    textView.setText("Disclaimer");
    // The listener is a field initialized when the activity object is constructed, so it is
    // already non-null when onCreate runs.
    findViewById(R.id.backBtn).setOnClickListener(backClickListener);
    TextView liabilityText = findViewById(R.id.disclaimer);
    // The agreement is built only from string literals joined with +, so the compiler folds it
    // into one constant and nothing is concatenated at run time. Each "\n\n" piece produces a
    // blank line between clauses in the TextView. Adjacent pieces are joined exactly as written,
    // so a piece that lacks a leading or trailing space runs straight into its neighbour. Changing
    // the wording means editing this literal and rebuilding, because nothing is read from
    // resources or the server.
    String liability = "Disclaimer " +
        " Lumavue is based in the United States of America and only serves citizens of the United States of America. " +
        "\n\n " +
        "Part of the public information collected by this product comes from the Internet. " +
        "The purpose of reprinting is to transmit more information and use it for network sharing. It does not mean that this site reads its views " +
        "and is responsible for its authenticity, and does not constitute " +
        "any other suggestion. If you find a work that infringes your intellectual property rights, please contact us and we will modify or delete it in time. " +
        "\n\n At the same time, the network service content provided by Lumavue is also protected by related laws and regulations such as trademarks, other intellectual property rights, and property ownership. " +
        "\n\n \"Lumavue Video Paid Member User Agreement\"\n\n Agreement Confirmation and Acceptance\n\n 1.1. Before you decide to purchase related paid videos, please read the terms of this fee agreement carefully. " +
        "You must fully agree to the following terms before proceeding with the purchase process. " +
        "Lumavue will provide you with fee-based services in accordance with the terms of the following fee-based agreement. " +
        "You must fully and strictly abide by the terms of this charging agreement when enjoying Lumavue's paid services. " +
        " 1.2. You are at least 18 years old, can fully understand and agree to this agreement and its related amendments, voluntarily and fully perform this agreement and " +
        "independently assume responsibility, accept the charged services provided by Lumavue; " +
        "or you have obtained a guardian’s Agree, on the premise that the guardian fully understands and agrees to this agreement and related amendments, with the guardian's permission, " +
        "voluntarily accept the paid video service provided by Lumavue. 1.3. " +
        "According to the development of the Internet and the changes in relevant laws and regulations of the United States of America, " +
        "Lumavue continuously improves the quality of service and revises the terms of service accordingly. Lumavue reserves the right to update this agreement at any time without prior notice. " +
        "The expression of your rights and obligations, purchase procedures and charging standards are subject to the latest terms of service. " +
        "If you do not agree to the modification of the terms, it will not affect the assumption of the responsibilities and obligations that have occurred; " +
        "if you continue to access or use Lumavue after the terms are changed, it is deemed that you have accepted the modification to this agreement. " +
        "\n\n 1.4. " +
        "When you click the \"I agree\" button during the registration process and payment process, it means that you have carefully read and fully accepted all the terms under this charging agreement. " +
        "Only you confirm that they are willing to pay the relevant fees according to the prompts, and You can only use the paid video after paying the fee through one of the methods stipulated in clause 5.2 of this agreement. " +
        "If you refuse to pay the fee, you cannot use the related service video" +
        "\n\n1.5, Lumavue authorizes you to be non-exclusive and non-transferable For online video licenses, you shall use the foregoing licenses for non-commercial purposes within the scope of this agreement. " +
        "The rights and benefits of paid videos and other services that are not expressly authorized to you shall be owned by Lumavue or related rights holders. " +
        "\n\n1.6, you Once you purchase the fee-based services provided by Lumavue, you are deemed to be a natural person with full capacity for civil rights and full capacity for civil conduct " +
        "and capable of independently assuming civil liabilities in compliance with the laws of the United States of America," +
        " and you understand and fully agree to the charging agreement on this website. Contents, " +
        "as well as any modifications Lumavue makes to this agreement at any time.\n\n二. Risks and responsibilities\n\n2.1. You are responsible for all behaviors and actions (whether intentional or not) when using the services provided by Lumavue. " +
        "Take full responsibility. All actions implemented through your account are regarded as your own actions, and you are not allowed to transfer, lend, lease or share your account.\n\n2.2. " +
        "You are responsible for the proper and correct storage and use of your account. , Maintain the account, account information and account password obtained in Lumavue. " +
        "You should take necessary and effective confidentiality measures for their account information and account password. " +
        "The leakage of your account password due to non-Lumavue reasons and due to your improper storage, use, " +
        "and maintenance In case of loss, Lumavue shall not bear any responsibilities related to this.\n\n2.3. " +
        "You clearly understand and agree that the payment method stipulated in clause 5.2 of this agreement is the payment method collected by the charging operator, and you pass this payment " +
        "Payment by way of payment may have certain commercial risks (including but not limited to criminals using your account or bank card and other valuable cards for illegal activities), " +
        "and such risks will cause you corresponding economic losses. " +
        "You should bear the responsibility to the infringing party. Investigate the infringement liability and the consequences of the inability to investigate the liability.\n\n2.4. " +
        "Lumavue will not be liable for any losses caused by the actions or omissions of third parties, including but not limited to payment services and network access services, and any third-party infringements .\n\n2.5. " +
        "If you have any objection to the terms of service and modification, you can automatically waive your qualifications, but any paid video fees will not be refunded. \n\n 3. Charge instructions\n\n3.1. " +
        "Once you have purchased Any paid video of Lumavue shall be deemed as your approval of the price marked on the service; " +
        "after your purchase is successful, the service Effective immediately. " +
        "3.2. Charge standard: The specific standard of each paid video service is subject to the detailed tariff price of the video content. " +
        "\n\nFour. Payment process\n\n4.1. For the specific purchase operation steps, clear instructions for each step will be made on the relevant page, " +
        "and you can learn about it in the novice guide of the help center. " +
        "\n\n4.2. Fee payment: The fee of the paid video will be paid by third-party payment methods such as Alipay, online banking, and Kuaiqian " +
        "according to the price marked on the paid video on the day you click to buy. " +
        "\n\n4.3. Once you successfully purchase a paid video on Lumavue, Lumavue will charge the fee for the paid video immediately and will not provide refund service. " +
        "That is, once the purchase of a paid video is established, it cannot be revoked or terminated. " +
        "\n\nV. Service period and permissions\n\n5.1. Each paid video has its own separate viewing service period. " +
        "Once you purchase this paid video, you will be deemed to have approved its viewing service period. " +
        "\n\n5.2. The viewing service period of each paid video is subject to the period marked next to the video. " +
        "If you do not watch the purchased service video within the valid period, it is deemed that you have watched all of it, and Lumavue will not refund you. " +
        "\n\n5.3. Your online viewing authority: Your viewing service period will not be extended due to interruption, termination, or rewinding of the program during the viewing period. " +
        "\n\n VI. Consuming details query\n\n6.1. You can log in to the Lumavue video space and click \"My Orders\" to query the details of the service videos they consume for free, " +
        "including the program content they purchase, the purchase service period, Consumption amount, transaction status, etc. " +
        "\n\nSeven. User rights restriction\n\n7.1. For the paid video you purchased," +
        " you can only watch it privately, not for commercial or profitable purposes. " +
        "\n\n7.3. When you purchase or use paid videos, it is prohibited to remove, adapt, or edit any advertisements, trademarks, and knowledge marked on the " +
        "paid videos directly or through any equipment, software, site, website service or any other means Statement of property rights or other exclusive rights; " +
        "It is forbidden to evade, interfere with or bypass any rights protection system and technical restrictions; unless Lumavue has written permission in advance, " +
        "it is forbidden to reproduce, download, upload, modify, catalogue sorting, translation, distribution, development, and transfer , " +
        "Selling, displaying, and disseminating paid videos; " +
        "it is prohibited to synthesize, nest, or link paid videos; " +
        "it is prohibited to use paid videos and their fragments to create derivative works, " +
        "make greeting cards, make screensavers or desktops, conduct teaching or research, conduct commercial development or promotion ; It is forbidden to use paid videos for commercial purposes; " +
        "including but not limited to the following situations: \n\n7.3.1 Use of purchased paid videos in illegal ways or for illegal purposes; " +
        "\n\n7.3.2 Pay your Lumavue or Provide it to any third party free of charge, " +
        "and allow him to watch paid videos that he did not pay to purchase through your account. " +
        "\n\n7.3.3 Copy, sell, rent or authorize paid videos to any third party. " +
        "\n\n7.3.4 Actively attack, reverse operation, change, " +
        "destroy or other tampering with any security measures and technologies used by Lumavue to protect its paid videos, or assist others in the above actions. " +
        "\n\n7.3.5 Obtain a paid license video through a method not approved by Lumavue, or delete any ownership statement or label on the paid video. " +
        "\n\n7.3.6 You agree that you will not use paid or free methods to display all or part of the paid video you purchased in any public place, unless your above behavior does not constitute infringement. " +
        "\n\n7.3.7 Use computer viruses, software programs or other computer codes to attack Lumavue and its paid video services. " +
        "\n\n7.3.8 Damage to the interests of third parties, collect third-party data and information through Lumavue, destroy or steal third-party accounts, " +
        "send fraudulent emails and spam and other illegal information, infringe on the legitimate rights and interests of third parties," +
        " including but not limited to privacy rights , Intellectual property, property rights, etc. " +
        "\n\n7.3.9 Lumavue can unilaterally determine whether you violate laws and regulations or violate this agreement, " +
        "and can unilaterally select items or multiple processing methods 1) notification 2) suspension or termination of the service 3) " +
        "request the breaching party or infringement Party compensates for losses 4) imposes a fine. You agree-once the foregoing occurs, " +
        "you will accept Lumavue's decision and agree to compensate Lumavue and other injured parties for losses. " +
        "\n\n8. Changes and exemption clauses\n\n8.1. " +
        "Lumavue reserves the right to change the viewing service period and purchase price of paid videos at any time without notifying you. " +
        "For any loss caused by the interruption or termination of all services, Lumavue does not need to bear any responsibility to you or any third party. " +
        "\n\n8.2. In view of the particularity of network services, you agree that Lumavue has the right to change, " +
        "interrupt or terminate some or all of the network services at any time. " +
        "Lumavue reserves the right to modify or discontinue the service at any time without notifying you. " +
        "For any loss caused by the interruption or termination of all services, Lumavue does not need to bear any responsibility to you or any third party. " +
        "\n\n8.3, for server crashes, network failures, database failures, software upgrades, server maintenance, " +
        "adjustments, upgrades, etc., or " +
        "other irresistible reasons, including but not limited to government actions, natural disasters, hacker attacks, etc. " +
        "Lumavue will not be responsible for any loss caused to you due to service interruption and loss of your personal data and information or refund any paid service fees. " +
        "But Lumavue should be notified in advance as much as possible. \n\n8.4. The service video usage period you purchased includes " +
        "reasonable time for troubleshooting, server maintenance, adjustment, upgrades, etc. " +
        "Lumavue will not compensate for the time required for the above situations and reserves the right to interpret. \n\n8.5, Lumavue is not responsible for any direct, indirect, incidental, special and subsequent damages, and will not compensate. " +
        "\n\n8.6. When you use the services provided by Lumavue, if you suffer any personal or financial loss, damage or injury, regardless of the reason, Lumavue will not be responsible. " +
        "As you inform others of your personal password or share your registered account with others, Lumavue will not be responsible for any leakage of personal information. " +
        "\n\n8.7. Special note about advertisements: You can enjoy the right to close the introductory advertisement with one click when you use the membership service. " +
        "This right does not include advertisements or commercial information that Lumavue uses in other ways when you are not watching the video, nor does it include all film and television content." +
        " Some film sources may still provide you with different types of advertising services due to copyright restrictions or other special requirements. " +
        ", You understand this and will not pursue and exempt Lumavue from related responsibilities. " +
        "You once again confirm and agree that some of the advertising content that comes with the film and television programs is not directly provided by Lumavue, " +
        "and you cannot skip the uncontrollable advertising content of Lumavue by closing the credits of the credits." +
        " Lumavue promises to minimize the impact on your viewing experience." +
        " \n\nNine. Interruption and termination of service\n\n9.1. In some rare cases, due to rights authorization issues, some paid videos on \n\n" +
        "Lumavue may not be able to be watched. In this case, Lumavue cannot give you a refund, and can compensate you with a program replacement method according to different situations. " +
        "\n\n9.2. If you violate or be deemed to have violated the content of these terms of service, Lumavue has the right to immediately terminate all the services you have purchased, " +
        "and cancel your Lumavue account and usage rights without notifying you. However, " +
        "any paid service fees will not be refunded. \n\n9.3, Lumavue's failure " +
        "to exercise or delay in exercising its rights under this agreement does not constitute a waiver " +
        "of these rights, and the sole or partial exercise of any of its rights under this agreement does not " +
        "exclude any other rights. exercise. Lumavue has the right to require you to continue to perform its obligations " +
        "and bear the corresponding liability for breach of contract at any time. " +
        "\n\n十、Others" +
        "\n\n10.1. If there is any dispute between the two parties regarding the content of this agreement or its implementation, the two parties shall conduct friendly negotiation; if the negotiation fails, either party may bring a lawsuit to the Supreme Court of the United States of America, New York. " +
        "\n\n10.2. The conclusion, execution, interpretation and dispute resolution of this agreement shall be governed by the laws of the United States of America.";
    // Sets the whole agreement in one call. Nothing here sets a movement method, so any scrolling
    // of this long text has to come from the layout that contains the view.
    liabilityText.setText(liability);
  }

  /**
   * Kept as a public field so the same instance can be attached to any view. The id check inside
   * decides which clicks actually act.
   */
  public View.OnClickListener backClickListener =new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Only clicks coming from the view with id backBtn close the screen. If this listener is
      // attached to other views, their clicks are ignored.
      if (v.getId()==R.id.backBtn){
        // finish() removes this activity and returns to whichever screen started it, with no
        // result set.
        finish();
      }
    }
  };

}
