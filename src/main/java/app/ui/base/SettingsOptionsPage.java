/*
 * Shows the options page in the activity and wires its three buttons. More apps opens the
 * developer page URL, share defers to the activity's share handler, and rate opens the store entry
 * for the package. Labels come from the activity's resolveLabel, so they follow its language.
 * setupPage must be called after construction, and the toolbar home button is bound through the
 * base class.
 */
package app.ui.base;

import android.content.Context;
import android.view.View;

import app.ads.ViewFactory;
import app.language.SettingsLabel;
import app.util2.AppUtils;
import welvotra.hawal.aarab.R;

public class SettingsOptionsPage extends ToolbarHandler {
    private static final String tag=SettingsOptionsPage.class.getSimpleName();
    private final String packageName;
    private final String developerId;
    private final String developerPageUrl;

    public SettingsOptionsPage(AppBaseActivity activity, String packageName, String developerPageUrl, String developerId) {
        // Sets the inherited field, which bindHomeButton also reads.
        this.activity = activity;
        this.packageName=packageName;
        this.developerId=developerId;
        this.developerPageUrl=developerPageUrl;
    }

    public final void setupPage() {

        this.activity.showPage(this.activity, R.layout.page_options,"INFO");
        bindHomeButton();
        final Context appContext=activity.getApplicationContext();
        ViewFactory.setTextById(activity,R.id.btnMoreAppsText,activity.resolveLabel(SettingsLabel.moreApps));
        View btnMoreApps = activity.findViewById(R.id.btnMoreApps);
        // Each button is wired only if findViewById returns it, so a layout without that button
        // just skips it.
        if (btnMoreApps !=null){
            btnMoreApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {AppUtils.openUrl(appContext, developerPageUrl + developerId);}
            });
        }

        // These final local copies fix which activity the listeners call, even if the inherited
        // field changes later.
        final AppBaseActivity shareActivity=this.activity;
        ViewFactory.setTextById(shareActivity,R.id.btnShareText,shareActivity.resolveLabel(SettingsLabel.share));
        View btnShare = shareActivity.findViewById(R.id.btnShare);
        if (btnShare !=null){
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareActivity.onShareClicked();
                }
            });
        }

        final AppBaseActivity rateActivity=this.activity;
        // The application context is captured for the click. The language passed to openPlayStore
        // is read from the activity's language at click time, not at setup.
        final Context rateContext=rateActivity.getApplicationContext();
        ViewFactory.setTextById(rateActivity, R.id.btnRateText,rateActivity.resolveLabel(SettingsLabel.rate));
        View btnRate = rateActivity.findViewById(R.id.btnRate);
        if (btnRate !=null){
            btnRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openPlayStore(rateContext,packageName,rateActivity.language);
                }
            });
        }
    }
}
