/*
 * Binds DataTips entries to row_header cards in a RecyclerView and steps the onboarding guide
 * forward when a card is tapped. Each bind sets the texts and image and locks rows whose genre is
 * "game", except the first. It also attaches a click handler that loads an interstitial and shows
 * a blocking progress dialog for Config.loadingTime milliseconds. The handler then moves
 * ActivityOnBoardingGuide to the next page or, past page 3, opens MainActivity, and finally shows
 * the ad.
 */
package com.BelsaVan.IndusBattle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class RowHeaderAdapter extends RecyclerView.Adapter<RowHeaderAdapter.ViewHolder> {

    private List<DataTips> my_DataTips;
    private Context context;
    private int id = 0;
    private AdsManager adsManager;

    public RowHeaderAdapter(Context context, List<DataTips> data) {
        this.context = context;
        // Keeps the caller's list itself, so clear() and any later changes by the caller act on
        // the same list.
        this.my_DataTips = data;
    }

    @Override
    public RowHeaderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_header, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RowHeaderAdapter.ViewHolder holder, final int position) {
        // The context must be an Activity or this cast throws ClassCastException; the field is
        // replaced on every bind, and the click handler reads it when tapped, so it uses the
        // instance from the most recent bind.
        adsManager = new AdsManager((Activity) context);
        holder.name.setText(my_DataTips.get(position).getName());
        holder.genre.setText(my_DataTips.get(position).getGenre());
        holder.desc.setText(my_DataTips.get(position).getDesc());
        Glide.with(context).load(my_DataTips.get(position).getImage()).into(holder.image);

        // Both branches set the lock state and icon because holders are recycled; without the else
        // a reused holder would keep a disabled card and block icon. A null genre throws
        // NullPointerException here.
        if (my_DataTips.get(position).getGenre().toLowerCase().equals("game") && position != 0) {
            holder.card_id.setEnabled(false);
            holder.img.setImageResource(R.drawable.ic_block);
        } else {
            holder.card_id.setEnabled(true);
            holder.img.setImageDrawable(null);
        }

        holder.card_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adsManager.loadInterstitial();
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Loading...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        int nextPage = ActivityOnBoardingGuide.GetPageCurrent() + 1;
                        // Pages run up to 3: from page 2 the next is 3 and the guide changes page,
                        // while from page 3 the next is 4 and MainActivity is started instead.
                        if (nextPage <= 3) {
                            ActivityOnBoardingGuide.ChangePage(nextPage);
                        } else {
                            Intent mainActivity = new Intent(context, MainActivity.class);
                            context.startActivity(mainActivity);
                        }
                        adsManager.showInterstitial();
                    }
                }, Config.loadingTime);
            }
        });
    }

    @Override
    public int getItemCount() {
        return my_DataTips.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, genre, desc;
        public ImageView image, img;
        public RelativeLayout card_id;

        public ViewHolder(View view) {
            super(view);
            card_id = view.findViewById(R.id.card_id);
            genre = view.findViewById(R.id.genre);
            name = view.findViewById(R.id.name);

            desc = view.findViewById(R.id.desc);
            image = view.findViewById(R.id.image);
            img = view.findViewById(R.id.img);
        }
    }

    public void clear() {
        my_DataTips.clear();
    }
}
