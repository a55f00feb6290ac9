/*
 * Fills a grid with emoticon images read from the app assets by name, followed by one delete cell
 * at the end. Each name becomes one cell, and the last position always shows the delete drawable.
 * A new ImageView is built on every getView call.
 */
package app.ui.media;

import android.content.Context;
import android.content.res.AssetManager;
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

/**
 * 表情适配器：用来展示
 */

public class EmotionAdapter extends BaseAdapter {
    private List<String> emotionNames;
    private Context context;
    private int itemWidth;

    public EmotionAdapter(Context context, List<String> emotionNames, int itemWidth) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        // The extra slot is the delete cell; for example, 20 names give 21 cells, and position 20
        // is delete.
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return emotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv_emotion = new ImageView(context);
        // A fifth of the cell width is left on every side; for a 100px cell that is 20px each
        // side, leaving a 60px image area.
        iv_emotion.setPadding(itemWidth / 5, itemWidth / 5, itemWidth / 5, itemWidth / 5);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, itemWidth);
        iv_emotion.setLayoutParams(layoutParams);
        // The last position has no entry in emotionNames, so it has to be handled before the list
        // lookup.
        if (position == getCount() - 1) {
            iv_emotion.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            String emotionName = emotionNames.get(position);
            try {
                AssetManager am = context.getAssets();
                // Each image is read from the asset file emoticon/<name>.png.
                InputStream is = am.open(String.format("emoticon/%s.png", emotionName));
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                iv_emotion.setImageBitmap(bitmap);
            } catch (IOException e) {
                // If the asset cannot be opened, the cell stays square but shows no image.
                e.printStackTrace();
            }
        }
        return iv_emotion;
    }
}
