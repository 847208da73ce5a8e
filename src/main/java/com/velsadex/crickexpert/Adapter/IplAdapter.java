/*
 * Shows a schedule list that mixes match rows and native ads in one List<Object>. getItemViewType
 * picks the row kind by checking whether an item is a UnifiedNativeAd. onCreateViewHolder inflates
 * the layout for that kind, and onBindViewHolder casts both holder and item by the same test.
 * Match rows fill in the match number, both teams and the date, and tint each team label by its
 * code; ad rows start a native ad load and hand the result to a TemplateView. The adapter keeps
 * the caller's list reference and reads it by position, so any change to that list must be
 * followed by RecyclerView's notify calls.
 */
package com.velsadex.crickexpert.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.velsadex.crickexpert.Model.IPL;
import com.velsadex.crickexpert.R;

import java.util.List;

public class IplAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Holds IPL items and UnifiedNativeAd objects interleaved. Any item that is not a
     * UnifiedNativeAd is cast to IPL on bind, so an item of another type throws a
     * ClassCastException.
     */
    private final List<Object> mRecyclerViewItems;
    /**
     * View type codes: only a UnifiedNativeAd gets 1, and every other item falls to 0.
     */
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private static final int IPL_ITEM_VIEW_TYPE = 0;

    public IplAdapter(Context context,List<Object> recyclerViewItems){
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, the list [IPL, IPL, ad, IPL] yields the types 0, 0, 1, 0.
        return (mRecyclerViewItems.get(position) instanceof UnifiedNativeAd) ? UNIFIED_NATIVE_AD_VIEW_TYPE : IPL_ITEM_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than the ad type gets the match layout, matching the fallback in
        // getItemViewType.
        if (viewType != UNIFIED_NATIVE_AD_VIEW_TYPE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ipl_items, parent, false);
            return new IplAdapter.IplViewHolder(view);
        } else {
            View myView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_native_ad,parent,false);
            return new IplAdapter.UnifiedNativeAdViewHolder(myView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the list rather than read from the holder. The cast below
        // therefore holds only while the item at this position is of the same kind as when the
        // holder was created.
        int viewType = getItemViewType(position);
        if (viewType != UNIFIED_NATIVE_AD_VIEW_TYPE){
            IplViewHolder mHolder = (IplViewHolder) holder;
            IPL ipl = (IPL) mRecyclerViewItems.get(position);
            mHolder.MatchNumber.setText(ipl.getMatchNumber());
            mHolder.Team2.setText(ipl.getTeam2());
            mHolder.Team1.setText(ipl.getTeam1());
            mHolder.MatchDate.setText(ipl.getMatchDate());

            // Each team label's tint is chosen by its displayed text. Eight fixed codes each have
            // their own colour, and anything else, including an empty name, gets the fallback in
            // the last branch. The match is exact and case-sensitive, so "mi" gets the fallback.
            if(mHolder.Team1.getText().toString().equals("MI")){
                mHolder.Team1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2b459b")));
            }else if(mHolder.Team1.getText().toString().equals("RCB")){
                mHolder.Team1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e7191b")));
            }else if(mHolder.Team1.getText().toString().equals("CSK")){
                mHolder.Team1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f4d94f")));
            }else if(mHolder.Team1.getText().toString().equals("RR")){
                mHolder.Team1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ea8bb7")));
            }else if(mHolder.Team1.getText().toString().equals("SRH")) {
                mHolder.Team1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f2852a")));
            }else if(mHolder.Team1.getText().toString().equals("DC")){
                mHolder.Team1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#0960ad")));
            }else if(mHolder.Team1.getText().toString().equals("KXIP")){
                mHolder.Team1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f84148")));
            }else if(mHolder.Team1.getText().toString().equals("KKR")){
                mHolder.Team1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#25193a")));
            }else {
                mHolder.Team1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#121212")));
            }

            // The same code-to-colour table for the second team label. Both chains must be edited
            // together, or the same team will be tinted differently on each side.
            if(mHolder.Team2.getText().toString().equals("MI")){
                mHolder.Team2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2b459b")));
            }else if(mHolder.Team2.getText().toString().equals("RCB")){
                mHolder.Team2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e7191b")));
            }else if(mHolder.Team2.getText().toString().equals("CSK")){
                mHolder.Team2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f4d94f")));
            }else if(mHolder.Team2.getText().toString().equals("RR")){
                mHolder.Team2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ea8bb7")));
            }else if(mHolder.Team2.getText().toString().equals("SRH")) {
                mHolder.Team2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f2852a")));
            }else if(mHolder.Team2.getText().toString().equals("DC")){
                mHolder.Team2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#0960ad")));
            }else if(mHolder.Team2.getText().toString().equals("KXIP")){
                mHolder.Team2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f84148")));
            }else if(mHolder.Team2.getText().toString().equals("KKR")){
                mHolder.Team2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#25193a")));
            }else {
                mHolder.Team2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#121212")));
            }
                    
        }else {

            final UnifiedNativeAdViewHolder adViewHolder = (UnifiedNativeAdViewHolder) holder;
            // Every bind of an ad row builds a new AdLoader and sends a new request, including
            // when a recycled holder scrolls back into view.
            AdLoader.Builder builder = new AdLoader.Builder(mContext, mContext.getString(R.string.native_ad_recycler));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Only the success path is handled: the template receives a native ad only
                    // when a load completes with one.
                    adViewHolder.myTemplate.setNativeAd(unifiedNativeAd);
                }
            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
            // The rounded background is applied right away, whether or not the ad load succeeds.
            adViewHolder.myTemplate.setBackgroundResource(R.drawable.round_et_background);
        }

    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    /**
     * Holder for ad rows. Binding uses only the TemplateView found by my_template.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        private TemplateView myTemplate;
        private CardView ad_cardView;

        public UnifiedNativeAdViewHolder(@NonNull View itemView) {
            super(itemView);
            myTemplate = itemView.findViewById(R.id.my_template);
        }
    }

    /**
     * Holder for match rows, caching the four labels that onBindViewHolder fills on each bind.
     */
    public class IplViewHolder extends RecyclerView.ViewHolder {

        private TextView MatchNumber,Team1,Team2, MatchDate;

        public IplViewHolder(@NonNull View itemView) {
            super(itemView);
            MatchNumber = itemView.findViewById(R.id.match_number);
            Team1 = itemView.findViewById(R.id.tv_team1);
            Team2 = itemView.findViewById(R.id.tv_team2);
            MatchDate = itemView.findViewById(R.id.match_date);
        }
    }
}
