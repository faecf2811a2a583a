/*
 * Fetches a JSON settings document with Volley, copies its ads section into the static Config
 * fields, makes sure the MyRating preference holds isRating, and opens ActivityOnBoarding three
 * seconds later. Config is filled before the delayed navigation, so later screens read the fetched
 * values. A malformed response or a network failure only shows a toast and leaves the user on this
 * screen.
 */
package com.BelsaVan.IndusBattle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {

    private static int SPLASH_TIME_OUT = 5000;
    View first, second, third, fourth, fifth, sixth;
    Animation topAnimation, bottomAnimation, middleAnimation;
    TextView titleText, slogan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getData();

    }

    private void getData() {

        String url = "http://config.example/Indus/settings.json";
        Log.e("P", url);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        Cache cache = requestQueue.getCache();
        // Clearing the cache and dropping this URL's entry means the response comes from the
        // network rather than a stored copy.
        cache.clear();
        cache.remove(url);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // GETTING ADS JSON DATA FROM REMOTE URL
                        JSONObject ads = jsonObject.getJSONObject("ads");
                        // parseBoolean gives true only for the text "true" in any letter case, so
                        // any other status value turns ads off. A missing key makes getString or
                        // getInt throw JSONException, which skips the rest of the block, including
                        // navigation.
                        Config.adStatus = Boolean.parseBoolean(ads.getString("status"));
                        Config.adNetwork = ads.getString("network");
                        Config.interstitialInterval = ads.getInt("interstitial_interval");
                        Config.fanBanner = ads.getString("fan_banner");
                        Config.fanInterstitial = ads.getString("fan_interstitial");
                        Config.fanNative = ads.getString("fan_native");
                        Config.applovinBanner = ads.getString("applovin_banner");
                        Config.applovinInterstitial = ads.getString("applovin_interstitial");
                        Config.applovinNative = ads.getString("applovin_native");
                        Log.e("adNetwork", Config.applovinInterstitial);
                        final SharedPreferences mRating = getSharedPreferences("MyRating", MODE_PRIVATE);
                        final SharedPreferences.Editor editor = mRating.edit();
                        int isRating = mRating.getInt("isRating", 0);
                        // A missing value or any stored value other than 1 is written as 0, so a
                        // user who accepted the rating prompt keeps 1 and MainActivity stops
                        // offering it.
                        if (isRating != 1) {
                            editor.putInt("isRating", 0);
                            editor.commit();
                        }
                        // The 3000 ms delay keeps the splash screen up after the settings arrive.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent onBoarding = new Intent(Splash.this, ActivityOnBoarding.class);
                                startActivity(onBoarding);

                            }
                        }, 3000);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("jsonError", e.toString());
                        Toast.makeText(this, "Something Wrong!", Toast.LENGTH_SHORT).show();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", error.toString());
                Toast.makeText(Splash.this, "Something Wrong! CHECK INTERNET", Toast.LENGTH_SHORT).show();
            }
        }

        );

        // The queue is stopped once its single request finishes, on success or error, so the queue
        // created here does not keep running.
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);
        stringRequest.setShouldCache(false);
    }

}
