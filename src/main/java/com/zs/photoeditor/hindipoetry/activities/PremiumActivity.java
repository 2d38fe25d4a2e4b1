/*
 * Premium subscription screen with three plan cards, exactly one shown as selected by enlarging
 * it, giving it the active border and showing its top text. Each card tap first resets all cards
 * via applyDefault and then highlights one, while selectedPlan records the choice that the
 * continue button maps to a subscription product ID passed to InappBillingModule. Card sizes are
 * measured once after layout, after which the six months plan is preselected. Closing or
 * continuing with ads either finishes the screen or opens WelcomeActivity depending on the "flag"
 * extra, and a successful purchase callback stores the premium flag.
 */
package com.zs.photoeditor.hindipoetry.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.utils.InappBillingModule;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;
import com.zs.photoeditor.hindipoetry.utils.SharedPrefs;

public class PremiumActivity extends AppCompatActivity implements InappBillingModule.CallBack{
    TextView btnFree;
    Button submit;
    CardView oneMonth;
    CardView sixMonth;
    CardView oneYear;
    TextView oneMonthPrice;
    TextView sixMonthsPrice;
    TextView oneYearPrice;
    View oneMonthBordersView;
    View sixMonthsBordersView;
    View oneYearBordersView;
    TextView oneMonthTopText;
    TextView sixMonthsTopText;
    TextView oneYearTopText;
    FrameLayout oneMonthLayout;
    FrameLayout sixMonthLayout;
    FrameLayout oneYearLayout;
    /**
     * One of "plan1", "plan2" or "plan3"; starts at "plan2" to match the six months card
     * preselected after layout.
     */
    String selectedPlan="plan2";

    ImageView cancel;
    /**
     * From the "flag" extra, false when absent; decides whether leaving finishes this screen or
     * opens WelcomeActivity.
     */
    boolean fromMain;

    LinearLayout lloneMonth;
    LinearLayout llsixMonth;
    LinearLayout lloneYear;
    InappBillingModule billing;

    /**
     * Static, yet replaced with a new instance on each onCreate; purchasedSuccess writes through
     * it.
     */
    private static SharedPrefs prefs;
    /**
     * Zero until the posted measurement runs; the one month card's size becomes the base size for
     * all three cards.
     */
    int defaultWidth=0;
    int defaultHeight=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        prefs = new SharedPrefs(PremiumActivity.this);
        fromMain = getIntent().getBooleanExtra("flag",false);

        // This activity is passed both as context and as the CallBack that receives
        // purchasedSuccess.
        billing = new InappBillingModule(PremiumActivity.this,PremiumActivity.this, false);
        submit = findViewById(R.id.btnContinue);
        btnFree = findViewById(R.id.ContinuewithAds);
        lloneMonth = findViewById(R.id.lloneMonth);
        llsixMonth = findViewById(R.id.llsixMonth);
        lloneYear = findViewById(R.id.lloneYear);
        oneMonth = findViewById(R.id.oneMonth);
        sixMonth = findViewById(R.id.sixMonth);
        oneYear = findViewById(R.id.oneYear);
        cancel=findViewById(R.id.ivBack);

        oneMonthPrice=findViewById(R.id.oneMonthPrice);
        sixMonthsPrice=findViewById(R.id.sixMonthsPrice);
        oneYearPrice=findViewById(R.id.oneYearPrice);

        oneMonthBordersView=findViewById(R.id.oneMonthBordersView);
        sixMonthsBordersView=findViewById(R.id.sixMonthsBordersView);
        oneYearBordersView=findViewById(R.id.oneYearBordersView);

        oneMonthTopText=findViewById(R.id.oneMonthTopText);
        sixMonthsTopText=findViewById(R.id.sixMonthsTopText);
        oneYearTopText=findViewById(R.id.oneYearTopText);

        oneMonthLayout=findViewById(R.id.oneMonthLayout);
        sixMonthLayout=findViewById(R.id.sixMonthLayout);
        oneYearLayout=findViewById(R.id.oneYearLayout);

        // measure the plan cards once laid out, then preselect the six months plan
        oneMonth.post(() -> {
            defaultWidth=oneMonthLayout.getWidth();
            defaultHeight=oneMonthLayout.getHeight();
            applyDefault();
            sixMonthsSelected();
        });

        // Resetting first is what keeps a single card highlighted; otherwise the previously chosen
        // card would stay enlarged.
        lloneMonth.setOnClickListener(view -> {
            applyDefault();
            oneMonthSelected();
            selectedPlan="plan1";
        });
        llsixMonth.setOnClickListener(view -> {
            applyDefault();
            sixMonthsSelected();
            selectedPlan="plan2";

        });
        lloneYear.setOnClickListener(view -> {
            applyDefault();
            oneYearSelected();
            selectedPlan="plan3";
        });

        cancel.setOnClickListener(view -> {
            // When opened with the flag, finish returns to the caller; otherwise WelcomeActivity
            // is started while this screen stays in the back stack. An interstitial is requested
            // in both cases.
            if(fromMain){
                finish();
            }else {
                startActivity(new Intent(PremiumActivity.this,WelcomeActivity.class));
            }
            MyApplication.showInterstitial(PremiumActivity.this);
        });

        // on click listener to start the subscription for the selected plan
        submit.setOnClickListener(view -> {
            // Each case passes a plan label and the matching product ID from string resources; a
            // value outside the three cases starts nothing.
            switch (selectedPlan){
                case "plan1":{
                    billing.applyForSubscription(PremiumActivity.this,"oneMonth",getString(R.string.one_month_id));
                    break;
                }
                case "plan2":{
                    billing.applyForSubscription(PremiumActivity.this,"sixMonth",getString(R.string.six_month_id));
                    break;
                }
                case "plan3":{
                    billing.applyForSubscription(PremiumActivity.this,"oneYear",getString(R.string.one_year_id));
                    break;
                }
            }


        });


        // on click listener to continue with ads
        btnFree.setOnClickListener(view -> {
            if(fromMain){
                finish();
            }else {
                startActivity(new Intent(PremiumActivity.this,WelcomeActivity.class));
            }
            MyApplication.showInterstitial(PremiumActivity.this);

        });
    }
    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns all three cards to the measured base size, the inactive border and hidden top text,
     * undoing whichever card was highlighted.
     */
    public void applyDefault(){
        // applying defaults
        // for 1 month
        final ViewGroup.LayoutParams paramsOne = oneMonthLayout.getLayoutParams();
        paramsOne.height=defaultHeight;
        paramsOne.width=defaultWidth;
        oneMonthLayout.setLayoutParams(paramsOne);


        // for 6 months
        final ViewGroup.LayoutParams paramsTwo = sixMonthLayout.getLayoutParams();
        paramsTwo.height=defaultHeight;
        paramsTwo.width=defaultWidth;
        sixMonthLayout.setLayoutParams(paramsTwo);

        // for 1 year
        final ViewGroup.LayoutParams paramsThree = oneYearLayout.getLayoutParams();
        paramsThree.height=defaultHeight;
        paramsThree.width=defaultWidth;
        oneYearLayout.setLayoutParams(paramsThree);

        // making the borders view back to normal
        oneMonthBordersView.setBackground(getResources().getDrawable(R.drawable.premium_plan_borders_inactive));
        sixMonthsBordersView.setBackground(getResources().getDrawable(R.drawable.premium_plan_borders_inactive));
        oneYearBordersView.setBackground(getResources().getDrawable(R.drawable.premium_plan_borders_inactive));

        // making the top text default
        oneMonthTopText.setVisibility(View.INVISIBLE);
        sixMonthsTopText.setVisibility(View.INVISIBLE);
        oneYearTopText.setVisibility(View.INVISIBLE);


    }

    // making one month to be selected
    public void oneMonthSelected(){
        // making layout increase its size
        final ViewGroup.LayoutParams params = oneMonthLayout.getLayoutParams();
        // Sizes are in pixels: with a base of 300 by 400, the selected card becomes 340 wide and
        // 500 high. The same offsets are used for all three plans.
        params.height=defaultHeight+100;
        params.width=defaultWidth+40;
        oneMonthLayout.setLayoutParams(params);

        oneMonthBordersView.setBackground(getResources().getDrawable(R.drawable.premium_plan_borders));

        oneMonthTopText.setVisibility(View.VISIBLE);

    }

    // making six months to be selected
    public void sixMonthsSelected(){
        // making layout increase its size
        final ViewGroup.LayoutParams params = sixMonthLayout.getLayoutParams();
        params.height=defaultHeight+100;
        params.width=defaultWidth+40;
        sixMonthLayout.setLayoutParams(params);

        sixMonthsBordersView.setBackground(getResources().getDrawable(R.drawable.premium_plan_borders));

        sixMonthsTopText.setVisibility(View.VISIBLE);
    }

    // making one year to be selected
    public void oneYearSelected(){
        // making layout increase its size
        final ViewGroup.LayoutParams params = oneYearLayout.getLayoutParams();
        params.height=defaultHeight+100;
        params.width=defaultWidth+40;
        oneYearLayout.setLayoutParams(params);

        oneYearBordersView.setBackground(getResources().getDrawable(R.drawable.premium_plan_borders));

        oneYearTopText.setVisibility(View.VISIBLE);

    }

    @Override
    public void purchasedSuccess() {
        prefs.setpremium(true);
    }
}
