/*
 * Builds the static about screen. onAttach takes an object from the host's service locator, and
 * onActivityCreated fills a web view with fixed HTML. It also sets opinion and help text with
 * clickable address spans, shows a version line and turns three legal labels into indexed links.
 * Clicks go to listener objects held in fields, each keeping a reference back to this fragment.
 * onResume calls showLoading on the object stored during attach.
 */
package unnamed;

import com.brabelio.R;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabelio.util.TextUtil;

import java.util.ArrayList;

public class AboutFragment extends Fragment {
    /**
     * Set in onAttach from the host's service locator and used only in onResume.
     */
    private ListingActions settingsManager;
    /**
     * Appears inside OPINION_HTML and is also the text passed to makeLinkClickable, so both uses
     * must hold the exact same string.
     */
    static final String CONTACT_EMAIL = "androidtabletappcomments@cinemate.example";
    private static final String OPINION_HTML = "<b><font color='black'>Your opinion is important to us.</font></b> Please help us improve the Cinemate app by sharing your experience with us at:<br><b>"
            + CONTACT_EMAIL
            + "</b>"
            + "<br><br>Although we can't reply to each individual response, we do appreciate your feedback and will use it to evaluate changes and make improvements.";
    private static final String ABOUT_HTML = "<html><head></head><body  style='margin: 0; padding: 0'><font color='#333333'><div>"
            + "Whether browsing from your couch or the local coffee shop, everything you need to know about 'what's in theaters' is at your fingertips. Cinemate's app on the Android tablet makes the moviegoing experience better than ever. All the features you love about Cinemate's Android phone app are included: Get movie times and theater listings with the flick of your finger. View high-quality movie trailers and photos. Read fan ratings and movie reviews. When you're ready to buy tickets, secure them fast and drama-free without leaving the app. Now, Cinemate's app for the Android tablet brings you even more great features:<br><ul>"
            + "<li>Improved browsing with simplified movie lists.\n</li>"
            + "<li>Expanded video and photos - Check out trailers, clips, exclusive interviews and movie stills from all your favorite titles. And on the amazingly crisp Android tablet display, everything is in wide release. And better looking in HD!\n</li>"
            + "<li>The Pulse - Get in touch with what's hot on Cinemate! Want to know what people in your area are seeing this weekend? Which films have theaters packed across the country? Then tap into The Pulse!\n</li>"
            + "</ul>"
            + "Ladies and gentlemen, It's Showtime!</div></font></body></html>";
    /**
     * Like CONTACT_EMAIL, it is both embedded in HELP_HTML and passed to makeLinkClickable, so the
     * two must match.
     */
    static final String HELP_URL = "http://help.cinemate.example/app/answers/list";
    private static final String HELP_HTML = "If you need assistance or would like a response to a particular concern, please visit our help section at:<br><b>"
            + HELP_URL + "</b>";
    /**
     * The listeners are created once per fragment instance, and each holds a reference back to
     * this fragment.
     */
    private View.OnClickListener emailClickListener = new EmailClickListener(this);
    private View.OnClickListener helpClickListener = new HelpClickListener(this);
    /**
     * Receives the index of the tapped legal label; indexes follow the order of the items list
     * built in onActivityCreated.
     */
    private IndexedClickHandler itemClickListener = new AboutItemClickListener(this);


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast fails with ClassCastException when the host lacks ServiceLocatorProvider;
            // it is caught and rethrown with the activity's string form so the message identifies
            // the host.
            settingsManager = ((ServiceLocatorProvider) activity)
                    .getServiceLocator().getImageLoader();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement Manager Factory Provider");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates with a null parent, so layout params from the container are not applied to the
        // root view.
        return inflater.inflate(2130903057, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView, because getView() returns the
        // inflated root only after onCreateView has returned.
        TextView opinionText = (TextView) getView().findViewById(
                R.id.aboutListTabletOpinionText);
        TextView helpText = (TextView) getView().findViewById(
                R.id.aboutListTabletHelpText);
        TextView legalText = (TextView) getView().findViewById(
                R.id.aboutListTabletLegalText);
        TextView versionText = (TextView) getView().findViewById(
                R.id.aboutListTabletVersionText);
        WebView aboutView = (WebView) getView().findViewById(
                R.id.aboutListTabletAboutText);

        aboutView.getSettings().setDefaultFontSize(14);
        // loadData renders the fixed HTML string directly with the given MIME type and charset;
        // nothing is fetched.
        aboutView.loadData(ABOUT_HTML, "text/html", "utf-8");
        // Html.fromHtml turns the bold, font and break tags into styled spans; the resulting plain
        // text still contains CONTACT_EMAIL for the link step below.
        opinionText.setText(Html.fromHtml(OPINION_HTML));
        opinionText.setTextSize(14f);
        helpText.setText(Html.fromHtml(HELP_HTML));
        // With versionName "2.1", versionCode 40 and build label "rc" this shows "Version: 2.1
        // VC: 40 - rc"; a failed lookup prints "null" for the name and nothing for the code.
        versionText.setText(String.format("Version: %s    VC: %s - %s",
                getVersionName(getActivity()), getVersionCode(getActivity()),
                getBuildLabel()));

        // The same color resource is fetched again for the legal links further down.
        int color = getResources().getColor(2131034163);

        // Called after setText, with the same address constant that is embedded in the opinion
        // HTML.
        TextUtil.makeLinkClickable(opinionText,
                CONTACT_EMAIL, color, emailClickListener);
        TextUtil.makeLinkClickable(helpText,
                HELP_URL, color, helpClickListener);
        // The order of these labels fixes the positions AboutItemClickListener switches on (0, 1,
        // 2); reordering here requires reordering that switch.
        ArrayList<String> items = new ArrayList<String>();
        items.add("Privacy Policy");
        items.add("Terms of Use");
        items.add("Purchase Policy");
        TextUtil.makeItemsClickable(legalText, items,
                getResources().getColor(2131034163), itemClickListener);
    }

    /**
     * Gets the build label string.
     */
    private String getBuildLabel() {
        // Falls back to an empty string when getResources() returns null, so the version line
        // still formats.
        String result = "";
        if (getResources() != null) {
            result = getResources().getString(2131165260);
        }
        return result;
    }

    /**
     * Grabs the versionName value from AndroidManifest.xml
     * 
     * @return versionName string
     */
    public static String getVersionName(Context context) {
        // Stays null when the package lookup throws NameNotFoundException, and String.format then
        // prints "null".
        String result = null;
        try {
            // ComponentName(Context, Class) takes its package name from the context, so this reads
            // the running app's own package info; flag 0 requests no extra data.
            ComponentName comp = new ComponentName(context, AboutFragment.class);
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                    comp.getPackageName(), 0);
            result = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }

    /**
     * Grabs the versionCode value from AndroidManifest.xml
     * 
     * @return versionCode string
     */
    private String getVersionCode(Context context) {
        // Unlike getVersionName, a failed lookup leaves an empty string and is logged.
        String result = "";
        try {
            ComponentName comp = new ComponentName(context, AboutFragment.class);
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                    comp.getPackageName(), 0);
            result = String.valueOf(pinfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("cinemate", "Package name not found", e);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, using the object obtained in onAttach.
        settingsManager.showLoading();
    }

}
