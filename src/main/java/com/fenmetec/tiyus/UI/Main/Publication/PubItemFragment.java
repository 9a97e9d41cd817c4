/*
 * Shows a paged news list for one channel, with a banner above it. newInstance stores a key from
 * "1" to "5", and initView reads it back, sets up the banner, refresh layout and adapter, then
 * loads the first page. The key maps to a cid sent to a news list endpoint, and getZiXunTop parses
 * each JSON page with Gson and splits its items between the banner lists and zxTopData.
 * Pull-to-refresh requests page 1, which clears all lists, while load-more raises index and
 * appends. The index field is shared between load-more and the response handler, which resets it
 * on any page-1 answer.
 */
package com.fenmetec.tiyus.UI.Main.Publication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenmetec.tiyus.Adapter.ZiXunAdapter;
import com.fenmetec.tiyus.NetWork.respond.ZiXunTopData;
import com.fenmetec.tiyus.R;
import com.fenmetec.tiyus.UI.Basic.BasicFragment;
import com.fenmetec.tiyus.UI.Main.Home.DetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PubItemFragment extends BasicFragment {

    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    private Banner banner;
    private ZiXunAdapter adapter;
    /**
     * Last page requested; it starts at 1, rises by one on each load-more and is set back to 1
     * when a page-1 answer arrives.
     */
    private int index = 1;
    /**
     * Channel key from the arguments, one of "1" to "5"; any other value matches no branch, so
     * nothing is requested.
     */
    private String key;
    private ArrayList<ZiXunTopData.DataBeanX.DataBean> zxTopData = new ArrayList<>();
    /**
     * The banner click handler looks up the url and title here by banner position.
     */
    private ArrayList<ZiXunTopData.DataBeanX.DataBean> bnData = new ArrayList<>();
    private ArrayList<String> titleData = new ArrayList<>();
    private ArrayList<String> imageData = new ArrayList<>();

    @Override
    public void reShow() {

    }

    /**
     * Passes the key through the arguments Bundle, where initView reads it back.
     */
    public static PubItemFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        PubItemFragment fragment = new PubItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_list_3, container, false);
        key = getArguments().getString("key");
        banner = inflate.findViewById(R.id.banner);
        rv_content = inflate.findViewById(R.id.rv_content);
        srf_content = inflate.findViewById(R.id.srf_content);
        rv_content.setNestedScrollingEnabled(false);

        // initAdapter must come before the fetch because it creates adapter and configures banner,
        // and the response handler uses both.
        initAdapter();
        getNewsData(key);
        return inflate;
    }

    private void getNewsData(String key) {
        // Maps key to the cid query value: "1" to 0, "2" to 6, "3" to 11, "4" to 13, "5" to 12;
        // index is 1 on first load.
        switch (key) {
            case "1":
                getZiXunTop(0, index);
                break;
            case "2":
                getZiXunTop(6, index);
                break;
            case "3":
                getZiXunTop(11, index);
                break;
            case "4":
                getZiXunTop(13, index);
                break;
            case "5":
                getZiXunTop(12, index);
                break;
        }
    }

    /**
     * Fetches one page of 20 items for cid type; the callbacks capture page, so the answer knows
     * whether it is a page-1 reset.
     */
    private void getZiXunTop(int type, int page) {
        // The loading indicator shown here is dismissed both on failure and in the success post.
        showLoading();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get()
                .url("http://yxapi2.qiudashi.com/index.php/api/app/news/newsList?channel=huawei&version=2.4.2&pagesize=20&cid=" + type + "&page=" + page).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                ZiXunTopData topData = new Gson().fromJson(result, ZiXunTopData.class);
                // A page-1 answer (first load or refresh) replaces all that was loaded.
                if (page == 1) {
                    index = 1;
                    bnData.clear();
                    titleData.clear();
                    imageData.clear();
                    zxTopData.clear();
                }
                // bnData, titleData and imageData are filled together, so one banner position
                // refers to the same item in all three.
                for (ZiXunTopData.DataBeanX.DataBean data : topData.getData().getData()) {
                    // titleData.size() tracks how full the banner is. The first three items since
                    // page 1 go to the banner, and later ones go to zxTopData.
                    if (titleData.size() < 3) {
                        bnData.add(data);
                        titleData.add(data.getTitle());
                        // The first icon of each banner item becomes its banner image, so each
                        // banner item needs at least one icon entry.
                        imageData.add(data.getIcon().get(0));
                    } else {
                        // For a page-1 answer of 20 items, items 1 to 3 fill the banner and 17 go
                        // here; a later page adds all 20 here.
                        zxTopData.add(data);
                    }
                }
                // The response arrives off the main thread, so the banner and adapter are updated
                // only on the UI thread, posted through the banner so that none runs once it's gone.
                banner.post(new Runnable() {
                    @Override
                    public void run() {
                        // The banner is given the whole image and title lists each time, including
                        // after later pages, which leave them unchanged.
                        banner.setImages(imageData);
                        banner.setBannerTitles(titleData);
                        banner.start();
                        // zxTopData grows with every later page, so the list shows everything loaded
                        // since page 1.
                        adapter.setDatas(zxTopData);
                        dismissLoading();
                    }
                });
            }
        });
    }

    private void initAdapter() {
        // GlideImageLoader loads each banner image path, and autoplay advances every 3000 ms;
        // style 5 and gravity 6 are passed as raw values.
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(5);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens DetailsActivity with the item's url and title as extras, the same extras
                // the list rows pass below.
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url", bnData.get(position).getUrl()).putExtra("title", bnData.get(position).getTitle()));
            }
        });

        // Adds a ball-pulse footer, which the layout shows while load-more runs.
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        //下拉刷新
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always requests page 1, and its answer sets index back to 1.
                if (key.equals("1")) {
                    getZiXunTop(0, 1);
                } else if (key.equals("2")) {
                    getZiXunTop(6, 1);
                } else if (key.equals("3")) {
                    getZiXunTop(11, 1);
                } else if (key.equals("4")) {
                    getZiXunTop(13, 1);
                } else if (key.equals("5")) {
                    getZiXunTop(12, 1);
                }
                // finishRefresh(1000) ends the refresh animation after a fixed delay, not when the
                // response arrives.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // index rises before the request, so the first load-more after page 1 asks for
                // page 2 and the next one for page 3.
                index = index + 1;
                if (key.equals("1")) {
                    getZiXunTop(0, index);
                } else if (key.equals("2")) {
                    getZiXunTop(6, index);
                } else if (key.equals("3")) {
                    getZiXunTop(11, index);
                } else if (key.equals("4")) {
                    getZiXunTop(13, index);
                } else if (key.equals("5")) {
                    getZiXunTop(12, index);
                }
                // This also ends after a fixed 1000 ms delay, whatever the state of the request.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }
        });

        //设置 Adapter
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ZiXunAdapter(getActivity(), new ZiXunAdapter.OnItemClickListener() {

            @Override
            public void onClick(int pos, View view) {
                // pos indexes zxTopData, the same list handed to the adapter, so each row matches
                // its item.
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url", zxTopData.get(pos).getUrl()).putExtra("title",zxTopData.get(pos).getTitle()));
            }
        });
        rv_content.setAdapter(adapter);
    }

    //创建一个 Glide的 轮播图加载类
    private class GlideImageLoader extends ImageLoader {
        /**
         * path is one entry of imageData, and Glide loads it into the banner's ImageView using the
         * given context.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    @Override
    public void onClick(View view) {

    }

}
