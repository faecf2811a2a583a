/*
 * Second onboarding page: the base page with the onboarding_two string.
 */
package com.BelsaVan.IndusBattle;

public class FragmentOnBoarding2 extends FragmentOnBoarding {

    public FragmentOnBoarding2() {
        heading = R.string.onboarding_two;
    }
}
