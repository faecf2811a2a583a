/*
 * Sets up the application process. MultiDex is installed when the base context is attached, and
 * onCreate creates five shared tip lists and starts a background download that fills them. The
 * lists are public and static and are filled asynchronously, so screens that read them may find
 * them empty or only partly filled until the download ends. Each downloaded entry goes into one
 * list according to its genre.
 */
package com.BelsaVan.IndusBattle;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MYAPP extends Application {

    /**
     * The lists hold tips by genre: game in list 1, character in 2, map in 3, gun in 4 and action
     * in 5.
     */
    public static List<DataTips> data_list1;
    public static List<DataTips> data_list2;
    public static List<DataTips> data_list3;
    public static List<DataTips> data_list4;
    public static List<DataTips> data_list5;

    private void load_data_from_server(final int page) {
        new AsyncTask<Integer,Void,Void>(){

            @Override
            protected Void doInBackground(Integer... pages) {

                OkHttpClient client = new OkHttpClient();

                // FORCE_NETWORK bypasses the HTTP cache, so each launch fetches fresh content.
                Request request = new Request.Builder()
                        .url("https://tips-server.example/Indus/info.json")
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();

                try {
                    Response response = client.newCall(request).execute();

                    // The response body must be a JSON array of objects, or a JSONException skips
                    // all parsing.
                    JSONArray jsonArray = new JSONArray(response.body().string());


                    JSONObject jsonObject ;
                    for (int i=0 ; i<jsonArray.length();i++){
                        jsonObject = jsonArray.getJSONObject(i);
                        // All five keys are required; if any one is missing, getString throws and
                        // processing stops at this element.
                        DataTips dataTips = new DataTips(jsonObject.getString("name"),jsonObject.getString("genre"),
                                jsonObject.getString("desc"),jsonObject.getString("image"),jsonObject.getString("link"));
                        // Genre is compared in lower case, so "Gun" becomes "gun" and goes to
                        // data_list4; any other genre is dropped.
                        if (jsonObject.getString("genre").toLowerCase().equals("game")){
                            data_list1.add(dataTips);
                        }else if(jsonObject.getString("genre").toLowerCase().equals("character")){
                            data_list2.add(dataTips);
                        }else if(jsonObject.getString("genre").toLowerCase().equals("map")){
                            data_list3.add(dataTips);
                        }else if(jsonObject.getString("genre").toLowerCase().equals("gun")){
                            data_list4.add(dataTips);
                        }else if(jsonObject.getString("genre").toLowerCase().equals("action")){
                            data_list5.add(dataTips);
                        }
                    }

                } catch (IOException e) {
                    // A network failure leaves the lists as they already were, which is empty on
                    // first load.
                    e.printStackTrace();
                }catch (JSONException e) {
                    // Entries added before the bad element stay in their lists.
                    System.out.println("End of content");
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute(page);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, makes classes from secondary dex files loadable for
        // the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/BelsaVan/IndusBattle/MYAPP;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        Log.e("T","APP");
        // The lists are created before the download starts so that the background adds always have
        // targets.
        data_list1 = new ArrayList<>();
        data_list2 = new ArrayList<>();
        data_list3 = new ArrayList<>();
        data_list4 = new ArrayList<>();
        data_list5 = new ArrayList<>();

        load_data_from_server(0);

    }
}
