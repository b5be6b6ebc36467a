/*
 * Shows the photos in a ViewPager, one page each, titled position/count, and lets the user delete
 * the shown one. Deletes change only the local list; the pager then rebuilds its pages from it.
 * Up, back and deleting the last photo all leave through onBackPressed, which returns the
 * remaining list with RESULT_OK, so the caller gets the list even when nothing was deleted.
 */
package com.evtanor.mdsonlineandroid.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Full-screen preview of the chosen photos ("extra_image_items", opened at
 * "selected_image_position"), where the shown photo can be deleted. Leaving the screen returns
 * the remaining photos under "extra_image_items".
 */
public class CustomImagePreviewDelActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";

    private ArrayList<ImageItem> imageItems;
    private ViewPager viewPager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_image_preview_del);
        // A copy, so deleting here never changes the caller's list before the result returns.
        imageItems = new ArrayList<>((ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_ITEMS));

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.preview_pager);
        viewPager.setAdapter(new PreviewAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // Without the position extra the pager opens at the first photo; false skips the scroll
        // animation.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_SELECTED_IMAGE_POSITION, 0), false);
        updateTitle();
    }

    private void updateTitle() {
        // E.g. the second of three photos reads "2/3".
        getSupportActionBar().setTitle((viewPager.getCurrentItem() + 1) + "/" + imageItems.size());
    }

    /**
     * Removes the shown photo; removing the last one leaves the screen.
     */
    public void onDeleteClick(View view) {
        // The pager clamps its current item after the change: deleting the last of three pages, at
        // index 2, leaves index 1, so the title then reads "2/2".
        imageItems.remove(viewPager.getCurrentItem());
        viewPager.getAdapter().notifyDataSetChanged();
        if (imageItems.isEmpty()) {
            onBackPressed();
            return;
        }
        updateTitle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like back, so it also returns the list.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // The list goes back even when empty, e.g. after every photo was deleted.
        data.putExtra(EXTRA_IMAGE_ITEMS, imageItems);
        setResult(RESULT_OK, data);
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Read live, so a delete followed by notifyDataSetChanged changes the page count.
            return imageItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(CustomImagePreviewDelActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The container's current size is passed as the target size for loading the preview.
            ImagePicker.getInstance().getImageLoader().displayImagePreview(CustomImagePreviewDelActivity.this,
                    imageItems.get(position).path, imageView, container.getWidth(), container.getHeight());
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are built fresh each time, so a removed one is only detached.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Rebuilds every page after a delete.
            return POSITION_NONE;
        }
    }
}
