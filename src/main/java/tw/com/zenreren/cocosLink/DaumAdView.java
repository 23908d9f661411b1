/*
 * Shows a banner from the Daum mobile ad SDK along the bottom of the screen, with a
 * RocAdBannerView house banner as a fallback in the same place. The SDK listener callbacks and the
 * public show and hide calls never change the views directly. Instead they post messages to a
 * Handler, which sets the visibility of both views, brings one to the front and redraws it. The
 * flag set by setIsHideBanner decides in each callback whether both views stay hidden or one of
 * them is revealed.
 */
package tw.com.zenreren.cocosLink;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;

import net.daum.mobilead.AdConfig;
import net.daum.mobilead.AdHttpListener;
import net.daum.mobilead.MobileAdView;
import net.daum.mobilead.protocol.MobileAdSDKError;

public class DaumAdView extends MobileAdView implements AdHttpListener 
{
	/**
	 * Message codes for m_Handler, carried in msg.what; arg1 and arg2 hold the per-code data read
	 * in handleMessage.
	 */
	private final int HANDLER_BRING_VIEW_TO_FRONT 	= 1;
	private final int HANDLER_SET_VIEW_VISIBILITY 	= 2;
	private final int HANDLER_VIEW_INVALIDATE 		= 3;

	/**
	 * Created in the constructor, so its messages run on the looper of the thread that built this
	 * view.
	 */
	private Handler m_Handler;

	private RocAdBannerView m_HouseAdBannerView = null;
	/**
	 * True while the game wants the banner hidden; it starts true, so nothing appears until
	 * setIsHideBanner(false).
	 */
	private boolean m_bIsSetAdHidden;

	public final RocAdBannerView getHouseBannerView()
	{
		return m_HouseAdBannerView;
	}
	
	public DaumAdView(Context context, String clientID) 
	{
		super(context);
		m_HouseAdBannerView = new RocAdBannerView(context);

		// Scales a 320x48 banner against a 480x320 reference by the smaller axis ratio, using
		// cocosLink.screenWidth and screenHeight as they are at construction. For an 800x480
		// screen, min(1.667, 1.5) = 1.5 gives 480x72, a left margin of (800-480)/2 = 160 and a top
		// margin of 480-72 = 408.
		float minRatio = Math.min(cocosLink.screenWidth/480.f, cocosLink.screenHeight/320.f);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(320*minRatio), (int)(48*minRatio));
		params.leftMargin = (cocosLink.screenWidth - params.width)/2;
		params.topMargin  = (cocosLink.screenHeight- params.height);
		this.setLayoutParams(params);

		AdConfig.setClientId(clientID);
		setAdListener(this);
		setVisibility(INVISIBLE);
		m_HouseAdBannerView.setVisibility(INVISIBLE);
		m_bIsSetAdHidden = true;
		
		// arg1 == 0 targets this ad view, otherwise the house banner
		m_Handler = new Handler() 
		{
			public void handleMessage(Message msg) 
			{
				switch(msg.what) {
				case HANDLER_BRING_VIEW_TO_FRONT:
					if(msg.arg1 == 0)
					{
						DaumAdView.this.bringToFront();
					}
					else
					{
						m_HouseAdBannerView.bringToFront();
					}
					break;
				case HANDLER_SET_VIEW_VISIBILITY:
					// arg1 is this view's visibility and arg2 the house banner's; the parent
					// relayout then applies both.
					DaumAdView.this.setVisibility(msg.arg1);
					m_HouseAdBannerView.setVisibility(msg.arg2);
					getParent().requestLayout();
					break;
				case HANDLER_VIEW_INVALIDATE:
					if(msg.arg1 == 0)
					{
						DaumAdView.this.invalidate();
					}
					else
					{
						m_HouseAdBannerView.invalidate();
					}
					break;
				}
			}
		};
	}

	@Override
	public void didDownloadAd_AdListener(){				
		Log.w("MobileAdView", "Ad has loaded");

		// Even after a successful download, a hidden banner stays hidden; the Daum view only
		// appears through setIsHideBanner(false).
		if(m_bIsSetAdHidden)
		{	
			m_Handler.sendMessage(m_Handler.obtainMessage(HANDLER_SET_VIEW_VISIBILITY, INVISIBLE, INVISIBLE));
		}
		else
		{	
			// Messages run in the order they are sent, so the view is made visible before it is
			// raised and then redrawn.
			m_Handler.sendMessage(m_Handler.obtainMessage(HANDLER_SET_VIEW_VISIBILITY, VISIBLE, INVISIBLE));
			m_Handler.sendMessage(m_Handler.obtainMessage(HANDLER_BRING_VIEW_TO_FRONT, 0, 0));
			m_Handler.sendMessage(m_Handler.obtainMessage(HANDLER_VIEW_INVALIDATE, 0, 0));
		}
	}

	@Override
	public void failedDownloadAd_AdListener(int code, String reason){		
		Log.w("MobileAdView", reason);	

		if(m_bIsSetAdHidden)
			m_Handler.sendMessage(m_Handler.obtainMessage(HANDLER_SET_VIEW_VISIBILITY, INVISIBLE, INVISIBLE));
		else
		{
			// code is used as an index into MobileAdSDKError.values(), so it must lie within that
			// array or this throws ArrayIndexOutOfBoundsException.
			MobileAdSDKError error = MobileAdSDKError.values()[code];
			// For these two error kinds the Daum view itself is shown; every other error swaps in
			// the house banner instead.
			if((error == MobileAdSDKError.AD_DOWNLOAD_ERROR_NOAD)||(error == MobileAdSDKError.AD_DOWNLOAD_ERROR_NONE))
			{
				m_Handler.sendMessage(m_Handler.obtainMessage(HANDLER_SET_VIEW_VISIBILITY, VISIBLE, INVISIBLE));
				m_Handler.sendMessage(m_Handler.obtainMessage(HANDLER_BRING_VIEW_TO_FRONT, 0, 0));
				postInvalidate();
			}
			else	
			{
				m_Handler.sendMessage(m_Handler.obtainMessage(HANDLER_SET_VIEW_VISIBILITY, INVISIBLE, VISIBLE));				
				m_Handler.sendMessage(m_Handler.obtainMessage(HANDLER_BRING_VIEW_TO_FRONT, 1, 0));
				m_HouseAdBannerView.postInvalidate();				
			}
		}
	}
	
	public void refreshBanner()
	{
		hasAd();			
	}

	public void setIsHideBanner(boolean bIsHideBanner)
	{	
		// Hiding hides both views at once. Showing picks the Daum view when hasAd() reports an ad
		// and the house banner otherwise, then raises and redraws whichever is shown.
		if(bIsHideBanner)
		{
			m_Handler.sendMessage(m_Handler.obtainMessage(HANDLER_SET_VIEW_VISIBILITY, INVISIBLE, INVISIBLE));				
		}
		else
		{
			if(hasAd())
			{
				m_Handler.sendMessage(m_Handler.obtainMessage(HANDLER_SET_VIEW_VISIBILITY, VISIBLE, INVISIBLE));	
				m_Handler.sendMessage(m_Handler.obtainMessage(HANDLER_BRING_VIEW_TO_FRONT, 0, 0));
				this.postInvalidate();		
			}
			else
			{
				m_Handler.sendMessage(m_Handler.obtainMessage(HANDLER_SET_VIEW_VISIBILITY, INVISIBLE, VISIBLE));	
				m_Handler.sendMessage(m_Handler.obtainMessage(HANDLER_BRING_VIEW_TO_FRONT, 1, 0));
				m_HouseAdBannerView.postInvalidate();	
			}		
		}

		// Stored after the messages are sent, so later SDK callbacks follow the new choice.
		m_bIsSetAdHidden = bIsHideBanner;
	}

	public boolean IsBannerShown()
	{
		// True when either view has any visibility other than INVISIBLE.
		return ((getVisibility()!=INVISIBLE)||(m_HouseAdBannerView.getVisibility()!=INVISIBLE));
	}
}
