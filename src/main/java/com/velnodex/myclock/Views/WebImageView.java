/*
 * An image view that fetches a bitmap from a URL on a background AsyncTask and shows it on the UI
 * thread, reporting success or failure to a listener. Each setUrl cancels the previous task and
 * starts a new one, so only the latest URL's result is applied.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.net.URL;

public class WebImageView extends AppCompatImageView {


    private DownloadImageTask task;
    OnDownloadListener onDownloadListener;

    public WebImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebImageView(Context context) {
        super(context);
    }


    public void setUrl(String url, OnDownloadListener listener) {
        // The listener is a shared field that is read when a task finishes, so results go to the
        // most recently given listener.
        this.onDownloadListener = listener;
        synchronized (this) {
            // A cancelled AsyncTask skips onPostExecute, so an older, slower download cannot
            // overwrite the newer image.
            if (task != null)
                task.cancel(true);
            task = new DownloadImageTask();
            task.execute(url);
        }
    }


    private class DownloadImageTask extends AsyncTask<String, Integer, Bitmap> {

        private Bitmap loadImageFromNetwork(String url) {
            // try-with-resources closes the stream whether decoding succeeds or throws, and any
            // failure becomes a null bitmap.
            try (InputStream in = new URL(url).openStream()) {
                Bitmap d = BitmapFactory.decodeStream(in);
                Log.d("Adverting_Activity", "ImageDownloadException " + d);

                return d;

            } catch (Exception e) {
                Log.e("Adverting_Activity", "ImageDownloadException", e);
                return null;
            }

        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return loadImageFromNetwork(params[0]);
        }

        /**
         * Runs on the UI thread; a null bitmap, from a network error or undecodable data, goes to
         * onError instead and leaves the current image in place.
         */
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                setImageBitmap(bitmap);
                if (onDownloadListener != null)
                    onDownloadListener.onDownloadCompleted();
            } else if (onDownloadListener != null)
                onDownloadListener.onError();

        }
    }

    public interface OnDownloadListener {
        void onError();

        void onDownloadCompleted();
    }
}
