/*
 * Gives the game two services: opening a URL in whatever app handles it, and showing one of two
 * prebuilt alert dialogs. Dialog requests go through a Handler made in the constructor.
 * showAlertDialog only posts a message, and the dialog is built and shown on the constructor's
 * thread. The exit dialog's confirm button calls into native code.
 */
package tw.com.zenreren.cocosLink;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

public class cocosLinkExtra {

	private Activity m_AppActivity;
	private AlertDialog.Builder m_RequestReviewAlertDialogBuilder;
    private AlertDialog.Builder m_ExitGameAlertDialogBuilder;
	private static final String ReviewPageUrl="http://www.google.com.tw";
	/**
	 * Public codes that callers pass to showAlertDialog as dialogType.
	 */
	public static final int HANDLER_ALERTDIALOG_REQUEST_REVIEW 	= 1;
	public static final int HANDLER_ALERTDIALOG_EXIT_GAME 	= 2;	
	private Handler m_Handler=null; 
	
	public cocosLinkExtra( Activity appActivity ) {
		
		// With a null activity every field stays null, and both public methods then throw
		// NullPointerException.
		if (appActivity != null) {
			m_AppActivity = appActivity;
            // The builders are set up once and reused; each show creates a fresh dialog from them.
            m_RequestReviewAlertDialogBuilder = new AlertDialog.Builder(m_AppActivity);
            m_ExitGameAlertDialogBuilder = new AlertDialog.Builder(m_AppActivity);

            m_RequestReviewAlertDialogBuilder.setTitle("review");
            m_RequestReviewAlertDialogBuilder.setMessage("review");
            m_RequestReviewAlertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // Reuses openWebBrowserWithUrl to send the user to ReviewPageUrl.
                    openWebBrowserWithUrl(ReviewPageUrl);
                }
            });
            // The empty listener still labels the button, and the dialog dismisses itself on any
            // button click.
            m_RequestReviewAlertDialogBuilder.setNegativeButton("BYE", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                }
            });


            m_ExitGameAlertDialogBuilder.setTitle("退出游戏");
            m_ExitGameAlertDialogBuilder.setMessage("退出游戏");
            m_ExitGameAlertDialogBuilder.setPositiveButton("退出", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // Hands the exit to native code; nothing else happens on the Java side.
                    nativeExitGame();
                }
            });
            m_ExitGameAlertDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                }
            });

            m_Handler = new Handler()
			{
				@Override
				public void handleMessage(Message msg) 
				{
					switch(msg.what) {						
                    case HANDLER_ALERTDIALOG_REQUEST_REVIEW:
                        m_RequestReviewAlertDialogBuilder.create().show();
                        break;
                    // Codes other than these two fall through the switch, so an unknown dialogType
                    // shows nothing.
                    case HANDLER_ALERTDIALOG_EXIT_GAME:
                        m_ExitGameAlertDialogBuilder.create().show();
					}																
				}
			};
		}
		
	}
	
	public void openWebBrowserWithUrl(String Url) {		
		// Throws ActivityNotFoundException if nothing can handle the URI.
		m_AppActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url)));
	}
	
	public void showAlertDialog(int dialogType){
		// dialogType becomes msg.what and is matched against the HANDLER_ALERTDIALOG codes in
		// handleMessage.
		m_Handler.sendMessage(m_Handler.obtainMessage(dialogType));
	}

    /**
     * Declared native, so its body must come from a loaded native library.
     */
    private static native void nativeExitGame();
	
}
