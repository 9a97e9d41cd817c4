/*
 * Shows one category of listings, chosen by the launching Intent: its index extra picks one of
 * eight fixed search URLs, and its title extra sets the heading. onCreate wires the views, builds
 * the list adapter, then fetches the chosen URL with OkHttp on a background thread. The JSON
 * answer is parsed with Gson into XiangMuData, and its results are appended to the shared data
 * list. The adapter receives that list on the UI thread. Tapping any row opens InfosZiXUnActivity.
 */
package com.fenmetec.tiyus.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenmetec.tiyus.Adapter.XiangMuAdapter;
import com.fenmetec.tiyus.NetWork.respond.XiangMuData;
import com.fenmetec.tiyus.R;
import com.fenmetec.tiyus.UI.Basic.BasicActivity;
import com.fenmetec.tiyus.UI.Main.RegProgramme.InfosZiXUnActivity;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChangJiaInfoActivity extends BasicActivity {

    /**
     * Eight query URLs that differ in tradeid and their other query values; they are addressed
     * with a 1-based index, so index 1 reads url[0] and index 8 reads url[7].
     */
    private String[] url = new String[]{"https://mip.hqjm.cn/index.php/api/customer/search?tradeid=1&keyword=&p=1&amount=0-0&random=6950&ver=20190315&api_source=hemijiaju&date=1605681483401&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=5&keyword=&p=1&amount=0-0&random=3239&ver=20190315&api_source=hemijiaju&date=1605681507320&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=2&keyword=&p=1&amount=0-0&random=4992&ver=20190315&api_source=hemijiaju&date=1605681517575&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=3&keyword=&p=1&amount=0-0&random=7057&ver=20190315&api_source=hemijiaju&date=1605681527545&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=4&keyword=&p=1&amount=0-0&random=6236&ver=20190315&api_source=hemijiaju&date=1605681536140&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=6&keyword=&p=1&amount=0-0&random=1217&ver=20190315&api_source=hemijiaju&date=1605681559121&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=7&keyword=&p=1&amount=0-0&random=2576&ver=20190315&api_source=hemijiaju&date=1605681572347&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=8&keyword=&p=1&amount=0-0&random=4560&ver=20190315&api_source=hemijiaju&date=1605681423375&token=YOUR_API_TOKEN"};

    private TextView tv_title, tv_context;
    private RecyclerView rv_content;
    /**
     * Filled by the network callback and handed as a whole to the adapter.
     */
    private ArrayList<XiangMuData.ResultBean> data = new ArrayList<>();
    private XiangMuAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_jia_info);
        // The activity itself is the click listener; onClick at the bottom handles the back icon.
        findViewById(R.id.iv_back).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
        // The index extra selects the URL, so a caller passing 3 gets url[2].
        int index = getIntent().getIntExtra("index", -1);
        String title = getIntent().getStringExtra("title");
        tv_title = findViewById(R.id.tv_title);
        rv_content = findViewById(R.id.rv_content);
        tv_title.setText(title);

        initAdapter();
        // initAdapter must run first so that adapter exists before the response callback hands
        // data to it.
        getInfo(url[index - 1]);
    }

    private void initAdapter() {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        // The listener ignores pos and view, so every row opens the same screen with no extras.
        adapter = new XiangMuAdapter(this, new XiangMuAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
                startActivity(new Intent(ChangJiaInfoActivity.this, InfosZiXUnActivity.class));
            }
        });
        rv_content.setAdapter(adapter);
    }

    /**
     * Makes one asynchronous GET; OkHttp runs both callbacks on its own worker thread, not on the
     * main thread.
     */
    private void getInfo(String url) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is reported only as the exception text; data and the adapter
                // are left as they were.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                XiangMuData xiangMuData = new Gson().fromJson(result, XiangMuData.class);
                // Appending happens on the worker thread, and the adapter sees the list only after
                // the post to the UI thread below.
                data.addAll(xiangMuData.getResult());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is given the same list instance each time, holding
                        // everything appended so far.
                        adapter.setDatas(data);
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener, so any other id falls through with
        // no action.
        if (view.getId() == R.id.iv_back) {
            finish();
        }

    }
}
