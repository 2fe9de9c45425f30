/*
 * A Dagger singleton component whose only job is to inject the fields of AdblockActivity.
 */
package com.elrinex.ambrowser;

import com.elrinex.ambrowser.adblock.AdblockActivity;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component
public interface AppComponent {
    void inject(AdblockActivity activity);
}
