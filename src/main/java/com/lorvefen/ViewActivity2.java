/*
 * A custom Android view that shows a shuffled list of values as horizontal bars, lets the user
 * pick a sorting method with a button, and animates the swaps that method produces, one pair at a
 * time. The constructor sizes the layout from the given screen width and height, then builds data,
 * slider, buttons and sounds in that order, since button placement reads otstup_x from InitStates
 * and sl_button from CreateSlider. A sort button asks the sorting helper for a list of index
 * pairs; startSwapDraw starts the first pair, drawVector advances it each frame and, once both
 * bars arrive, swaps the values and starts the next pair until the list is empty and the pause
 * action restores the buttons. A cached bitmap holds every bar that is not moving and is rebuilt
 * whenever the data or the selection changes.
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
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;
import java.util.Vector;

public class ViewActivity2 extends View {
    private Context myContext;
    private ViewMenuActivity myViewMenuActivity;

    private int maxX, maxY;

    private Bitmap all_fon;
    private Bitmap sort_fon;
    private Bitmap slider_full;
    private Bitmap all_slider_empty;
    private Bitmap sl_button;
    private Bitmap one_line;
    private Bitmap red_line;
    private Bitmap moveBmp1;
    private Bitmap moveBmp2;
    private Bitmap selected_line;
    private Bitmap tmpBmp;


    /**
     * Besides bounding the slider, this is the divisor for the slider step width, and the bar
     * count can reach minSliderValue+maxSliderValue, because the touch handler caps the step count
     * at this value.
     */
    private int maxSliderValue=50; // длина вектора. пока не изменяет.
    private int minSliderValue=5; // длина вектора. пока не изменяет.
    /**
     * Starts at 20 and is replaced by the slider; it sets how many values are generated and how
     * tall each bar is.
     */
    private int dataCountSize=20; //эта переменная отвечает за размер передвигаемых и сортируемых прямоугольников

    /**
     * Indices of the pair being swapped, or -1 when nothing is selected; the pause action resets
     * them to -1.
     */
    private int s_index1;
    private int s_index2;
    /**
     * Pixels each moving bar has travelled so far; a swap finishes once both reach the row
     * distance times the bar height.
     */
    private float m_index1;
    private float m_index2;
    private boolean isMoving;

    private int s_click_up,s_click_down,s_end,s_start,s_swap;
    private SoundPool sounds;

    /**
     * Queue of pending swaps whose head is the pair currently animating; drawVector removes the
     * head when its animation ends.
     */
    private Vector<Point> movesVector1;
    private Vector<Integer> dataVector1;
    private SortingData sortingEngine;

    /**
     * otstup_x is the left edge of the bars (half the screen width), otstup_y the top of the bar
     * field, FieldsHeight its height.
     */
    private int otstup_x,otstup_y,FieldsHeight;

    private Vector<MyButton> mButtons;
    public ABC Alphabet_size1;
    private Bitmap ButtonBox;

    private Info info;

    /**
     * Cache of all bars that are not moving, drawn at 0,0 so it is full-screen size.
     */
    private Bitmap all_vector_const;

    public ViewActivity2(Context context,ViewMenuActivity vmact,int MX,int MY) {
        super(context);
        this.myContext=context;
        this.myViewMenuActivity=vmact;
        this.maxX=MX;
        this.maxY=MY;
        // Example: maxY=1000 gives FieldsHeight=800 and otstup_y=1000-800-50=150, leaving the top
        // strip for the slider and the round buttons.
        FieldsHeight=maxY*80/100;
        otstup_y=(maxY-FieldsHeight)-maxY*5/100;
        InitStates();
        CreateSlider();
        CreateButtons();
        CreateSounds();
    }

    /**
     * Rebuilds the data and every size that depends on dataCountSize; it is called by the
     * constructor and again whenever the slider changes the count, and it discards any selection
     * or running animation.
     */
    public void InitStates(){
        info=new Info(myContext, R.layout.sort_info);
        s_index1=s_index2=-1;
        m_index1=m_index2=-1;
        isMoving=false;

        if(sortingEngine!=null){
            this.sortingEngine.clear();
        }else this.sortingEngine=new SortingData();


        if (dataVector1!=null){
            this.dataVector1.clear();
        }else{
            this.dataVector1=new Vector<Integer>();
        }

        if (movesVector1!=null) this.movesVector1.clear(); else this.movesVector1=new Vector<Point>();
        Random r=new Random();
        Integer tmpInt;
        for (int i=0;i<dataCountSize;i++){
            // Values rise evenly from 10, and since i stays below dataCountSize each is at most
            // 99; for 20 bars, i=19 gives (int)85.5+10=95.
            tmpInt=(int)(i*90.0/dataCountSize)+10;
            dataVector1.add(tmpInt);
        }

        //random swapping of vector elements
        for (int i=0;i<dataCountSize;i++){
            // t1 may equal t2, so some of these swaps change nothing and the order is only loosely
            // shuffled.
            int t1=(r.nextInt(dataCountSize));
            int t2=(r.nextInt(dataCountSize));
            Integer tmp=dataVector1.elementAt(t1);
            dataVector1.set(t1,dataVector1.elementAt(t2));
            dataVector1.set(t2,tmp);
        }

        one_line=BitmapFactory.decodeResource(getResources(), R.drawable.l_fone_green);
        red_line=BitmapFactory.decodeResource(getResources(), R.drawable.l_fone_red);
        selected_line=BitmapFactory.decodeResource(getResources(), R.drawable.l_fone2);

        // Bars take 40% of the screen width, and the field minus 5% of the height is split evenly
        // between rows; with FieldsHeight 800, maxY 1000 and 20 bars each row is (800-50)/20=37
        // pixels.
        int newX=maxX*80/100/2;
        int newY=(FieldsHeight-(maxY*5/100))/dataCountSize;
        one_line=Bitmap.createScaledBitmap(one_line, newX, newY, true);
        selected_line=Bitmap.createScaledBitmap(selected_line, newX, newY, true);

        // red_line is not scaled here; createConstBmp scales it per bar to match each width.
        all_vector_const=Bitmap.createBitmap(maxX,maxY,Bitmap.Config.ARGB_8888);
        otstup_x=(maxX*50/100);

        createConstBmp();
    }

    private void CreateSlider() {
        this.sl_button=BitmapFactory.decodeResource(getResources(), R.drawable.slider_btn2);
        Bitmap sl1=BitmapFactory.decodeResource(getResources(), R.drawable.slider_left2);
        Bitmap sl2=BitmapFactory.decodeResource(getResources(), R.drawable.e_slider_fon);
        Bitmap sl3=BitmapFactory.decodeResource(getResources(), R.drawable.e_slider_right);
        this.slider_full=BitmapFactory.decodeResource(getResources(), R.drawable.slider_fon2);

        sl_button=Bitmap.createScaledBitmap(sl_button, (maxX/10), (maxX/10), true);

        sl1=Bitmap.createScaledBitmap(sl1, (maxX/10)*3/10, (maxX/10)*3/5, true);
        sl2=Bitmap.createScaledBitmap(sl2, (maxX*70/100), ((maxX/10)*3/5), true);
        sl3=Bitmap.createScaledBitmap(sl3, (maxX/10)*3/10, (maxX/10)*3/5, true);

        // Filled width is one step of maxX*75/100/maxSliderValue per value above the minimum;
        // maxX=1000 gives 15 px steps, so 20 bars fill 225 px, and at the minimum one step is
        // still used.
        slider_full=Bitmap.createScaledBitmap(slider_full, (maxX*75/100/maxSliderValue)*(this.dataCountSize-(this.dataCountSize==this.minSliderValue?this.minSliderValue-1:this.minSliderValue)), ((maxX/10)*3/5), true);
        //чтоб при min значении была видна минимальная выступающая часть слайдера
        all_slider_empty=Bitmap.createBitmap(sl1.getWidth()+sl2.getWidth()+sl3.getWidth(), sl1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tmp=new Canvas(all_slider_empty);
        tmp.drawBitmap(sl1,0, 0, null);
        tmp.drawBitmap(sl2, sl1.getWidth(), 0, null);
        tmp.drawBitmap(sl3, sl1.getWidth()+sl2.getWidth(), 0, null);
    }

    /**
     * Six sort buttons form two columns of three, with Insert, Merge and Heap one button height
     * left of Quick, Shell and Bubble; layout and touch code both treat GetHeight as the
     * horizontal extent and GetWidth as the vertical one after TurnByAngle(90).
     */
    private void CreateButtons() {

        Alphabet_size1=new ABC(BitmapFactory.decodeResource(getResources(), R.drawable.abc_long_small)); //abc small

        // Scales the small font so ten 'W' widths fill a third of the field height, then enlarges
        // it by 20%.
        float newKoef = (float)FieldsHeight/3/(Alphabet_size1.GetSymbolWidth('W')*10);
        Alphabet_size1.setSize(newKoef*1.2f);

        ButtonBox=BitmapFactory.decodeResource(getResources(), R.drawable.button);

        int newBtnWidth=FieldsHeight/3;

        int newBtnHeight=maxX/2*80/100/2;

        mButtons=new Vector<MyButton>();

        MyButton tempButton=new MyButton (ButtonBox, this.Alphabet_size1); //BUTTON QUICK SORT
        tempButton.SetParams("idQuick", "Quick sort", 0, 0, newBtnWidth, newBtnHeight);
        tempButton.TurnByAngle(90);
        tempButton.SetLeft(otstup_x/2);
        tempButton.SetTop(otstup_y);
        mButtons.add(tempButton);



        MyButton tempButton1=new MyButton (ButtonBox, this.Alphabet_size1); // BUTTON SHEL SORT
        tempButton1.SetParams("idShell", "Shell sort", 0, 0, newBtnWidth,newBtnHeight);
        tempButton1.TurnByAngle(90);
        tempButton1.SetLeft(otstup_x/2);
        tempButton1.SetTop(otstup_y+tempButton1.GetWidth());
        mButtons.add(tempButton1);

        MyButton tempButton2=new MyButton (ButtonBox, this.Alphabet_size1); //BUTTON BUBBLE SORT
        tempButton2.SetParams("idBubble", "Bubble sort", 0, 0, newBtnWidth, newBtnHeight);
        tempButton2.TurnByAngle(90);
        tempButton2.SetLeft(otstup_x/2);
        tempButton2.SetTop(otstup_y+tempButton2.GetWidth()*2);
        mButtons.add(tempButton2);


        ABC tempABC=new ABC(BitmapFactory.decodeResource(getResources(), R.drawable.abc_long)); //ABC BIG SIZE
        newKoef = (float)FieldsHeight/(tempABC.GetSymbolWidth('W')*5);
        tempABC.setSize(newKoef*1.2f);

        MyButton tempButton3=new MyButton (ButtonBox, tempABC); //BUTTON PAUSE
        // The pause button spans three sort-button widths and two heights; it starts hidden and is
        // shown only while a sort runs.
        tempButton3.SetParams("idPause","Пауза", 0, 0, newBtnWidth*3, newBtnHeight*2);
        tempButton3.TurnByAngle(90);
        tempButton3.SetLeft(otstup_x/2-tempButton3.GetHeight()/2);
        tempButton3.SetTop(otstup_y);
        tempButton3.setVisible(false);
        mButtons.add(tempButton3);

        MyButton tempButton4=new MyButton (ButtonBox, this.Alphabet_size1); //BUTTON Insert
        tempButton4.SetParams("idInsert", "Insert sort", 0, 0, newBtnWidth, newBtnHeight);
        tempButton4.TurnByAngle(90);
        tempButton4.SetLeft(otstup_x/2-tempButton4.GetHeight());
        tempButton4.SetTop(otstup_y);
        mButtons.add(tempButton4);

        MyButton tempButton5=new MyButton (ButtonBox, this.Alphabet_size1); //BUTTON Merge
        tempButton5.SetParams("idMerge", "Merge sort", 0, 0, newBtnWidth, newBtnHeight);
        tempButton5.TurnByAngle(90);
        tempButton5.SetLeft(otstup_x/2-tempButton5.GetHeight());
        tempButton5.SetTop(otstup_y+tempButton5.GetWidth());
        mButtons.add(tempButton5);

        MyButton tempButton6=new MyButton (ButtonBox, this.Alphabet_size1); //BUTTON Heap
        tempButton6.SetParams("idHeap", "Heap sort", 0, 0, newBtnWidth, newBtnHeight);
        tempButton6.TurnByAngle(90);
        tempButton6.SetLeft(otstup_x/2-tempButton6.GetHeight());
        tempButton6.SetTop(otstup_y+tempButton6.GetWidth()*2);
        mButtons.add(tempButton6);

        // ButtonBox is reused for each new image, and tempABC is resized here, so the help and
        // menu buttons share this smaller scale.
        ButtonBox=BitmapFactory.decodeResource(getResources(), R.drawable.button_help2); //BUTTON Info
        newKoef = (float)(maxX*70/100)/(tempABC.GetSymbolWidth('S')*5); //5 - ОЧЕНЬ ДЛИННОЕ СЛОВО
        tempABC.setSize(0.3f*newKoef);
        MyButton tempButton7=new MyButton (ButtonBox, tempABC);
        tempButton7.isRoundButton=true;
        tempButton7.SetParams("idHelp", "?", 0, 0, maxX/10,maxX/10);
        tempButton7.TurnByAngle(90);
        tempButton7.SetLeft(maxX-maxX/10);
        tempButton7.SetTop((otstup_y-sl_button.getHeight())/2);
        tempButton7.setVisible(true);
        mButtons.add(tempButton7);

        ButtonBox=BitmapFactory.decodeResource(getResources(), R.drawable.button_menu2); //BUTTON Menu
        MyButton tempButton8=new MyButton (ButtonBox, tempABC);
        tempButton8.isRoundButton=true;
        tempButton8.SetParams("idMenu"," ", 0, 0, maxX/10,maxX/10);
        tempButton8.TurnByAngle(90);
        tempButton8.SetLeft(0);
        tempButton8.SetTop((otstup_y-sl_button.getHeight())/2);
        tempButton8.setVisible(true);
        mButtons.add(tempButton8);

        ButtonBox=BitmapFactory.decodeResource(getResources(), R.drawable.sort_fon); //Background
        MyButton tempButton9=new MyButton (ButtonBox, this.Alphabet_size1);
        // This button is never added to mButtons; it only yields a turned background bitmap for
        // the bar area.
        tempButton9.SetParams("temp", " ", 0, 0, FieldsHeight, maxX*90/100/2);
        tempButton9.TurnByAngle(90);
        sort_fon=tempButton9.GetButton_normal();

        all_fon=BitmapFactory.decodeResource(getResources(), R.drawable.fon_2); //BACKGROUND
        all_fon=Bitmap.createScaledBitmap(all_fon, maxX, maxY, true);
    }

    /**
     * A sort counts as running exactly while the pause button is visible.
     */
    public boolean isStarted(){
        for(int i=0;i<this.mButtons.size();i++){
            if(this.mButtons.get(i).GetID()=="idPause"){
                return this.mButtons.get(i).isVisible();
            }
        }
        return false;
    }
    private void CreateSounds() {
        // Up to ten simultaneous streams; the ids returned by load are what PlaySound later
        // receives.
        this.sounds=new SoundPool(10, AudioManager.STREAM_MUSIC,0);
        this.s_swap=this.sounds.load(myContext, R.raw.shufle, 1);
        this.s_click_up=this.sounds.load(myContext, R.raw.click_04, 1);
        this.s_click_down=this.sounds.load(myContext,R.raw.click_down, 1);
        this.s_start=this.sounds.load(myContext, R.raw.click_start, 1);
        this.s_end=this.sounds.load(myContext, R.raw.end, 1);
    }

    public void Destroy(){
        if(mediaPlayer!=null) mediaPlayer.release();
        if(sounds!=null) sounds.release();
        this.isMoving=false;
    }

    void createConstBmp(){
        /*constantly part of the vector*/
        all_vector_const=Bitmap.createBitmap(all_vector_const.getWidth(), all_vector_const.getHeight(), all_vector_const.getConfig());
        Canvas tmpc=new Canvas(all_vector_const);
        // Top margin that centres the bars in the field; with 800 px, 20 bars and 37 px rows it is
        // (800-740)/2=30.
        int to=(FieldsHeight-(dataVector1.size()*one_line.getHeight()))/2;
        for(int i=0;i<dataVector1.size();i++){
            // While idle every row is drawn; during a swap the two moving rows are left out
            // because drawVector draws them at their moving positions.
            if((i!=this.s_index1&&i!=this.s_index2) || !isMoving){ //pereopredelil rysovaniye dlya peredvigaumixya elementov
                // Width is proportional to value/100, so value 50 on a 400 px bar gives 200 px;
                // the clamp to 1 keeps the scaled bitmap width positive for tiny values.
                int newX=(int)(one_line.getWidth()*(dataVector1.elementAt(i)/100.0));
                if(newX<1){newX=1;/*чтоб логически не возникли гули-гули в пустой форме*/}
                // Rows at the selected indices use the highlighted image; the others use the plain
                // one.
                tmpBmp=Bitmap.createScaledBitmap((i==this.s_index1||i==this.s_index2)?selected_line:one_line,
                        newX, one_line.getHeight(), true);
                tmpc.drawBitmap(tmpBmp, otstup_x, otstup_y+to+one_line.getHeight()*i, null);

                tmpBmp=Bitmap.createScaledBitmap(red_line, newX, one_line.getHeight(), true);
                Paint newP=new Paint();
                // Red overlay opacity follows the value, so 50 gives 50*255/100=127 and larger
                // values look redder.
                newP.setAlpha(dataVector1.get(i)*255/100);

                tmpc.drawBitmap(tmpBmp, otstup_x, otstup_y+to+one_line.getHeight()*i, newP);
            }
        }
    }

    /**
     * Draws the field background, the cached bars, and then, during a swap, the two moving bars,
     * advancing their offsets by one frame.
     */
    void drawVector(Canvas canvas,Vector<Integer> dataVector1,int num){
        canvas.drawBitmap(sort_fon, otstup_x+(one_line.getWidth()-sort_fon.getWidth())/2, otstup_y, null);
        canvas.drawBitmap(all_vector_const,0,0,null);

        if(isMoving){
            // do animating one of 2 swapping vectors
            int def=Math.abs(Math.abs(this.s_index1)-Math.abs(this.s_index2));
            int to=(FieldsHeight-(dataVector1.size()*one_line.getHeight()))/2;

            if(isMoving&&this.s_index1>=0){
                int i=(this.s_index1);
                // The sign moves the first bar toward the second; the block below uses the
                // opposite rule so both bars cross.
                int sign=(this.s_index1)>(this.s_index2)?-1:1;
                canvas.drawBitmap(moveBmp1, otstup_x, otstup_y+to+one_line.getHeight()*i+sign*m_index1, null);
                if(m_index1<one_line.getHeight()*def){
                    // Each frame adds about a sixteenth of the distance; with FieldsHeight 800 and
                    // 20 bars that is 40*def/16=2.5*def px against a 37*def target, so about 15
                    // frames.
                    m_index1=(float)(m_index1+(this.FieldsHeight/this.dataCountSize)*def/16.0);
                }
                if(m_index1>one_line.getHeight()*def){
                    m_index1=one_line.getHeight()*def; //чтоб без неожмданных артефактов
                }
            }

            if(isMoving&&this.s_index2>=0){
                int i=(this.s_index2);
                int sign=(this.s_index1)<(this.s_index2)?-1:1;
                canvas.drawBitmap(moveBmp2, otstup_x, otstup_y+to+one_line.getHeight()*i+sign*m_index2, null);
                if(m_index2<one_line.getHeight()*def){
                    m_index2=(float)(m_index2+(this.FieldsHeight/this.dataCountSize)*def/16.0);
                }
                if(m_index2>one_line.getHeight()*def){
                    m_index2=one_line.getHeight()*def; //чтоб без неожмданных артефактов
                }
            }

            // Once both bars have arrived, the values are swapped and the head pair is dropped;
            // the next pair starts at once, or, with the queue empty, the pause action ends the
            // run and restores the buttons.
            if(m_index1>=one_line.getHeight()*def&&m_index2>=one_line.getHeight()*def){

                invalidate();

                this.isMoving=false;
                //поменяем местами эти значения в даннх только когда анимация закончится

                Integer tmp=dataVector1.elementAt(this.s_index1);
                dataVector1.set(this.s_index1,dataVector1.elementAt(this.s_index2));
                dataVector1.set(this.s_index2,tmp);

                movesVector1.remove(0);
                if(movesVector1.size()>0){
                    startSwapDraw(movesVector1.get(0).getX(),movesVector1.get(0).getY(),num);
                }else{
                    DoActionByButtonId("idPause");
                }
            }
        }
    }

    /**
     * i1 and i2 must be valid indices into dataVector1; setting isMoving before createConstBmp
     * makes the rebuilt cache leave out the two moving rows.
     */
    void startSwapDraw(int i1,int i2,int num){
        s_index1=i1;
        s_index2=i2;
        m_index1=0;
        m_index2=0;
        isMoving=true;
        for(int j=0;j<2;j++){
            //инициируем созданием битмапов для перетаскиваемых объектов
            int i=this.s_index1;
            if(j==1) i=this.s_index2;
            // i is always one of the pair here, so both moving bitmaps use the highlighted image,
            // scaled to the bar's current width.
            int newX=(int)(one_line.getWidth()*(dataVector1.elementAt(i)/100.0));
            if(newX<1){newX=1;/*чтоб логически не возникли гули-гули в пустой форме*/}
            if(j==0) moveBmp1=Bitmap.createScaledBitmap(
                    (i==this.s_index1||i==this.s_index2)?selected_line:one_line, newX, one_line.getHeight(), true);
            if(j==1) moveBmp2=Bitmap.createScaledBitmap(
                    (i==this.s_index1||i==this.s_index2)?selected_line:one_line, newX, one_line.getHeight(), true);

        }
        PlaySound(this.s_swap);
        invalidate();
        createConstBmp();
    }



    /**
     * The track is centred between the menu and help buttons in the strip above otstup_y; the knob
     * sits at 10% of the width plus one step per value above the minimum, so maxX=1000 and 20 bars
     * give 100+15*15=325.
     */
    void drawSlider(Canvas canvas){
        canvas.drawBitmap(all_slider_empty, (maxX*10/100+(maxX-maxX/10)-all_slider_empty.getWidth())/2, (otstup_y-all_slider_empty.getHeight())/2, null);
        canvas.drawBitmap(slider_full, maxX*10/100+(maxX-maxX/10)*5/100, (otstup_y-all_slider_empty.getHeight())/2, null);
        canvas.drawBitmap(sl_button, maxX*10/100+(this.dataCountSize-this.minSliderValue)*(maxX*75/100/this.maxSliderValue), (otstup_y-sl_button.getHeight())/2, null);
    }

    void drawButtons(Canvas canvas){
        for(int i=0;i<mButtons.size();i++){
            // Hidden buttons are neither drawn nor, in onTouchEvent, hit-tested.
            if(mButtons.get(i).isVisible())
                canvas.drawBitmap(mButtons.get(i).isPressed() ? mButtons.get(i).GetButton_pressed() : mButtons.get(i).GetButton_normal(),
                        mButtons.get(i).GetLeft(), mButtons.get(i).GetTop(), null);
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        // Layers are drawn back to front: background, slider (hidden while a swap animates), bars,
        // then buttons.
        canvas.drawBitmap(all_fon, 0f, 0f, null);

        if(!isMoving)  drawSlider(canvas);

        drawVector(canvas, dataVector1, 1);
        drawButtons(canvas);
        // During a swap each frame waits 16 ms and requests the next, which drives drawVector's
        // per-frame steps.
        if(isMoving)try {
            Thread.sleep(16);
            invalidate();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    //---------------------------------------------------------------
    //sound

    public void PlaySound(int snd,float volume){
        // Same volume on both channels, priority 0, no looping, normal rate.
        this.sounds.play(snd, volume, volume, 0, 0, 1.0f);
    }
    public void PlaySound(int snd){
        this.PlaySound(snd,1);
    }
    //---------------------------------------------------------------

    //---------------------------------------------------------------
    //music
    private MediaPlayer mediaPlayer;
    @SuppressLint("NewApi")
    public void StartPlayMusic(int music){
        // Loops the given raw resource until StopPlayMusic or Destroy.
        this.mediaPlayer=MediaPlayer.create(myContext, music);
        this.mediaPlayer.setLooping(true);
        this.mediaPlayer.start();
    }
    public void StopPlayMusic(){
        if(this.mediaPlayer!=null){
            this.mediaPlayer.stop();
        }
    }
    //---------------------------------------------------------------


    private boolean isSorted(Vector<Integer> data){
        // Non-decreasing order counts as sorted; an empty or one-element vector returns true.
        for(int i=0;i<data.size()-1;i++){
            if(data.get(i).intValue()>data.get(i+1).intValue()) return false;
        }
        return true;
    }

    /**
     * The checks are separate ifs, so one ID runs only its matching branch, and every call,
     * including the one drawVector makes at the end of a run, plays the click sound and vibrates
     * for 50 ms.
     */
    public void DoActionByButtonId(String ID){
        //----------CLICK---------------
        if(ID=="idMenu"){
            // Hands the screen back to the menu view and sets its state before it is shown.
            this.myViewMenuActivity.isSunAnimation=true;
            this.myViewMenuActivity.currentView=0;
            Activity tempActivity=(Activity)myContext;
            tempActivity.setContentView(this.myViewMenuActivity);

        }

        // True for any of the six sort IDs.
        if(!(ID!="idBubble"&&ID!="idQuick"&&ID!="idShell"&&ID!="idInsert"&&ID!="idMerge"&&ID!="idHeap")){
            // An already sorted list does nothing, so the buttons stay as they are.
            if(!this.isSorted(dataVector1)){
                this.movesVector1.clear();
                // The engine gets a copy, so dataVector1 changes only as drawVector applies each
                // swap.
                if(ID=="idBubble")     movesVector1=this.sortingEngine.getByBubble(new Vector<Integer>(this.dataVector1));
                if(ID=="idQuick")      movesVector1=this.sortingEngine.getByQuick(new Vector<Integer>(this.dataVector1));
                if(ID=="idShell")      movesVector1=this.sortingEngine.getByShell(new Vector<Integer>(this.dataVector1));
                if(ID=="idInsert")     movesVector1=this.sortingEngine.getByInsertion(new Vector<Integer>(this.dataVector1));
                if(ID=="idMerge")      movesVector1=this.sortingEngine.getByMerge(new Vector<Integer>(this.dataVector1));
                if(ID=="idHeap")       movesVector1=this.sortingEngine.getByHeap(new Vector<Integer>(this.dataVector1));

                // All buttons except pause are hidden while the sort runs.
                for(int i=0;i<mButtons.size();i++){ mButtons.get(i).setVisible(false);  if(mButtons.get(i).GetID()=="idPause"){mButtons.get(i).setVisible(true);} }
                // If the engine returns no moves, no animation starts and only pause stays visible
                // until it is pressed.
                if(movesVector1.size()>0)this.startSwapDraw(movesVector1.get(0).getX(), movesVector1.get(0).getY(), 0);
            }
        }
        // Stops the run and leaves the data as far as the swaps have gone; a later sort button
        // computes new moves from this state.
        if(ID=="idPause"){
            this.sounds.autoPause(); //stop swap sound
            this.isMoving=false;
            this.s_index1=-1;
            this.s_index2=-1;
            // Rebuilding the cache after clearing the indices and isMoving redraws every row, none
            // highlighted.
            this.createConstBmp();
            invalidate();

            for(int i=0;i<mButtons.size();i++){
                mButtons.get(i).setVisible(true);
                mButtons.get(i).PressButton(false);
                if(mButtons.get(i).GetID()==ID){
                    mButtons.get(i).setVisible(false);
                }
            }

            // The end sound plays only when the run reached sorted order, not when it was paused
            // midway.
            if(this.isSorted(dataVector1)){
                this.PlaySound(this.s_end);
            }
        }
        if(ID=="idHelp"){
            info.show();
        }

        PlaySound(this.s_click_up); //play click-sound
        Vibrator v = (Vibrator) myContext.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(50);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event){
        float curX=event.getX();
        float curY=event.getY();

        // On down or move, the button under the finger is pressed (with a sound only on its first
        // press) and every other visible button is released.
        if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_MOVE){
            for(int i=0;i<mButtons.size();i++){
                if(mButtons.get(i).isVisible()){
                    if(curX>=mButtons.get(i).GetLeft()&&curX<=mButtons.get(i).GetLeft()+mButtons.get(i).GetHeight()){ //horizont zone
                        if(curY>=mButtons.get(i).GetTop()&&curY<=mButtons.get(i).GetTop()+mButtons.get(i).GetWidth()){ //vertical zone
                            if(!mButtons.get(i).isPressed()){
                                mButtons.get(i).PressButton(true);
                                PlaySound(this.s_click_down); //play down-sound
                            }
                            // Skips the release below so the button under the finger stays
                            // pressed.
                            continue;
                        }
                    }
                    mButtons.get(i).PressButton(false);
                }
            }
            invalidate();
        }

        // On release, every visible button is unpressed, and the first one containing the point
        // runs its action.
        if(event.getAction()==MotionEvent.ACTION_UP){
            for(int i=0;i<mButtons.size();i++){
                if(mButtons.get(i).isVisible()){
                    mButtons.get(i).PressButton(false);
                    if(curX>=mButtons.get(i).GetLeft()&&curX<=mButtons.get(i).GetLeft()+mButtons.get(i).GetHeight()){ //horizont zone
                        if(curY>=mButtons.get(i).GetTop()&&curY<=mButtons.get(i).GetTop()+mButtons.get(i).GetWidth()){ //vertical zone
                            DoActionByButtonId(mButtons.get(i).GetID());
                            i=mButtons.size(); //чтоб не жмаякнуть по кнопке повторно, ибо изменится this.isMoving и вылезут артефакты
                        }
                    }
                }
            }
            invalidate();
        }

        // Dragging in the top strip between 10% and 90% of the width moves the slider, but only
        // while no swap is animating.
        if((event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_MOVE)&&curY<otstup_y&&curX>maxX/10&&curX<maxX*90/100){
            if(!isMoving){
                // Step width is maxX*80/100/maxSliderValue; with maxX=1000 that is 16, so a touch
                // at x=420 gives (420-100)/16=20 steps and 25 bars.
                int part=(int)(((curX-maxX*10/100)/(this.maxX*80/100/this.maxSliderValue)));
                if(part<0)part=0;
                if(part>this.maxSliderValue)part=this.maxSliderValue;
                // Only a real change rebuilds; InitStates then reshuffles the data at the new
                // size.
                if(this.dataCountSize!=this.minSliderValue+part){
                    this.dataCountSize=this.minSliderValue+part;
                    //отменим анимацию кнопки и восстановим прочие константы, юзаемне в других преобразованиях
                    slider_full=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.slider_fon2), (this.maxX*75/100/this.maxSliderValue)*(this.dataCountSize-(this.dataCountSize==this.minSliderValue?this.minSliderValue-1:this.minSliderValue)), ((this.maxX/10)*3/5), true);
                    sounds.autoPause();
                    this.PlaySound(this.s_start);
                    InitStates();
                    invalidate();
                }
            }
        }
        // Every event is consumed, so this view receives the whole gesture.
        return true;
    }




}
