/*
 * Hosts the app in one portrait, full-screen, always-on activity whose content is a single
 * ViewMenuActivity view. That view is built once from the display size and reused, and lifecycle
 * events and back presses are forwarded to it.
 */
package com.lorvefen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public class MainActivity extends Activity {
	public ViewMenuActivity MENU_ACTIVITY;  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);       
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES,WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES); 
        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC); 
        ShowMainMenu();    
	}  
	public void ShowMainMenu()
	{
		// Built on the first call only, so later returns to the menu keep the same view and its
		// state.
		if (MENU_ACTIVITY == null)
		{
			DisplayMetrics dm = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(dm);
			MENU_ACTIVITY = new ViewMenuActivity(this,dm.widthPixels,dm.heightPixels);
		}
		setContentView(MENU_ACTIVITY);
		System.gc();
	}
	@Override
	public  void onPause()
	{
		super.onPause();
		// No null check is needed here because onCreate always builds the view through
		// ShowMainMenu before a pause can arrive.
		MENU_ACTIVITY.pause();
	}
	@Override
	public  void onResume()
	{
		super.onResume();  
		if(MENU_ACTIVITY != null)
		MENU_ACTIVITY.resume();			
	}
	@Override
	public void onBackPressed() 
	{
		if(MENU_ACTIVITY != null)			
		{
			// view 0 is the main menu
			if(MENU_ACTIVITY.currentView != 0)
			{
				// The first back press stops a running sub-screen; a second returns to the menu
				// with the sun animation enabled.
				if(MENU_ACTIVITY.isStarted())
					MENU_ACTIVITY.setStop();
				else
				{
					MENU_ACTIVITY.isSunAnimation = true;	
					ShowMainMenu();
					MENU_ACTIVITY.currentView = 0;	
				}	   
			}
			else super.onBackPressed();
		}
	}   
}
