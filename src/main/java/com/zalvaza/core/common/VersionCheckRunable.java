/*
 * Background task that scrapes the app's Play Store page for the text beside a "Current Version"
 * label. When that version is numerically newer than the running one, it opens the store listing
 * through GooglePlayDemands. It takes the application id, version and Activity from ZalvazaSdk's
 * static fields, so it returns without checking if initSdk has not stored them. Network errors are
 * printed and end the check.
 */
package com.zalvaza.core.common;

import android.util.Log;

import com.zalvaza.core.ZalvazaSdk;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 因为检测版本不能再主线程调用
 */

public class VersionCheckRunable implements Runnable {
    /**
     * The store page whose "Current Version" is read; the application id is appended.
     */
    public static String storePage = "https://play.google.com/store/apps/details?id=";

    private String newVersion;

    @Override
    public void run() {
        Log.d("zalvaza_app_print","VersionCheckRunable run");
        // Both values are needed: the id builds the URL and the version is the base of the
        // comparison.
        if (ZalvazaSdk.curApkVersion == null || ZalvazaSdk.curApplicationId == null) {
            return;
        }
        String url = storePage + ZalvazaSdk.curApplicationId;
        Log.d("zalvaza_app_print","url：" + url);

        try {
            // Jsoup fetches and parses the page with a 30 s timeout; a timeout or HTTP error
            // surfaces as IOException and is caught below.
            Document doc = Jsoup.connect(url).timeout(30000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com").get();
            if (doc != null) {
                // Every element whose own text contains the label is checked, and each of its
                // siblings' text is compared, so any sibling of any match can trigger the jump.
                Elements labels = doc.getElementsContainingOwnText("Current Version");
                if (labels != null) {
                    for (Element element : labels) {
                        if (element != null && element.siblingElements() != null) {
                            Elements elements = element.siblingElements();
                            for (Element ele : elements) {
                                newVersion = ele.text();
                                Log.d("zalvaza_app_print", "获取到谷歌上的版本号为：" + newVersion);
                                if (newVersion != null) {
                                    // 版本号不是数字时跳过，避免后台线程崩溃
                                    try {
                                        // Versions are compared part by part as numbers, so "1.10"
                                        // is newer than "1.9". Every sibling holding a newer
                                        // number triggers a jump, so several matches open the
                                        // store more than once.
                                        if (isNewer(ZalvazaSdk.curApkVersion, newVersion)) {
                                            GooglePlayDemands.getInstance().jumpToGooglePlay(ZalvazaSdk.curActivity);
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                Log.d("zalvaza_app_print", "dodument空~！");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 逐段按数字比较版本号，缺的段按 0 算；不是数字时抛出 NumberFormatException
     */
    private static boolean isNewer(String current, String store) {
        // split takes a regex, so the dot is escaped. For example, current "2.0" against store
        // "1.9.9" compares 2 with 1 at the first part and returns false without reading further.
        // "1.2" against "1.2.0" counts the missing part as 0 and ends equal, so it also returns
        // false.
        String[] cur = current.split("\\."), remote = store.split("\\.");
        for (int i = 0; i < Math.max(cur.length, remote.length); i++) {
            int c = i < cur.length ? Integer.parseInt(cur[i]) : 0;
            int r = i < remote.length ? Integer.parseInt(remote[i]) : 0;
            if (c != r) {
                return c < r;
            }
        }
        return false;
    }
}
