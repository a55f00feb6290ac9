package app.live.view;

import com.zalvator.edu.base.BaseContract;

/**
 * Screens driven by LiveBroadcastPresenter: the live lists, the live detail and the live room.
 */
public interface LiveBroadcastView extends BaseContract.View {

    /**
     * A request finished. Tags: 2, 3 list loaded; 4, 5 page loaded; 6 last page; 7 collected;
     * 8 collect cancelled; 9 search results; 16 detail loaded.
     */
    void updateView(int tag);

    default void showEmpty(boolean show) {
    }
}
