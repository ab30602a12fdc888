/*
 * Shows informational pop-ups through Android's AlertDialog: a Message keeps the Context it was
 * built with, showMessage builds and displays a dialog with the given title and text, and
 * showHorseMessage passes it the fixed Russian title and description of the knight's tour problem.
 */
package com.lorvefen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class Message {
	private Context context;
	
	public static final String HorseName = "Задаче о ходе коня";
	public static final String HorseDescrp = "	Задача о ходе коня — задача о нахождении маршрута шахматного коня, проходящего через все поля доски по одному разу.	Эта задача известна по крайней мере с XVIII века.		Леонард Эйлер посвятил ей большую работу <<Решение одного любопытного вопроса, который, кажется, не подчиняется никакому исследованию» (датируется 26 апреля 1757 года). В письме к Гольдбаху он сообщал…Воспоминание о предложенной когда-то мне задаче послужило для меня недавно поводом к некоторым тонким изысканиям, в которых обыкновенный анализ, как кажется, не имеет никакого применения… Я нашел, наконец, ясный способ находить сколько угодно решений (число их, однако, не бесконечно), не делая проб. ";
	public Message(Context context){
		this.context = context;
	}
	
	
	public void showHorseMessage(){
		
		showMessage(HorseName, HorseDescrp);
		
	}
	
	public void showMessage(String title, String content){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		
		alertDialogBuilder.setTitle(title);
			
			// Marked not cancelable, so the back key or a tap outside leaves the dialog open; the
			// single Close button closes it, and its listener cancels the dialog.
			alertDialogBuilder.setMessage(content).setCancelable(false)
			.setPositiveButton("Close",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			}
			});

		alertDialogBuilder.create();

		alertDialogBuilder.show();
	}
}
