/*
 * Hosts the cocos2d-x game in a fullscreen activity and stacks four views in one RelativeLayout:
 * the GL surface, a text field, the Daum banner and its house banner. The Daum view and a
 * cocosLinkExtra helper are kept in static fields, so the static methods can forward banner,
 * browser and dialog requests to them. The lifecycle callbacks pause, resume and destroy the GL
 * view and the banner along with the activity.
 */
package tw.com.zenreren.cocosLink;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.kyview.interstitial.AdInstlManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class cocosLink extends Cocos2dxActivity {
    private Cocos2dxGLSurfaceView mGLView = null;
    private EditText mEditText = null;
    private RelativeLayout mRelativeLayout = null;

    private static DaumAdView AdView = null;
    private static cocosLinkExtra extraClass = null;

    AdInstlManager adInstlManager;

    static {
        // These libraries load when the class is initialized, before any activity instance is
        // created.
        System.loadLibrary("cocos2d");
        System.loadLibrary("cocosdenshion");
        System.loadLibrary("openal");
        System.loadLibrary("cocosLink");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, as it does here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        		WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.setPackageName(getApplication().getPackageName());
        
        // Built here on the UI thread, so its Handler shows dialogs on that thread.
        extraClass = new cocosLinkExtra(this);

        mRelativeLayout = new RelativeLayout(this);
        setContentView(mRelativeLayout);

        // Created before the posted runnable below updates screenWidth and screenHeight, so the
        // banner's layout uses the values those fields hold at this point.
        AdView = new DaumAdView(this, "YOUR_DAUM_CLIENT_ID");
        AdView.setRequestInterval(12);

        mGLView = new Cocos2dxGLSurfaceView(this);
        mEditText = new EditText(this);

        // Children added later draw on top, so the house banner starts above the Daum view;
        // DaumAdView brings the chosen view to the front.
        mRelativeLayout.addView(mGLView);
        mRelativeLayout.addView(mEditText);
        mGLView.setTextField(mEditText);
        mRelativeLayout.addView(AdView);
        mRelativeLayout.addView(AdView.getHouseBannerView());

        // Queued to run later on the UI thread, after onCreate returns, when the GL view's size is
        // available.
        mGLView.post(new Runnable(){
			@Override
			public void run() {				
				screenHeight = mGLView.getHeight(); 				
				screenWidth = mGLView.getWidth();				
			}

        });

        adInstlManager = new AdInstlManager(this, "YOUR_ADVIEW_APP_KEY");
        adInstlManager.requestad();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGLView.onPause();
        AdView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
        AdView.resume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (AdView != null) {
        	AdView.destroy();
        	// Nulled on destroy, so the static banner methods below can't run before onCreate or
        	// after onDestroy without a NullPointerException.
        	AdView = null;
        }
    }

    /**
     * Static so callers without an activity reference can drive the banner and helper through the
     * single instances created in onCreate.
     */
    public static void refreshBanner(){
        AdView.refreshBanner();
    }

    public static void setIsHideBanner(boolean bIsHideBanner)
    {
        AdView.setIsHideBanner(bIsHideBanner);
    }

    public static boolean isBannerShown() {
        return AdView.IsBannerShown();
    }

    public static void openWebBrowserWithUrl(String Url) {
        extraClass.openWebBrowserWithUrl(Url);
    }
    
    public static void showAlertDialog(final int dialogType) {
        extraClass.showAlertDialog(dialogType);
    }
}
