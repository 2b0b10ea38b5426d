package com.velberio.minishop;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.dao.QueryDao;
import app.repo.BaseRepository;
import app.util3.AppLog;

/**
 * The legacy regions screen that BaseMinishopActivity's header opens (tab 5): the active regions by name.
 */
public class Region extends BaseMinishopActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        try {
            QueryDao dao = BaseRepository.create("region", this);
            list.setAdapter(new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1, dao.getAll(true)));
        } catch (Exception e) {
            AppLog.error(e);
        }
        // Under the legacy header, which every screen of BaseMinishopActivity has.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(getLayoutInflater().inflate(R.layout.legacy_header, root, false));
        root.addView(list);
        setContentView(root);
    }
}
