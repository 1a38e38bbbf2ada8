/*
 * Turns Android pause, resume and destroy callbacks into LifecycleEvent codes for onStateChanged.
 * It also declares the page, language and toolbar hooks that concrete screens implement.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.ads.AdGate;
import app.language.Language;
import app.media.SoundManager;

public  abstract class AppBaseActivity  extends Activity{

    public Language language;
    /**
     * self and appContext both refer to this activity, not to the application context.
     */
    public AppBaseActivity self = this;
    public Context appContext = self;
    private static final String tag=AppBaseActivity.class.getSimpleName();

    public abstract void loadContent();
    public abstract void onLanguageSelected(final Language language);
    public abstract String resolveLabel(Enum key);
    public abstract boolean showPage(Activity activity,int layoutId, String pageId);
    public boolean showAd(int adType,String adUnitId) {
        return false;
    }

    public void onClickNull(View view) {}

    public abstract void onHomeClicked();

    public abstract void onShareClicked();

    //region android life cycle

    @Override
    public void onDestroy() {
        onStateChanged(LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The event goes out before super.onPause, and DESTROY before super.onDestroy, while
        // RESUME follows super.onResume, so handlers run while the activity is still, or already,
        // active.
        onStateChanged(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        onStateChanged(LifecycleEvent.RESUME);
    }

    /**
     * The default handler fans out to sounds, the pending registry and AdGate; a subclass that
     * overrides it replaces all three.
     */
    public void onStateChanged(int event) {
        SoundManager.controlAll(event);
        PendingObjectRegistry.handleState(event);
        AdGate.reset();
    }

    //endregion

}
