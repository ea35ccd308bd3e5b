/*
 * Shows the device's photos in a four-column grid for picking one. onCreate builds the grid first,
 * then initLoader starts a media query whose results arrive through GalleryHandler in showPhotos
 * or onNoPhotos. Tapping a cell returns its path through ResultClickListener. photos and
 * thumbnailSize are package-visible because the adapter and view holders read them directly.
 */
package com.dalralor.sports.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.YLApplication;
import com.dalralor.sports.common.widget.GridSpacingDecoration;
import com.dalralor.sports.common.widget.TitleBar;
import com.dalralor.sports.photo.model.PhotoItem;

import java.util.List;

public class SingleSelectGalleryActivity extends BaseActivity {
    /**
     * Null until the first load, then replaced wholesale by showPhotos.
     */
    List<PhotoItem> photos;
    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    private GalleryHandler handler;
    private GalleryLoaderCallbacks loaderCallbacks;

    /**
     * Set at the end of onCreate, before layout creates any cell that reads it.
     */
    int thumbnailSize;

    public static void start(Activity activity, int code) {
        activity.startActivityForResult(new Intent(activity, SingleSelectGalleryActivity.class), code);
    }

    @Override
    public String getPageName() {
        return "SingleSelectGalleryActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initLoader();
    }

    /**
     * Replaces the list and refreshes the whole grid, since the adapter reads this field directly.
     */
    void showPhotos(List<PhotoItem> d) {
        hideLoading();
        photos = d;
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        setContentView(R.layout.activity_gallery4);
        TitleBar tb = (TitleBar) findViewById(R.id.app_title_bar);
        tb.setup("选择照片", true, null, new SingleSelectFinishListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.select_gallery_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new GridSpacingDecoration(this,
                4, R.dimen.activity_horizontal_margin, R.dimen.app_gallery_grid_spacing));
        adapter = new GalleryAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void initLoader() {
        handler = new GalleryHandler(this);
        loaderCallbacks = new GalleryLoaderCallbacks(this, handler);
        getLoaderManager().initLoader(0, null, loaderCallbacks);
        // The indicator stays up until the handler calls showPhotos or onNoPhotos.
        showLoading("正在检索相册");
        thumbnailSize = getThumbnailSize(R.dimen.app_gallery_grid_spacing);
    }

    final void onNoPhotos() {
        hideLoading();
    }

    private int getThumbnailSize(int spacing) {
        // Subtracts three gaps between the four columns. For example, a screen width of 1080 with
        // 12 px spacing gives (1080 - 36) / 4 = 261.
        return (YLApplication.getInstance().screenWidth - getResources().getDimensionPixelSize(spacing) * 3) / 4;
    }

}
