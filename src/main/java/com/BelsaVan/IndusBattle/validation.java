/*
 * Displays the activity_validation layout as a screen; onCreate only sets that layout and looks up
 * its textview1 view.
 */
package com.BelsaVan.IndusBattle;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class validation extends AppCompatActivity {
    Dialog myDialog;
    Button btn_Next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation);

        final TextView text = findViewById(R.id.textview1);




    }
}
