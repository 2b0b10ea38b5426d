/*
 * Base for dialogs that wrap a FullScreenDialog, which the constructor creates. The button setters
 * don't touch the builder; they record a listener and a text in fields. A subclass calls
 * applyButtons to push those recorded buttons onto the builder. setTitle, dismiss and hideProgress
 * instead forward straight to the builder.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;

public abstract class BaseDialog {

	public FullScreenDialog builder = null;
	
	
	public Context context = null;
	protected DialogInterface.OnClickListener positiveListener = null;
	protected DialogInterface.OnClickListener negativeListener = null;
	protected DialogInterface.OnClickListener neutralListener = null;
	
	protected String positiveText = "";
	protected String negativeText = "";
	protected String neutralText = "";
	
	protected int theme = 0;
	protected int contentRes = 0;
	/**
	 * -1 means no resource id; a button whose string is null and whose id is -1 is left off the
	 * builder.
	 */
	protected int positiveTextRes = -1;
	protected int negativeTextRes = -1;
	protected int neutralTextRes = -1;
	
	protected BaseDialog(Context context) {
		this.context = context;
		builder = new FullScreenDialog(context);
	}
	
	
	public void hideProgress() {
		builder.hideProgress();
	}
	
	// a button text set as string takes precedence over its resource id
	protected void applyButtons() {
		// A button is added only when a listener has been set; e.g. after
		// setNegativeButton(R.string.close, l) the string is null, so the id branch supplies the
		// text.
		if(positiveListener != null){
			if(positiveText!=null){
				builder.setPositiveButton(positiveText,positiveListener);
			}else {
				if(positiveTextRes!=-1){
					builder.setPositiveButton(positiveTextRes,positiveListener);
				}
			}
		}
		if(negativeListener!=null){
			if(negativeText!=null){
				builder.setNegativeButton(negativeText,negativeListener);
			}else{
				if(negativeTextRes!=-1){
					builder.setNegativeButton(negativeTextRes,negativeListener);
				}
			}
		}
		if(neutralListener!=null){
			if(neutralText!=null){
				builder.setNeutralLeftButton(neutralText,neutralListener);
			}else{
				if(neutralTextRes!=-1){
					builder.setNeutralLeftButton(neutralTextRes,neutralListener);
				}
			}
		}
	}
	
	public void setTheme(int theme) {
		
		this.theme = theme;
		
	}
	
	
	
	
	public void dismiss() {
		builder.dismiss();
	}
	
	/**
	 * Each setter keeps a single text source: this id overload nulls the string, and the String
	 * overloads reset the id to -1.
	 */
	public void setNegativeButton(int textResId, DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		negativeTextRes = textResId;
		negativeText = null;
	}
	
	public void setNegativeButton(String title, DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		negativeText = title;
		negativeTextRes = -1;
	}
	
	public void setPositiveButton(String title, DialogInterface.OnClickListener listener) {
		positiveListener = listener;
		positiveText = title;
		positiveTextRes = -1;
	}
	public void setTitle(String title) {
		builder.setTitle(title);
		
	}
}
