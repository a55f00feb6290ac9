/*
 * Fills a grid with square emoticon cells whose images are decoded from PNG assets named after
 * each emoticon string. A final extra cell shows a delete icon. Cell side and padding both come
 * from the size passed in.
 */
package com.zalvator.edu.ui.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvator.edu.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class EmoticonAdapter extends BaseAdapter {

    private Context context;
    private List<String> emoticons;
    /**
     * Side length in pixels of each square cell.
     */
    private int size;

    public EmoticonAdapter(Context context, List<String> emoticons, int size) {
        this.context = context;
        this.emoticons = emoticons;
        this.size = size;
    }

    // One extra cell at the end for the delete button
    @Override
    public int getCount() {
        return emoticons.size() + 1;
    }

    /**
     * Valid only for 0 to emoticons.size() - 1, so passing the delete cell's position throws
     * IndexOutOfBoundsException.
     */
    public String getEmoticon(int position) {
        return emoticons.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getEmoticon(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a fresh ImageView on every call and does not reuse convertView.
        ImageView imageView = new ImageView(context);
        // Padding is one fifth of the cell side, so with size 100 each side gets 20 px and the
        // image area is 60 px.
        int padding = size / 5;
        imageView.setPadding(padding, padding, padding, padding);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(size, size);
        imageView.setLayoutParams(params);

        // With 20 emoticons the count is 21, so position 20 is the delete cell.
        if (position == getCount() - 1) {
            imageView.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            String emoticon = emoticons.get(position);
            // An emoticon named "abc" is read from assets/emoticon/abc.png, and try-with-resources
            // closes the stream after decoding.
            try (InputStream in = context.getAssets().open(String.format("emoticon/%s.png", emoticon))) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                imageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                // If the asset is missing or unreadable the cell stays blank and the stack trace
                // is printed.
                e.printStackTrace();
            }
        }
        return imageView;
    }
}
