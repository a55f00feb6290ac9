/*
 * Lists history strings in rows from a single layout. The title header appears only on the first
 * row, and the clear-all area only on the last. Each row's clear buttons report to the
 * OnHistoryActionListener, either to clear everything or to remove that row's entry.
 */
package app.ui.media;

import android.content.Context;

import com.zalvator.edu.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class HistoryAdapter extends HelperRecyclerViewAdapter<String> {
    private OnHistoryActionListener listener;

    public HistoryAdapter(Context context) {
        super(context, R.layout.item_history);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, String t) {
        // With one entry, that row is both first and last, so it shows both the title and the
        // clear-all area.
        if (position == 0) {
            viewHolder.setVisible(R.id.tv_title, true);
        } else {
            viewHolder.setVisible(R.id.tv_title, false);
        }
        viewHolder.setText(R.id.tv_name, t);
        if (position == this.getList().size() - 1) {
            viewHolder.setVisible(R.id.clean, true);
        } else {
            viewHolder.setVisible(R.id.clean, false);
        }
        // The listener is used without a null check, so setListener must be called before any
        // clear button is tapped.
        viewHolder.setOnClickListener(R.id.tv_clean, v -> listener.onCleanAll());
        viewHolder.setOnClickListener(R.id.iv_clean, v -> listener.onCleanItem(t));
    }

    public void setListener(OnHistoryActionListener listener) {
        this.listener = listener;
    }

    public interface OnHistoryActionListener {
        void onCleanAll();

        void onCleanItem(String historyName);
    }
}
