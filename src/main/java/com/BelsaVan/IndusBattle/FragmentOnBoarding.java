/*
 * Onboarding page whose layout root is a TextView showing the string resource in heading.
 * Subclasses change only heading, in their constructors, which run before onCreateView reads it.
 */
package com.BelsaVan.IndusBattle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * First onboarding page. The other pages extend it with their own heading.
 */
public class FragmentOnBoarding extends Fragment {

    /**
     * A string resource id, not text; package-private so subclasses can set it.
     */
    int heading = R.string.onboarding_one;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_on_boarding, container, false);
        view.setText(heading);
        return view;
    }
}
