/*
 * Runs the first onboarding screen. On creation it blocks the screen with an addition check dialog
 * that cannot be cancelled, then shows three swipeable intro pages with a dots indicator. Pressing
 * Next starts loading an interstitial and keeps a progress dialog that cannot be cancelled up for
 * Config.loadingTime milliseconds. It then opens ActivityOnBoardingGuide, finishes this activity
 * and asks AdsManager to show the interstitial if it has loaded by then. AdsManager is created
 * first, so its SDK setup has run before any load request.
 */
package com.BelsaVan.IndusBattle;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.safedk.android.utils.Logger;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.Random;

public class ActivityOnBoarding extends AppCompatActivity {

    Button btn_Next;
    Dialog myDialog;
    private AdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);

        adsManager = new AdsManager(this);

        // The dialog must exist before ShowPopup runs, because ShowPopup only configures and shows
        // this field.
        myDialog = new Dialog(this);
        ShowPopup(this);

        btn_Next = findViewById(R.id.next);
        DotsIndicator dotsIndicator = findViewById(R.id.dotsIndicator);
        ViewPager viewpager = findViewById(R.id.viewPager);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of these add calls sets the swipe order and the number of dots shown.
        pagerAdapter.add(new FragmentOnBoarding(), "Page 1");
        pagerAdapter.add(new FragmentOnBoarding2(), "Page 2");
        pagerAdapter.add(new FragmentOnBoarding3(), "Page 3");
        viewpager.setAdapter(pagerAdapter);
        dotsIndicator.attachTo(viewpager);

        btn_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading starts here so the ad has the whole delay to arrive; showInterstitial
                // later shows nothing if it is still not ready.
                adsManager.loadInterstitial();
                ProgressDialog pd = new ProgressDialog(ActivityOnBoarding.this);
                pd.setMessage("Loading...");
                // Both flags are set so that neither the back key nor an outside tap can end the
                // wait early.
                pd.setCanceledOnTouchOutside(false);
                pd.setCancelable(false);
                pd.show();

                // The delay is Config.loadingTime, 3000 ms, after which the runnable runs on the
                // main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        Intent myIntent = new Intent(ActivityOnBoarding.this, ActivityOnBoardingGuide.class);
                        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/BelsaVan/IndusBattle/ActivityOnBoarding;->startActivity(Landroid/content/Intent;)V");
                        startActivity(myIntent);
                        // Finishing here removes the onboarding screen from the back stack, so
                        // pressing back in the guide does not return to it.
                        finish();
                        adsManager.showInterstitial();
                    }
                }, Config.loadingTime);
            }
        });

    }

    // Shows a simple addition check that must be solved before the dialog closes
    public void ShowPopup (Context ctx) {
        // Both flags are needed so that only a correct answer in the click handler below can close
        // the dialog.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.setContentView(R.layout.activity_validation);
        TextView title = myDialog.findViewById(R.id.textview1);
        Button ok = myDialog.findViewById(R.id.next);
        final EditText rslt = myDialog.findViewById(R.id.inputRslt);

        // Each operand is in the range 1 to 9, so the expected sum is in the range 2 to 18.
        int firstNumber = generateRandomNumber(1,9);
        int secondNumber = generateRandomNumber(1,9);

        rslt.setText("0");

        String addVal = firstNumber + " + " + secondNumber + " =";
        title.setText(addVal);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sum = firstNumber + secondNumber;
                String answer = rslt.getText().toString();
                Log.e("RESULT",sum + " - "+ answer);
                int entered;
                try {
                    // Text that is not an integer, such as an empty field, returns early and
                    // leaves the dialog open.
                    entered = Integer.parseInt(answer);
                } catch (NumberFormatException e) {
                    return;
                }
                // For the prompt "4 + 7 =", only an entered value of 11 dismisses the dialog.
                if (answer != null && sum == entered) {
                   myDialog.dismiss();
                }
            }
        });
        // A transparent window background lets the shape of the layout show instead of the default
        // dialog frame.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    public static int generateRandomNumber(int min, int max) {
        // nextInt(max - min + 1) yields 0 to max - min, so (1, 9) gives nextInt(9), which is 0 to
        // 8, plus 1, which is 1 to 9 inclusive; if max is less than min the bound is zero or
        // negative and nextInt throws IllegalArgumentException.
        return min + new Random().nextInt(max - min + 1);
    }

}
