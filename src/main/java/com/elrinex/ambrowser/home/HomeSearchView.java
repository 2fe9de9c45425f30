/*
 * A single-line EditText and a Go button that both lead to search. search trims the text, hides
 * the keyboard when an activity has been set, and passes the text on. If the text is empty or no
 * listener is set, search does nothing.
 */
package com.elrinex.ambrowser.home;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The home search box: a text field and a Go button that hand the text to the listener.
 */
public class HomeSearchView extends LinearLayout {

    public interface OnSearchViewListener {
        void onSearch(String text);
    }

    private final EditText input;
    private OnSearchViewListener listener;
    private HomeActivity activity;

    public HomeSearchView(Context context) {
        super(context);
        input = new EditText(context);
        input.setHint("Search or type a web address");
        input.setSingleLine(true);
        // The keyboard shows a Go key. Any editor action starts a search, because actionId is not
        // checked.
        input.setImeOptions(EditorInfo.IME_ACTION_GO);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                // Returning true consumes the action, so the keyboard does not handle it further.
                return true;
            }
        });
        Button go = new Button(context);
        go.setText("Go");
        go.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // A width of 0 with weight 1 lets the field take all the space left beside the button.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(go);
    }

    private void search() {
        // Trimmed so that input of only spaces counts as empty and is ignored.
        String text = input.getText().toString().trim();
        if (text.isEmpty() || listener == null) {
            return;
        }
        // The activity is needed only to reach the input method service; without setActivity the
        // keyboard stays open.
        if (activity != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        listener.onSearch(text);
    }

    public void setOnSearchViewListener(OnSearchViewListener listener) {
        this.listener = listener;
    }

    public void setActivity(HomeActivity activity) {
        this.activity = activity;
    }

    public void reset() {
        // Clears only the text; the listener and the activity are kept.
        input.setText("");
    }
}
