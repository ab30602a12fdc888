/*
 * Shows an animated drawing of a curve whose order is picked on a slider, with Start/Stop, help
 * and menu buttons. Pressing Start fills dataVector from hilbertEngine.GetMoves and sets isMoving.
 * Each onDraw then draws one segment from the first two points into the persistent all_bitmap,
 * plays a sound for its direction, drops the first point and schedules the next frame. When fewer
 * than two points remain, drawLines raises idStop, which restores the buttons. Touches press
 * buttons on down or move and run their action on up; above the board they also move the slider,
 * which reinitialises state.
 */
package com.lorvefen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import java.util.Vector;

public class ViewActivity3 extends View {


	/**
	 * Inclusive range of curve orders the slider can select; the touch code keeps dataCountSize
	 * within it.
	 */
	private int maxSliderValue = 6;
	private int minSliderValue = 1;

	
	/**
	 * Screen size in pixels as passed in; the board is a maxX by maxX square.
	 */
	private int maxX;
	private int maxY;	
	/**
	 * Where the board bitmap is drawn: x is 0 and y centres the square vertically, leaving
	 * otstup_y pixels above for the slider and below for Start/Stop.
	 */
	private int otstup_x;
	private int otstup_y;
	
	/**
	 * Board image that keeps every segment drawn so far; drawLines adds to it and copies it to the
	 * screen each frame.
	 */
	private Bitmap all_bitmap = null;
	private Bitmap sl_button = null;
	private Bitmap all_slider_empty = null;
	private Bitmap slider_full = null;
	private Bitmap ButtonBox = null;
	
	private Bitmap hilbert_fon = null;
	private Bitmap all_fon = null;
	
	private boolean isMoving;
	private MediaPlayer mediaPlayer;
	private Context myContext;
	private Vector<MyButton> mButtons;
	/**
	 * Points still to visit; the first two give the segment drawn next, and the head is removed
	 * after drawing.
	 */
	private Vector<Point> dataVector;
	private HilbertData hilbertEngine;

	public ABC Alphabet_size1;
	private ViewMenuActivity myViewMenuActivity;
	private Info info;
	private SoundPool sounds;
	/**
	 * Maps a sound id from load to the stream id of its last play, so drawLines can pause the
	 * previous direction sound.
	 */
	private SparseIntArray streams = new SparseIntArray();

	private int s_click_up;
	private int s_click_down;
	private int s_start;
	private int s_draw_down;
	private int s_draw_up;
	private int s_draw_left;
	private int s_draw_right;
	
	/**
	 * Curve order chosen on the slider, 3 at first; it sets the segment count, line width and
	 * frame delay.
	 */
	private int dataCountSize = 3;
	/**
	 * Number of segments drawn in the current run, used to shift the line colour from green to
	 * red.
	 */
	private int curColor;
	private int LINE_WIDTH; //Ширина линии

	public ViewActivity3(Context context, ViewMenuActivity vmact, int MX, int MY)
	{
		super(context);
        myContext = context; 
        myViewMenuActivity = vmact; 
        maxX = MX;	
        maxY = MY;	
        
    
        int partSize = Math.round(maxX / dataCountSize);
        otstup_y 	= (maxY - dataCountSize * partSize) / 2;
        
        // InitStates must come first: it creates all_bitmap and sets otstup_y, which CreateButtons
        // draws into and sizes buttons with. CreateSlider must precede CreateButtons because the
        // top buttons use sl_button's height.
        InitStates();     
        CreateSlider();    
        CreateButtons();  
        CreateSounds();
	}
	

	
	/**
	 * Инициализация состояний приложения  
	 */
	public void InitStates()
	{
		// Called again whenever the slider changes, so the help dialog, the engine and the board
		// bitmap are all rebuilt here.
		info 		= new Info(myContext, R.layout.hilbert_info);
    	isMoving 	= false;
    	curColor 	= 0;		//Вес текущего отрезка
		
		if (dataVector == null)
		{
			dataVector = new Vector<Point>();
		}
		else
		{
			dataVector.clear();
		}

 
		
		// tsize becomes 2^n - 1 base segments across the board, e.g. order 3 gives 1, 3, 7; with
		// maxX 1000 and order 3 the base segment passed to HilbertData is (960 - 8) / 7 = 136 px.
		int tsize = 1;
		
		for (int i=1;i<dataCountSize;i++)
		{
			tsize = tsize*2 + 1;
		}	
		// Thinner lines at higher orders: order 1 gives 6 and order 6 gives 1.
		LINE_WIDTH = 7 - dataCountSize;
		if (LINE_WIDTH == 0) {LINE_WIDTH = 1;}
		//Вычисляем ширину базового отрезка исходя из размера экрана
		hilbertEngine = new HilbertData(dataCountSize, (maxX*96/100 -LINE_WIDTH*2)/tsize); //96: 2 краевых отрезка по 2%


		// A fresh transparent square replaces the old board, so anything drawn earlier is dropped
		// and callers redraw hilbert_fon onto it; otstup_y centres it, e.g. a 1000 by 1600 screen
		// gives 300.
		all_bitmap = Bitmap.createBitmap(maxX, maxX, Bitmap.Config.ARGB_8888);	
		otstup_y 	= (maxY - maxX) / 2;		
		otstup_x = 0;
	}
	

	private void CreateSlider()
	{
		
		// The slider track is built from three pieces scaled to maxX: with maxX 1000 the ends are
		// 30 by 60 and the middle is 700 by 60, so the joined track is 760 wide.
		sl_button 	= BitmapFactory.decodeResource(getResources(), R.drawable.slider_btn2);		
		Bitmap sl1 	= BitmapFactory.decodeResource(getResources(), R.drawable.slider_left3);
		Bitmap sl2 	= BitmapFactory.decodeResource(getResources(), R.drawable.e_slider_fon);		
		Bitmap sl3 	= BitmapFactory.decodeResource(getResources(), R.drawable.e_slider_right);
		slider_full = BitmapFactory.decodeResource(getResources(), R.drawable.slider_fon3);

		sl_button = Bitmap.createScaledBitmap(sl_button, maxX / 10, maxX / 10, true);
		
		sl1 = Bitmap.createScaledBitmap(sl1,  maxX / 10 * 3 / 10, maxX / 10 * 3 / 5, true);
		sl2 = Bitmap.createScaledBitmap(sl2,  maxX * 70 / 100, maxX / 10 * 3 / 5, true);
		sl3 = Bitmap.createScaledBitmap(sl3,  maxX / 10 * 3 / 10, maxX / 10 * 3 / 5, true);
		
		// The filled part grows with the order; at the minimum the factor becomes 1 instead of 0,
		// which keeps the width above zero as createScaledBitmap requires. Order 3 with maxX 1000
		// gives (3 - 1) * 141 = 282.
		slider_full = Bitmap.createScaledBitmap(slider_full,  
				(dataCountSize - ((dataCountSize == minSliderValue)?minSliderValue - 1:minSliderValue) ) * (maxX * 85/100 / (maxSliderValue)),
				maxX / 10 * 3 / 5, true);
		
		// The pieces are drawn side by side once into all_slider_empty, so drawSlider blits a
		// single bitmap.
		all_slider_empty = Bitmap.createBitmap(sl1.getWidth() + sl2.getWidth() + sl3.getWidth() , 
				sl1.getHeight(), 
				Bitmap.Config.ARGB_8888);	

    	Canvas tmp = new Canvas(all_slider_empty);    	
    	tmp.drawBitmap(sl1, 0, 0, null);
    	tmp.drawBitmap(sl2, sl1.getWidth(), 0, null);    	
    	tmp.drawBitmap(sl3, sl1.getWidth() + sl2.getWidth(), 0, null);
	}
	
	private void CreateSounds()
	{		
		// Up to 10 simultaneous streams on the music stream; each load returns the id that
		// PlaySound and the streams map use.
		sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);				
		
		s_click_up 		= sounds.load(myContext, R.raw.click_04, 1);  
		s_click_down 	= sounds.load(myContext, R.raw.click_down, 1);
		s_start 		= sounds.load(myContext, R.raw.click_start, 1);
		
		s_draw_down 	= sounds.load(myContext, R.raw.s1, 1);
		s_draw_up 		= sounds.load(myContext, R.raw.s2, 1);
		s_draw_left 	= sounds.load(myContext, R.raw.s3, 1);
		s_draw_right 	= sounds.load(myContext, R.raw.s4, 1);
		
		
	}

	
	private void CreateButtons()
	{
        ButtonBox = 		BitmapFactory.decodeResource(getResources(), R.drawable.button_hilbert);
        mButtons = new Vector<MyButton>();        
        
		ABC tempABC = new ABC(BitmapFactory.decodeResource(getResources(), R.drawable.abc_long));
		// The text scale makes five widths of 'S' span 70% of the screen width; if the unscaled
		// letters are at least 90% of otstup_y tall, it is instead set so they fill 60% of
		// otstup_y.
		float newKoef = (float)(maxX*70/100) / (tempABC.GetSymbolWidth('S') * 5);

		if (tempABC.GetSymbolsHeight() >= otstup_y * 90/100)
		{
			newKoef = (float) (otstup_y * 60) / 100 / tempABC.GetSymbolsHeight();
		}		
		
		tempABC.setSize(newKoef);       
		
        MyButton tempButton = new MyButton(ButtonBox, tempABC );		
        // Start and Stop share one spot in the bottom strip, inset by 5% of otstup_y, and only one
        // is visible at a time, so they act as a single toggle.
        tempButton.SetParams("idStart", "Старт", 0, 0, maxX - otstup_y * 10/100, otstup_y * 90/100);
        tempButton.SetLeft(otstup_y * 5 /100);
        tempButton.SetTop(maxY - otstup_y + otstup_y * 5 /100);
        
        tempButton.setVisible(true);
        mButtons.add(tempButton);

        
        MyButton tempButton1 = new MyButton(ButtonBox, tempABC);        
        tempButton1.SetParams("idStop", "Стоп", 0, 0, maxX - otstup_y * 10/100, otstup_y * 90/100);
        tempButton1.SetLeft(otstup_y * 5 /100);
        tempButton1.SetTop(maxY - otstup_y + otstup_y * 5 /100);
        
        tempButton1.setVisible(false);
        mButtons.add(tempButton1);
        
        ButtonBox = BitmapFactory.decodeResource(getResources(), R.drawable.button_help3);
		
		newKoef = (float)(maxX * 70/100) / (tempABC.GetSymbolWidth('S') * 5);

		// The round Help and Menu buttons use a smaller text scale, 0.3 of the width-based one.
		tempABC.setSize(newKoef*0.3f);				        
        MyButton tempButton2 = new MyButton(ButtonBox, tempABC );
        tempButton2.isRoundButton = true;
        tempButton2.SetParams("idHelp", "?", 0, 0, maxX/10, maxX/10);
        // Help sits in the top right corner and Menu at top left, both maxX/10 wide, so they lie
        // outside the 10% to 90% band the slider reacts to; their top centres a knob-high box in
        // the top margin.
        tempButton2.SetLeft(maxX - maxX/10);
        tempButton2.SetTop((((maxY - maxX) /2) - sl_button.getHeight()) / 2);


        tempButton2.setVisible(true);
        mButtons.add(tempButton2);  
        
        
        
        ButtonBox = BitmapFactory.decodeResource(getResources(), R.drawable.button_menu3);
        MyButton tempButton3 = new MyButton(ButtonBox, tempABC );
        tempButton3.isRoundButton = true;
        tempButton3.SetParams("idMenu", " ", 0, 0, maxX/10, maxX/10);
        tempButton3.SetLeft(0);
        tempButton3.SetTop((((maxY - maxX) /2) - sl_button.getHeight()) / 2);

        
        tempButton3.setVisible(true);
        mButtons.add(tempButton3);          

        //Сделаем фон доски
        ButtonBox = BitmapFactory.decodeResource(getResources(), R.drawable.hilbert_fon);
	  
        // This button is never added to mButtons; it only renders the board background at maxX
        // square, which is kept in hilbert_fon and drawn onto the empty board.
        MyButton tempButton4 = new MyButton(ButtonBox, tempABC  );
        tempButton4.SetParams("temp", " ", 0, 0, maxX, maxX);

        hilbert_fon = tempButton4.GetButton_normal();

        Canvas canvas = new Canvas(all_bitmap);                          
        canvas.drawBitmap(hilbert_fon, 0, 0, null);    	
        
        all_fon	= BitmapFactory.decodeResource(getResources(), R.drawable.fon_3);
        all_fon = Bitmap.createScaledBitmap(all_fon, maxX, maxY, true);
	}
	
	
	public boolean isStarted()
	{
		boolean result = false; //Пока не запущена
        // Running means the Start button is hidden; setting i to the size ends the loop at the
        // first match, and without a Start button the result stays false.
        for (int i=0;i<mButtons.size();i++)		//Найти кнопку старта и выйти
        {
        	 if (mButtons.get(i).GetID() == "idStart")
        	 {
        		 result = !mButtons.get(i).isVisible();
             i = mButtons.size();
			}
        }            
        return result;
	}
	
	public void DoActionByButtonId(String ID)		//Выполнить по нажатию клавиши с ID
	{	
			
		// Each branch checks one ID; an unknown ID still gets the click sound and the vibration
		// below.
		if (ID == "idMenu")
		{
			// Hands the screen back to the menu view, flagging its animation and resetting its
			// current view to 0.
			myViewMenuActivity.isSunAnimation = true;
			myViewMenuActivity.currentView = 0;
			Activity tempActivity = (Activity)myContext;			
			tempActivity.setContentView(myViewMenuActivity);
		}
		
		if (ID == "idStart")
		{
			// Starting replaces the point list and swaps in a blank board redrawn from
			// hilbert_fon, then hides every button except Stop; isMoving makes onDraw keep
			// requesting frames.
			dataVector = hilbertEngine.GetMoves();
			
			
			isMoving = true;
			all_bitmap = Bitmap.createBitmap(maxX, maxX, Bitmap.Config.ARGB_8888);
			curColor = 0;   	        
 	        
	        Canvas canvas = new Canvas(all_bitmap);                          
	        canvas.drawBitmap(hilbert_fon, 0, 0, null);    
	        invalidate();
	    																
		    for (int i=0;i<mButtons.size();i++)
		    {
		    	mButtons.get(i).setVisible(false);
		    	if (mButtons.get(i).GetID() == "idStop")
		    	{
		    		mButtons.get(i).setVisible(true);
				}
		    }	      		    
        	    
	        invalidate();
		}
		
    	if (ID == "idStop")
    	{
    		// Stopping ends the frame loop, shows and releases every button, then hides Stop
    		// itself so Start is back in its place; drawLines also calls this when the points run
    		// out.
    		isMoving = false;
    		invalidate();    
    		
		    for (int i=0;i<mButtons.size();i++)
    	    {
    	    			    	    	
    			mButtons.get(i).setVisible(true);    
    			mButtons.get(i).PressButton(false);
    	    	if (mButtons.get(i).GetID() == ID)
    	    	{
    	    		mButtons.get(i).setVisible(false);
				}
    	    }
    	}    	
    	
    	if (ID == "idHelp")
    	{
            info.show();
    	}		
         			
        // Runs for every ID, including the automatic stop at the end of a drawing: a click sound
        // and a 50 ms vibration.
        PlaySound(s_click_up);
        Vibrator tempV = (Vibrator)myContext.getSystemService(Context.VIBRATOR_SERVICE);
        tempV.vibrate(50);							//Для виброотклика			
	}
	
	
/**
 * Проиграть выбранный звуковой файл с указанной громкостью
 * @param snd : Идентификатор звука для проигрывания
 * @param gVolume : Громкость воспроизведения
 */	
	public void PlaySound(int snd, float gVolume)
	{		
		// Loop 0 plays the sound once and rate 1 is normal speed; snd is an id returned by load,
		// and the stream it plays on is kept so that drawLines can pause it.
		streams.put(snd, sounds.play(snd, gVolume, gVolume, 0, 0, 1));
	}	
	
	/**
	 * Plays at full volume on both channels.
	 */
	public void PlaySound(int snd)
	{
		PlaySound(snd, 1.f);
	}
	
	public void Destroy()
	{		
		// Releases the player if present and the sound pool, and clears isMoving so onDraw stops
		// scheduling frames.
		if (mediaPlayer != null)
        {             			         	  
         	mediaPlayer.release();
        }   			
        
        if (sounds != null)
        {
        	sounds.release();
        }
        
        isMoving = false;
	}
	
	void drawSlider(Canvas canvas)
	{
		// The track and the filled bar are centred vertically in the top strip; with maxX 1000 the
		// 760-wide track starts at (100 + 900 - 760) / 2 = 120 and the bar at 145.
		canvas.drawBitmap(all_slider_empty, ((maxX*10/100) + (maxX - maxX/10) - all_slider_empty.getWidth() )/ 2, (otstup_y - all_slider_empty.getHeight() )/ 2, null);
		canvas.drawBitmap(slider_full, 	    (maxX*10/100) + ((maxX - maxX/10) * 5/100), (otstup_y - all_slider_empty.getHeight() )/ 2, null);
		
		// At the highest order the knob is pinned so its right edge is at 90% of the width (800 to
		// 900 for maxX 1000). Otherwise it steps by (maxX - maxX/10) / 6, e.g. order 3 puts it at
		// 100 + 2 * 150 = 400.
		if (dataCountSize == maxSliderValue)
		{
			canvas.drawBitmap(sl_button, 	    
					maxX*10/100 + maxX*80/100 - sl_button.getWidth(),
					(otstup_y - sl_button.getHeight() )/ 2, null);
		}
		else
		{
			
			canvas.drawBitmap(sl_button, 	    
					maxX*10/100 + (dataCountSize-minSliderValue) * (((maxX - maxX/10) / (maxSliderValue))),
					(otstup_y - sl_button.getHeight() )/ 2, null);
		}
	}
	
	private void drawLines(Canvas canvasReal)
	{                               
        int offset;
		// Segments go into all_bitmap, not the screen canvas, so earlier ones stay visible on
		// later frames.
		Canvas canvas = new Canvas(all_bitmap);                          
        
        if (isMoving)               
        {  	
        	
        	
			if (dataVector.size() > 1)
			{
			 	Paint tmpP = new Paint();         
			 	
			 	// maxVal follows 3, 15, 63 (4^n - 1 for order n) and is the colour scale: curColor
			 	// 0 gives pure green and curColor maxVal gives pure red.
			 	int maxVal = 3;
				for (int i=1;i<hilbertEngine.getSize();i++)
				{
					maxVal = 3 + maxVal*4;
				}
			 	
			 	tmpP.setColor(Color.rgb(
			 						(int)(curColor*(255./maxVal)),
			 						255 - (int)(curColor*(255./maxVal)) ,
			 						 0));  
			 	
			 	tmpP.setStrokeWidth(LINE_WIDTH); 					 										 					 			            
                
                // Half the space the curve leaves unused is added to y, and x is shifted by maxX
                // minus that half; with maxX 1000 and getMaxModX 952 the shifts are 976 and 24.
                offset = maxX*100/100 - (maxX - hilbertEngine.getMaxModX())/2;
				canvas.drawLine(
						(float)dataVector.get(0).getX() + offset, 
						(float)dataVector.get(0).getY() + (maxX - hilbertEngine.getMaxModX())/2, 
						(float)dataVector.get(1).getX() + offset, 
								(float)dataVector.get(1).getY() + (maxX - hilbertEngine.getMaxModX())/2, tmpP); 
				
				curColor++;
				
				
				// The previous direction sound is paused before the next one plays; a sound not
				// yet played maps to stream 0 in the SparseIntArray.
				sounds.pause(streams.get(s_draw_down));		
				sounds.pause(streams.get(s_draw_left));		
				sounds.pause(streams.get(s_draw_up));		
				sounds.pause(streams.get(s_draw_right));		
				
				// The direction picks the sound: y growing down the screen plays s_draw_up, and a
				// step changing both x and y would play two sounds.
				if (dataVector.get(1).getX() > dataVector.get(0).getX())
				{
					PlaySound(s_draw_right);				
				}
				
				
				if (dataVector.get(1).getX() < dataVector.get(0).getX())
				{					
					PlaySound(s_draw_left);				
				}
				
				if (dataVector.get(1).getY() > dataVector.get(0).getY())
				{					
					PlaySound(s_draw_up);				
				}
				
				if (dataVector.get(1).getY() < dataVector.get(0).getY())
				{					
					PlaySound(s_draw_down);				
				}

				// Dropping the head makes the end point of this segment the start of the next one.
				dataVector.remove(0);
			}  
			else
			{	
				// With fewer than two points there is nothing left to draw, so the run stops and
				// the buttons are restored.
				DoActionByButtonId("idStop");
			}
        }   
        
        // Blitted even when idle, so the last finished drawing stays on screen until Start or the
        // slider replaces the board.
        canvasReal.drawBitmap(all_bitmap, otstup_x, otstup_y, null);   
		
	}
	
	
	/**
	 * Drawn last, over the board; a held button shows its pressed image.
	 */
	void drawButtons(Canvas canvas)
	{
		
		for (int i=0;i<mButtons.size();i++)
		{   
		    if (mButtons.get(i).isVisible())
		    {
		    	canvas.drawBitmap(
		    			mButtons.get(i).isPressed()?    
		    					mButtons.get(i).GetButton_pressed():
		    						mButtons.get(i).GetButton_normal(), 
		    						mButtons.get(i).GetLeft(), 
		    						(mButtons.get(i).GetTop()), 
		    						null);  
			}
		}  
	}
		

    @SuppressLint("DrawAllocation")
	@Override
    protected void onDraw(Canvas canvas)  
    { 			

    	// Layer order: full-screen background, slider only while idle, board, then buttons on top.
    	canvas.drawBitmap(all_fon, 0, 0, null);
    
        //Нарисуем слайдер
        if (!isMoving) drawSlider(canvas);
        
		//Нарисуем линии кривой
		drawLines(canvas);
	     
	    //Нарисуем все кнопки	    
    	drawButtons(canvas);

        if (isMoving)
        {
        	try
            {
	            
            	// While running, each frame waits 50 / dataCountSize ms and then invalidates,
            	// which makes the next onDraw draw one more segment; order 3 gives 16 ms per
            	// segment.
            	Thread.sleep(50 / dataCountSize);
	            
	            invalidate();                    
            }
            catch(InterruptedException e)  
            {  
            	e.printStackTrace();  
            }        	
        }
	    	      
 
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    { 
       	
        float curX, curY;        
        curX = event.getX();
        curY = event.getY();
        

        //Нажатие
        if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_MOVE))
        {
            // Down and move highlight the visible button under the finger and release any other;
            // the click sound plays only on the first press, not on every move.
            for (int i=0;i<mButtons.size();i++)		//Найти кнопку, которую нажали
            {
            	if (mButtons.get(i).isVisible())
            	{
	                if ((curX >= mButtons.get(i).GetLeft()) && 
	                	(curX <= mButtons.get(i).GetLeft() + mButtons.get(i).GetWidth()) &&
	                	(curY >= mButtons.get(i).GetTop()) && 
	                	(curY <= mButtons.get(i).GetTop() + mButtons.get(i).GetHeight()))
	                {	                						
	                	if (!mButtons.get(i).isPressed())
	                	{
	                		mButtons.get(i).PressButton(true);        	
	     	    
		 			        PlaySound(s_click_down);
	                	}
	                	
	                }
	                else
	                {
	                	mButtons.get(i).PressButton(false);
	                }
            	}	
            	
	        }
            
            invalidate();
        } 
        
        //Отпускание
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // On release the first visible button containing the point runs its action and the
            // loop stops. The stop matters: Start and Stop share a place, so once idStart shows
            // Stop the loop would otherwise hit it and stop at once.
            for (int i=0;i<mButtons.size();i++)		//Найти кнопку, которую нажали
            {
            	if (mButtons.get(i).isVisible())
            	{
	            	mButtons.get(i).PressButton(false);
	                if ((curX >= mButtons.get(i).GetLeft()) && 
	                	(curX <= mButtons.get(i).GetLeft() + mButtons.get(i).GetWidth()) &&
	                	(curY >= mButtons.get(i).GetTop()) && 
	                	(curY <= mButtons.get(i).GetTop() + mButtons.get(i).GetHeight()))
	                {
		            		DoActionByButtonId(mButtons.get(i).GetID());			   //Выполнить действие
		                    i = mButtons.size();
	                }            		
            	}
            } 
            invalidate();                     
        }   
        
        
 //Слайдер       
        if (((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_MOVE)) &&
            	(curY < (otstup_y) ) &&
            	(curX > (maxX*10/100)) &&
            	(curX < (maxX*90/100)) &&
            	(!isMoving)
            	)
            {                  
            	// The slider reacts only while idle, above the board and between 10% and 90% of
            	// the width, split into six parts of maxX*80/100/6 px. With maxX 1000, a touch at
            	// x 500 gives floor(400 / 133) = 3, order 4, and x 899 gives 6, clamped to 5.
            	int part = (int) Math.floor((curX - maxX*10/100) / (maxX*80/100 / (maxSliderValue)));
            	
            	if (part >= maxSliderValue)
            	{
            		part = maxSliderValue - 1;
            	}
            	
            	// Work is done only when the order actually changes, so dragging within one part
            	// does nothing.
            	if (dataCountSize != minSliderValue + part)
            	{
            		dataCountSize = minSliderValue + part;
            		
            		int posButton = maxX*10/100 + (dataCountSize-minSliderValue) * ((maxX - maxX/10) / (maxSliderValue)); 
            		
            		// The filled bar runs from 15% of the width to the knob's centre, clamped to 1
            		// through 70% of maxX; order 4 with maxX 1000 gives 550 - 150 + 50 = 450.
            		int newWidth = (posButton - maxX*15/100) + sl_button.getWidth()/2;
            		if (newWidth <= 0) newWidth = 1;
            		if (newWidth > maxX*70/100) newWidth = maxX*70/100; 
            		
            			slider_full = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.slider_fon3), 
            					newWidth, 
            					maxX / 10 * 3 / 5, true);
            		
                	// Pauses all playing streams before the start sound.
                	sounds.autoPause();            	
                	PlaySound(s_start);
            		            		
            		// InitStates leaves a blank board, so the background is drawn back onto it
            		// before invalidating.
            		InitStates();
            		
            		Canvas canvas = new Canvas(all_bitmap);                          
        	    	canvas.drawBitmap(hilbert_fon, 0, 0, null);    	            		
            		
                	invalidate(); 
            	}        
            }   		
        
        
        // Returning true keeps this view receiving the rest of each gesture.
        return true; 
    } 	

}
