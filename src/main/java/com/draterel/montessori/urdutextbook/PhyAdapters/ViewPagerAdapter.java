/*
 * Pages through downloaded book pages in a ViewPager, one zoomable PhotoDraweeView per
 * DownloadItems entry. instantiateItem inflates the given layout, builds a JPEG path under the app
 * directory on external storage from the item's data string, loads it through Fresco, and resizes
 * the photo view once the image's size is known; destroyItem removes that same view. Because
 * getItemPosition always returns POSITION_NONE, each notifyDataSetChanged makes the pager rebuild
 * every page.
 */
package com.draterel.montessori.urdutextbook.PhyAdapters;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.draterel.montessori.urdutextbook.R;
import com.draterel.montessori.urdutextbook.model.DownloadItems;
import com.draterel.montessori.urdutextbook.util.Constant;

import java.io.File;
import java.util.ArrayList;

import me.relex.photodraweeview.PhotoDraweeView;

public class ViewPagerAdapter extends   PagerAdapter{
    private final int layoutResourceId;

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private MaterialDialog mProgressDialog;
    private ArrayList<DownloadItems> data = new ArrayList<>();

    public ViewPagerAdapter(Context context, int resource, ArrayList<DownloadItems> data) {
        this.layoutResourceId = resource;
        this.data = data;
        this.mContext = context;
        notifyDataSetChanged();

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected DownloadItems getDownloadItem(int index) {
        return data.get(index);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page root is cast to LinearLayout, so the layout passed as resource must have a
        // LinearLayout root.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        int size = 0;
        // If data is null, size() throws and the pager is told it has no pages.
        try {
            size = data.size();
        }catch (Exception e){
            Log.i("check value","dddddddd");
        }

        return size;
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View pageView = mLayoutInflater.inflate(layoutResourceId, container, false);
        final PhotoDraweeView photoView = pageView.findViewById(R.id.my_image_view);
        DownloadItems downloadItem = getDownloadItem(position);

        Uri imageUri;

        File photoDir = new File(Environment.getExternalStorageDirectory(), Constant.AppDirectory);
        String path = downloadItem.getDATA();

        Log.i("imagepath", path);
        Log.i("size", String.valueOf(data.size()));
        // For data "page_5" the file is <external storage>/<Constant.AppDirectory>/page_5.jpg;
        // ".jpg" is always added, so data holds the name without its extension.
        imageUri = Uri.fromFile(new File(photoDir + File.separator + path + ".jpg"));

        Log.i("imageUri", imageUri.toString());

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // Clearing the caches before loading makes a file rewritten at the same path show its new
        // pixels rather than a cached copy.
        imagePipeline.evictFromCache(imageUri); // remove from caches
        imagePipeline.clearCaches();


        photoView.setImageURI(imageUri);
        GenericDraweeHierarchy hierarchy = photoView.getHierarchy();
        hierarchy.setProgressBarImage(R.drawable.loading_page); // shown while the page image loads
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setUri(imageUri);

        // Passing the view's current controller lets Fresco reuse it instead of starting from
        // nothing.
        controller.setOldController(photoView.getController());
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);

                // Fresco can report no image info; the view then keeps its previous size.
                if (imageInfo == null) {

                    return;
                }
                // PhotoDraweeView needs the real width and height to scale and zoom the page
                // correctly.
                photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        photoView.setController(controller.build());
        container.addView(pageView);
        return pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison
        // suffices.
        return view == (object);
    }

}
