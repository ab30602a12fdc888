/*
 * Builds a full-screen Android view that shows a scaled background, a text panel, a scaled photo
 * and one "idBack" button, and answers touches with sounds and vibration. The constructor first
 * computes margins from the screen size, then builds the bitmaps and the button from those
 * margins, then loads the sound clips. onTouchEvent presses and releases the buttons held in
 * mButtons, redraws through invalidate, and on release passes the hit button's ID to
 * DoActionByButtonId, which can switch the Activity back to the stored menu view.
 */
package com.lorvefen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import java.util.Vector;

public class ViewActivity4 extends View 
{
	private Vector<MyButton> mButtons;
	
	private Context myContext;
	private ViewMenuActivity myViewMenuActivity;
	
	private int maxX, maxY;
	private int otstup_x, otstup_y;
	private Bitmap ButtonBox;
	
	private SoundPool sounds;
	private int s_click_up, s_click_down;
	private int s_draw_down, s_draw_up;
	private int s_draw_left, s_draw_right;
	private int s_start;
	private MediaPlayer mediaPlayer;
	private Bitmap all_fon,all_text_fon,fotka;
	public ABC Alphabet_size1;
        
	/**
	 * MX and MY are the view's width and height in pixels. InitStates must run before
	 * CreateButtons, because every button and bitmap size is derived from otstup_y.
	 */
	public ViewActivity4(Context context, ViewMenuActivity vmact, int MX,
			int MY) 
	{
		super(context);
		myContext = context;
		myViewMenuActivity = vmact;
		
	    maxX=MX;
	    maxY=MY;
	    InitStates();
		CreateButtons();
		CreateSounds();
	}
	
	public void InitStates()
	{
    	// Half the height left over when a square of side maxX is centred vertically; for 480x800
    	// this gives (800-480)/2 = 160.
    	otstup_y=(maxY-maxX)/2;
    	otstup_x=0;
	}
	
	private void CreateSounds()
	{
	    // The pool plays at most 10 streams at once; each load returns the ID that PlaySound later
	    // takes.
	    sounds=new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	    s_click_up=sounds.load(myContext, R.raw.click_04, 1);
	    s_click_down=sounds.load(myContext, R.raw.click_down, 1);
        s_start=sounds.load(myContext, R.raw.click_start, 1);
        s_draw_down=sounds.load(myContext, R.raw.s1, 1);
        s_draw_up=sounds.load(myContext, R.raw.s2, 1);
        s_draw_left=sounds.load(myContext, R.raw.s3, 1);
        s_draw_right=sounds.load(myContext, R.raw.s4, 1);
	}
	
	private void CreateButtons()
	{
		ButtonBox=BitmapFactory.decodeResource(getResources(), R.drawable.button_grey);
		mButtons= new Vector<MyButton>();
    	// global params of buttons:
		//make abc for text
		ABC tempABC=new ABC(BitmapFactory.decodeResource(getResources(), R.drawable.abc_long));
		// Scales the letters so that eight 'S' widths fill 70% of the screen width; if the letter
		// height reaches 90% of otstup_y, the scale is instead set so the letters take 60% of
		// otstup_y.
		float newKoef=(float)(maxX*70/100)/(tempABC.GetSymbolWidth('S')*8);
		if (tempABC.GetSymbolsHeight()>=otstup_y*90/100)
			newKoef=((float)otstup_y*60)/100f/tempABC.GetSymbolsHeight();
		tempABC.setSize(newKoef);
       
		MyButton tempButton=new MyButton(ButtonBox, tempABC);
       	// With otstup_y = 160 on a 480-wide screen, the button is 432x112, and it is placed at
       	// left 24, top 800-160+24 = 664, inside the bottom band.
       	tempButton.SetParams("idBack", "Назад", 0, 0, maxX-otstup_y*30/100, otstup_y*70/100);
       	tempButton.SetLeft(otstup_y*15/100);
       	tempButton.SetTop(maxY-otstup_y+otstup_y*15/100);
       	tempButton.setVisible(true);
       	mButtons.add(tempButton);
        
        //text and fon:
        ButtonBox=BitmapFactory.decodeResource(getResources(), R.drawable.hilbert_fon);
        tempButton=new MyButton(ButtonBox, tempABC);
      	// This button is never added to mButtons; it is built only to render the panel bitmap kept
      	// in all_text_fon.
      	tempButton.SetParams("temp", " ", 0,0,maxX-otstup_y*30/100,maxY-otstup_y-otstup_y*10/100);
      	all_text_fon=tempButton.GetButton_normal();
        all_fon=BitmapFactory.decodeResource(getResources(), R.drawable.fon_10);
        all_fon = Bitmap.createScaledBitmap(all_fon, maxX, maxY, true);
        
        fotka=BitmapFactory.decodeResource(getResources(), R.drawable.fotka2);
        // The photo keeps its aspect ratio while its width shrinks to maxX minus half of otstup_y,
        // 400 pixels in the example above.
        double wKoef=(maxX-otstup_y*50.0/100.0)/fotka.getWidth();
        fotka = Bitmap.createScaledBitmap(fotka, maxX-otstup_y*50/100, (int)(fotka.getHeight()*wKoef), true);
        
	}
	
	public boolean isStarted()
	{
		return false;
	}
	
	/**
	 * Вызов метода при нажатии на кнопку
	 * @param ID	ID кнопки, полученный методом {@link MyButton#GetID() 
	 * MyButton.GetID()}
	 */
	public void DoActionByButtonId (String ID)
	{
		if (ID=="idMenu")
		{
			myViewMenuActivity.isSunAnimation=true;
			// The cast needs the context passed to the constructor to be an Activity.
			Activity tempActivity = (Activity) myContext;
			tempActivity.setContentView(myViewMenuActivity);
		}		
		if (ID=="idBack")
		{
			Activity tempActivity = (Activity) myContext;
			tempActivity.setContentView(myViewMenuActivity);
		}
		
		// The click and the 50 ms vibration follow every call, including IDs that match no branch.
		PlaySound(s_click_up);
		Vibrator v=(Vibrator) myContext.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(50);
	}
	
	public void PlaySound(int snd, float volume)
	{
		sounds.play(snd, volume, volume, 0, 0, 1f);
	}
	
	public void PlaySound(int snd)
	{
		PlaySound(snd,1f);
	}
	
	/**
	 * Releases the sound pool; sounds are not reloaded afterwards, so the view should not play
	 * sounds after this call.
	 */
	public void Destroy()
	{
		if (mediaPlayer!=null)
			mediaPlayer.release();
		if (sounds!=null)
			sounds.release();
	}
	
	void drawButtons(Canvas canvas) 
	{
		// Buttons are drawn in list order, so a later button covers an earlier one where they
		// overlap.
		for (int i=0;i<mButtons.size();i++)
		{
			if (mButtons.get(i).isVisible())
			canvas.drawBitmap((mButtons.get(i).isPressed())? 
					mButtons.get(i).GetButton_pressed(): 
					mButtons.get(i).GetButton_normal(), 
					mButtons.get(i).GetLeft(),mButtons.get(i).GetTop(), null);
		}
	}
	
	@SuppressLint("DrawAllocation")
	@Override
    protected void onDraw(Canvas canvas) 
	{
		canvas.drawBitmap(all_fon, 0,0, null);
		canvas.drawBitmap(all_text_fon, otstup_y*15/100, otstup_y*15/100, null);
		// The same value serves as both x and y, so the photo sits at an equal offset from the
		// left edge and the top, 40 pixels in the example.
		canvas.drawBitmap(fotka, (maxX-fotka.getWidth())/2, (maxX-fotka.getWidth())/2, null);

		
		drawButtons(canvas);             
    } 
	
	// /////////////////////// TOUCHEVENT /////////////////////////////////////////////
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		float curX=event.getX();
        float curY=event.getY();
        if(event.getAction() == MotionEvent.ACTION_DOWN || 
        		event.getAction()==MotionEvent.ACTION_MOVE) 
        {
        	for (int i=0;i<mButtons.size();i++)
			{
				if (mButtons.get(i).isVisible())
				{
					if ((curX>=mButtons.get(i).GetLeft()) && 
							(curX<=mButtons.get(i).GetLeft()+mButtons.get(i).GetWidth())
	        				&& (curY>=mButtons.get(i).GetTop()) && 
	        				(curY<=mButtons.get(i).GetTop()+mButtons.get(i).GetHeight()))
					{
						// The press sound plays only when the finger enters a button, not on each
						// move event inside it.
						if (mButtons.get(i).isPressed()==false)
						{
							mButtons.get(i).PressButton(true);
							PlaySound(s_click_down);
						}
					}
					else
						mButtons.get(i).PressButton(false);
				}
			}
        	invalidate();
        }
	    if(event.getAction() == MotionEvent.ACTION_UP) 
	    {
	    	for (int i=0;i<mButtons.size();i++)
			{
				if (mButtons.get(i).isVisible())
				{
					mButtons.get(i).PressButton(false);
					if ((curX>=mButtons.get(i).GetLeft()) && 
							(curX<=mButtons.get(i).GetLeft()+mButtons.get(i).GetWidth())
		    				&& (curY>=mButtons.get(i).GetTop()) && 
		    				(curY<=mButtons.get(i).GetTop()+mButtons.get(i).GetHeight()))
		    		{
						DoActionByButtonId(mButtons.get(i).GetID());
						// Moving i to the end stops the loop, so one release fires at most one
						// button.
						i=mButtons.size();
		    		}
				}	    				
			}
	    	invalidate();
        	return true;
	    }
		// Returning true for every action keeps the view receiving the later move and up events of
		// the gesture.
		return true;
	}
	/////////////////////// END OF TOUCHEVENT /////////////////////////////////////////////
}
