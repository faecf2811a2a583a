/*
 * Shows the first entry of MYAPP.data_list5 as a game card, swaps a spinner for the title and Next
 * button after three seconds, and may offer a rating prompt. Next loads an interstitial and holds
 * a blocking progress dialog for Config.loadingTime milliseconds. It then opens
 * ActivityOnBoardingGuide when the entry's link is "#", or else goes through the storage
 * permission check to searchTask, which hands the link to a searching instance. A denied
 * permission comes back through onRequestPermissionsResult and ends in a toast. The rating prompt
 * reads the MyRating preferences that Splash also writes.
 */
package com.BelsaVan.IndusBattle;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.dcastalia.localappsearch.searching;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Request code matched in onRequestPermissionsResult; other codes count as a denial.
     */
    private static final int MY_PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 1001;

    Dialog myDialog;
    Context context;
    private AdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adsManager = new AdsManager(this);
        myDialog = new Dialog(this);
        context = this;
        final TextView title = findViewById(R.id.title);
        TextView name = findViewById(R.id.name);
        TextView genre = findViewById(R.id.genre);
        TextView desc = findViewById(R.id.desc);

        ImageView imageSlider = findViewById(R.id.imageSlider);

        // Every read of data_list5 uses index 0, so the list must hold an entry before this
        // activity starts or get(0) throws.
        Glide.with(this).load(MYAPP.data_list5.get(0).getImage()).into(imageSlider);
        name.setText(MYAPP.data_list5.get(0).getName());
        genre.setText(MYAPP.data_list5.get(0).getGenre());
        desc.setText(MYAPP.data_list5.get(0).getDesc());

        // The Html.fromHtml overload taking a mode flag exists only from API 24, so older devices
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            title.setText(Html.fromHtml("<font color=#FFC107>" + "YOUR INDUS GAME IS AVAILABLE NOW" + "</font>", Html.FROM_HTML_MODE_COMPACT));
        } else {
            title.setText(Html.fromHtml("<font color=#FFC107>" + "YOUR INDUS GAME IS AVAILABLE NOW" + "</font>"));
        }

        final SpinKitView spinKitView = findViewById(R.id.spin_kit);
        Style style = Style.values()[2];
        final Sprite drawable = SpriteFactory.create(style);
        spinKitView.setIndeterminateDrawable(drawable);

        // Rating view
        ratingApp();

        Button btn_Next = findViewById(R.id.next);
        btn_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading starts at the tap so the ad has the Config.loadingTime delay to arrive
                // before showInterstitial runs.
                adsManager.loadInterstitial();
                final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // A link of "#" means there is no search target, so the user goes to the
                        // onboarding guide instead.
                        if (MYAPP.data_list5.get(0).getLink().equals("#")) {
                            Intent guide = new Intent(MainActivity.this, ActivityOnBoardingGuide.class);
                            startActivity(guide);
                        } else {
                            searching();
                        }
                        // The ad is shown after the navigation call, so it appears over whichever
                        // screen was started.
                        adsManager.showInterstitial();
                    }
                }, Config.loadingTime);

            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                spinKitView.setVisibility(View.INVISIBLE);
                title.setVisibility(View.VISIBLE);
                btn_Next.setVisibility(View.VISIBLE);
            }
        }, 3000);


    }


    private void checkWriteExternalStoragePermission() {
        // When the permission is already granted the search runs at once; otherwise searchTask
        // waits for the answer in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            searchTask();
        } else {
            requestWriteExternalStoragePermission();
        }
    }

    private void requestWriteExternalStoragePermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Proceeds only for this request code with exactly one granted result; an empty result
        // array from an interrupted prompt also falls to the toast.
        if (requestCode == MY_PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE
                && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            searchTask();
        } else {
            // Permission has not been granted. Notify the user.
            Toast.makeText(this, "Permission Not Granted.", Toast.LENGTH_SHORT).show();
        }
    }

    public void searching() {
        checkWriteExternalStoragePermission();
    }


    private void searchTask() {
        String link = MYAPP.data_list5.get(0).getLink();
        searching mSearching = new searching(MainActivity.this);
        mSearching.startSearch(link);
    }

    public static int generateRandomNumber(int min, int max) {
        // nextInt(n) yields 0 to n-1, so adding min gives min to max inclusive: for (1, 3),
        // nextInt(3) returns 0, 1 or 2 and the result is 1, 2 or 3. If max is below min the bound
        // is not positive and nextInt throws IllegalArgumentException.
        return new Random().nextInt(max - min + 1) + min;
    }


    /**
     * The dialog needs a Config.applovinNative other than "#", an isRating flag not equal to 1 and
     * a draw of 2 from 1 to 3, so an eligible launch shows it about one time in three.
     */
    private void ratingApp() {
        final SharedPreferences mRating = getSharedPreferences("MyRating", MODE_PRIVATE);
        final SharedPreferences.Editor editor = mRating.edit();
        int rand = generateRandomNumber(1, 3);
        int isRating = mRating.getInt("isRating", 0);
        if (!Config.applovinNative.equals("#")) {
            if (isRating != 1) {
                if (rand == 2) {
                    myDialog.setCanceledOnTouchOutside(false);
                    myDialog.setCancelable(false);
                    myDialog.setContentView(R.layout.myrate);
                    ImageView gif = myDialog.findViewById(R.id.imgrating);
                    // The dialog image is loaded from the Config.applovinNative string itself.
                    Glide.with(this).load(Config.applovinNative).into(gif);
                    Button ratenow = myDialog.findViewById(R.id.btnRslt);
                    ratenow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            // An isRating of 1 stops the prompt on later launches and survives
                            // Splash, which only resets values other than 1.
                            editor.putInt("isRating", 1);
                            editor.commit();
                            // If no app handles the market scheme, startActivity throws and the
                            // web store page for the same package id opens instead.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + context.getPackageName())));

                            } catch (Exception e) {
                                e.printStackTrace();
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                            }

                        }
                    });
                    myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    myDialog.show();
                }

            }
        }
    }
}
