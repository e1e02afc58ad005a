/*
 * Fetches a bitmap off the main thread and hands it to a view once it is decoded. doInBackground
 * opens the URL stream and decodes it, then onPostExecute, on the UI thread, applies the result
 * according to mType. A failed download or undecodable data both yield null, and the view is then
 * left as it was.
 */
package com.quarinia.panoslicepro.ui.template.workspace.fixed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image of a JSON template: "image" puts it into the ImageView, any other type
 * ("parent") makes it the view's background.
 */
public class ImgDownloaderAsync extends AsyncTask<Void, Void, Bitmap> {

    private final String mUrl;
    private final View mView;
    private final Context mContext;
    private final String mType;

    public ImgDownloaderAsync(String url, View view, Context context, String type) {
        this.mUrl = url;
        this.mView = view;
        this.mContext = context;
        this.mType = type;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // try-with-resources closes the stream even when decoding throws. decodeStream returns
        // null for data it cannot decode, which reaches onPostExecute the same way a network
        // failure does.
        try (InputStream inputStream = new URL(mUrl).openStream()) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // When the type is "image", the view passed in must be an ImageView, because it is cast
        // here.
        if (mType.equals("image")) {
            ((ImageView) mView).setImageBitmap(bitmap);
        } else {
            // Passing the context's resources gives the drawable the screen's density.
            mView.setBackground(new BitmapDrawable(mContext.getResources(), bitmap));
        }
    }
}
