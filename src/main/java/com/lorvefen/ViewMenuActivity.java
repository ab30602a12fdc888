/*
 * A custom view that plays a short animated splash, then shows a menu of four buttons that slide
 * in from both sides, and swaps the activity's content to one of three game views when a button is
 * tapped. onDraw works as a state machine on allIsLoaded: 0 grows the splash logo, 1 loads the
 * menu bitmaps, buttons and sounds in one frame, and 2 runs the slide-in and then the rotating sun
 * rays. Frames are chained by sleeping briefly and calling invalidate. Touches are ignored until
 * state 2. Game views are created on first use and kept; currentView records which one is on
 * screen so isStarted and setStop act only on that one.
 */
package com.lorvefen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import java.util.Vector;

public class ViewMenuActivity extends View {
	private Bitmap ButtonBox;
	private Vector<MyButton> mButtons;
	private Context myContext;
	private Activity tempActivity;
	/**
	 * 0 is the menu, also under the about dialog, and 1 to 3 are the game views.
	 */
	public int currentView;
	private Bitmap screen_bmp,trash_corp_bmp;
	private Bitmap all_fon,title_bmp,enst_bmp,sun_lights,temp_enst_bmp;
	/**
	 * Splash and loading state read by onDraw and onTouchEvent: 0 splash, 1 menu resources about
	 * to load, 2 menu ready.
	 */
	public int allIsLoaded;
	/**
	 * Current top of the title bitmap; it starts fully above the screen at minus its height and
	 * slides down until its centre sits at maxY/4.
	 */
	private int titleTempTop;
	private Matrix splash_position;
	private int maxX, maxY;
	/**
	 * True while the buttons and title are still sliding into place; each frame then moves them
	 * one step.
	 */
	private boolean isAnimation;
	/**
	 * Set once the slide-in has finished; it enables button actions and starts the rotating sun
	 * rays.
	 */
	public boolean isSunAnimation;
	private float turnDegree;
	public ABC	Alphabet_size1;
	private ViewActivity1 HORSE_FIELD;
	private ViewActivity2 SORT_FIELD;
	private ViewActivity3 HILBERT_FIELD;
	/**
	 * Splash growth factor, raised each frame from 0 to 1; it drives both the pixelated reveal and
	 * the background colour.
	 */
	private float koefScale;
	private Info info;
	private SoundPool sounds;  
	/**
	 * Maps a loaded sound id to the stream id of its last playback, so PlaySound can stop a sound
	 * before starting it again.
	 */
	private SparseIntArray streams = new SparseIntArray();
	private int s_click_up;
	private int s_click_down;
	private int s_start;
	private MediaPlayer mediaPlayer;

	
	/**
	 * The context must be an Activity, because InitStates casts it and its setContentView is used
	 * to switch views.
	 */
	public ViewMenuActivity(Context context,int MX, int MY) {
		super(context);
		myContext = context;
		maxX = MX;
		maxY = MY;
		
		screen_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.screen);
		int toldW = screen_bmp.getWidth();
		// Scales to 90% of the width and keeps the aspect ratio; e.g. maxX 1000 and a 500x300
		// source give 900 by 300*900/500 = 540.
		screen_bmp = Bitmap.createScaledBitmap(screen_bmp, ((maxX*90/100)), (screen_bmp.getHeight()*(((maxX*90)/100))/toldW) , false);
		
		
	    enst_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.enst);
	    // The logo is half as tall as the screen image, with its width scaled in proportion.
	    int nH = screen_bmp.getHeight() *50 / 100;
	    int nW = enst_bmp.getWidth()* nH /enst_bmp.getHeight();
	    enst_bmp = Bitmap.createScaledBitmap(enst_bmp,nW, nH, true);
		
		ABC tempABC = new ABC(BitmapFactory.decodeResource(this.getResources(), R.drawable.abc_long));
		// Sizes the font so that seven 'S' glyph widths span 20% of the width. The product
		// 20*maxX/100 is computed in integers before the cast.
		float newKoef = ((float) (20 * maxX / 100)) / (tempABC.GetSymbolWidth('S') * 7);
		tempABC.setSize(newKoef);
		trash_corp_bmp = tempABC.DrawBoxText("demo studio");

		splash_position = new Matrix();
		turnDegree = -30;	
		koefScale=0;
		info = new Info(myContext, R.layout.about_info);
		

		CreateSounds();
	}

	/**
	 * Called from onDraw when allIsLoaded is 1. It resets allIsLoaded to 0, so the caller must set
	 * the state to 2 afterwards.
	 */
	public void InitStates()
	{
		all_fon = BitmapFactory.decodeResource(getResources(), R.drawable.fon_menu);
		all_fon = Bitmap.createScaledBitmap(all_fon, maxX, maxY, true);
		
		title_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.big_logo);
		// A square title whose side is 35% of the height; e.g. maxY 1600 gives 560.
		title_bmp = Bitmap.createScaledBitmap(title_bmp, ((maxY*70/100)/2), (maxY*70/100)/2,true);

		sun_lights = BitmapFactory.decodeResource(getResources(), R.drawable.sun_lights3);
		sun_lights = Bitmap.createScaledBitmap(sun_lights, (maxX*90/100),(maxX*90/100),true);
	    tempActivity = (Activity)myContext;
	    allIsLoaded = 0;
		titleTempTop = -title_bmp.getHeight();
		currentView = 0;
		
	}	
	
	/**
	 * Builds the four menu buttons in a fixed order. onDraw addresses them by index, moving 0 and
	 * 2 rightwards and 1 and 3 leftwards. Each button is 80% of the width wide and (maxY - 20% of
	 * maxX)/8 tall; e.g. 1000x1600 gives 800 by 175. They stack downward from maxY/2 and start off
	 * screen at different distances, so they arrive at different times.
	 */
	public void CreateButtons()
	{
		ButtonBox = BitmapFactory.decodeResource(getResources(), R.drawable.button_horse);
		mButtons = new Vector<MyButton>();		
		ABC tempABC = new ABC(BitmapFactory.decodeResource(this.getResources(), R.drawable.abc_long));
		// Each label gets its own font scale: the width of a set number of 'S' glyphs is fitted to
		// 65% of the screen width.
		float newKoef = ((float) (65 * maxX / 100)) / (tempABC.GetSymbolWidth('S') * 11);
		tempABC.setSize(newKoef);
		MyButton tempButton = new MyButton(ButtonBox,tempABC);
		
		tempButton.SetParams("idHorse", "Обход конем", 0, 0, 80*maxX/100, (maxY-(maxX*20)/100)/2/4);
		tempButton.SetLeft(-tempButton.GetWidth());
		tempButton.SetTop(maxY/2);
		tempButton.setVisible(true);
		mButtons.add(tempButton);
		
		ABC tempABC1 = new ABC(BitmapFactory.decodeResource(this.getResources(), R.drawable.abc_long));
		float newKoef1 = ((float) (65 * maxX / 100)) / (tempABC1.GetSymbolWidth('S') * 20);
		tempABC1.setSize(newKoef1);
		ButtonBox = BitmapFactory.decodeResource(getResources(), R.drawable.button);
		MyButton tempButton1 = new MyButton(ButtonBox,tempABC1);
		tempButton1.SetParams("idSort", "Алгоритмы сортировки", 0, 0, 80*maxX/100, (maxY-(maxX*20)/100)/2/4);
		tempButton1.SetLeft(maxX+tempButton1.GetWidth()*20/100);
		tempButton1.SetTop(maxY/2+tempButton1.GetHeight());
		tempButton1.setVisible(true);
		mButtons.add(tempButton1);

		ABC tempABC2 = new ABC(BitmapFactory.decodeResource(this.getResources(), R.drawable.abc_long));
		float newKoef2 = ((float) (65 * maxX / 100)) / (tempABC2.GetSymbolWidth('S') * 16);
		tempABC2.setSize(newKoef2);
		ButtonBox = BitmapFactory.decodeResource(getResources(), R.drawable.button_hilbert);
		MyButton tempButton2 = new MyButton(ButtonBox,tempABC2);
		tempButton2.SetParams("idHilbert", "Кривая Гильберта", 0, 0, 80*maxX/100, (maxY-(maxX*20)/100)/2/4);
		tempButton2.SetLeft(-tempButton2.GetWidth()-tempButton2.GetWidth() *40/100);
		tempButton2.SetTop(maxY/2+tempButton2.GetHeight()*2);
		tempButton2.setVisible(true);
		mButtons.add(tempButton2);
			
		ABC tempABC3 = new ABC(BitmapFactory.decodeResource(this.getResources(), R.drawable.abc_long));
		float newKoef3 = ((float) (65 * maxX / 100)) / (tempABC3.GetSymbolWidth('S') * 12);
		tempABC3.setSize(newKoef3);
		ButtonBox = BitmapFactory.decodeResource(getResources(), R.drawable.button_grey);
		MyButton tempButton3 = new MyButton(ButtonBox,tempABC3);
		tempButton3.SetParams("idAbout", "О нас", 0, 0, 80*maxX/100, (maxY-(maxX*20)/100)/2/4);
		tempButton3.SetLeft(maxX+tempButton3.GetWidth()*60/100);
		tempButton3.SetTop(maxY/2+tempButton3.GetHeight()*3);
		tempButton3.setVisible(true);
		mButtons.add(tempButton3);
		
	
		
	}
	
	/**
	 * Returns true only if the game view now on screen reports itself started; on the menu (0) it
	 * returns false.
	 */
	public boolean isStarted() {
		if ((currentView == 1) && (HORSE_FIELD != null) && (HORSE_FIELD.isStarted()))
			return true;
		else if ((currentView == 2) && (SORT_FIELD != null) && (SORT_FIELD.isStarted()))
			return true;
		else if ((currentView == 3) && (HILBERT_FIELD != null) && (HILBERT_FIELD.isStarted()))
			return true;
		return false;
	}
	
	/**
	 * The sort view receives a pause command, while the other two views receive a stop command.
	 */
	public void setStop() {
		if ((currentView == 1) && (HORSE_FIELD != null) && (HORSE_FIELD.isStarted())) {
			HORSE_FIELD.DoActionByButtonId("idStop");
		}
		if ((currentView == 2) && (SORT_FIELD != null) && (SORT_FIELD.isStarted())) {
			SORT_FIELD.DoActionByButtonId("idPause");
		}
		if ((currentView == 3) && (HILBERT_FIELD != null) && (HILBERT_FIELD.isStarted())) {
			HILBERT_FIELD.DoActionByButtonId("idStop");
		}
	}
	
	private void CreateSounds() {
		  // Allows up to 10 simultaneous streams. The ids returned by load are what PlaySound
		  // expects.
		  sounds = new SoundPool(10, AudioManager.STREAM_MUSIC,0);
		  s_click_up = sounds.load(myContext,  R.raw.click_04, 1); 
		  s_click_down = sounds.load(myContext, R.raw.click_down, 1);			  
		  s_start = sounds.load(myContext, R.raw.start2, 1);			  		
	}
	
	/**
	 * Creates the view once and reuses it afterwards, passing this menu so the game view can call
	 * back into it. setContentView replaces this view on screen.
	 */
	public void ShowHorse() {
		if (HORSE_FIELD  == null) {
			HORSE_FIELD  = new ViewActivity1(myContext, this, maxX, maxY);
		}
		isAnimation = false;
	    tempActivity.setContentView(HORSE_FIELD);
	    currentView = 1;
	}
	   
	public void ShowSort() {
		if (SORT_FIELD  == null) {
			SORT_FIELD  = new ViewActivity2(myContext, this, maxX, maxY);
		}
		isAnimation = false;
	    tempActivity.setContentView(SORT_FIELD);
	    currentView = 2;
	}
	

	public void ShowHilbert() {
		if (HILBERT_FIELD  == null) {
			HILBERT_FIELD  = new ViewActivity3(myContext, this, maxX, maxY);
		}
		isAnimation = false;
	    tempActivity.setContentView(HILBERT_FIELD);
	    currentView = 3;
	}

	/**
	 * The dialog opens over the menu, so currentView stays 0.
	 */
	public void ShowAbout() {
		isAnimation = false;
		info.show();
	}

	/**
	 * Does nothing until the slide-in has finished. The ids match the literals given to SetParams
	 * in CreateButtons.
	 */
	private void DoActionByButtonId(String ID) 
	{
		if (isSunAnimation) {
			if (ID == "idHorse")
				ShowHorse();
			if (ID == "idSort")
				ShowSort();
			if (ID == "idHilbert")
				ShowHilbert();
			if (ID == "idAbout")
				ShowAbout();
			PlaySound(s_click_up);
	 		((Vibrator) myContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
		}
	}
	
	/**
	 * Draws each visible button with its pressed or normal bitmap at its current position.
	 */
	private void drawButtons(Canvas cam)
	{
		for (int i=0; i < mButtons.size();i++)
			if (mButtons.get(i).isVisible())
				cam.drawBitmap(mButtons.get(i).isPressed()?mButtons.get(i).GetButton_pressed():mButtons.get(i).GetButton_normal(), mButtons.get(i).GetLeft(), mButtons.get(i).GetTop(), null);
	}
	
	public Bitmap RotateBitmap(Bitmap source, float angle){
	      Matrix matrix = new Matrix();
	      matrix.postRotate(angle);
	      // Because the result holds the whole rotated image, any angle that is not a multiple of
	      // 90 produces a larger bitmap.
	      return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	  }
	
	@Override @SuppressLint("DrawAllocation") protected void onDraw(Canvas canvas)
	{
		
		if (allIsLoaded == 0){
			// koefScale is 0 only on the first frame, so the start sound plays once.
			if (koefScale == 0)
				PlaySound(s_start);
			// The growth is slow (0.01 per frame) up to 0.3 and then faster (0.05), about 30 and
			// 14 frames. At 1 it clamps, and the state moves to 1.
			if (koefScale<1) 
				if (koefScale<0.3) 
					koefScale+=0.01f;
				else
					koefScale+=0.05f;
			else{
				turnDegree =0;
				koefScale =1;
				allIsLoaded = 1;
			}
			Paint tmpP = new Paint();
			// Truncated to an int, this stays 0 (black) while koefScale is below about 1/3 and
			// then jumps to 1 (full colour). E.g. 0.2 gives 0.6, which becomes 0, and 0.35 gives
			// 1.05, which becomes 1.
			int colorKoef = (int) (3f*koefScale);
			if (colorKoef >1) colorKoef =1;
			tmpP.setColor(Color.rgb(130*colorKoef,115*colorKoef,208*colorKoef));
			canvas.drawPaint(tmpP);
			
			canvas.drawBitmap(screen_bmp,(maxX-screen_bmp.getWidth())/2,
		               (maxY-screen_bmp.getHeight())/2,null);
			
			// Shrinks and then restores the size without filtering, which produces a pixelated
			// image that sharpens as koefScale grows. E.g. at 0.5 a 200px logo passes through
			// 100px.
			temp_enst_bmp = Bitmap.createScaledBitmap(enst_bmp, (int)(enst_bmp.getWidth() *koefScale), (int)(enst_bmp.getHeight()*koefScale), false);
			temp_enst_bmp = Bitmap.createScaledBitmap(temp_enst_bmp, enst_bmp.getWidth(), enst_bmp.getHeight(), false);

		    canvas.drawBitmap	(temp_enst_bmp,(maxX-enst_bmp.getWidth())/2,(maxY-screen_bmp.getHeight())/2+(screen_bmp.getHeight()*10/100),
		    					null);
			
		    canvas.drawBitmap(trash_corp_bmp, (maxX - trash_corp_bmp.getWidth()) / 2,(maxY-screen_bmp.getHeight())/2+
		    				  (screen_bmp.getHeight()*10/100)+enst_bmp.getHeight(), null);

		    // On the frame that finishes the splash, this shows the loading text and requests one
		    // more frame, so the state-1 branch does the loading.
		    if (allIsLoaded == 1)
			{
				ABC tempABC = new ABC(BitmapFactory.decodeResource(this.getResources(), R.drawable.abc_long));
				float newKoef = ((float) (30 * maxX / 100)) / (tempABC.GetSymbolWidth('S') * 7);
				tempABC.setSize(newKoef);
				Bitmap loadingText_bmp = tempABC.DrawBoxText("Загрузка...");
			    canvas.drawBitmap(loadingText_bmp, (maxX - loadingText_bmp.getWidth()) / 2,
			               maxY-loadingText_bmp.getHeight()-maxY*2/100 , null);
			    this.invalidate();
			}
		}
		else
		if (allIsLoaded == 1)
		{
			Paint tmpP = new Paint();	
			tmpP.setColor(Color.rgb(136, 136, 85));
			canvas.drawPaint(tmpP);
			// All menu resources load in this single frame; the state is then set to 2 and the
			// slide-in starts.
			InitStates();
			CreateButtons();
			CreateSounds();
			allIsLoaded = 2;
			isAnimation = true;
			this.invalidate();
		}
		else
		{
			if (isAnimation){
				// Each step moves a button maxX/24 toward its centred left position (maxX -
				// width)/2 and clamps it so it never overshoots. E.g. maxX 1000 and width 800 give
				// a target of 100 and steps of 41.
				if (mButtons.get(0).GetLeft() < (maxX-mButtons.get(0).GetWidth())/2){
					int tmpLeft=mButtons.get(0).GetLeft()+maxX/24;
					if (tmpLeft > (maxX-mButtons.get(0).GetWidth())/2)
						tmpLeft = (maxX-mButtons.get(0).GetWidth())/2;					
					mButtons.get(0).SetLeft(tmpLeft);
				}
				if (mButtons.get(2).GetLeft() < (maxX-mButtons.get(2).GetWidth())/2){
					int tmpLeft=mButtons.get(2).GetLeft()+maxX/24;
					if (tmpLeft > (maxX-mButtons.get(2).GetWidth())/2)
						tmpLeft = (maxX-mButtons.get(2).GetWidth())/2;
					mButtons.get(2).SetLeft(tmpLeft);
				}
				if (mButtons.get(1).GetLeft() > (maxX-mButtons.get(1).GetWidth())/2){
					int tmpLeft=mButtons.get(1).GetLeft()-maxX/24;
					if (tmpLeft < (maxX-mButtons.get(1).GetWidth())/2)
						tmpLeft = (maxX-mButtons.get(1).GetWidth())/2;					
					mButtons.get(1).SetLeft(tmpLeft);
				}
				if (mButtons.get(3).GetLeft() > (maxX-mButtons.get(3).GetWidth())/2){
					int tmpLeft=mButtons.get(3).GetLeft()-maxX/24;
					if (tmpLeft < (maxX-mButtons.get(3).GetWidth())/2)
						tmpLeft = (maxX-mButtons.get(3).GetWidth())/2;	
					mButtons.get(3).SetLeft(tmpLeft);
				}
				// The title descends maxY/64 per frame, clamped where its centre reaches maxY/4.
				if (titleTempTop < maxY/4-title_bmp.getHeight()/2){
					titleTempTop+=maxY/64;
					if (titleTempTop > maxY/4-title_bmp.getHeight()/2)
						titleTempTop = maxY/4-title_bmp.getHeight()/2;
				}
				// The slide-in ends only when button 3 and the title both reach their targets. The
				// other buttons are not checked here.
				if (mButtons.get(3).GetLeft() == (maxX-mButtons.get(3).GetWidth())/2)
					if (titleTempTop == maxY/4-title_bmp.getHeight()/2){				
						isAnimation =false;
						turnDegree =0;
						isSunAnimation = true;
					}
			}
			canvas.drawBitmap(all_fon, 0,0,null);	
			if  ((!isAnimation) &&(isSunAnimation) ){
				// Keeps the angle bounded before it advances by 2 degrees per frame.
				if (turnDegree > 360) 
					turnDegree %= 360;
				turnDegree+= 2.f;
				Matrix m = new Matrix();        
				// Rotates the rays about their own centre, then moves that centre onto the centre
				// of the title.
				m.postRotate(turnDegree, sun_lights.getWidth()/2, sun_lights.getHeight()/2);        
				m.postTranslate(maxX/2-sun_lights.getWidth()/2, 
						            titleTempTop+title_bmp.getHeight()/2-sun_lights.getHeight()/2);
				splash_position.set(m);
			    canvas.drawBitmap(sun_lights, splash_position,null);    
			}
		
		    canvas.drawBitmap(title_bmp, (maxX - title_bmp.getWidth()) / 2, 
		    				          titleTempTop, null);

			drawButtons(canvas);
		}
		// This is the frame loop. The splash waits 16 ms and the menu waits 8 ms before invalidate
		// requests the next frame. State 2 never leaves this branch, so the menu redraws
		// continuously to keep the rays turning.
		if ((allIsLoaded == 0) || (allIsLoaded == 2) || (isAnimation)){
			try {
				if (allIsLoaded == 0)
					Thread.sleep(16);
				if ((allIsLoaded == 2) && (!isAnimation))
					Thread.sleep(8);
				if (isAnimation)
					Thread.sleep(8);
				invalidate();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}	
	public void PlaySound(int snd,float volume)
	{
		// Stopping the previous stream of the same sound makes repeated taps restart the sound. It
		// plays at equal left and right volume, priority 0, once, at normal rate.
		sounds.stop(streams.get(snd));
		streams.put(snd, sounds.play(snd, volume, volume, 0, 0, 1f));
	}
	
	public void PlaySound(int snd)
	{
		PlaySound(snd, 1f);
	}
	
	@SuppressLint("NewApi")
	public void StartPlayMusic(int music)
	{
	    // A new looping player is created on each call and plays until StopPlayMusic stops it.
	    mediaPlayer = MediaPlayer.create(myContext,music);
	    mediaPlayer.setLooping(true);
	    mediaPlayer.start();
	}
	
	public void StopPlayMusic()
	{
	    if ( mediaPlayer != null ) {
	    	mediaPlayer.stop();
	     }
	}

	
	/**
	 * Touches are handled only once the menu is ready. The method returns true in every case, so
	 * the view keeps receiving the rest of the gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		if (allIsLoaded == 2){
			float curX = event.getX(); 
			float curY = event.getY(); 
		
			// On down or move, the button under the finger is pressed and all others are released.
			// The click sound plays only when a button changes to pressed.
			if ((event.getAction() == MotionEvent.ACTION_DOWN)||(event.getAction() == MotionEvent.ACTION_MOVE)) {
				boolean isClicked = false;
				for(int i=0;i<mButtons.size();i++){
					if (mButtons.get(i).isVisible()){
						if ( (curX >= mButtons.get(i).GetLeft()) &&
								(curX <= mButtons.get(i).GetLeft() + mButtons.get(i).GetWidth()) &&
								(curY >= mButtons.get(i).GetTop())&& 
								(curY <= mButtons.get(i).GetTop() + mButtons.get(i).GetHeight()) ) {
							if (!mButtons.get(i).isPressed()) {
								mButtons.get(i).PressButton(true);
								PlaySound(s_click_down);
							}
						isClicked = true;
						}
						else
							mButtons.get(i).PressButton(false);
					}
				}
				invalidate();
				if (isClicked)
					return true;
			}
		
			// Прикосновение окончено
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// On release, every visible button is unpressed, and the first one containing the
				// release point fires its action.
				for(int i=0;i<mButtons.size();i++){
					if (mButtons.get(i).isVisible()){
						mButtons.get(i).PressButton(false);												
						if ( (curX >= mButtons.get(i).GetLeft()) && 
								(curX <= mButtons.get(i).GetLeft()+ mButtons.get(i).GetWidth()) && 
								(curY >= mButtons.get(i).GetTop())&& 
								(curY <= mButtons.get(i).GetTop()+ mButtons.get(i).GetHeight()) ) {
							DoActionByButtonId(mButtons.get(i).GetID());
							invalidate();
							return true;
						}
					}
				}	
			}	
		}
		return true;
	}

	/**
	 * Only the first game view is forwarded pause and resume; the other two are not.
	 */
	public void pause() {
		if (HORSE_FIELD!=null)
			HORSE_FIELD.pause();
	}

	public void resume() {
		if (HORSE_FIELD!=null)
			HORSE_FIELD.resume();
	}

}
