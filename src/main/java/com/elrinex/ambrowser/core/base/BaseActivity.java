/*
 * Base activity that wraps every layout in a shared header frame. setContentView first inflates
 * base_activity, then inflates the subclass layout inside its baseContent container.
 */
package com.elrinex.ambrowser.core.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdanix.app.R;

/**
 * An activity whose layout sits under a header bar with a title and one action button.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for subclasses that need a Context field; it is only set once onCreate has run.
        context = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.base_activity);
        // The header views used by setHeaderTitle and getActionButton exist only after this call.
        getLayoutInflater().inflate(layoutResID, (FrameLayout) findViewById(R.id.baseContent), true);
    }

    public void setHeaderTitle(String title) {
        ((TextView) findViewById(R.id.headerTitle)).setText(title);
    }

    public ImageButton getActionButton() {
        return (ImageButton) findViewById(R.id.headerAction);
    }
}
