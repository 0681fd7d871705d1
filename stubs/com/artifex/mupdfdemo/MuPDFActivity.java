// Stand-in for com.artifex.mupdfdemo.MuPDFActivity, the PDF reader screen (a renderer is not
// rebuilt). Started with the file's path as the intent's data, it shows the file's name, records
// the file as recently read and leaves a plain thumbnail where DocumentHelper.loadThumbnail looks.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.brarirel.pdf.reader.DocumentHelper;
import com.brarirel.pdf.reader.RecentFiles;

import java.io.File;
import java.io.IOException;

public class MuPDFActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Uri uri = getIntent().getData();
		File file = new File(uri.getPath());

		TextView nameView = new TextView(this);
		nameView.setGravity(Gravity.CENTER);
		nameView.setText(file.getName());
		setContentView(nameView);

		RecentFiles.addRecentFile(file, this);

		// Thumbnail name: the file's name without its extension, plus ".thumbnails".
		String name = file.getName();
		int index = name.lastIndexOf(".");
		if (index >= 0) {
			name = name.substring(0, index);
		}
		Bitmap page = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		page.eraseColor(Color.WHITE);
		try {
			DocumentHelper.saveThumbnail(page, name + ".thumbnails", this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
