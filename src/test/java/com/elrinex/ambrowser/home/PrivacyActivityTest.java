/*
 * Checks that the privacy screen shows its policy under the "Privacy Policy" toolbar title and
 * that the up arrow finishes the activity.
 */
package com.elrinex.ambrowser.home;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galdanix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /** Policy under the "Privacy Policy" title; the up arrow closes the screen. */
    @Test
    public void showsPolicyAndUpCloses() {
        PrivacyActivity a = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("Privacy Policy", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
        String text = ((TextView) a.findViewById(R.id.privacy)).getText().toString();
        assertTrue(text.startsWith("Privacy policy"));
        assertTrue(text.contains("Availability of Content."));
        // The policy is rendered from HTML, so tags such as <h1> must not appear as literal text.
        assertFalse(text.contains("<h1>"));
        assertFalse(a.isFinishing());
        // clickMenuItem returns true when the activity handles the item.
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        assertTrue(a.isFinishing());
    }
}
