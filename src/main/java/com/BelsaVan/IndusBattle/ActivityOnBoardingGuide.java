/*
 * Hosts a four-page guide in a ViewPager that is driven by static methods rather than by swipes.
 * onCreate stores the pager in a static field, so ChangePage and GetPageCurrent act on the most
 * recently created guide and need onCreate to have run first.
 */
package com.BelsaVan.IndusBattle;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class ActivityOnBoardingGuide extends AppCompatActivity {

    static ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding_guide);

        DotsIndicator dotsIndicator = findViewById(R.id.dotsIndicator);
        viewPager = findViewById(R.id.viewPager);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.add(new GuideFragmentOne(), "Page 1");
        pagerAdapter.add(new GuideFragmentTwo(), "Page 2");
        pagerAdapter.add(new GuideFragmentThree(), "Page 3");
        pagerAdapter.add(new GuideFragmentFour(), "Page 4");
        viewPager.setAdapter(pagerAdapter);
        dotsIndicator.attachTo(viewPager);
        // While a fake drag is active, ViewPager consumes real touch events without moving, so
        // pages change only through ChangePage.
        viewPager.beginFakeDrag();
    }

    public static void ChangePage(int current){
        // The index is zero-based, from 0 to 3 for the four pages added above.
        viewPager.setCurrentItem(current);
    }

    public static int GetPageCurrent(){
        return viewPager.getCurrentItem();
    }
}
