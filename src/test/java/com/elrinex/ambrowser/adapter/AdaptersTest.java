/*
 * Two Robolectric tests that create and bind holders directly, without a RecyclerView, then read
 * views of the bound rows. showsItems checks texts, tags, marks and drawables in day colours.
 * nightAndReuse turns night_mode on first, then checks the colours and that rebinding a holder
 * clears its check mark.
 */
package com.elrinex.ambrowser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinex.ambrowser.home.adapter.ColorBuzzAdapter;
import com.elrinex.ambrowser.home.adapter.SearchBuzzAdapter;
import com.elrinex.ambrowser.home.adapter.TopSiteAdapter;
import com.elrinex.ambrowser.model.SearchEngine;
import com.elrinex.ambrowser.sugar_model.History;
import com.elrinex.ambrowser.sugar_model.Recommend;
import com.elrinex.ambrowser.sugar_model.TopSite;
import com.galdanix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Context c = RuntimeEnvironment.getApplication();
    private final List<String> ab = Arrays.asList("A", "B");
    private final FrameLayout parent = new FrameLayout(c);

    /**
     * Does what a RecyclerView would do for one row: creates a holder for the parent, then binds
     * it to pos.
     */
    private RecyclerView.ViewHolder holder(RecyclerView.Adapter<RecyclerView.ViewHolder> ad, int pos) {
        RecyclerView.ViewHolder h = ad.createViewHolder(parent, 0);
        ad.bindViewHolder(h, pos);
        return h;
    }

    private View row(RecyclerView.Adapter<RecyclerView.ViewHolder> ad, int pos, int id) {
        return holder(ad, pos).itemView.findViewById(id);
    }

    /**
     * Reads, through Robolectric's shadow, the resource id a drawable was created from, so tests
     * can compare drawables by id.
     */
    private static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /** Each adapter shows its items in its own row layout, with the marks of the selection. */
    @Test
    public void showsItems() {
        ChoiceListAdapter choice = new ChoiceListAdapter(c, ab);
        // A new String equal to the list's "B" but not the same object, so the check proves that
        // selection goes by equals.
        choice.setSelectedItem(new String("B"));
        assertTrue(((CheckedTextView) row(choice, 1, R.id.textName)).isChecked());
        assertFalse(((CheckedTextView) row(choice, 0, R.id.textName)).isChecked());

        String icon = "http://127.0.0.1:1/g.png";
        EngineListAdapter engines = new EngineListAdapter(c, Arrays.asList(
                new SearchEngine("Google", icon), new SearchEngine("Bing", null)));
        // Same name, another icon and another instance: row 1's mark must still show, so the
        // adapter matches engines by name.
        engines.setSelectedEngine(new SearchEngine("Bing", "other"));
        View r0 = holder(engines, 0).itemView;
        assertEquals("Google", ((TextView) r0.findViewById(R.id.textName)).getText().toString());
        // The tag holds the url the icon was asked to load and is set before any fetch can finish,
        // so this check needs no network.
        assertEquals(icon, r0.findViewById(R.id.imageView).getTag());
        assertEquals(View.INVISIBLE, r0.findViewById(R.id.imageMark).getVisibility());
        assertEquals(View.VISIBLE, row(engines, 1, R.id.imageMark).getVisibility());

        SearchAdapter search = new SearchAdapter(c, ab, R.layout.search_item);
        TextView t = (TextView) row(search, 1, R.id.textName);
        assertEquals("B", t.getText().toString());
        assertEquals(c.getResources().getColor(R.color.gray), t.getCurrentTextColor());
        assertEquals(R.drawable.search_add, res(((ImageView) row(search, 0, R.id.searchAdd)).getDrawable()));

        t = (TextView) row(new DynamicSearchAdapter(c, ab, R.layout.search_item), 0, R.id.textName);
        assertEquals("A", t.getText().toString());
        assertEquals(R.drawable.selector_search_res_dynamic_item1, res(t.getBackground()));

        // Eight items, so that position 7 is bound, to check the colour the adapter gives that
        // index.
        t = (TextView) row(new ColorBuzzAdapter(c, Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7")), 7, R.id.textName);
        assertEquals("7", t.getText().toString());
        assertEquals(Color.parseColor("#FFB15B"), ((ColorDrawable) t.getBackground()).getColor());

        View buzz = holder(new SearchBuzzAdapter(c, Arrays.asList(new History("News", icon))), 0).itemView;
        assertEquals("News", ((TextView) buzz.findViewById(R.id.textName)).getText().toString());
        assertEquals(icon, buzz.findViewById(R.id.imageView).getTag());

        TopSiteAdapter sites = new TopSiteAdapter(c, Arrays.asList(new TopSite(new Recommend("New", "", "")),
                new TopSite(new Recommend("Site", "http://s.com/", ""))), 5);
        // In edit mode the close mark shows for the Site entry, while the first entry, New with an
        // empty url, keeps it GONE.
        sites.setEditMode(true);
        View s1 = sites.getView(1, null, parent);
        assertEquals("Site", ((TextView) s1.findViewById(R.id.textName)).getText().toString());
        assertEquals(View.VISIBLE, s1.findViewById(R.id.imageClose).getVisibility());
        assertEquals(View.GONE, sites.getView(0, null, parent).findViewById(R.id.imageClose).getVisibility());
    }

    /** Night colours, a layout without searchAdd, and marks reset on a reused holder. */
    @Test
    public void nightAndReuse() {
        // commit() writes at once, before any adapter here is built; Robolectric gives each test a
        // fresh application, so showsItems is not affected.
        PreferenceManager.getDefaultSharedPreferences(c).edit().putBoolean("night_mode", true).commit();
        ChoiceListAdapter choice = new ChoiceListAdapter(c, ab);
        choice.setSelectedItem("B");
        RecyclerView.ViewHolder h = holder(choice, 1);
        // The holder bound to the selected B is rebound to A, which must clear the check.
        choice.bindViewHolder(h, 0);
        CheckedTextView ct = (CheckedTextView) h.itemView.findViewById(R.id.textName);
        assertFalse(ct.isChecked());
        assertEquals(Color.LTGRAY, ct.getCurrentTextColor());
        assertEquals(c.getResources().getColor(R.color.night_item_list),
                ((ColorDrawable) h.itemView.getBackground()).getColor());

        EngineListAdapter engines = new EngineListAdapter(c, Arrays.asList(new SearchEngine("Bing", null)));
        // With no engine selected, the mark stays INVISIBLE.
        assertEquals(View.INVISIBLE, row(engines, 0, R.id.imageMark).getVisibility());

        SearchAdapter search = new SearchAdapter(c, ab, R.layout.search_item);
        assertEquals(Color.WHITE, ((TextView) row(search, 0, R.id.textName)).getCurrentTextColor());
        assertEquals(R.drawable.search_add_white, res(((ImageView) row(search, 0, R.id.searchAdd)).getDrawable()));
        // This layout has no searchAdd view, and binding must still set the text and its colour.
        TextView plain = (TextView) row(new SearchAdapter(c, ab, R.layout.search_res_fragment_searcg_buzz_item), 1, R.id.textName);
        assertEquals("B", plain.getText().toString());
        assertEquals(Color.WHITE, plain.getCurrentTextColor());

        TextView t = (TextView) row(new DynamicSearchAdapter(c, ab, R.layout.search_item), 0, R.id.textName);
        assertEquals(Color.WHITE, t.getCurrentTextColor());
        // At night the dynamic row takes the _light selector variant.
        assertEquals(R.drawable.selector_search_res_dynamic_item1_light, res(t.getBackground()));
    }
}
