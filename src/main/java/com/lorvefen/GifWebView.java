/*
 * A WebView whose only addition is setGifAssetPath, which passes its argument straight to loadUrl.
 */
package com.lorvefen;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Shows one animated GIF from the assets, as the info layouts place it.
 */
public class GifWebView extends WebView {
	public GifWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public void setGifAssetPath(String url)
	{
		loadUrl(url);
	}
}
