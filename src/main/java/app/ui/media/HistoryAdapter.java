package app.ui.media;

import android.content.Context;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

public class HistoryAdapter extends g<String> {
    private OnHistoryActionListener listener;

    public HistoryAdapter(Context context) {
        super(context, R.layout.item_history);
    }

    @Override
    protected void a(h viewHolder, int position, String t) {
        // The title view is shown only on the first row.
        if (position == 0) {
            viewHolder.a(R.id.tv_title, true);
        } else {
            viewHolder.a(R.id.tv_title, false);
        }
        viewHolder.a(R.id.tv_name, t);
        // The clear-all view is shown only on the last row.
        if (position == this.c().size() - 1) {
            viewHolder.a(R.id.clean, true);
        } else {
            viewHolder.a(R.id.clean, false);
        }
        // listener is not checked for null, so setListener must be called before any row can be
        // tapped.
        viewHolder.a(R.id.tv_clean, v -> listener.onCleanAll());
        viewHolder.a(R.id.iv_clean, v -> listener.onCleanItem(t));
    }

    public void setListener(OnHistoryActionListener listener) {
        this.listener = listener;
    }

    public interface OnHistoryActionListener {
        void onCleanAll();

        void onCleanItem(String historyName);
    }
}
