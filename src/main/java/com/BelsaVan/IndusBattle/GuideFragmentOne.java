/*
 * Guide page that inflates a RecyclerView, lays it out as a vertical list and fills it through a
 * RowHeaderAdapter with the list from tips(). Later pages override only tips() to pick another
 * shared MYAPP list.
 */
package com.BelsaVan.IndusBattle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * First guide page: the "game" tips. The other pages extend it with their own list.
 */
public class GuideFragmentOne extends Fragment {

    /**
     * Called on each onCreateView, so the adapter gets the shared list as it stands when the view
     * is built.
     */
    List<DataTips> tips() {
        return MYAPP.data_list1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_guide, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RowHeaderAdapter(getActivity(), tips()));
        return recyclerView;
    }
}
