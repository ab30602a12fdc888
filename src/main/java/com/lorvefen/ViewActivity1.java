/*
 * Draws a square board of 5 to 28 cells per side as a custom view and animates a horse piece along
 * a route that HorseData computes. The constructor fixes the screen geometry and builds the scaled
 * bitmaps, and a size change on the slider rebuilds them; the checkered field is cached in one
 * bitmap, and footprints are painted onto it as the horse moves. onDraw runs the animation itself:
 * while isMoving is set, it advances the horse's pixel offset and calls invalidate again until the
 * route ends or Stop or Destroy clears the flag. onTouchEvent tracks button presses and passes
 * released buttons to DoActionByButtonId. Short effects play from a SoundPool and the looping
 * gallop from a MediaPlayer.
 */
package com.lorvefen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.Vector;

public class ViewActivity1 extends View
{
	/**
	 * Holds Start, Stop, Help and Menu in that order; Start and Stop share one rectangle, and only
	 * one of them is visible at a time.
	 */
	private Vector<MyButton> mButtons;
	public ABC Alphabet_size1;

	private Bitmap ButtonBox;
	private Bitmap sl_button, slider_full, all_slider_empty ,all_fon;

	private Bitmap b_box,y_box,horse,fantom_green,fantom_red,board_fon;
	/**
	 * Unscaled originals, kept so that each size change rescales from full quality rather than
	 * from an already shrunk copy.
	 */
	private Bitmap G_b_box,G_y_box,G_horse,G_fantom_green,G_fantom_red,G_board_fon;
	/**
	 * A maxX-square bitmap holding the board background, the cells and the footprints. It is drawn
	 * at board_otstup, so anything painted onto it uses board coordinates without that vertical
	 * offset.
	 */
	private Bitmap all_field;


	private Context myContext;
	private ViewMenuActivity myViewMenuActivity;

	private Position horse_pos;
	private Position next_horse_pos;
	private HorseData horse_data;
	/**
	 * While true, onDraw keeps re-invalidating to animate; the slider and the board taps are
	 * ignored.
	 */
	private boolean isMoving; 

	/**
	 * Vertical and horizontal margins around a board of maxX width. They are computed once for
	 * fieldSize 8 and mark the band in which board taps are accepted.
	 */
	private int otstup_y;
	private int otstup_x;
	private int board_otstup;
	private int maxX;
	private int maxY;

	private SoundPool sounds;  
	private SparseIntArray streams = new SparseIntArray();
	private int s_step, s_click_up, s_click_down, s_start, s_voise, s_galop; 
	private MediaPlayer mediaPlayer;

	/**
	 * Pixels the horse has travelled so far from horse_pos toward next_horse_pos on each axis.
	 */
	float defX;  
	float defY;

	/**
	 * Pixels added to defX and defY per frame.
	 */
	private float partX;  
	private float partY;

	/**
	 * Frames per move. Each axis steps distance/koef, so both axes arrive in the same frame.
	 */
	private float koef;

	private int sign1,sign2;// знаки для движения коня в разные стороны

	private int fieldSize=8; 
	/**
	 * Pixel side of one cell; `to` centres the fieldSize cells inside the maxX-square board.
	 */
	private int partWidth; 

	private int to; //Отступ доски по ширине экрана. Нужен если поле не квадратное!

	private Info info;

	public ViewActivity1(Context context,ViewMenuActivity vmact,int MX,int MY)
	{ 
		super(context);
		myContext = context;
		myViewMenuActivity = vmact;

		maxX = MX;
		maxY = MY;

		// The divisions are integer. With maxX 720 and maxY 1280, partSize is 90 and board_otstup
		// is (1280-720)/2 = 280.
		int partSize = Math.round( maxX* 100 / 100 / fieldSize);  
		board_otstup= (maxY - fieldSize*partSize)/2;


		// InitStates must run first, because CreateButtons sizes and places buttons from otstup_y
		// and CreateSlider's sizes depend on maxX only.
		InitStates();
		CreateSlider();
		CreateButtons();


		CreateSounds();

	}
	public void InitStates()
	{
		info = new Info(myContext,R.layout.horse_info);

		// The horse starts at the centre, for example (4,4) on an 8-cell board.
		horse_pos = new Position(fieldSize/2,fieldSize/2);
		next_horse_pos = new Position(0,0);
		horse_data=new HorseData(horse_pos.x,horse_pos.y,fieldSize);
		int partSize = Math.round( maxX * 100 / 100 / fieldSize);  
		otstup_y = (maxY - fieldSize*partSize)/2;
		otstup_x = (maxX - fieldSize*partSize)/2;

		// With maxX 720 and 8 cells the board spans 95% of the width: partWidth = 684/8 = 85, and
		// to = (720-680)/2 = 20.
		partSize = Math.round( maxX * 95 / 100 / fieldSize);   
		partWidth = maxX * 95/100 / fieldSize;
		to = (maxX - partWidth * fieldSize)/2;
		G_b_box = BitmapFactory.decodeResource(getResources(), R.drawable.b_box);
		G_y_box = BitmapFactory.decodeResource(getResources(), R.drawable.y_box);
		G_horse = BitmapFactory.decodeResource(getResources(), R.drawable.horse);
		G_fantom_green = BitmapFactory.decodeResource(getResources(), R.drawable.fontom_green);
		G_fantom_red = BitmapFactory.decodeResource(getResources(), R.drawable.fontom_red);
		G_board_fon = BitmapFactory.decodeResource(getResources(), R.drawable.fon_board);
		//Создавать отдельно, чтобы для разных размеров ячеек тоже они разные были.
		b_box   = Bitmap.createScaledBitmap(G_b_box,     partSize, partSize,			true);
		y_box   = Bitmap.createScaledBitmap(G_y_box,     partSize, partSize,			true);
		horse   = Bitmap.createScaledBitmap(G_horse,     partSize, partSize,			true);
		fantom_green  = Bitmap.createScaledBitmap(G_fantom_green,     partSize, partSize,true);
		fantom_red    = Bitmap.createScaledBitmap(G_fantom_red,     partSize, partSize,  true);
		board_fon     = Bitmap.createScaledBitmap(G_board_fon,     maxX , maxX ,  true); 
		createAllField(fieldSize);

	}


	/**
	 * Releases the player and the pooled sounds and ends the animation loop.
	 */
	public void Destroy()
	{	
		if ( mediaPlayer != null)
		{
			mediaPlayer.release();
		}

		if ( sounds != null)
		{
			sounds.release();
		}
		// onDraw only schedules the next frame while isMoving is true, so clearing it stops the
		// loop.
		isMoving = false;

	}

	private void CreateSlider()
	{
		sl_button    = BitmapFactory.decodeResource(getResources(), R.drawable.slider_btn2);
		Bitmap sl1         = BitmapFactory.decodeResource(getResources(), R.drawable.slider_left);
		Bitmap sl2         = BitmapFactory.decodeResource(getResources(), R.drawable.e_slider_fon);
		Bitmap sl3         = BitmapFactory.decodeResource(getResources(), R.drawable.e_slider_right);
		slider_full = BitmapFactory.decodeResource(getResources(), R.drawable.slider_fon);
		sl_button    = Bitmap.createScaledBitmap(sl_button,    maxX* 2  /20, maxX* 2  /20, true);

		// The two caps and the middle piece are joined into all_slider_empty. With maxX 720 that
		// gives widths 21+504+21 = 546 and a height of 43.
		sl1          = Bitmap.createScaledBitmap(sl1,   maxX/10*3/10, maxX/10*3/5, true); 
		sl2          = Bitmap.createScaledBitmap(sl2,   maxX*70/100,  maxX/10*3/5, true); 
		sl3          = Bitmap.createScaledBitmap(sl3,   maxX/10*3/10, maxX/10*3/5, true); 

		// Width is (fieldSize-5) steps of maxX*75/100/24 pixels, for example 3*22 = 66 for 8
		// cells. Size 5 uses one step instead of zero, since a zero-width bitmap cannot be
		// created.
		slider_full  = Bitmap.createScaledBitmap(slider_full, (fieldSize-(fieldSize==5?4:5)) * (maxX*75/100/24), maxX/10*3/5, true); 

		all_slider_empty = Bitmap.createBitmap(  sl1.getWidth() + sl2.getWidth() +  sl3.getWidth(),   sl1.getHeight(), Bitmap.Config.ARGB_8888); 
		Canvas tmp = new Canvas(all_slider_empty);
		tmp.drawBitmap(sl1, 0, 0, null);
		tmp.drawBitmap(sl2, sl1.getWidth() ,  0, null);
		tmp.drawBitmap(sl3, sl1.getWidth() + sl2.getWidth(),  0, null);  
	}

	private void CreateButtons()
	{ 
		ButtonBox = BitmapFactory.decodeResource(getResources(), R.drawable.button_horse);  
		mButtons = new Vector<MyButton>();
		ABC tempABC = new ABC(BitmapFactory.decodeResource(getResources(),R.drawable.abc_long));

		//определение максимального размера шрифта
		float newKoef=(float)(maxX * 70/100) // ширина кнопки
				/(tempABC.GetSymbolWidth('S')*5);// размер кнопки в символах

		if(tempABC.GetSymbolsHeight()>= (otstup_y * 90/100))
			newKoef=otstup_y * 60.0f/100.0f / tempABC.GetSymbolsHeight();

		tempABC.setSize(newKoef);

		MyButton tempButton;
		//
		tempButton =new MyButton(ButtonBox,tempABC);
		tempButton.SetParams("idStart","Старт",0,0,
				maxX * 95/100,
				otstup_y*85/100);
		// Centres a 95%-wide button in the bottom margin. With maxY 1280 and otstup_y 280, the
		// button is 238 high and its top is 1000 + 21 = 1021.
		tempButton.SetLeft((maxX- maxX * 95/100) / 2 );
		tempButton.SetTop(maxY - otstup_y + (otstup_y-(otstup_y*85/100))/2);
		tempButton.setVisible(true);
		mButtons.add(tempButton);

		tempButton =new MyButton(ButtonBox,tempABC);
		tempButton.SetParams("idStop","Стоп",0,0,
				maxX * 95/100,
				otstup_y*85/100);
		tempButton.SetLeft((maxX- maxX * 95/100) / 2 );
		tempButton.SetTop(maxY - otstup_y + (otstup_y-(otstup_y*85/100))/2);
		tempButton.setVisible(false);
		mButtons.add(tempButton);  

		ButtonBox = BitmapFactory.decodeResource(getResources(), R.drawable.button_help1);  
		newKoef=(float)(maxX * 70/100) // ширина кнопки
				/(tempABC.GetSymbolWidth('S')*5);// размер кнопки в символах
		// The round Help and Menu buttons get 0.3 of the width-based scale, ignoring the height
		// clamp above.
		tempABC.setSize(newKoef*0.3f);
		tempButton =new MyButton(ButtonBox,tempABC);
		tempButton.isRoundButton=true;
		tempButton.SetParams("idHelp","?", 0,0,		maxX /10,		maxX/10			);

		tempButton.SetLeft(maxX- maxX/10);
		// Places the round buttons vertically midway in the same band as the slider knob, in the
		// top margin; Menu sits at the left edge and Help at the right.
		tempButton.SetTop((((maxY-maxX)/2) - sl_button.getHeight())/2 );
		tempButton.setVisible(true);
		mButtons.add(tempButton); 

		ButtonBox = BitmapFactory.decodeResource(getResources(), R.drawable.button_menu1);  

		tempButton =new MyButton(ButtonBox,tempABC);
		tempButton.isRoundButton=true;  
		tempButton.SetParams("idMenu"," ", 0,0,		maxX /10,		maxX/10); 
		tempButton.SetLeft(0);
		tempButton.SetTop((((maxY-maxX)/2) - sl_button.getHeight())/2 );
		tempButton.setVisible(true);
		mButtons.add(tempButton);

		all_fon    = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon_1);  
		all_fon = Bitmap.createScaledBitmap(all_fon, maxX , maxY, true); 
	}
	public boolean isStarted()
	{ 
		// The game counts as running exactly when Start is hidden; with no Start button, false is
		// returned.
		for (int i=0; i<mButtons.size();i++ )
			if(mButtons.get(i).GetID()=="idStart") 
				return !mButtons.get(i).isVisible(); 
		return false;	
	}

	public void DoActionByButtonId(String ID)
	{   
		if(ID=="idMenu") {
			//Переключаемся на меню 
			myViewMenuActivity.isSunAnimation=true;// включаем анимацию в меню
			myViewMenuActivity.currentView=0;
			Activity tempActivity=(Activity)myContext;
			tempActivity.setContentView(myViewMenuActivity);   
		}

		if(ID=="idHelp"){
			info.show();
		}   


		if(ID=="idStart") 
		{//Start Game  

			// A fresh HorseData is built from the horse's current cell, then countWay computes the
			// route; a next move with x == -1 means there is no route from that cell.
			horse_data.clearBoard();
			createAllField(fieldSize);
			horse_data=new HorseData(horse_pos.x,horse_pos.y,fieldSize);
			horse_data.countWay();
			next_horse_pos=horse_data.getNextMove();


			if(next_horse_pos.x!=-1)
			{ 
				defX=0.0f;  
				defY=0.0f;  

				Canvas tmp = new Canvas(all_field);// рисуем следы
				// The start cell gets a full green footprint; later cells are tinted in onDraw.
				tmp.drawBitmap(fantom_green,  to  +  horse_pos.x*partWidth,  to  + horse_pos.y*partWidth,null);


				// Larger boards use fewer frames per move, down to 3 from size 15 on. On 8 cells
				// koef is 10, so a move of 2 columns and 1 row in 85-pixel cells steps 17 and 8.5
				// pixels and arrives after 10 frames.
				koef=18-fieldSize;// чем точнее мы хотим координаты x и y для лошади тем больше будет значение коэффиициента
				if(koef<3.0f)
					koef=3;
				partX=Math.abs(horse_pos.x-next_horse_pos.x)*(partWidth/koef);
				partY=Math.abs(horse_pos.y-next_horse_pos.y)*(partWidth/koef);

				if(next_horse_pos.x<horse_pos.x) sign1=-1; else sign1=1;
				if(next_horse_pos.y<horse_pos.y) sign2=-1; else sign2=1;


				isMoving=true;                

				// Large boards get continuous gallop music; smaller ones get a step sound per move
				// in onDraw.
				if(fieldSize>8)  
					StartPlayMusic(R.raw.gallop);

				for (int i=0; i<mButtons.size();i++ )
				{
					mButtons.get(i).setVisible(false);
					if(mButtons.get(i).GetID()=="idStop") mButtons.get(i).setVisible(true);
				}   
				// Starts the frame loop in onDraw.
				invalidate();  
			}
			else
				Toast.makeText(myContext, "Нет вариантов\nВыберите другую клетку.", Toast.LENGTH_SHORT).show();
		}

		if(ID=="idStop")
		{// Stop Game
			// Rebuilding the field bitmap wipes the footprints left by the stopped run.
			createAllField(fieldSize);  
			isMoving=false;
			horse_data.clearBoard();
			invalidate();   
			StopPlayMusic();
			PlaySound(s_voise);
			for (int i=0; i<mButtons.size();i++ )
			{
				mButtons.get(i).setVisible(true); 
				mButtons.get(i).PressButton(false);
				if(mButtons.get(i).GetID()==ID) mButtons.get(i).setVisible(false);
			}   	 
		}

		// Every action, including a failed Start, ends with a click and a 50 ms vibration.
		PlaySound(s_click_up);        
		((Vibrator) myContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);    
	}

	private void drawButtons(Canvas canvas)
	{
		for(int i=0; i<mButtons.size();i++)
		{
			if(mButtons.get(i).isVisible())
				canvas.drawBitmap(mButtons.get(i).isPressed()?mButtons.get(i).GetButton_pressed():mButtons.get(i).GetButton_normal(), mButtons.get(i).GetLeft(),mButtons.get(i).GetTop(), null); 
		} 
	}

	private void  CreateSounds()
	{
		// At most 10 simultaneous streams. The ids returned by load are the keys that PlaySound
		// uses in streams.
		sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);   
		s_step = sounds.load(myContext, R.raw.step2, 1);   
		s_galop = sounds.load(myContext, R.raw.gallop, 1);  
		s_voise = sounds.load(myContext, R.raw.horse04, 1);
		s_click_up = sounds.load(myContext, R.raw.click_04, 1);
		s_click_down = sounds.load(myContext, R.raw.click_down, 1);   
		s_start = sounds.load(myContext, R.raw.click_start, 1);      
	}  

	private void createAllField(int size)
	{
		fieldSize=size;
		// Allocating a new bitmap discards all earlier footprints. Cells alternate by (row+column)
		// parity, and i is the row.
		all_field = Bitmap.createBitmap(maxX ,  maxX , Bitmap.Config.ARGB_8888);
		Canvas tmp = new Canvas(all_field);
		tmp.drawBitmap(board_fon,  0,  0,null); 

		for (int i=0; i<size; i++)
			for (int j=0; j<size; j++)
				if (((j+i) % 2) == 0)  
					tmp.drawBitmap(y_box, to + partWidth * j ,  to + partWidth * i,null);
				else
					tmp.drawBitmap(b_box, to + partWidth * j ,  to + partWidth * i,null);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas)
	{  
		canvas.drawBitmap(all_fon, 0, 0, null);//все поле 

		canvas.drawBitmap(all_field, 0,  board_otstup, null);//шевроны поля

		if(!isMoving)
		{//Слайдер

			// The slider is centred between 10% and 90% of the width. With maxX 720 it is drawn at
			// x (72+648-546)/2 = 87 and y (280-43)/2 = 118, and the knob at x 72+(fieldSize-5)*22.
			canvas.drawBitmap(all_slider_empty,   ((maxX * 10/100) +maxX-(maxX/10)-all_slider_empty.getWidth())/2,  
					((maxY-maxX)/2 -all_slider_empty.getHeight())/2,null); 
			canvas.drawBitmap(slider_full,     (maxX* 10/100) +(maxX-(maxX/10))*5/100,   
					((maxY-maxX)/2 -all_slider_empty.getHeight())/2, null);  
			canvas.drawBitmap(sl_button,  (maxX* 10/100)+ (fieldSize-5) * (maxX*75/100/24) ,  ((maxY-maxX)/2 -sl_button.getHeight())/2, null);  
		}

		drawButtons(canvas);//Кнопки
		if(!isMoving) 
		{//Лошадь 
			canvas.drawBitmap(horse, to + horse_pos.x * partWidth, to  + board_otstup+    horse_pos.y * partWidth, null);	  
		}else
		{// Двигаем лошадь
			// sign1 and sign2 turn the positive offsets into the direction of travel.
			canvas.drawBitmap(horse,  to +     horse_pos.x * partWidth +     sign1*defX,   to + board_otstup + horse_pos.y * partWidth +   sign2*defY, null); 

			if(defX<(Math.abs(horse_pos.x -next_horse_pos.x) * partWidth)) 
				defX=defX+partX; 

			if(defY<(Math.abs(horse_pos.y-next_horse_pos.y) * partWidth))  
				defY=defY+partY;

			// Once both axes have covered the move, the horse snaps to the target cell, which also
			// absorbs any overshoot from the float steps.
			if((defX>=(Math.abs(horse_pos.x -next_horse_pos.x) * partWidth)) && (defY>=(Math.abs(horse_pos.y-next_horse_pos.y) * partWidth))) 
			{ 
				defX=0.0f;  
				defY=0.0f;
				horse_pos.x=next_horse_pos.x; 
				horse_pos.y=next_horse_pos.y;  

				// The last cell of the route gets no footprint.
				if(horse_data.getCurrentMove()<(fieldSize*fieldSize-1))
				{// рисуем следы
					Canvas tmp = new Canvas(all_field);

					// Footprints fade from green to red along the route. On 8 cells, move 31 gives
					// k = 31*255/63 = 125, so green is drawn at alpha 130 and red at alpha 125.
					int k= (int) (horse_data.getCurrentMove()*255.0/(fieldSize*fieldSize-1.0f));
					Paint tempPaint= new Paint();
					tempPaint.setAlpha(255-k);
					tmp.drawBitmap(fantom_green ,  to +  horse_pos.x*partWidth,  to +   horse_pos.y*partWidth,tempPaint); 
					tempPaint.setAlpha(k);
					tmp.drawBitmap(fantom_red ,  to +   horse_pos.x*partWidth , to  +     horse_pos.y*partWidth, tempPaint); 
				}

				// The steps and signs are recomputed before the end check, so on the final move
				// they are derived from the -1 sentinel but never used.
				next_horse_pos=horse_data.getNextMove();  

				partX=Math.abs(horse_pos.x-next_horse_pos.x)*(partWidth/koef);
				partY=Math.abs(horse_pos.y-next_horse_pos.y)*(partWidth/koef);

				if(next_horse_pos.x<horse_pos.x) sign1=-1; else sign1=1;
				if(next_horse_pos.y<horse_pos.y) sign2=-1; else sign2=1;

				// End of route: the buttons are restored with Stop hidden, and the animation loop
				// stops because isMoving is false.
				if(next_horse_pos.x==-1)
				{
					isMoving=false;
					for (int i=0; i<mButtons.size();i++ )
					{
						mButtons.get(i).setVisible(true);
						mButtons.get(i).PressButton(false);
						if(mButtons.get(i).GetID()=="idStop") mButtons.get(i).setVisible(false);
					} 
					StopPlayMusic(); 
					PlaySound(s_voise);
				}
				else if(fieldSize<9) PlaySound(s_step);


				invalidate();
			}
			else 
				try {
					// Pauses about 16 ms per frame, roughly 60 frames a second, on the drawing
					// thread before requesting the next frame.
					Thread.sleep(16);//время одного кадра в играх
					invalidate();
				} catch (InterruptedException e) { 
					e.printStackTrace();
				} 
		} 
	}

	public void PlaySound(int snd,float volume) {  
		// Stops the previous stream of the same sound first, so quick repeats restart the sound
		// instead of piling up in the pool.
		sounds.stop(streams.get(snd));
		streams.put(snd, sounds.play(snd,volume,volume, 0 , 0 , 1.f));   
	}
	public void PlaySound(int snd) {PlaySound(snd,1.0f);}  

	//PLayMusic
	@SuppressLint("NewApi")
	public void StartPlayMusic(int music)
	{  
		// A new player is created each time, because StopPlayMusic leaves the old one stopped, and
		// a stopped MediaPlayer cannot simply be started again.
		if(mediaPlayer!=null)mediaPlayer.release();
		mediaPlayer= MediaPlayer.create(myContext, music);
		mediaPlayer.setLooping(true);
		mediaPlayer.start(); // воспроизводим аудио        
	}
	public void StopPlayMusic()
	{
		if(mediaPlayer!=null)mediaPlayer.stop();   
	} 

	@Override
	public boolean onTouchEvent(MotionEvent event)   {    
		float curX = event.getX(),curY = event.getY(); 

		if(event.getAction() == MotionEvent.ACTION_DOWN){   
			// Board taps are accepted only in the band between the margins and only while the
			// horse is idle.
			if( curY>otstup_y && curY<maxY-otstup_y   && !isMoving  )
			{// Установка начальной позиции   
				createAllField(fieldSize);
				isMoving=false;
				horse_data.clearBoard();

				// With otstup_x 0, to 20 and partWidth 85, a tap at (300, 600) gives column 280/85
				// = 3 and row 300/85 = 3. Taps in the right or bottom margin are clamped to the
				// last cell.
				int curCol=(int)((curX-otstup_x-to)/partWidth);
				int curRow=(int)((curY-otstup_y-to)/partWidth);

				if(curCol>=fieldSize)curCol=fieldSize-1;
				if(curRow>=fieldSize)curRow=fieldSize-1;

				horse_pos.setPos(curCol,curRow);  
				invalidate();
				StopPlayMusic();   
				sounds.autoPause();
				PlaySound(s_voise);
			} 
		}
		if(event.getAction() == MotionEvent.ACTION_DOWN 
				||event.getAction() == MotionEvent.ACTION_MOVE){   	
			// DOWN and MOVE highlight whichever visible button is under the finger and play the
			// press sound only when a button first becomes pressed. A touch on a button is
			// consumed here, before the board and the slider see it.
			boolean isClicked=false;
			for(int i=0; i<mButtons.size();i++)
			{
				if(mButtons.get(i).isVisible()) 
				if(curX>=(mButtons.get(i).GetLeft())
						&& curX<=(mButtons.get(i).GetLeft() + mButtons.get(i).GetWidth())
						&& curY>=(mButtons.get(i).GetTop())
						&& curY<=(mButtons.get(i).GetTop() + mButtons.get(i).GetHeight()))
				{
					if(!mButtons.get(i).isPressed()){
						mButtons.get(i).PressButton(true);
						PlaySound(s_click_down);
					}
					isClicked=true;
				} else mButtons.get(i).PressButton(false);
			} 
			invalidate();
			if(isClicked) return true;  
		}

		if(event.getAction() == MotionEvent.ACTION_UP)
		{ 
			// On release, only the first visible button under the finger acts, and the others are
			// just unpressed.
			for(int i=0; i<mButtons.size();i++)  
			{ 
				if( mButtons.get(i).isVisible() )
				{
					mButtons.get(i).PressButton(false);
					if(curX>=(mButtons.get(i).GetLeft())
							&& curX<=(mButtons.get(i).GetLeft() + mButtons.get(i).GetWidth())
							&& curY>=(mButtons.get(i).GetTop())
							&& curY<=(mButtons.get(i).GetTop() + mButtons.get(i).GetHeight()))
					{ 
						DoActionByButtonId(mButtons.get(i).GetID()); 
						if(mButtons.size()>0)invalidate();
						return true;//если нажали на кнопку то не проверяем остальные кнопки  
					} 
				}
			} 
		} 
		
		// The slider zone is the top margin between 10% and 90% of the width, which keeps it clear
		// of the Menu and Help buttons in the outer tenths.
		if((event.getAction() == MotionEvent.ACTION_DOWN 
				||event.getAction() == MotionEvent.ACTION_MOVE) 
				&&  curY<otstup_y   && curX>maxX*10/100  && curX<maxX*90/100  && !isMoving)
		{// Установка размера поля   

			// The zone maps to 24 steps of maxX*80/100/24 pixels. With maxX 720, a touch at x 300
			// gives (300-72)/24 = 9, so the board gets 14 cells; sizes run from 5 to 28.
			int part=(int)((curX-maxX*10/100)/(maxX*80/100/24));   
			if(part>=24)part=23; 
			if(fieldSize!=part+5)
			{
				fieldSize=part+5; 
				partWidth = maxX * 95/100 / fieldSize;
				to = (maxX - partWidth * fieldSize)/2;

				// A resize recentres the horse and rebuilds every size-dependent bitmap from the
				// originals before the field is redrawn.
				horse_pos = new Position(fieldSize/2,fieldSize/2);
				next_horse_pos = new Position(0,0);
				horse_data=new HorseData(horse_pos.x,horse_pos.y,fieldSize);

				int partSize = Math.round( maxX * 95/100 / fieldSize);  

				b_box   = Bitmap.createScaledBitmap(G_b_box,     partSize, partSize,  true);
				y_box   = Bitmap.createScaledBitmap(G_y_box,     partSize, partSize,  true);
				horse   = Bitmap.createScaledBitmap(G_horse,     partSize, partSize,  true);
				fantom_green  = Bitmap.createScaledBitmap(G_fantom_green,     partSize, partSize,true);
				fantom_red    = Bitmap.createScaledBitmap(G_fantom_red,     partSize, partSize,  true);
				board_fon    = Bitmap.createScaledBitmap(G_board_fon,     (maxX) , (maxX), true); 
				createAllField(fieldSize);   
				slider_full  = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.slider_fon), (fieldSize-(fieldSize==5?4:5)) * (maxX*75/100/24), maxX/10*3/5, true); 

				sounds.autoPause();
				PlaySound(s_start);
				invalidate();
			} 
		} 
		return true; 
	}
	
	public void pause()
	{ 
		if( mediaPlayer != null ) 
			mediaPlayer.pause();  
	}

	//Включение музыки
	public void resume()
	{ 
		// Music restarts from the beginning, and only when an animation on a board larger than 8
		// cells was running.
		if( mediaPlayer != null && isMoving && fieldSize>8) 
			StartPlayMusic(R.raw.gallop);
	}
}
