/*
 * Shows a swipeable carousel of banner images that stays hidden until it has at least one item.
 * The static getBannerList requests the banner API through HttpUtils, reads the "advertisements"
 * array into BannerDataBean items and caches a non-empty list per client user id in a static map
 * shared by every instance. It then reports the result through OnResultListener, and the caller
 * passes that list to useBanner. useBanner copies the list into the adapter's backing list and
 * switches visibility. useBanner needs the banner from initView and the list from initEvent to
 * exist first. Tapping an item opens its link when a fragment with an activity has been set.
 */
package org.telegram.newchange.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mage.kedou.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import im.wink.app.messenger.bean.BannerDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.telegram.messenger.UserConfig;
import org.telegram.messenger.browser.Browser;
import org.telegram.newchange.messanger.HttpUtils;
import org.telegram.newchange.messanger.RedApi;
import org.telegram.newchange.tgnet.TLRPCNew;
import org.telegram.newchange.utils.ImageByteLoader;
import org.telegram.ui.ActionBar.BaseFragment;

public class AdBannerView extends BaseCustomLinearlayout {
    private Banner banner;
    private List<BannerDataBean> mBannerList;
    private ImageAdapter imageAdapter;
    /**
     * Cache keyed by client user id rather than by account index. Only non-empty results are
     * stored, so an empty response leads to a fresh request on the next getBannerList call.
     */
    private static HashMap<Long, List> bannerListMap = new HashMap<>();

   /**
    * The result is null when the request fails or the response doesn't parse to an object; it may
    * also be an empty list.
    */
   public interface OnResultListener {
        public void onFinish(List<BannerDataBean> result);
    }

    BaseFragment baseFragment;

    public AdBannerView(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {

       banner = view.findViewById(R.id.ad_banner);
       banner.setIndicator(new CircleIndicator(getContext()));
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }
    @Override
    protected void initEvent() {

        // Starts hidden; only useBanner with a non-empty list makes it visible.
        setVisibility(GONE);
        mBannerList = new ArrayList<>();
    }

    /**
     * A null argument is treated as an empty list. Items are copied into mBannerList because the
     * adapter was built over that same list instance.
     */
    public void useBanner(List<BannerDataBean> bannerList) {
        mBannerList.clear();
        if (bannerList != null) {
            mBannerList.addAll(bannerList);
        }
        // The adapter is created on the first call only; later calls refresh it through
        // notifyDataSetChanged. The click listener reads baseFragment at click time, so
        // setBaseFragment may be called after this.
        if (imageAdapter == null) {
            imageAdapter = new ImageAdapter(mBannerList);
            banner.setAdapter(imageAdapter);
            imageAdapter.setOnBannerListener(new OnBannerListener<BannerDataBean>() {
                @Override
                public void OnBannerClick(BannerDataBean data, int position) {

                    // A tap does nothing without a fragment, without its activity, or when the
                    // item has no link.
                    if (baseFragment != null
                            && baseFragment.getParentActivity() != null
                            && !TextUtils.isEmpty(data.getLink())) {
                            Browser.openUrl(baseFragment.getParentActivity(), data.getLink(), false, false);
                    }
                }
            });

        } else {
            imageAdapter.notifyDataSetChanged();
        }

        // Visibility follows the copied list: for example, an empty list hides the view and three
        // items show it.
        if (mBannerList.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Returns null when nothing is cached for the account's current client user id.
     */
    public static List<BannerDataBean> getListBy(int account) {
        long clientUserId = UserConfig.getInstance(account).getClientUserId();
        return bannerListMap.get(clientUserId);
    }

    /**
     * On a cache hit this returns at once without calling the listener, so the caller must read
     * getListBy itself. On a miss the listener is called once with the parsed list or null.
     */
    public static void getBannerList(int account, int type, final OnResultListener onResultListener) {
        if (getListBy(account) != null) {
            return;
        }
        HttpUtils.request(new TLRPCNew.TL_NewApiObject(RedApi.API_BANNERS, new JSONObject()), String.class, type, new HttpUtils.OnHttpResultListener<String>() {
            @Override
            public void onSuccess(int requestType, String result, int code) {

                JSONObject jsonObject = JSON.parseObject(result);
                List<BannerDataBean> list = null;
                if (jsonObject != null) {
                    String appinfo = jsonObject.getString("advertisements");
                    list = JSON.parseArray(appinfo, BannerDataBean.class);
                }
                // The user id is read when the response arrives, not when the request was made.
                long clientUserId = UserConfig.getInstance(account).getClientUserId();
                // A list with items is cached, while null or empty results leave the map
                // unchanged.
                if (list != null && list.size() > 0){
                    bannerListMap.put(clientUserId, list);
                }
                if (onResultListener != null) {
                    onResultListener.onFinish(list);
                }
            }

            @Override
            public void onFailure(int requestType, String msg, int code) {
                 // A failure reports null and leaves the cache empty, so a later call retries the
                 // request.
                 if (onResultListener != null) {
                        onResultListener.onFinish(null);
                 }
            }
        });
    }


    @Override
    protected int getLayoutViewId() {
        return R.layout.layout_ad_banner;
    }

    public static class ImageAdapter extends BannerAdapter<BannerDataBean, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<BannerDataBean> mDatas) {
            //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
            super(mDatas);
        }


        //createholder
        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            //自定义一个类，继承RecyclerView.ViewHolder，然后直接findViewById，省去了convert反复判断的逻辑
            ImageView imageView = new ImageView(parent.getContext());
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return new BannerViewHolder(imageView);
        }

        //bindview
        @Override
        public void onBindView(BannerViewHolder holder, BannerDataBean data, int position, int size) {
            // Loads each item's photo into the holder's full-size, stretched image view.
            ImageByteLoader.loadImage(data.getPhoto(), holder.imageView, true);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            public BannerViewHolder(ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }


}
