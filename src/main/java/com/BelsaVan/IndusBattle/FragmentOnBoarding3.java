/*
 * Third onboarding page: the base page with the onboarding_three string.
 */
package com.BelsaVan.IndusBattle;

public class FragmentOnBoarding3 extends FragmentOnBoarding {

    public FragmentOnBoarding3() {
        heading = R.string.onboarding_three;
    }
}
