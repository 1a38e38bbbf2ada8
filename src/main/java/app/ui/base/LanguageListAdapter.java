/*
 * Builds the entries of a language picker as vertical boxes, each holding an icon above a text
 * button. It pads a container with invisible placeholders so every row keeps a fixed item count.
 * Tapping either the icon or the text reports the language to the activity and then sends it home.
 * Captions come from a fixed switch over the language value, and sizes come from dimension
 * resources chosen in the constructor.
 */
package app.ui.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.ads.ViewFactory;
import app.language.Language;
import welvotra.hawal.aarab.R;

public class LanguageListAdapter {

    public final Context appContext;
    public final AppBaseActivity activity;
    private static final String tag=LanguageListAdapter.class.getSimpleName();
    public final List<Language> languages;
    public boolean compact;
    private final Language selectedLanguage;
    private int languageOptionMarginRes,settingsBtnRes,
            languageTextPaddingRes,languageTextRes;

    public LanguageListAdapter(AppBaseActivity activity,List<Language> languages,Language selected) {
        this.activity=activity;
        this.appContext=activity.getApplicationContext();
        this.languages=languages;
        this.selectedLanguage = selected;

        // Dimension resource ids, resolved to sizes only when views are built.
        languageOptionMarginRes =R.dimen.languageOptionMargin;
        settingsBtnRes =R.dimen.settingsBtn;
        languageTextPaddingRes=R.dimen.textPadding;
        languageTextRes=R.dimen.text;
    }

    /**
     * Target row size is 2 items in compact mode and 5 otherwise; fillPlaceholders pads up to this
     * count.
     */
    public final int getItemCount() {
        return compact?2:5;
    }

    public final LinearLayout createLanguageView(final Language language){
        String caption;
        // Values not listed, ENGLISH among them, fall to the default English caption.
        switch (language){
            case TURKISH:
                caption="T\u00fcrk\u00e7e";
                break;
            case FRANCAIS:
                caption="Fran\u00e7ais";
                break;
            case ESPAGNOL:
                caption="Espa\u00f1ol";
                break;
            case DEUTSCH:
                caption="Deutsch";
                break;
            case ITALIANO:
                caption="Italiano";
                break;
            case RUSSIAN:
                caption="P\u0443\u0301\u0441\u0441\u043a\u0438\u0439";
                break;
            case CZECH:
                caption="\u010ce\u0161tina";
                break;
            case POLISH:
                caption="Polski";
                break;
            case PORTUGUESE:
                caption="Portugu\u00eas";
                break;
            default:
                caption="English";
        }

        TextView btn = ViewFactory.createTextButton(appContext,caption,
                R.dimen.d5,languageTextRes);
        btn.setTextColor(activity.getResources().getColor(R.color.languageText));
        ImageView image=new ImageView(appContext);
        image.setBackgroundResource(R.drawable.ic_language);
        // getDimension returns pixels as a float, which is truncated to int, so the icon is a
        // square of that many pixels.
        int pixelSize = (int) activity.getResources().getDimension(settingsBtnRes);
        image.setLayoutParams(new LinearLayout.LayoutParams(pixelSize, pixelSize));

        // One listener serves both views, so either tap first passes the language to
        // onLanguageSelected and only then calls onHomeClicked.
        View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onLanguageSelected(language);
                activity.onHomeClicked();
            }
        };

        image.setOnClickListener(clickListener);
        btn.setOnClickListener(clickListener);

        LinearLayout box=new LinearLayout(appContext);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every box gets the same weight of 1, so boxes in one parent are sized alike.
        params.weight=1;

        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setLayoutParams(params);
        box.addView(image);
        box.addView(btn);
        return box;
    }

    public final void fillPlaceholders(LinearLayout languages) {
        if (languages==null)return;

       // Counting starts from the children already present: for example, 3 real entries with an
       // item count of 5 add 2 boxes. If there are already that many or more, nothing is added.
       for (int i=languages.getChildCount();i<getItemCount();i++){
            LinearLayout phView=createLanguageView(Language.ENGLISH);
            // INVISIBLE rather than GONE keeps the placeholder's space, so the visible entries
            // stay aligned.
            phView.setVisibility(View.INVISIBLE);
            languages.addView(phView);
        }
    }
}
