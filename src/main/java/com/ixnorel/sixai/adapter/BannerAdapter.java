/*
 * Shows home-page banner entries as full-size pages in a com.youth.banner carousel. The banner
 * library calls onCreateHolder to build each page and onBindView to fill it, and BannerViewHolder
 * loads the entry's banner URL into its ImageView through ImageViewUtils.
 */
package com.ixnorel.sixai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.sixai.R;
import com.ixnorel.sixai.base.BaseActivity;
import com.ixnorel.sixai.bean.HomeIndexBean;
import com.ixnorel.sixai.utils.ImageViewUtils;

import java.util.List;

public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<HomeIndexBean.DataBean.BannerDatasBean, BannerAdapter.BannerViewHolder> {

    private List<HomeIndexBean.DataBean.BannerDatasBean> mData;
    private BaseActivity activity;

    /**
     * The activity is kept because it is used both to inflate pages and as the context for image
     * loading.
     */
    public BannerAdapter(BaseActivity activity, List<HomeIndexBean.DataBean.BannerDatasBean> mData) {
        super(mData);
        this.activity = activity;
        this.mData = mData;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the root get layout params for this parent
        // type, while the banner attaches the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_banner_mpf, parent, false);
        // Each page is forced to fill the banner in both directions, whatever size the layout
        // file's root declares.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeIndexBean.DataBean.BannerDatasBean data, int position, int size) {
        holder.bindView(data, position);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvBanner;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            mIvBanner = view.findViewById(R.id.iv_banner_ibf);
        }

        public void bindView(HomeIndexBean.DataBean.BannerDatasBean data, final int position) {
            // Only the entry's banner URL is shown.
            ImageViewUtils.displayImage(activity, data.getBannerUrl(), mIvBanner);
        }
    }
}
