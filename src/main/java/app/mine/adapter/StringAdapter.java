package app.mine.adapter;

import android.content.Context;

import com.zhouyou.recyclerview.adapter.g;
import com.zhouyou.recyclerview.adapter.h;

public class StringAdapter extends g<String> {

    public StringAdapter(Context context) {
        // Unlike the other adapters here, no layout id is passed.
        super(context);
    }

    @Override
    protected void a(h holder, int position, String item) {

    }

}
