/*
 * Tests small helpers of the home screen. The translator builds a proxy URL from a language name
 * and refuses to wrap twice. The location preferences store the status and coordinates as strings.
 * The permission requester either runs its callback right away or asks only for the permissions
 * still denied. The location and permission tests each run against a plain Robolectric activity.
 */
package com.elrinex.ambrowser.home;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;

import com.elrinex.ambrowser.home.location.LocationPrefs;
import com.elrinex.ambrowser.home.location.PermissionRequester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * The proxy prefix with tl=hi; the target page is appended, URL-encoded, after u=.
     */
    private static final String T = "http://translate.googleusercontent.com/translate_c?depth=1&nv=1&rurl=translate.google.com&hl=auto&sl=auto&tl=hi&u=";

    /** A page is wrapped in the translation proxy with the language looked up by name. */
    @Test
    public void translate() {
        String code = Translator.getLanguageCode("Hindi");
        assertEquals("hi", code);
        // The page is percent-encoded, so ':' becomes %3A, '/' becomes %2F, '?' becomes %3F, '='
        // becomes %3D and '&' becomes %26, and q=1&r=2 cannot leak into the proxy's own query.
        assertEquals(T + "http%3A%2F%2Fa.com%2Fp%3Fq%3D1%26r%3D2", Translator.resolveTranslateUrl("http://a.com/p?q=1&r=2", code));
    }

    /** An already translated URL is wrapped only once; unknown names and null urls give nothing. */
    @Test
    public void translateRules() {
        String once = Translator.resolveTranslateUrl("http://a.com/p?q=1&r=2", "hi");
        assertEquals(once, Translator.resolveTranslateUrl(once, "hi"));
        // Even with an extra parameter after it, an already wrapped URL comes back as the plain
        // single wrap.
        assertEquals(once, Translator.resolveTranslateUrl(once + "&usg=X", "hi"));
        assertNull(Translator.getLanguageCode("Klingon"));
        // A null page gives an empty string, not null, while an unknown language name gives null.
        assertEquals("", Translator.resolveTranslateUrl(null, "hi"));
    }

    /** Location status and coordinates are stored and read back, "false" when unset. */
    @Test
    public void location() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LocationPrefs lp = new LocationPrefs(a);
        SharedPreferences p = lp.getPrefs();
        assertEquals("false", lp.getStatus(p));
        assertEquals("false", lp.getLatitude(p));
        lp.saveStatus(p, "true");
        lp.saveLatitude(p, 28.6);
        lp.saveLongitude(p, 77.2);
        // A second instance, built on the application context, reads the same stored values.
        p = new LocationPrefs(a.getApplicationContext()).getPrefs();
        assertEquals("true", lp.getStatus(p));
        // Doubles are saved and read back as their string form.
        assertEquals("28.6", lp.getLatitude(p));
        assertEquals("77.2", lp.getLongitude(p));
    }

    /** All granted: the callback runs; otherwise only the denied ones are requested. */
    @Test
    public void permissions() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> called = new ArrayList<>();
        PermissionRequester r = new PermissionRequester(a, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                called.add(requestCode);
            }
        });
        String cam = Manifest.permission.CAMERA, loc = Manifest.permission.ACCESS_FINE_LOCATION;
        // Camera is granted beforehand, so the first request must leave it out and ask for
        // location alone under code 7, without calling the callback.
        shadowOf(a).grantPermissions(cam);
        r.request(new ArrayList<>(Arrays.asList(cam, loc)), "t", 7);
        assertTrue(called.isEmpty());
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{loc}, req.requestedPermissions);
        assertEquals(7, req.requestCode);
        shadowOf(a).grantPermissions(loc);
        // Once both are granted, the callback gets code 8 and nothing new is requested. An empty
        // list also counts as fully granted, which gives 9.
        r.request(new ArrayList<>(Arrays.asList(cam, loc)), "t", 8);
        r.request(new ArrayList<String>(), "t", 9);
        assertEquals(Arrays.asList(8, 9), called);
    }
}
