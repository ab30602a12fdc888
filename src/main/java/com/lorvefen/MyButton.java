package com.lorvefen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A button drawn from a box image scaled to 200x400, with the upper half for the normal state and
 * the lower half for the pressed state.
 */
public class MyButton {
	// общие
private int Top, Left; 
private int Height, Width;
private	String Text, ID;

	// кнопки - общий фон, прижатое и отпущенное состояния
private	Bitmap ButtonBox;
private	Bitmap Button_BMP_pressed, Button_BMP_normal;
// для СМЕНЫ текста на возвращенном содержимом Bitmap'е ABC.DrawBoxText()  
private	Bitmap Button_BMP_pressed_wtext, Button_BMP_normal_wtext;

// алфавит, ИСПОЛЬЗУЕМЫЙ АВТОМАТИЧЕСКИ для вывода текста в кнопке
private	ABC    Button_Alphabet;
/**
 * Read only when the bitmaps are rebuilt, so set it before SetParams for it to take effect.
 */
public boolean isRoundButton = false;

private boolean isVisible, isPressed;

/**
 * No bitmaps exist yet; the getters return null until SetParams runs.
 */
MyButton (Bitmap bmp, ABC Tabc) {
SetButtonBox (bmp);
SetAlphabet(Tabc);
isVisible = true;
}

public void setVisible( boolean what )
{
	isVisible = what;
}

public boolean isVisible()
{
	return isVisible;
}
// вырезает часть изображения
private Bitmap CutPartBitmap ( Bitmap BMP, int x, int y, int Width, int Height) {
return Bitmap.createBitmap( BMP, x, y, Width, Height);
}

/**
 * Rotates only the texted bitmaps, and each call adds to the previous angle. Any later repaint
 * discards the rotation.
 */
public void TurnByAngle (float angle)
	{
	Matrix matrix = new Matrix(); 
    matrix.postRotate(angle);
      
    Button_BMP_normal_wtext = Bitmap.createBitmap(Button_BMP_normal_wtext, 0, 0, Button_BMP_normal_wtext.getWidth(), Button_BMP_normal_wtext.getHeight(), matrix, true); 
    Button_BMP_pressed_wtext = Bitmap.createBitmap(Button_BMP_pressed_wtext, 0, 0, Button_BMP_pressed_wtext.getWidth(), Button_BMP_pressed_wtext.getHeight(), matrix, true);
	
	}

// alpha_bmp2: 0 и 255 - рисуется без прозрачности, иначе - уровень прозрачности
private Bitmap Overlay(Bitmap bmp1, Bitmap bmp2, int alpha_bmp2, int x, int y) {
    // The result keeps bmp1's size and config, and any part of bmp2 beyond its edges is clipped.
    Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
    Canvas canvas = new Canvas(bmOverlay);
    canvas.drawBitmap(bmp1, new Matrix(), null);
    if ((alpha_bmp2!=0) && (alpha_bmp2!=255) ) {
    Paint ALPHA = new Paint();
    ALPHA.setAlpha(alpha_bmp2);    	
    canvas.drawBitmap(bmp2, x, y, ALPHA);
    } else
    canvas.drawBitmap(bmp2, x, y, null);
    return bmOverlay;
}


	   // раскладывает на ЧАСТИ и возвращает исходное изображение, после нужных преобразований
private Bitmap CreateButtonBMP( Bitmap WBOX  ) {

	// Коэффициент масштабирования частей рамки
double  KoefHeight = 200.0/200.0;
 // With KoefHeight 1.0, edge is 20 and inner is 160, and 20+160+20 covers the 200-pixel cut.
 // Corners are copied unscaled, edges stretch along one axis, and the centre stretches both ways.
 int edge = (int)(20 * KoefHeight);

int inner = (int)(160 * KoefHeight);
   
// Width and Height must both exceed 40 (2*edge), or the scaled parts get a non-positive size and
// createScaledBitmap throws.
Bitmap TB = Bitmap.createBitmap( Width, Height, Bitmap.Config.ARGB_8888);

if (!isRoundButton)
{
// Левый верхний угол - БЕЗ изменений
TB = Overlay( TB,   CutPartBitmap ( WBOX,  0, 0, edge, edge ),0, 0,0);

// перепрорисовка полосы
TB = Overlay( TB,   Bitmap.createScaledBitmap( CutPartBitmap ( WBOX, edge, 0, WBOX.getWidth()-2*edge, edge), Width-2*edge, edge, true),0, edge,0);

// Верхний правый угол - БЕЗ размытия
TB = Overlay( TB,   CutPartBitmap ( WBOX,  WBOX.getWidth()-edge, 0, edge, edge ),0, Width-edge,0);

// перепрорисовка левой полосы
TB = Overlay( TB,   Bitmap.createScaledBitmap( CutPartBitmap ( WBOX, 0, edge, edge,inner), edge, Height-2*edge , true ), 0, 0, edge);

// "ЦЕНТР"
TB = Overlay( TB,   Bitmap.createScaledBitmap( CutPartBitmap ( WBOX, edge, edge, inner,inner), Width-2*edge, Height-2*edge, true ),0, edge, edge);

// перепрорисовка правой полосы
TB = Overlay( TB,   Bitmap.createScaledBitmap(CutPartBitmap ( WBOX, WBOX.getWidth()-edge, edge, edge, inner) , edge, Height-2*edge , true ), 0, Width-edge, edge);

// Левый нижний угол - БЕЗ размытия
TB = Overlay( TB,   CutPartBitmap ( WBOX, 0, WBOX.getHeight()-edge, edge, edge) ,0, 0, Height-edge);

// перепрорисовка полосы НИЖНЕГО ОГРАНИЧИТЕЛЯ
TB = Overlay( TB,   Bitmap.createScaledBitmap( CutPartBitmap ( WBOX, edge, WBOX.getHeight()-edge, WBOX.getWidth()-2*edge,edge), Width-2*edge, edge, true),0, edge, Height-edge);

// Правый нижний угол - БЕЗ размытия
TB = Overlay( TB,   CutPartBitmap ( WBOX,  WBOX.getWidth()-edge,WBOX.getHeight()-edge,edge,edge ) ,0, Width-edge, Height-edge);

} else {
	TB = Bitmap.createScaledBitmap(WBOX, GetWidth(), GetHeight(), true);
}

return TB;
}

private void RePaintTextOnBMPS() {

	// Empty text leaves the texted bitmaps unchanged, and they stay null before the first draw.
	if (Text.length()!=0) {

// клавиша отпущена
Bitmap TB2 = Button_Alphabet.DrawBoxText(Text);
// The text is centred, so a button 200 wide with text 120 wide gives x = 40. Pressed text drops by
// 2% of the height, which is 2 px at a height of 100.
Button_BMP_normal_wtext = Overlay(Button_BMP_normal, TB2, 0, (Button_BMP_normal.getWidth() - TB2.getWidth())/2, (Button_BMP_normal.getHeight() - TB2.getHeight())/2);

// клавиша нажата
Button_BMP_pressed_wtext =  Overlay(Button_BMP_pressed, TB2, 0, (Button_BMP_pressed.getWidth()-TB2.getWidth() )/2, (Button_BMP_pressed.getHeight()-TB2.getHeight())/2+Button_BMP_pressed.getHeight()*2/100);
	} 
	}

private void RePaintBMP () {
	// Valid only because SetButtonBox always rescales the box to 200x400.
	Button_BMP_normal = CreateButtonBMP( CutPartBitmap(ButtonBox, 0,0,200,200));
	Button_BMP_pressed = CreateButtonBMP( CutPartBitmap(ButtonBox, 0,200,200,200));
}

public void SetID (String t) {
ID = t;
}

public void SetWidth (int w) {
Width= w;

// Before the first full build, only the value is stored.
if (Button_BMP_normal!=null) {
	RePaintBMP();
	RePaintTextOnBMPS();
}

}

public void SetHeight (int h){
Height = h;
if (Button_BMP_normal!=null) {
	RePaintBMP();
	RePaintTextOnBMPS();
}
}

public void SetLeft (int l) {
	Left = l;
}

public void SetTop (int t) {
	Top = t;
}

public void SetText (String txt) {
Text = txt;

if (Button_BMP_normal!=null) RePaintTextOnBMPS();

}

public void SetAlphabet ( ABC Tabc) {
Button_Alphabet = Tabc;
if (Button_BMP_normal!=null) RePaintTextOnBMPS();
}

public void SetButtonBox ( Bitmap Tbox) {
ButtonBox = Tbox;
ButtonBox = Bitmap.createScaledBitmap(ButtonBox, 200, 400, true);
if (Button_BMP_normal!=null) RePaintBMP();
if (Button_BMP_normal!=null) RePaintTextOnBMPS();
}

public int GetWidth () {
return Width;
}

public int GetHeight () {
return Height;
}

public int GetLeft () {
return Left;
}

public int GetTop () {
return Top;
}

public String GetText () {
return Text;
}

public String GetID () {
return ID;
}

public Bitmap GetButton_normal () {
return Button_BMP_normal_wtext;	
}

public Bitmap GetButton_pressed () {
return Button_BMP_pressed_wtext;
}

public void SetParams (String ID, String text, int left, int top, int width, int height) {
SetID(ID);
SetLeft(left);
SetTop(top);
SetWidth (width);
SetHeight (height);
SetText (text);

RePaintBMP();
RePaintTextOnBMPS();
}

	 public void PressButton (boolean what)	{
	isPressed = what;
	}

		 public boolean isPressed ()	{
		return isPressed;
		}
		
	
}
