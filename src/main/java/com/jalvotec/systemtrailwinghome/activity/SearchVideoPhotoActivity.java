/*
 * Lists the photos and videos found in the chat records as a four-column grid and opens a tapped
 * one in a full-screen media pager. initView sets up the grid, adapter and click handler first,
 * because initData's completion callback fills the adapter and toggles rv and emptyView.
 * SearchRecordsHelper supplies both the grid rows and a separate image URL list. The pager
 * receives the whole URL list plus the tapped item's index into it.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvotec.lib_photoviewpager.bean.ImageUrl;
import com.jalvotec.lib_photoviewpager.ui.MediaPagerActivity;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.SearchVideoPhotoAdapter;
import com.jalvotec.systemtrailwinghome.entity.SearchVideoPhotoBean;
import com.jalvotec.systemtrailwinghome.util.SearchRecordsHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SearchVideoPhotoActivity extends BaseActivity {
    private RecyclerView rv;
    private View emptyView;
    private SearchVideoPhotoAdapter mAdapter;
    /**
     * This is set only when the search finds items, and it is handed whole to the pager on every
     * tap.
     */
    private ArrayList<ImageUrl> imageUrlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_search_video_photo);
        initTop();
        initView();
        initData();
    }

    private void initData() {

        SearchRecordsHelper helper = new SearchRecordsHelper();
        helper.getVideoAndPicture(new SearchRecordsHelper.OnSearchRecordsCompleteListener() {
            @Override
            public void onComplete() {
                List<SearchVideoPhotoBean> list = helper.getVideoPhotoList();
                Timber.tag("TIM").d(new Gson().toJson(list));
                // The adapter's data is cleared before adding, so a repeated completion replaces
                // rows instead of duplicating them. On an empty result the old rows stay, but the
                // grid is hidden.
                if (list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    mAdapter.getData().clear();
                    mAdapter.getData().addAll(list);
                    mAdapter.notifyDataSetChanged();
                    imageUrlList = helper.getImageUrlList();
                }
            }
        });

    }

    private void initView() {
        rv = (RecyclerView) findViewById(R.id.rv);
        emptyView = (View) findViewById(R.id.empty);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        // getSpanSize reads mAdapter's data, so it depends on mAdapter being assigned below before
        // the first layout pass.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // item type 0 spans the whole row
                if (mAdapter.getData().get(position).getItemType() == 0) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    //其他项占据1/4，也就是一行放4个其他项
                    return 1;
                }
            }
        });
        rv.setLayoutManager(gridLayoutManager);
        mAdapter = new SearchVideoPhotoAdapter(this);
        rv.setAdapter(mAdapter);
        mAdapter.setListener(new SearchVideoPhotoAdapter.OnItemClickListener() {
            @Override
            public void onClick(SearchVideoPhotoBean searchVideoPhotoBean, int position) {
                Intent intent = new Intent(SearchVideoPhotoActivity.this, MediaPagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("img_list", imageUrlList);
                // Uses the bean's own list position rather than the grid position, because grid
                // positions also count full-width rows and would be off for imageUrlList.
                bundle.putInt("current_position", searchVideoPhotoBean.getListPosition());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.search_videophoto);
    }
}
