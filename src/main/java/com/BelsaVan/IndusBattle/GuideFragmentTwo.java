/*
 * Second guide page: the base guide list, fed from MYAPP.data_list2.
 */
package com.BelsaVan.IndusBattle;

import java.util.List;

public class GuideFragmentTwo extends GuideFragmentOne {

    @Override
    List<DataTips> tips() {
        return MYAPP.data_list2;
    }
}
