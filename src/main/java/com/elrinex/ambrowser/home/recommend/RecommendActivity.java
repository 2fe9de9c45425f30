/*
 * createIntent stores the listener in a static field before returning the intent, so it must be
 * called first. onCreate reads the current language's recommendations once and builds a ListView
 * of their names in the same order, so a row position indexes the list. A tap calls the listener
 * and then finishes the screen.
 */
package com.elrinex.ambrowser.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elrinex.ambrowser.sugar_model.Recommend;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored recommendations of the current language; a tap hands one to the listener
 * given to createIntent and closes the screen.
 */
public class RecommendActivity extends AppCompatActivity {

    public interface OnRecommendListener {
        void onRecommendSelected(Recommend item);
    }

    /**
     * A listener cannot travel in an Intent, so the screen takes the last one given.
     */
    private static OnRecommendListener listener;

    public static Intent createIntent(Context context, OnRecommendListener onRecommendListener) {
        listener = onRecommendListener;
        return new Intent(context, RecommendActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final so the click handler can read it; names are added in this order, which keeps list
        // positions aligned with it.
        final List<Recommend> recommends = Recommend.getCurrent();
        List<String> names = new ArrayList<>();
        for (Recommend recommend : recommends) {
            names.add(recommend.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the screen is started without createIntent, a tap still closes it. The
                // static listener outlives the screen until the next createIntent replaces it.
                if (listener != null) {
                    listener.onRecommendSelected(recommends.get(position));
                }
                finish();
            }
        });
        setContentView(listView);
    }
}
