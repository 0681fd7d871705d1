/*
 * Dialog that shows one file's name, modification date and time, size and absolute path. Each
 * value is filled into a format template from the string resources. The file is given to the
 * constructor, and onCreate inflates the layout and fills the text views.
 */
package com.brarirel.bookshelves;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brarirel.padbook.R;
import com.brarirel.pdf.reader.DocumentHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileInfoDialog extends Dialog {

	private Context context;
	private File file;

	public FileInfoDialog(Context context, File fileitem) {
		super(context);
		this.context = context;
		this.file = fileitem;
	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view has to be set first, or the findViewById calls below find nothing.
		setContentView(R.layout.file_info_layout);
		setTitle(R.string.file_info);

		TextView textViewFileName = (TextView) findViewById(R.id.textView_fileName);
		TextView textViewFileTime = (TextView) findViewById(R.id.textView_fileTime);
		TextView textViewFileDate = (TextView) findViewById(R.id.textView_fileDate);
		TextView textViewFileSize = (TextView) findViewById(R.id.textView_fileSize);
		TextView textViewFilePath = (TextView) findViewById(R.id.textView_filePath);
		// 文件的名称
		textViewFileName.setText(String.format(
				context.getString(R.string.file_dlg_filename),
				file.getName()));
		// 最后修改时间
		long lastModified = file.lastModified();
		// File.lastModified returns 0 for a file that does not exist, so a missing file shows the
		// epoch start.
		Date modifiedDate = new Date(lastModified);
		// Both patterns use the device's default locale and time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dateText = String.format(
				context.getString(R.string.file_dlg_filedate),
				dateFormat.format(modifiedDate));
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		textViewFileTime.setText(String.format(
				context.getString(R.string.file_dlg_filetime),
				timeFormat.format(modifiedDate)));
		textViewFileDate.setText(dateText);
		// 文件的大小
		textViewFileSize.setText(String.format(
				context.getString(R.string.file_dlg_filesize),
				DocumentHelper.formatFileSize(file.length())));
		// 文件的路径
		textViewFilePath.setText(String.format(
				context.getString(R.string.file_dlg_filepath),
				file.getAbsolutePath()));
		// 关闭按钮
		Button button = (Button) findViewById(R.id.button1);
		// The button's listener holds this dialog and dismisses it.
		button.setOnClickListener(new FileInfoCloseListener(this));
	}
}
