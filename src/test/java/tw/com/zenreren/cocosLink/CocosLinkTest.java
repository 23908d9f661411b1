/*
 * Tests the cocosLink activity under Robolectric on a 960x640dp screen. Each test builds the
 * activity, drains the main looper, and finds the views by their fixed child order in the root
 * RelativeLayout: GL view, EditText, Daum ad view, house banner. The tests then call the static
 * cocosLink methods or invoke the Daum listener callbacks directly. Each check drains the looper
 * first, so posted work has run before visibility, stacking order, intents or dialogs are read.
 */
package tw.com.zenreren.cocosLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import net.daum.mobilead.protocol.MobileAdSDKError;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp")
public class CocosLinkTest {
    private ActivityController<cocosLink> controller;
    private cocosLink activity;
    private RelativeLayout layout;
    private DaumAdView daum;
    private RocAdBannerView house;

    @Before
    public void launch() {
        // setup() runs create, start, postCreate, resume and visible, which is the lifecycle a
        // real launch goes through.
        controller = Robolectric.buildActivity(cocosLink.class).setup();
        activity = controller.get();
        idle();
        // The content frame holds the game's RelativeLayout as its only child, and the Daum and
        // house views are looked up by index inside it.
        layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        daum = (DaumAdView) layout.getChildAt(2);
        house = daum.getHouseBannerView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A hidden banner is expected to be INVISIBLE, not GONE, and isBannerShown must be true
     * exactly when at least one of the two views is visible.
     */
    private void assertShown(boolean daumShown, boolean houseShown) {
        idle();
        assertEquals(daumShown ? View.VISIBLE : View.INVISIBLE, daum.getVisibility());
        assertEquals(houseShown ? View.VISIBLE : View.INVISIBLE, house.getVisibility());
        assertEquals(daumShown || houseShown, cocosLink.isBannerShown());
    }

    /**
     * The last child is drawn on top, and bringToFront moves a view to that position.
     */
    private View front() {
        return layout.getChildAt(layout.getChildCount() - 1);
    }

    @Test
    public void launchLaysOutFullScreenWithHiddenBannersAndRequestsInterstitial() {
        Window window = activity.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(layout.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(layout.getChildAt(1) instanceof EditText);
        assertSame(house, layout.getChildAt(3));
        for (View banner : new View[] {daum, house}) {
            assertEquals(View.INVISIBLE, banner.getVisibility());
            assertEquals(160, banner.getLeft());
            assertEquals(544, banner.getTop());
            assertEquals(640, banner.getWidth());
            assertEquals(96, banner.getHeight());
        }
        assertEquals(layout.getChildAt(0).getWidth(), cocosLink.screenWidth);
        assertEquals(layout.getChildAt(0).getHeight(), cocosLink.screenHeight);
        // The interstitial stub logs one warning per requestad call, so exactly one log entry
        // means launch requested exactly one interstitial.
        assertEquals(1, ShadowLog.getLogsForTag("AdInstlManager").size());
    }

    @Test
    public void pauseStopsAndResumeRestartsTheDaumRequests() {
        cocosLink.setIsHideBanner(false);
        daum.didDownloadAd_AdListener();
        // Pausing removes the stub's repeating request, so the 30 seconds pass with no network
        // failure and the loaded Daum ad stays shown.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertShown(true, false);
        // Resume posts an immediate request, which the stub fails with a network error, so the
        // view switches to the house banner.
        controller.resume();
        assertShown(false, true);
    }

    @Test
    public void destroyStopsAndDropsTheDaumView() {
        cocosLink.setIsHideBanner(false);
        daum.didDownloadAd_AdListener();
        controller.destroy();
        // The stub's destroy only cancels pending requests, so the Daum view keeps the visibility
        // it had.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, daum.getVisibility());
        assertThrows(NullPointerException.class, cocosLink::isBannerShown);
    }

    @Test
    public void refreshBannerLeavesTheBannersAsTheyAre() {
        cocosLink.refreshBanner();
        assertShown(false, false);
    }

    @Test
    public void setIsHideBannerShowsTheHouseBannerWithoutAnAdAndHidesBoth() {
        assertFalse(cocosLink.isBannerShown());
        // Raising the Daum view first means the front() check below proves that showing the house
        // banner also raises it.
        daum.bringToFront();
        cocosLink.setIsHideBanner(false);
        assertShown(false, true);
        assertSame(house, front());
        cocosLink.setIsHideBanner(true);
        assertShown(false, false);
    }

    @Test
    public void hiddenBannerStaysHiddenWhateverTheSdkReports() {
        // This test never calls setIsHideBanner(false), so the banners stay in the hidden state
        // they had after launch.
        daum.didDownloadAd_AdListener();
        assertShown(false, false);
        // The error code is the enum ordinal, so the activity has to map the int back to the
        // stub's order: NONE 0, NOAD 1, NETWORK 2.
        daum.failedDownloadAd_AdListener(MobileAdSDKError.AD_DOWNLOAD_ERROR_NETWORK.ordinal(), "network");
        assertShown(false, false);
    }

    @Test
    public void loadedAdShowsTheDaumViewInFront() {
        cocosLink.setIsHideBanner(false);
        daum.didDownloadAd_AdListener();
        assertShown(true, false);
        assertSame(daum, front());
    }

    @Test
    public void noAdAndNoneKeepTheDaumViewAndOtherErrorsShowTheHouseBanner() {
        cocosLink.setIsHideBanner(false);
        // NOAD and NONE keep the Daum view on top. Only other codes, here NETWORK, fall back to
        // the house banner.
        daum.failedDownloadAd_AdListener(MobileAdSDKError.AD_DOWNLOAD_ERROR_NOAD.ordinal(), "no ad");
        assertShown(true, false);
        assertSame(daum, front());
        daum.failedDownloadAd_AdListener(MobileAdSDKError.AD_DOWNLOAD_ERROR_NETWORK.ordinal(), "network");
        assertShown(false, true);
        assertSame(house, front());
        daum.failedDownloadAd_AdListener(MobileAdSDKError.AD_DOWNLOAD_ERROR_NONE.ordinal(), "none");
        assertShown(true, false);
    }

    @Test
    public void houseBannerDrawsItsImage() {
        cocosLink.setIsHideBanner(false);
        idle();
        Canvas canvas = new Canvas();
        // The shadow canvas records a text description of the draw calls made on it, and here that
        // text must name a bitmap.
        house.draw(canvas);
        assertEquals("Bitmap", shadowOf(canvas).getDescription());
    }

    @Test
    public void openWebBrowserWithUrlStartsActionView() {
        cocosLink.openWebBrowserWithUrl("http://example.com/page");
        // getNextStartedActivity removes the intent from the shadow's queue and returns null when
        // nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.com/page", intent.getDataString());
    }

    private AlertDialog showDialog(int dialogType) {
        cocosLink.showAlertDialog(dialogType);
        idle();
        // getLatestDialog is null when no dialog was shown in this test, and
        // unknownDialogTypeShowsNothing relies on that.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void exitDialogEndsTheAppOrCloses() {
        AlertDialog dialog = showDialog(cocosLinkExtra.HANDLER_ALERTDIALOG_EXIT_GAME);
        assertTrue(dialog.isShowing());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // ShadowProcess only records killProcess, so the test JVM survives a kill and the test can
        // check whether one happened.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        click(showDialog(cocosLinkExtra.HANDLER_ALERTDIALOG_EXIT_GAME), AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void reviewDialogOpensTheReviewPageOrCloses() {
        AlertDialog dialog = showDialog(cocosLinkExtra.HANDLER_ALERTDIALOG_REQUEST_REVIEW);
        assertEquals("review", shadowOf(dialog).getTitle().toString());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(showDialog(cocosLinkExtra.HANDLER_ALERTDIALOG_REQUEST_REVIEW), AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.google.com.tw", intent.getDataString());
    }

    @Test
    public void unknownDialogTypeShowsNothing() {
        // 99 matches no dialog type, so no dialog is created.
        assertNull(showDialog(99));
    }
}
