/*
 * Shows ad blocking statistics read from BlockedAd, lets the user turn basic and advanced blocking
 * on or off, and clears the stored log. onCreate injects the settings and sets the layout. Then
 * bindViews finds the views and applies the night theme, and updateStats fills the counters, the
 * per-type bars and the ten-day graph; updateStats reads fields that bindViews sets, so that order
 * must hold. Switch changes go through onCheckedChanged to applyBlockingState, which recolors the
 * screen and writes the state to the settings and the blocking engine. Clearing wraps a
 * confirmation dialog in a start and an end animation, and after a clear the stats reload once the
 * end animation has finished.
 */
package com.elrinex.ambrowser.adblock;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.elrinex.ambrowser.BrowserApp;
import com.elrinex.ambrowser.browser.preference.AdblockSettings;
import com.elrinex.ambrowser.browser.utils.ColorUtils;
import com.elrinex.ambrowser.core.theme.ThemeManager;
import com.elrinex.ambrowser.core.base.BaseActivity;
import com.elrinex.ambrowser.sugar_model.BlockedAd;
import com.elrinex.ambrowser.utils.ListUtils;
import com.galdanix.app.R;

import javax.inject.Inject;

public class AdblockActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Filled by the app component in onCreate. It must be set before updateStats and
	 * applyBlockingState read it.
	 */
	@Inject
	AdblockSettings settings;

	private TextView containedText1, containedText2;
	private TextView label1, label2, label3, label4, label5, label6, label7, label8, label9,label10,
			label11, label12, label13, label14, label15,label16;
	private ScrollView rootScrollView;
	private ImageButton clearButton;

	protected TextView blockedCountText, filteredPagesText, visitedPagesText,
			savedDataText, savedDataUnitText, reducedTimeText, reducedTimeUnitText,
			threatCountText, clearPercentageText, imageAdsText, subdocumentText,
			fontText, otherText, scriptText, styleSheetText;
	protected ImageView savedDataIcon, reducedLoadIcon, threatIcon, shieldImage;
	protected SwitchButton adblockSwitch, advancedAdblockSwitch;
	protected ProgressBar imageAdsProgress, scriptProgress, styleSheetProgress, subdocumentProgress, fontProgress, otherProgress;
	protected LinearLayout imageAdsLayout, subdocumentLayout, fontLayout, scriptLayout, styleSheetLayout, blockedTypeLayout, detailsLayout, otherLayout;

	protected AdGraphView graphView;

	/**
	 * Created while the activity is built on the UI thread, so the tasks that playClearAnimation
	 * posts run on the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection comes first so that settings is set before any view code reads it.
		BrowserApp.getAppComponent().inject(this);

		super.setContentView(R.layout.ad_block_activity);

		setHeaderTitle("Adblock");

		// The action button in the base activity's header serves as the clear button. It must be
		// fetched before updateStats sets its image and listener.
		clearButton = getActionButton();

		bindViews();

		updateStats();

	}

	private void updateStats() {
		// clear_0 is also the image playClearAnimation restores after a cancelled clear, so it
		// marks the button as ready.
		if (ListUtils.isEmpty(BlockedAd.getAll())) {
			clearButton.setImageResource(R.drawable.clear_6);
			clearButton.setEnabled(false);
		} else {
			clearButton.setImageResource(R.drawable.clear_0);
		}

		// The switches take the stored settings first. applyBlockingState then recolors the screen
		// to match and writes the basic flag back to the settings and the engine.
		adblockSwitch.setChecked(settings.isAdblockEnabled());
		advancedAdblockSwitch.setChecked(settings.isAdvancedAdblockEnabled());

		applyBlockingState(settings.isAdblockEnabled());

		// This total is the denominator for all six per-type percentages below.
		final int blockedCount = BlockedAd.getAllBlockedCount();
		blockedCountText.setText(String.valueOf(blockedCount));
		clearPercentageText.setText(BlockedAd.getFilteredPagePercentage() + "%");
		savedDataText.setText(String.valueOf(BlockedAd.getSavedDataSize()));
		savedDataUnitText.setText(BlockedAd.getSavedDataUnit());

		reducedTimeText.setText(String.valueOf(BlockedAd.getReducedTime()));
		reducedTimeUnitText.setText(BlockedAd.getReducedTimeUnit());

		threatCountText.setText(String.valueOf(BlockedAd.getThreatCount()));

		filteredPagesText.setText(String.valueOf(BlockedAd.getAllFillteredPages()));
		visitedPagesText.setText(String.valueOf(BlockedAd.getAllTotalPages()));

		// Each bar shows its type's share of all blocked items, and the text beside it shows the
		// raw count. For example, 2 script items out of 7 blocked give a bar at 29 and the text
		// "2".
		final int imagePercent = percentOf(blockedCount, BlockedAd.getAllImage());
		final int subDocPercent = percentOf(blockedCount, BlockedAd.getAllSubDocument());
		final int fontPercent = percentOf(blockedCount, BlockedAd.getAllFont());
		final int scriptPercent = percentOf(blockedCount, BlockedAd.getAllScript());
		final int styleSheetPercent = percentOf(blockedCount, BlockedAd.getAllStyleSheet());
		final int otherAdsPercent = percentOf(blockedCount, BlockedAd.getAllOther());

		if (blockedCount == 0)
			blockedTypeLayout.setVisibility(View.GONE);

		// A type whose share rounds to 0 gets no row, even if its count is not zero. For example,
		// 1 item out of 300 gives 0.33 + 0.5 = 0.83, which truncates to 0.
		if (imagePercent == 0)
			imageAdsLayout.setVisibility(View.GONE);
		else {
			imageAdsProgress.setProgress(imagePercent);
			// SRC_IN keeps the bar drawable's shape and alpha and replaces its color with the
			// blue.
			imageAdsProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_material_blue_600), PorterDuff.Mode.SRC_IN);
			imageAdsText.setText(String.valueOf(BlockedAd.getAllImage()));
		}

		if (subDocPercent == 0)
			subdocumentLayout.setVisibility(View.GONE);
		else {
			subdocumentProgress.setProgress(subDocPercent);
			subdocumentProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_material_blue_600), PorterDuff.Mode.SRC_IN);
			subdocumentText.setText(String.valueOf(BlockedAd.getAllSubDocument()));
		}

		if (fontPercent == 0)
			fontLayout.setVisibility(View.GONE);
		else {
			fontProgress.setProgress(fontPercent);
			fontProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_material_blue_600), PorterDuff.Mode.SRC_IN);
			fontText.setText(String.valueOf(BlockedAd.getAllFont()));
		}

		if (scriptPercent == 0)
			scriptLayout.setVisibility(View.GONE);
		else {
			scriptProgress.setProgress(scriptPercent);
			scriptProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_material_blue_600), PorterDuff.Mode.SRC_IN);
			scriptText.setText(String.valueOf(BlockedAd.getAllScript()));
		}

		if (styleSheetPercent == 0)
			styleSheetLayout.setVisibility(View.GONE);
		else {
			styleSheetProgress.setProgress(styleSheetPercent);
			styleSheetProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_material_blue_600), PorterDuff.Mode.SRC_IN);
			styleSheetText.setText(String.valueOf(BlockedAd.getAllStyleSheet()));
		}

		if (otherAdsPercent == 0)
			otherLayout.setVisibility(View.GONE);
		else {
			otherProgress.setProgress(otherAdsPercent);
			otherProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_material_blue_600), PorterDuff.Mode.SRC_IN);
			otherText.setText(String.valueOf(BlockedAd.getAllOther()));
		}

		// A new listener is set on each updateStats call and replaces the previous one.
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The start animation runs while the dialog is open. Either answer, or closing it
				// without one, then plays the end animation.
				startClearAnimation();
				// The dialog background follows the theme: grey in night mode, white otherwise.
				new MaterialDialog.Builder(context).backgroundColorRes(
				ThemeManager.instance.isNightMode() ? R.color.material_grey_600 : R.color.white).content(
				"Clear all ad block logs?")
 							 .positiveText("Clear")
 							 .negativeText("Cancel")
 							 .onPositive(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(MaterialDialog dialog, DialogAction which) {
										// The end animation starts before the rows are deleted.
										// updateStats runs only after the animation's full
										// duration, so it reads the emptied log.
										playClearAnimation(true);
										BlockedAd.deleteAll(BlockedAd.class);
									}
								 }
								)
 							 .onNegative(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(MaterialDialog dialog, DialogAction which) {
										playClearAnimation(false);
									}
								 }
								)
 							 .cancelListener(new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										playClearAnimation(false);
									}
								 }
								)
 							 .show();
			}
		});

		setupGraph();
	}

	// Share of value in total as a rounded percentage
	private int percentOf(int total, int value) {
		// Multiplies before dividing, in int arithmetic, and adds 0.5 before the cast truncates,
		// so halves round up. For example, value 2 of total 7 gives 200 / 7 = 28.57, plus 0.5 is
		// 29.07, cast to 29. With total 0 and value 0 the division gives NaN, which casts to 0.
		return (int) (((double) (value * 100) / total) + 0.5);
	}

	private void bindViews() {
		// Every field that applyNightTheme, applyBlockingState and updateStats use is looked up
		// here, so this must run before any of them.
		rootScrollView = (ScrollView) findViewById(R.id.rootViewScv);

		blockedCountText = (TextView) findViewById(R.id.textBlockedCount);
		shieldImage = (ImageView) findViewById(R.id.imageShield);

		containedText1 = (TextView) findViewById(R.id.textContained1);
		containedText2 = (TextView) findViewById(R.id.textContained2);

		label1 = (TextView) findViewById(R.id.text1);
		label2 = (TextView) findViewById(R.id.text2);
		label3 = (TextView) findViewById(R.id.text3);
		label4 = (TextView) findViewById(R.id.text4);
		label5 = (TextView) findViewById(R.id.text5);
		label6 = (TextView) findViewById(R.id.text6);
		label7 = (TextView) findViewById(R.id.text7);
		label8 = (TextView) findViewById(R.id.text8);
		label9 = (TextView) findViewById(R.id.text9);
		label10 = (TextView) findViewById(R.id.text10);
		label11 = (TextView) findViewById(R.id.text11);
		label12 = (TextView) findViewById(R.id.text12);
		label13 = (TextView) findViewById(R.id.text13);
		label14 = (TextView) findViewById(R.id.text14);
		label15 = (TextView) findViewById(R.id.text15);
		label16 = (TextView) findViewById(R.id.text16);

		savedDataIcon = (ImageView) findViewById(R.id.imageSavedData);
		savedDataText = (TextView) findViewById(R.id.textSavedData);
		savedDataUnitText = (TextView) findViewById(R.id.textSavedDataUnit);

		reducedLoadIcon = (ImageView) findViewById(R.id.imageReducedLoadData);
		reducedTimeText = (TextView) findViewById(R.id.textReducedLoadTime);
		reducedTimeUnitText = (TextView) findViewById(R.id.textReducedLoadTimeUnit);

		threatIcon = (ImageView) findViewById(R.id.imageAvertedThreat);
		threatCountText = (TextView) findViewById(R.id.textAvertedThreat);

		clearPercentageText = (TextView) findViewById(R.id.textClearUserPercentage);

		adblockSwitch = (SwitchButton) findViewById(R.id.switchAdblock);
		advancedAdblockSwitch = (SwitchButton) findViewById(R.id.switchAdvancedAdblock);

		// Both switches share this activity as their listener, and onCheckedChanged tells them
		// apart by view id.
		adblockSwitch.setOnCheckedChangeListener(this);
		advancedAdblockSwitch.setOnCheckedChangeListener(this);

		filteredPagesText = (TextView) findViewById(R.id.textFilteredPages);
		visitedPagesText = (TextView) findViewById(R.id.textVisitedPage);

		imageAdsProgress = (ProgressBar) findViewById(R.id.progressImageAds);
		imageAdsText = (TextView) findViewById(R.id.textImageAds);
		imageAdsLayout = (LinearLayout) findViewById(R.id.layoutImageAds);

		styleSheetProgress = (ProgressBar) findViewById(R.id.progressStylesheetAds);
		styleSheetText = (TextView) findViewById(R.id.textStylesheetAds);
		styleSheetLayout = (LinearLayout) findViewById(R.id.layoutStylesheetAds);

		scriptProgress = (ProgressBar) findViewById(R.id.progressScriptAds);
		scriptText = (TextView) findViewById(R.id.textScriptAds);
		scriptLayout = (LinearLayout) findViewById(R.id.layoutScriptAds);

		subdocumentProgress = (ProgressBar) findViewById(R.id.progressSubdocmentAds);
		subdocumentText = (TextView) findViewById(R.id.textSubdocumentAds);
		subdocumentLayout = (LinearLayout) findViewById(R.id.layoutSubdocumentAds);

		fontProgress = (ProgressBar) findViewById(R.id.progressFontAds);
		fontText = (TextView) findViewById(R.id.textFontAds);
		fontLayout = (LinearLayout) findViewById(R.id.layoutFontAds);

		otherProgress = (ProgressBar) findViewById(R.id.progressOtherAds);
		otherText = (TextView) findViewById(R.id.textOtherAds);
		otherLayout = (LinearLayout) findViewById(R.id.layoutOtherAds);

		blockedTypeLayout = (LinearLayout) findViewById(R.id.layoutBlockedType);
		detailsLayout = (LinearLayout) findViewById(R.id.layoutDetails);

		graphView = (AdGraphView) findViewById(R.id.graph);

		// Runs last, so all the views it colors have already been found.
		applyNightTheme();
	}

	private void applyNightTheme() {
		// Outside night mode nothing changes, and the views keep the colors from the layout.
		if (ThemeManager.instance.isNightMode()) {
			rootScrollView.setBackgroundColor(ColorUtils.getColor(context, R.color.black));

			containedText1.setTextColor(Color.LTGRAY);
			containedText2.setTextColor(Color.LTGRAY);

			label1.setTextColor(Color.LTGRAY);
			label2.setTextColor(Color.LTGRAY);
			label3.setTextColor(Color.LTGRAY);
			label4.setTextColor(Color.WHITE);
			label5.setTextColor(Color.WHITE);
			label6.setTextColor(Color.LTGRAY);
			label7.setTextColor(Color.WHITE);
			label8.setTextColor(Color.LTGRAY);
			label9.setTextColor(Color.LTGRAY);
			label10.setTextColor(Color.WHITE);
			label11.setTextColor(Color.LTGRAY);
			label12.setTextColor(Color.LTGRAY);
			label13.setTextColor(Color.LTGRAY);
			label14.setTextColor(Color.LTGRAY);
			label15.setTextColor(Color.LTGRAY);
			label16.setTextColor(Color.LTGRAY);

			imageAdsText.setTextColor(Color.LTGRAY);
			styleSheetText.setTextColor(Color.LTGRAY);
			scriptText.setTextColor(Color.LTGRAY);
			subdocumentText.setTextColor(Color.LTGRAY);
			fontText.setTextColor(Color.LTGRAY);
			otherText.setTextColor(Color.LTGRAY);
		}
	}

	// Blocked counts of the last ten days, oldest first
	private void setupGraph() {
		// Slot i + 9 holds the count for offset i, so offset -9 lands in slot 0 and offset 0 lands
		// in slot 9, labelled Today. Only slots 4 and 9 have label text.
		final float[] data = new float[10];
		final String labels[] = { "", "", "", "", "Earlier", "", "", "", "", "Today" };

		for(int i = -9;i <= 0;i++) {
			BlockedAd ad = BlockedAd.getData(i);
			// getData must return an object for every offset from -9 to 0, because its count is
			// read without a null check.
			data[i+9] = ad.getBlockedCount();
		}

		graphView.setData(data, "", labels, AdGraphView.DEFAULT_STYLE);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Advanced blocking needs basic blocking: turning basic off turns advanced off, turning advanced on turns basic on
		switch (buttonView.getId()) {
			// applyBlockingState updates the screen and also stores the basic flag. Turning basic
			// off also turns off the advanced switch and its stored setting.
			case R.id.switchAdblock:
				applyBlockingState(isChecked);

				if (!isChecked) {
					advancedAdblockSwitch.setChecked(isChecked);
					settings.setAdvancedAdblockEnabled(isChecked);
				}
				break;

			case R.id.switchAdvancedAdblock:
				// Turning advanced on while basic is off first turns basic on, and
				// applyBlockingState stores and applies that.
				if (isChecked && !adblockSwitch.isChecked()) {
					adblockSwitch.setChecked(isChecked);
					applyBlockingState(isChecked);
				}

				// The advanced state is stored whether it was turned on or off.
				advancedAdblockSwitch.setChecked(isChecked);
				settings.setAdvancedAdblockEnabled(isChecked);
				break;
		}
	}

	/**
	 * Beyond the screen, this updates the stored setting and the running blocking engine. On uses
	 * blue, and off uses light gray, tints the three icons gray and hides the details section.
	 */
	private void applyBlockingState(boolean isChecked) {
		final int color;
		if (isChecked) {
			color = getResources().getColor(R.color.md_material_blue_600);
			shieldImage.setImageResource(R.drawable.ad_shield_blue);
			// Passing null removes any gray tint left from an earlier off state.
			savedDataIcon.setColorFilter(null);
			reducedLoadIcon.setColorFilter(null);
			threatIcon.setColorFilter(null);

			detailsLayout.setVisibility(View.VISIBLE);
		} else {
			color = getResources().getColor(R.color.gray_light);
			shieldImage.setImageResource(R.drawable.ad_shield_gray);
			savedDataIcon.setColorFilter(color);
			reducedLoadIcon.setColorFilter(color);
			threatIcon.setColorFilter(color);

			detailsLayout.setVisibility(View.GONE);
		}

		clearPercentageText.setTextColor(color);
		savedDataText.setTextColor(color);
		savedDataUnitText.setTextColor(color);
		reducedTimeText.setTextColor(color);
		reducedTimeUnitText.setTextColor(color);
		threatCountText.setTextColor(color);

		settings.setAdblockEnabled(isChecked);
		AdblockController.getInstance().getEngine().setEnabled(isChecked);
	}

	private void startClearAnimation() {
		clearButton.setImageResource(R.drawable.clear_animation_start);
		// The cast needs clear_animation_start to be an animation drawable, and getDrawable
		// returns the one just set.
		AnimationDrawable ad = (AnimationDrawable) clearButton.getDrawable();
		ad.start();
	}

	private void playClearAnimation(final boolean success) {
		clearButton.setImageResource(R.drawable.clear_animation_end);
		AnimationDrawable ad = (AnimationDrawable) clearButton.getDrawable();
		ad.start();

		// The delay is the sum of all frame durations, one pass of the animation. For example,
		// four frames of 50 ms give a delay of 200 ms.
		int time = 0;
		for (int i = 0; i < ad.getNumberOfFrames(); i++) {
			time += ad.getDuration(i);
		}

		// Refresh once the end animation has finished
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// After a clear, updateStats redraws everything from the emptied log. After a
				// cancel, only the ready image is restored.
				if (success)
					updateStats();
				else
					AdblockActivity.this.clearButton.setImageResource(R.drawable.clear_0);
			}
		}, time);
	}
}
