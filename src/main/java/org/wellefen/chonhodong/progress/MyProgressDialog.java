/*
 * Dialog subclass themed by the style set in its constructor. The static show builds one, applies
 * title and cancel behaviour, adds a bare spinner as its only content and shows it, returning the
 * dialog so the caller can dismiss it when its work ends.
 */
package org.wellefen.chonhodong.progress;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;

import org.wellefen.chonhodong.chon.R;

/**
 * A spinner alone on a see-through dialog (R.style.NewDialog), shown while a file downloads.
 */
public class MyProgressDialog extends Dialog {

	public static MyProgressDialog show(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable, OnCancelListener cancelListener) {
		MyProgressDialog dialog = new MyProgressDialog(context);
		dialog.setTitle(title);
		dialog.setCancelable(cancelable);
		// The listener runs on a cancel, such as the back key when cancelable is true, not on a
		// plain dismiss.
		dialog.setOnCancelListener(cancelListener);
		// The spinner is indeterminate; message has no place on this dialog.
		dialog.addContentView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		dialog.show();
		return dialog;
	}

	public MyProgressDialog(Context context) {
		super(context, R.style.NewDialog);
	}
}
