/*
 * Shows one of four info layouts as a full-screen dialog that its button closes. For the sort and
 * Hilbert layouts, it also loads animated GIFs from app assets into GifWebView children.
 */
package com.lorvefen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class Info extends Dialog implements android.view.View.OnClickListener
{    
	private Button close;  
	private int layout; 
	/**
	 * Layout ids passed to the constructor; onCreate compares the stored layout against them to
	 * decide which animations to load.
	 */
	public static final int sAbout = R.layout.about_info;
	public static final int sSort = R.layout.sort_info;
	public static final int sHorse = R.layout.horse_info;
	public static final int sHilbert = R.layout.hilbert_info;  
	private GifWebView heapAnim, quickAnim, insertAnim,merge1,merge2,hilbertAnim;
	public Info(Context context, int layout) 
	{
	    super(context,android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
	    this.layout = layout;
	}  
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    // Window features must be requested before setContentView, so this call comes first.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setLayout( WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.FILL_PARENT);
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	    setContentView(layout);
	    // Every layout used here must contain btn_no, because the listener is set without a check.
	    close = ((Button) findViewById(R.id.btn_no));
	    close.setOnClickListener(this);
	    // The about and horse layouts have no animation views, so nothing more is loaded for them.
	    if(layout == sSort){
        	heapAnim = (GifWebView) this.findViewById(R.id.heap_anim);
        	quickAnim = (GifWebView) this.findViewById(R.id.quick_anim);
        	insertAnim = (GifWebView) this.findViewById(R.id.insert_anim);
        	merge1 = (GifWebView) this.findViewById(R.id.merge1);
        	merge2 = (GifWebView) this.findViewById(R.id.merge2);
        	heapAnim.setGifAssetPath("file:///android_asset/heap.gif");
        	quickAnim.setGifAssetPath("file:///android_asset/quick.gif");
        	insertAnim.setGifAssetPath("file:///android_asset/insert.gif"); 
        	merge1.setGifAssetPath("file:///android_asset/merge1.gif");
        	merge2.setGifAssetPath("file:///android_asset/merge2.gif");
	    }
	   else if(layout == sHilbert)
	    {
	    	hilbertAnim = (GifWebView) this.findViewById(R.id.hilbert_anim);
	    	hilbertAnim.setGifAssetPath("file:///android_asset/hilbert_anim.gif");
	    }
	}
	/**
	 * Any click that reaches this listener dismisses the dialog.
	 */
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
        {
            case R.id.btn_no:
                dismiss();
            break;
        }
            dismiss();
	}  
}
