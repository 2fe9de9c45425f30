/*
 * A FrameLayout that gives itself a fresh view id and builds its SpeedDialFragment once, passing
 * itself in, so the fragment can reach the frame and through it the HomeActivity. showSpeedDial
 * later adds that fragment into this frame by the generated id. refreshTabs passes ThemeManager's
 * night-mode flag on to the fragment, and does nothing when updateTheme is false.
 */
package com.elrinex.ambrowser.home.main;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.elrinex.ambrowser.core.theme.ThemeManager;
import com.elrinex.ambrowser.home.HomeActivity;
import com.elrinex.ambrowser.home.main.speeddial.SpeedDialFragment;

/**
 * The home tab's frame: it holds the speed-dial fragment, which it hands itself.
 */
public class MainTabLayout extends FrameLayout {

    private final SpeedDialFragment speedDial;

    public MainTabLayout(HomeActivity activity) {
        super(activity);
        // Needed because the fragment transaction places the fragment by container id, and a frame
        // without an id could not host it.
        setId(View.generateViewId());
        speedDial = SpeedDialFragment.newInstance(this);
    }

    /**
     * Puts the speed-dial tab in this frame; the frame must be in the activity's views by then.
     */
    public void showSpeedDial() {
        ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().add(getId(), speedDial).commit();
    }

    public SpeedDialFragment getSpeedDial() {
        return speedDial;
    }

    public HomeActivity getMainActivity() {
        return (HomeActivity) getContext();
    }

    /**
     * Brings the tab up to date; with updateTheme it also takes on the current theme.
     */
    public void refreshTabs(boolean updateTheme) {
        if (updateTheme) {
            speedDial.updateTheme(ThemeManager.instance.isNightMode());
        }
    }
}
