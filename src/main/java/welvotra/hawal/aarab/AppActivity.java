/*
 * Shows a remote mobile site inside a WebView, serving pages, stylesheets and scripts from bundled
 * asset copies when they exist and from the network otherwise, and switching to a bundled offline
 * page on load errors. onCreate sets up analytics, registers remote-config defaults parsed from an
 * XML resource, then fetches remote config. Only when that fetch completes is the interstitial ad
 * manager created from the fetched count, position and expiry values. Intercepted requests then
 * drive that manager, so no ad can show before the fetch callback has run. The shared adManager
 * field is saved and cleared in finish and restored in onResume.
 */
package welvotra.hawal.aarab;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.DefaultsEntry;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;

import app.analytics.AnalyticsLogger;
import app.ads.admob.AdmobInterstitialLoader;
import app.ads.base.AdLoaderBase;
import app.util2.AppUtils;

/***
 * App Main Activity Configuration
 */

public class AppActivity extends BaseAppActivity {
    /**
     * Also used as the prefix of the name handed to the interstitial loader.
     */
    static final String TAG = AppActivity.class.getSimpleName();

    /**
     * Assigned by loadContent and null until then, which is why onKeyDown checks it before going
     * back.
     */
    WebView webView;

    @Override
    protected final void navigateTo(String target) {
        // "LOAD" closes the activity through finish, which also saves the ad state; every other
        // target goes to the base class.
        switch (target) {
            case "LOAD":
                finish();
                break;

            default:
                super.navigateTo(target);
                break;
        }
    }

    @Override
    public final void onHomeClicked() {
        // Creates the sync manager that onPause and onResume later fetch with getInstance, and
        // enables cookies before the page is loaded.
        CookieSyncManager.createInstance(appContext);
        CookieManager.getInstance().setAcceptCookie( true );
        loadContent();
    }

    @Override
    public final void loadContent() {
        // The main layout must be shown first so that findViewById below can find the web view.
        showPage(self, R.layout.activity_main, "MAIN");

        WebView myWebView = (this.webView = (WebView) self
                .findViewById(R.id.webview));

        myWebView.getSettings().setAppCachePath(
                getApplicationContext().getCacheDir().getAbsolutePath());
        myWebView.getSettings().setAllowFileAccess(true);
        myWebView.getSettings().setAppCacheEnabled(false);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Page scripts reach the JsBridge under the name "Android", which needs the JavaScript
        // setting enabled just above.
        myWebView.addJavascriptInterface(new JsBridge(this), "Android");

        // Without a network, responses already in the WebView cache are used instead of failing.
        if (!AppUtils.isNetworkAvailable(appContext))
            myWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        myWebView.loadUrl("https://verbs.example/m/");

        myWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // The current load is stopped and cleared before the bundled offline page replaces
                // it; an exception while stopping is swallowed so the offline page still loads.
                super.onReceivedError(view, errorCode, description, failingUrl);
                try {
                    webView.stopLoading();
                    webView.clearView();
                } catch (Exception e) {
                    // ignored, the offline page is loaded anyway
                }
                AnalyticsLogger.logNavigation("offline");
                webView.loadUrl("file:///android_asset/offline/offline.html");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself load every link, so navigation stays
                // inside this view.
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Copied to a local so the null check and the two calls use one object even if
                // finish clears the field meanwhile.
                AdLoaderBase ads = adManager;
                // Only URLs containing "/verbe/" count toward ads, and only while online and after
                // the fetch callback has created the manager.
                if (AppUtils.isNetworkAvailable(appContext) && url.contains("/verbe/") && ads != null){
                    ads.onTick();
                    ads.showIfReady();
                }

                // Every request, images included, is looked up in the assets first.
                String cachePath = toCachePath(url);
                WebResourceResponse response;
                try {
                    AssetManager am = getAssets();
                    // The type is chosen by extension alone; anything not ending in .css or .js,
                    // images included, is reported as text/html.
                    String mimeType = cachePath.endsWith(".css") ? "text/css" : cachePath.endsWith(".js") ? "text/javascript" : "text/html";
                    // open throws IOException when no asset has this path, which sends the request
                    // to the normal handling below.
                    response = new WebResourceResponse(mimeType, "utf-8", am.open(cachePath));
                } catch (IOException e) {
                    // not cached in the assets, load it normally
                    response = super.shouldInterceptRequest(view, url);
                }
                return response;
            }
        });
    }

    /**
     * Maps a page URL to the path of its cached copy in the assets.
     */
    static String toCachePath(String url) {
        // Three cases: the start page maps to a fixed asset name; favicon, image and jscss URLs
        // keep their path with the site root stripped; any other URL becomes a verb page name. For
        // example a URL ending "/m/verbe/%C3%A9tre/" decodes to "être/", NFD splits é into e plus
        // a combining accent, the accent is removed, the trailing slash dropped, giving
        // "cachem/m-etre".
        String path;

        if ("https://verbs.example/m/".equals(url))
            path = "cachem/m-PAGEACCUEIL";
        else if (url.contains("favicon.ico")
                || url.contains("/images/")
                || url.contains("jscss"))
            path = url.replace("https://verbs.example/", "");
        else {
            // Stays empty only if decoding throws, which leaves the path as the bare "cachem/m-"
            // prefix.
            String name = "";
            try {
                name = Normalizer.normalize(URLDecoder.decode(url, "utf-8"), Normalizer.Form.NFD)
                        .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                int lastindex = name.length() - 1;
                if (name.charAt(lastindex) == '/') name = name.substring(0, lastindex);
            } catch (UnsupportedEncodingException e) {
            }
            // A URL outside the verb page prefix is left unchanged by replace, so its whole
            // decoded form follows the prefix.
            path = "cachem/m-" + name.replace("https://verbs.example/m/verbe/", "");
        }
        return path;
    }

    /**
     * Read by the fetch callback in onCreate to get the ad settings.
     */
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    /**
     * Instance Hooks
     */

    @Override
    public void finish() {
        // Clearing the field stops later intercepted requests from triggering ads on a closing
        // activity.
        if ( adManager != null ) {
            adManager.saveState(self);
            adManager = null;
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set once and shared statically, so later activities reuse the same analytics instance.
        if (AnalyticsLogger.analytics == null)
            AnalyticsLogger.analytics = FirebaseAnalytics.getInstance(appContext);

        //configure remote config
        FirebaseRemoteConfig remoteConfigInstance = FirebaseRemoteConfig.getInstance();

        // Built with default settings; under the write lock its developer-mode flag replaces the
        // stored one, and refresh runs only when the flag actually changed.
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().build();
        // apply the settings and refresh when the flag changed
        remoteConfigInstance.lock.writeLock().lock();
        try {
            boolean previousSetting = remoteConfigInstance.state.developerModeEnabled;
            boolean newSetting = firebaseRemoteConfigSettings.isDeveloperModeEnabled();
            remoteConfigInstance.state.developerModeEnabled = newSetting;
            if (previousSetting != newSetting) {
                remoteConfigInstance.refresh();
            }
        } finally {
            remoteConfigInstance.lock.writeLock().unlock();
        }

        // check whether the defaults from the xml resource are already registered
        boolean defaultsLoaded;
        // A read lock is enough here since the state is only inspected.
        remoteConfigInstance.lock.readLock().lock();
        try {
            DefaultsEntry storedEntry = null;
            if (remoteConfigInstance.state != null && remoteConfigInstance.state.defaultsEntries != null) {
                storedEntry = remoteConfigInstance.state.defaultsEntries.get("configns:firebase");
            }
            // Defaults count as loaded only when an entry exists for the namespace, came from this
            // same XML resource, and matches the current state version, so a version change makes
            // the XML be parsed again.
            defaultsLoaded = storedEntry != null
                    && R.xml.remote_config_defaults == storedEntry.resourceId
                    && remoteConfigInstance.state.version == storedEntry.version;
        } finally {
            remoteConfigInstance.lock.readLock().unlock();
        }

        /**
         * if remote config is not set from the default. set it
         */
        if (!defaultsLoaded)//not available, use default
        {
            // Filled with key to value strings from the XML; any exception below is swallowed,
            // leaving the defaults unregistered.
            Map<String,Object> configMap = new HashMap<>();
            try {
                //read default from res/xml/remote_config_defaults.xml
                Resources res = remoteConfigInstance.context.getResources();
                int id = R.xml.remote_config_defaults;
                XmlResourceParser xrp = res.getXml(id);

                // START_TAG remembers the tag, TEXT inside key or value stores the text, and the
                // end of an entry stores the pair when both are set; every END_TAG clears the tag
                // so whitespace between elements is ignored. For example an entry with key "a" and
                // value "1" yields "a" to "1"; an entry missing either is dropped, and a repeated
                // key overwrites the earlier value.
                String currentTag = null;
                String key = null, value =null;
                int eventType = xrp.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {

                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xrp.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if ("entry".equals(xrp.getName()) && key != null && value != null){
                            configMap.put(key, value);
                            value = key = null;
                        }
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT) {
                        if ("key".equals(currentTag))
                            key=xrp.getText();
                        else if ("value".equals(currentTag))
                            value=xrp.getText();
                    }
                    eventType = xrp.next();
                }

                //register the defaults
                DefaultsEntry cacheEntry = new DefaultsEntry(id, remoteConfigInstance.state.version);
                // Registered before setDefaults so the next onCreate finds the entry and skips
                // parsing.
                remoteConfigInstance.state.defaultsEntries.put("configns:firebase", cacheEntry);
                remoteConfigInstance.setDefaults( configMap, "configns:firebase");

            } catch (Exception e) {
                //do nothing
            }
        }

        // Zero in developer mode so every fetch goes to the server; otherwise 60 * 60 * 24 =
        // 86,400 seconds, one day.
        long cacheExpiry = remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : 60 * 60 * 24L;
        remoteConfig.fetch(cacheExpiry).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Only a successful fetch is activated; the reads below run either way and get
                // previously activated or default values.
                if (task.isSuccessful()) remoteConfig.activateFetched();

                // Longs are cast to int, so values outside the int range are truncated.
                int adLoadCount = (int) remoteConfig.getLong("fullscreen_ad_count", "configns:firebase");
                int adLoadOffset = (int) remoteConfig.getLong("fullscreen_ad_position", "configns:firebase");
                long timeoutMillis = remoteConfig.getLong("fullscreen_ad_expire_time", "configns:firebase");

                // Created at most once while the field is set; the fetched expiry becomes its
                // timeout and restoreState reloads what finish saved.
                if (adManager == null) {
                    adManager = new AdmobInterstitialLoader(self, "ca-app-pub-0000000000000000/0000000000", TAG + "fullscreen", adLoadCount, adLoadOffset );
                    adManager.setTimeout(timeoutMillis);
                    adManager.restoreState(self);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key steps back in the page history when possible; otherwise the base class
        // handles it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else
            handled = super.onKeyDown(keyCode, event);
        return handled;
    }

    @Override
    public void onPause() {
        // Cookies are synced before pausing; this and onResume rely on onHomeClicked having
        // created the sync manager.
        CookieSyncManager.getInstance().sync();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad state is restored on every resume, not only when the manager is first created.
        CookieSyncManager.getInstance().startSync();

        if (adManager != null)
            adManager.restoreState(self);
    }

}
