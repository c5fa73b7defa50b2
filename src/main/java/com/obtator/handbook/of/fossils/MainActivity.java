/*
 * Reads a JSON array of fossil groups from the app assets and shows each group's "group_cat" value
 * as a row of a ListView, which is the whole screen. Tapping a row copies every key of that
 * group's JSON object into the Intent extras as strings and starts DefinitionFossilsKeysActivity.
 * It also starts loading an interstitial ad and keeps it once the load callback delivers it.
 * getInstance hands other code the most recently created activity, and ShowInterstitialAd shows
 * the ad only if loading has finished.
 */
package com.obtator.handbook.of.fossils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Scanner;

public class MainActivity extends AppCompatActivity {

private static MainActivity instance;
private InterstitialAd mInterstitialAd;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        final JSONArray groups;
        try (Scanner scanner = new Scanner(getAssets().open("fossils/groups.json"), "UTF-8")) {
            // The "\\A" delimiter makes next() return the whole stream as a single token, so the
            // entire file is parsed at once.
            groups = new JSONArray(scanner.useDelimiter("\\A").next());
        } catch (Exception e) {
            // Any read or parse failure aborts onCreate instead of showing an empty list.
            throw new RuntimeException(e);
        }
        String[] names = new String[groups.length()];
        for (int i = 0; i < names.length; i++) {
            // Each element must be a JSON object; a missing "group_cat" key yields an empty row
            // label.
            names[i] = groups.optJSONObject(i).optString("group_cat");
        }

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight to the array index because names was filled in the same
                // order.
                JSONObject group = groups.optJSONObject(position);
                Intent intent = new Intent(MainActivity.this, DefinitionFossilsKeysActivity.class);
                for (Iterator<String> keys = group.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Values are passed through optString, so numbers or nested JSON arrive as
                    // their string form.
                    intent.putExtra(key, group.optString(key));
                }
                startActivity(intent);
            }
        });
        setContentView(list);

        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The field stays null until this callback runs, and stays null if loading
                        // never succeeds.
                        mInterstitialAd = interstitialAd;
                    }
                });
    }

    public void ShowInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }
}
