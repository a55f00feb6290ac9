/*
 * Gathers the GroupInfo lists from GroupCache's string-keyed map into one flat list and passes it
 * to the attached ItemListView.
 */
package com.zalvator.edu.ui.message.presenter;

import com.zalvator.edu.base.BaseContract;
import com.zalvator.edu.ui.main.data.GroupInfo;
import com.zalvator.edu.ui.message.view.ItemListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.login.profile.GroupCache;

public class ContactListPresenter implements BaseContract.Presenter<ItemListView> {
    private ItemListView view;
    @Override
    public void attachView(ItemListView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if(view != null) {
            view = null;
        }
    }

    public void loadContacts(){

        Map<String, List<GroupInfo>> contacts = GroupCache.getInstance().getGroups();
        List<GroupInfo> groupInfos = new ArrayList<>();
        // Lists are joined in the map's key iteration order; the view is used without a null
        // check, so loadContacts needs an attached view.
        for (String key:contacts.keySet()) {
           groupInfos.addAll(contacts.get(key));
        }
        view.showItems(groupInfos);
    }
}
