/*
 * Pages a list of banner images through a ViewPager. Each page is a slider_layout view whose
 * ImageView shows the drawable resource id from the SliderModel at that position. The page view
 * itself is the key object returned to the pager, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.velsadex.crickexpert.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velsadex.crickexpert.Model.SliderModel;
import com.velsadex.crickexpert.R;

import java.util.List;

public class SliderAdapter extends PagerAdapter {
    private List<SliderModel> sliderModelList;

    public SliderAdapter(List<SliderModel> sliderModelList) {
        this.sliderModelList = sliderModelList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.slider_layout, container, false);
        ImageView banner_slide = view.findViewById(R.id.banner_slide);
        // getBanner's value is used as a drawable resource id, so every model must hold a valid
        // one.
        banner_slide.setImageResource(sliderModelList.get(position).getBanner());
        // The page is inserted at index 0; the pager matches pages through the returned object,
        // not by child order.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return sliderModelList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
