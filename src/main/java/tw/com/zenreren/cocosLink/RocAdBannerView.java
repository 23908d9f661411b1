/*
 * Draws one bundled PNG as a fixed 640x96 house banner, centred on the bottom edge of the screen.
 * DaumAdView shows this banner when it does not show its own ad. Clicks go to an empty handler.
 */
package tw.com.zenreren.cocosLink;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class RocAdBannerView extends View implements View.OnClickListener {
	private Paint m_CanvasPaint = null;
	private Bitmap m_HouseAdBannerBitmap = null;
		
	public RocAdBannerView(Context context)
	{		
		super(context);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(640, 96);
		// Margins use cocosLink.screenWidth and screenHeight as they are at construction; for an
		// 800-wide screen the left margin is (800-640)/2 = 80.
		params.leftMargin = (cocosLink.screenWidth-640)/2;
		params.topMargin  = (cocosLink.screenHeight-96);
		this.setLayoutParams(params);
		this.setOnClickListener(this);
		
		try {
        	AssetManager assetManager = context.getAssets();
        	InputStream istr = assetManager.open("Graph/Game/banner_01.png");
        	// decodeStream returns null for data it cannot decode, and an IOException skips this
        	// assignment; either way m_HouseAdBannerBitmap stays null.
        	m_HouseAdBannerBitmap = BitmapFactory.decodeStream(istr);
        	istr.close();
        } catch (IOException e){
			e.printStackTrace();
        }
		
		m_CanvasPaint = new Paint();
        // Filtering smooths the bitmap whenever the canvas scales it.
        m_CanvasPaint.setFilterBitmap(true); 
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		// The bitmap is drawn at its own size from the top-left corner; it is not fitted to the
		// 640x96 bounds.
		canvas.drawBitmap(m_HouseAdBannerBitmap, 0, 0, m_CanvasPaint);
	}
	
	public void onClick(View v)
	{
		
	}
}
