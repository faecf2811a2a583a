// Stand-in for com.dcastalia.localappsearch, which no registry here serves: opens the link it is given.
package com.dcastalia.localappsearch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class searching {

    private final Activity activity;

    public searching(Activity activity) {
        this.activity = activity;
    }

    public void startSearch(String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
