/*
 * Drives the live broadcast screens. List loading and paging, search, collect and uncollect,
 * detail, login and kinds requests each go through LiveApi with their own callback. The callbacks
 * share state through the package fields broadcasts, current and liveId, and report back with
 * view.updateView(tag). loadData runs whichever list request mode selects, and LoginCallback can
 * replay a request by tag after logging in. attachView must come first, since it fetches the page
 * and fixes its size.
 */
package app.live.presenter;

import app.api.LiveApi;
import app.live.listener.TagListener;
import app.live.view.LiveBroadcastView;
import app.session.UserInfo;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.base.PagedListLoader;
import com.zalvator.edu.ui.common.bean.Page;
import com.zalvator.edu.ui.live_broadcast.bean.LiveBroadcast;
import com.zalvator.edu.utils.net.ResponseObserver;

import java.util.List;

public class LiveBroadcastPresenter extends PagedListLoader<LiveBroadcast> implements BaseContract.Presenter<LiveBroadcastView>, TagListener {

    LiveBroadcastView view;

    private Page page;

    private String loadType;

    /**
     * Selects the request loadData runs: 2 first page, 3 reload, 4 older, 5 newer. The initial -1
     * makes loadData do nothing until setMode or one of those loaders sets it.
     */
    private int mode = -1;

    /**
     * The current list. The load, refresh and search callbacks replace it, while paging appends to
     * it through applyResult.
     */
    List<LiveBroadcast> broadcasts;

    /**
     * The item targeted by collect, uncollect or a detail result, kept so LoginCallback can retry
     * with it.
     */
    LiveBroadcast current;

    /**
     * Id of the last detail request, replayed by LoginCallback for tag 16.
     */
    String liveId;

    private String keyword;

    @Override
    public void attachView(LiveBroadcastView view) {
        this.view = view;
        // The page comes from PagedListLoader. Its size of 20 matches the short-page check in
        // applyResult.
        page = getPage();
        page.setPageSize(20);
    }

    @Override
    public void detachView() {
        if (null != view) view = null;
    }

    final void loadFirstPage() {
        mode = 2;
        LiveApi.getInstance().getRecommendedLives(this, new ResponseObserver<>(new ListLoadCallback(this)));
    }

    final void reloadList() {
        mode = 3;
        LiveApi.getInstance().getLivesByType(this, new ResponseObserver<>(new ListRefreshCallback(this)));
    }

    final void loadOlderPage() {
        mode = 4;
        // The paging cursor is the play start time of the last loaded item, set in applyResult.
        LiveApi.getInstance().getLivesBackById(page.getLastTime(), page.getPageSize(), this, new ResponseObserver<>(new PageLoadCallback(this)));
    }

    final void loadNewerPage() {
        mode = 5;
        LiveApi.getInstance().getLiveBackById(page.getLastTime(), page.getPageSize(), this, new ResponseObserver<>(new NextPageCallback(this)));
    }

    final void applyResult(List<LiveBroadcast> data, int tag) {
        if (null == view) return;
        // Only a refresh-type load with no data stores that result and shows the empty state. An
        // empty page while paging keeps the list and just reports tag 6.
        if ("load_type_refresh".equals(loadType)) {
            if (null == data || data.size() <= 0) {
                view.showEmpty(true);
                broadcasts = data;
                view.updateView(6);
                return;
            } else {
                view.showEmpty(false);
            }
        }
        if (null == data) {
            view.updateView(6);
            return;
        }
        // appendItems from PagedListLoader returns the list that becomes broadcasts.
        broadcasts = appendItems(data);
        // A page shorter than the page size means there is nothing more to load
        if (data.size() < 20) {
            view.updateView(6);
        } else {
            // For example, a full page of 20 reports the caller's tag and moves the cursor to its
            // last item's start time. A page of 12 reports tag 6 and leaves the cursor unchanged.
            view.updateView(tag);
            Page p = getPage();
            p.setLastTime(broadcasts.get(broadcasts.size() - 1).getPlayStartTime());
        }
    }

    public void uncollect(LiveBroadcast bean) {
        // Set first, so a login retry with tag 7 targets the same item.
        current = bean;
        LiveApi.getInstance().getCourseLiveInfo(bean.getId(), bean.getTeacherId(), this, new ResponseObserver<>(new UncollectCallback(this)));
    }

    public void collect(LiveBroadcast bean) {
        // Set before the view check, so a later retry through LoginCallback's tag 8 still has the
        // item.
        current = bean;
        if (null == view) return;
        LiveApi.getInstance().getCourseLiveStatus(bean.getId(), bean.getTeacherId(), this, new ResponseObserver<>(new CollectCallback(this), view.getContext()));
    }

    public void search(String keyword) {
        this.keyword = keyword;
        LiveApi.getInstance().searchLives(keyword, this, new ResponseObserver<>(new SearchResultCallback(this), view.getContext()));
    }

    public void notifyLive(String itemId) {
        LiveApi.getInstance().getLiveRoomState(itemId, new ResponseObserver<>(new IgnoreResultCallback(this)));
    }

    public void loadDetail(String id) {
        liveId = id;
        LiveApi.getInstance().getLiveDetail(id, this, new ResponseObserver<>(new LiveDetailCallback(this)));
    }

    public LiveBroadcast getCurrent() {
        return current;
    }

    final void loadKinds() {
        LiveApi.getInstance().getKinds(new ResponseObserver<>(new KindsCallback(this)));
    }

    public void loadLogin(int tag) {
        // The login request carries the tag, so LoginCallback can run the matching request
        // afterwards.
        LiveApi.getInstance().getLoginInfo(UserInfo.getInstance().getUserId(), new ResponseObserver<>(new LoginCallback(this, tag)));
    }

    @Override
    public void onTagSelected(int position) {
        loadLogin(position);
    }

    public List<LiveBroadcast> getBroadcasts() {
        return broadcasts;
    }

    @Override
    public void loadData(String type) {
        // The type is only saved for applyResult. Which request runs depends on mode alone.
        loadType = type;
        switch (mode) {
            case 2:
                loadFirstPage();
                break;
            case 3:
                reloadList();
                break;
            case 4:
                loadOlderPage();
                break;
            case 5:
                loadNewerPage();
                break;
            default:
                break;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
