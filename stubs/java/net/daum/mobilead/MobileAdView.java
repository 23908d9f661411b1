// Stand-in for the Daum ad SDK's banner view (an ad service, not rebuilt here). There is no ad
// server, so it never has an ad: each request, on resume() and then every request interval until
// pause() or destroy(), fails with a network error.
package net.daum.mobilead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import net.daum.mobilead.protocol.MobileAdSDKError;

public class MobileAdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdHttpListener listener;
    private int requestIntervalSeconds = 60;

    private final Runnable request = new Runnable() {
        public void run() {
            listener.failedDownloadAd_AdListener(MobileAdSDKError.AD_DOWNLOAD_ERROR_NETWORK.ordinal(), "no ad server");
            handler.postDelayed(this, requestIntervalSeconds * 1000L);
        }
    };

    public MobileAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdHttpListener listener) {
        this.listener = listener;
    }

    public void setRequestInterval(int seconds) {
        requestIntervalSeconds = seconds;
    }

    public boolean hasAd() {
        return false;
    }

    public void resume() {
        handler.removeCallbacks(request);
        handler.post(request);
    }

    public void pause() {
        handler.removeCallbacks(request);
    }

    public void destroy() {
        pause();
    }
}
