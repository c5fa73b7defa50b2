/*
 * Shows a detail page for one fossil group: onCreate reads the group name, kingdom, descriptive
 * texts and geological range from the launching Intent extras and renders them as HTML. It then
 * loads a banner ad or hides it, depending on Prefs. Image file names arrive as a comma-separated
 * "large_image" extra kept in a static field, which the nested pager adapter splits when it is
 * constructed. Each page decodes its asset image on a background AsyncTask through the static
 * AssetManager. Leaving through the back button or the up arrow asks MainActivity to show an
 * interstitial unless ads are removed.
 */
package com.obtator.handbook.of.fossils;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obtator.handbook.of.fossils.utils.HackyViewPager;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.rd.PageIndicatorView;

import java.io.InputStream;

public class DefinitionFossilsKeysActivity extends AppCompatActivity {


private TextView groupNameText;
private TextView TextView_fossil_main_section_text;
private TextView TextView_fossil_main_sectiontext_text;
private TextView TextView_group_description_text;
private TextView TextView_geological_range_text;
public String groupName;
private static final String TAG = "FossilsKeysActivity";

/**
 * Static so the static nested adapter can read it without an activity reference; it must hold a
 * value before the adapter is constructed.
 */
public static String stringDefinitionFossilsKeysLargeImage;
/**
 * Shared with DownloadImageTask, which has no activity reference; it is assigned in onCreate
 * before the pager gets its adapter.
 */
public static AssetManager assetManager;
Prefs prefs;
private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_fossils_keys_page);






        Intent intent = getIntent();
        // A missing extra comes back as null; string concatenation such as "Group: " + null then
        // shows the text "null".
        groupName = intent.getStringExtra("group_cat");
        String fossil_geological_range_text = intent.getStringExtra("geological_range");
        String fossil_main_section_text = intent.getStringExtra("fossil_main_section");
        String fossil_main_sectiontext_text = intent.getStringExtra("fossil_main_sectiontext");
        String fossil_grouptext_text = intent.getStringExtra("group_description");







        TextView_fossil_main_section_text = findViewById(R.id.numefossilkeycat);
        TextView_fossil_main_sectiontext_text = findViewById(R.id.main_sectiontext_textafisat_keys);
        TextView_group_description_text = findViewById(R.id.group_text_textafisat_keys);
        TextView_geological_range_text = findViewById(R.id.geological_range_textafisat_keys);

        ActionBar actionBar = getSupportActionBar();
        // The theme must supply an action bar, as the result is used without a null check; the
        // title is the raw group name, not parsed HTML.
        actionBar.setTitle(groupName);
        actionBar.setDisplayHomeAsUpEnabled(true);


        prefs = new Prefs(this);

        // The completion listener is empty, so the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // When ads are removed, the banner is set to GONE so it takes no layout space.
        if(!prefs.isRemoveAd()){
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView = findViewById(R.id.adView_detail_page);
            mAdView.loadAd(adRequest);


            Log.v("BILLING ", "Subscription is NOT valid - on create");

        } else {
            mAdView = findViewById(R.id.adView_detail_page);
            mAdView.setVisibility(View.GONE);


            Log.v("BILLING ", "Subscription is valid - on create");
        }





        assetManager = getAssets();
        groupNameText = findViewById(R.id.numefossilkeypagina);
        groupNameText.setText(Html.fromHtml("Group: " + groupName));
        // Selecting the view is what lets a marquee-ellipsized TextView scroll long text.
        groupNameText.setSelected(true);

        // The prefix is added before HTML parsing, so an extra of "Plantae" is shown as "KINGDOM
        // Plantae".
        TextView_fossil_main_section_text.setText(Html.fromHtml("KINGDOM "  + fossil_main_section_text));
        TextView_fossil_main_sectiontext_text.setText(Html.fromHtml(fossil_main_sectiontext_text));
        TextView_group_description_text.setText(Html.fromHtml(fossil_grouptext_text));
        TextView_geological_range_text.setText(Html.fromHtml(fossil_geological_range_text));

        // Must run before the adapter is created on the next lines, because the adapter splits
        // this string in its field initializer; "a.jpg,b.jpg" gives two pages.
        stringDefinitionFossilsKeysLargeImage = intent.getStringExtra("large_image");


        HackyViewPager pager = findViewById(R.id.view_pager_keys);
        pager.setAdapter(new SamplePagerAdapterKeys());
        PageIndicatorView indicatorKeys = findViewById(R.id.pageIndicatorView_keys);



    }


    static class SamplePagerAdapterKeys extends PagerAdapter {

        /**
         * Split once per adapter; an empty string still yields one empty name, so getCount returns
         * 1, and spaces after commas stay part of the names.
         */
        private String[] imageNames = stringDefinitionFossilsKeysLargeImage.split(",");
        @Override
        public int getCount() {
            return imageNames.length;

        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // The PhotoView is added empty and receives its bitmap later, in onPostExecute on the
            // UI thread.
            new DownloadImageTask(photoView).execute(imageNames[position]);
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }
        public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
            private ImageView imageView;

            DownloadImageTask(ImageView imageView) {
                this.imageView = imageView;
            }

            protected Bitmap doInBackground(String... names) {

                Bitmap image = null;
                // Names are relative to the fossils/images/ asset folder, and try-with-resources
                // closes the stream on both success and failure.
                try (InputStream input = assetManager.open("fossils/images/" + names[0])) {
                    image = BitmapFactory.decodeStream(input);
                } catch (Exception e) {
                    // After an exception the task returns null, and setImageBitmap(null) leaves
                    // that page blank.
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }

                return image;
            }

            protected void onPostExecute(Bitmap result) {
                imageView.setImageBitmap(result);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the PhotoView returned from instantiateItem, so identity
            // comparison is enough.
            return view == object;
        }




    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The up arrow goes through onBackPressed so it follows the same interstitial path as
            // the back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {


        if (!prefs.isRemoveAd()) {

            Log.v("InterstitialAd ", "Ad showed");
            // The interstitial is requested from MainActivity's instance before this activity
            // finishes.
            MainActivity.getInstance().ShowInterstitialAd();
        } else {

            Log.v("InterstitialAd ", "Ad disables");
        }

        super.onBackPressed();






    }

}
