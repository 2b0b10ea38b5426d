/*
 * Feeds product images to a Gallery, creating a new ImageView for every position without reusing
 * convertView. Each view is filled from a sampled bitmap file in the product images directory,
 * named after the image id. Item ids are the image ids, and each view is tagged with its
 * ProdImageObject.
 */
package com.velberio.minishop.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import app.resources2.AppStyles;
import app.util3.AppSettings;
import app.util3.ImageUtils;

import com.velberio.minishop.domain.dbobjects.ProdImageObject;

import java.io.IOException;
import java.util.ArrayList;

public class ProdImageGalleryAdapter extends BaseAdapter{

	private Context context;
    private int backgroundResId;
    ArrayList<ProdImageObject> images;

    public ProdImageGalleryAdapter(Context context, ArrayList<ProdImageObject> images) {
        this.context = context;

        // Reads the first attribute of the Gallery1 style set, using 0 when the theme does not
        // define it; the TypedArray is recycled right after the read.
        TypedArray attr = context.obtainStyledAttributes(AppStyles.Gallery1);
        this.backgroundResId = attr.getResourceId(0, 0);
        attr.recycle();

        this.images = images;
    }

    public ProdImageObject getItem(int position) {
        return images.get(position);
    }

    public int getCount() {
        return images.size();
    }

    public long getItemId(int position) {
        return images.get(position).Id;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        
        Bitmap bm = null;
		try {
			// The path is productImagesDir/<Id>.jpg, sampled for the screen width minus 20px. For
			// example, image 42 on a 1080px-wide screen loads .../42.jpg aimed at 1060px.
			bm = ImageUtils.loadSampledBitmap(AppSettings.productImagesDir + "/" + this.images.get(position).Id + ".jpg", AppSettings.screenWidthPx - 20);
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        // If loading threw an IOException, bm stays null and the view shows no image.
        imageView.setImageBitmap(bm);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new Gallery.LayoutParams(150, 120));

        imageView.setBackgroundResource(backgroundResId);
        imageView.setTag(images.get(position));

        return imageView;
    }

}
