/*
 * Robolectric tests that drive the app from MainActivity's list to DefinitionFossilsKeysActivity.
 * Each test taps the first group and opens the key page with the resulting intent. It waits for
 * the page's queued background work, then checks the title, texts, image pages, banner and
 * interstitial. The tests assume the bundled data's first group is Trilobites with two images. Ads
 * are turned off by writing the same preference key that Prefs reads.
 */
package com.obtator.handbook.of.fossils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DefinitionFossilsKeysActivityTest {

    private Intent tapFirstGroup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity sets the ListView as its content view, so it is the content frame's only
        // child, and the click reaches its listener.
        shadowOf((ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(0);
        // Returns the Intent MainActivity started, without launching the activity it names.
        return shadowOf(main).getNextStartedActivity();
    }

    private DefinitionFossilsKeysActivity open(Intent intent) throws Exception {
        DefinitionFossilsKeysActivity page = Robolectric.buildActivity(DefinitionFossilsKeysActivity.class, intent).setup().get();
        CountDownLatch decoded = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so this countdown runs
        // only after tasks the page queued earlier on it have finished.
        AsyncTask.SERIAL_EXECUTOR.execute(decoded::countDown);
        assertTrue(decoded.await(10, TimeUnit.SECONDS));
        // Runs the main-thread work those tasks posted, so their results appear in the views.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static Bitmap bitmapOnPage(DefinitionFossilsKeysActivity page, int index) {
        ViewPager pager = page.findViewById(R.id.view_pager_keys);
        // A null bitmap here means that page shows no image.
        return ((BitmapDrawable) ((ImageView) pager.getChildAt(index)).getDrawable()).getBitmap();
    }

    private static void removeAds() {
        // commit writes synchronously, so a page created afterwards already reads true.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit().putBoolean("remove_ad", true).commit();
    }

    @Test
    public void tappingAGroupOpensItsKeyPage() throws Exception {
        DefinitionFossilsKeysActivity page = open(tapFirstGroup());
        ActionBar actionBar = page.getSupportActionBar();
        assertEquals("Trilobites", actionBar.getTitle());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Group: Trilobites", ((TextView) page.findViewById(R.id.numefossilkeypagina)).getText().toString());
        assertEquals("KINGDOM Animalia", ((TextView) page.findViewById(R.id.numefossilkeycat)).getText().toString());
    }

    @Test
    public void eachImageNameIsAPageShowingThatImage() throws Exception {
        DefinitionFossilsKeysActivity page = open(tapFirstGroup());
        assertEquals(2, ((ViewPager) page.findViewById(R.id.view_pager_keys)).getAdapter().getCount());
        assertNotNull(bitmapOnPage(page, 0));
        assertNotNull(bitmapOnPage(page, 1));
    }

    @Test
    public void anImageWithNoFileLeavesOnlyItsPageEmpty() throws Exception {
        // Replaces the image list with two comma-separated names, the first with no file behind
        // it, to check that one failure doesn't blank the other page.
        DefinitionFossilsKeysActivity page = open(tapFirstGroup().putExtra("large_image", "no_file.jpg,trilobite_1.jpg"));
        assertNull(bitmapOnPage(page, 0));
        assertNotNull(bitmapOnPage(page, 1));
        assertFalse(ShadowLog.getLogsForTag("Error").isEmpty());
    }

    @Test
    public void bannerShowsUnlessAdsAreRemoved() throws Exception {
        TextView banner = open(tapFirstGroup()).findViewById(R.id.adView_detail_page);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", banner.getText().toString());
        removeAds();
        // Only a page opened after the flag is written reads it.
        assertEquals(View.GONE, open(tapFirstGroup()).findViewById(R.id.adView_detail_page).getVisibility());
    }

    @Test
    public void leavingShowsTheInterstitialUnlessAdsAreRemoved() throws Exception {
        DefinitionFossilsKeysActivity page = open(tapFirstGroup());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // The stub interstitial logs one line per show, so exactly one log means back press showed
        // it once.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        removeAds();
        page = open(tapFirstGroup());
        // Exercises the up button, the second way of leaving the page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
        // The count is still 1, so leaving with ads removed showed nothing.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
