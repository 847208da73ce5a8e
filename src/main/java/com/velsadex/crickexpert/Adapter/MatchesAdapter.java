/*
 * Lists games as tappable cards, with native ads mixed into the same List<Object> and told apart
 * by type. Tapping a game card opens ContestCodeActivity with the game's name in the "gameName"
 * extra, then tries to show an interstitial ad. One interstitial field is shared by all rows: each
 * new game holder replaces it and starts a load, and the click handler uses whichever instance is
 * current. Ad rows request a fresh native ad on each bind.
 */
package com.velsadex.crickexpert.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.velsadex.crickexpert.Activity.ContestCodeActivity;
import com.velsadex.crickexpert.Model.Matches;
import com.velsadex.crickexpert.R;

import java.util.List;

public class MatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

private final Context mContext;
private final List<Object> mRecyclerViewItems;
/**
 * The field is set in onCreateViewHolder, so it is never null when a game row is tapped, because
 * that row's holder was created first.
 */
private InterstitialAd mInterstitialAd;

private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
private static final int MATCH_ITEM_VIEW_TYPE = 0;

public MatchesAdapter(Context context, List<Object> recyclerViewItems){
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
        }

@Override
public int getItemViewType(int position) {
        // For example, the list [Matches, ad, Matches] yields the types 0, 1, 0; every item that
        // is not a UnifiedNativeAd is cast to Matches on bind.
        return (mRecyclerViewItems.get(position) instanceof UnifiedNativeAd) ? UNIFIED_NATIVE_AD_VIEW_TYPE : MATCH_ITEM_VIEW_TYPE;
        }

@NonNull
@Override
public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != UNIFIED_NATIVE_AD_VIEW_TYPE){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matches_item, parent, false);

        // Each new game holder replaces the shared interstitial with a new instance and starts its
        // load. The instance used on click is therefore the one created last, not one per row.
        mInterstitialAd = new InterstitialAd(parent.getContext());
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.InterstitialAd));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        return new MatcheViewHolde(view);
        } else {
        View myView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_native_ad,parent,false);
        return new UnifiedNativeAdViewHolder(myView);
        }
        }

@Override
public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType != UNIFIED_NATIVE_AD_VIEW_TYPE){

        MatcheViewHolde mHolder = (MatcheViewHolde) holder;
        Matches matches = (Matches) mRecyclerViewItems.get(position);
        mHolder.game_name.setText(matches.getGameName());
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // on anything it cannot parse. Each Matches record must therefore carry a valid colour
        // string, or binding that row fails.
        mHolder.card_container.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(matches.getBackgroundColor())));
        mHolder.cardView.setBackgroundResource(R.drawable.round_et_background);
        // Glide loads the image URL into the icon asynchronously and shows the empty drawable
        // until the image arrives.
        Glide.with(holder.itemView.getContext()).load(matches.getImg_url()).apply(new RequestOptions().placeholder(R.drawable.empty)).into(mHolder.img_icon);

        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {

        // The activity is started before the ad check, so a ready interstitial shows over the
        // newly started screen.
        Intent intent = new Intent(holder.itemView.getContext(), ContestCodeActivity.class);
        intent.putExtra("gameName", matches.getGameName());
        holder.itemView.getContext().startActivity(intent);

        // If no ad is ready, a new request is started and the ad is checked again at once. The ad
        // shows only if it has finished loading by then; otherwise the miss is logged, and the
        // next tap checks again.
        if (mInterstitialAd.isLoaded()) {
        mInterstitialAd.show();
        } else {
    mInterstitialAd.loadAd(new AdRequest.Builder().build());
        if (mInterstitialAd.isLoaded()) {
        mInterstitialAd.show();
        } else {
        Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        }
        }
        });
        }else {

final UnifiedNativeAdViewHolder adViewHolder = (UnifiedNativeAdViewHolder) holder;
        // As in IplAdapter, each bind of an ad row builds a new loader and request. The result
        // goes into the holder captured here.
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mContext.getString(R.string.native_ad_recycler));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
@Override
public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        adViewHolder.myTemplate.setNativeAd(unifiedNativeAd);
        }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        }
        }

@Override
public int getItemCount() {
        return mRecyclerViewItems.size();
        }

public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
    private TemplateView myTemplate;

    public UnifiedNativeAdViewHolder(@NonNull View itemView) {
        super(itemView);
        myTemplate = itemView.findViewById(R.id.my_template);
    }
}

public class MatcheViewHolde extends RecyclerView.ViewHolder {

    private TextView game_name;
    private ConstraintLayout card_container;
    private ImageView img_icon;
    private CardView cardView;

    public MatcheViewHolde(@NonNull View itemView) {
        super(itemView);
        game_name = itemView.findViewById(R.id.game_name);
        card_container = itemView.findViewById(R.id.card_container);
        cardView = itemView.findViewById(R.id.card);
        img_icon = itemView.findViewById(R.id.img_icon);
    }
}
}
