// Stand-in for com.artifex.mupdfdemo.ChoosePDFActivity, the PDF file chooser: a plain list of the
// PDF files in the download folder; a tap opens the file in MuPDFActivity.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brarirel.padbook.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChoosePDFActivity extends Activity implements AdapterView.OnItemClickListener {

	private final List<File> files = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		List<String> names = new ArrayList<String>();
		File[] found = StorageUtils.getDownloadDir().listFiles();
		if (found != null) {
			Arrays.sort(found);
			for (File file : found) {
				if (file.isFile() && file.getName().toLowerCase().endsWith(".pdf")) {
					files.add(file);
					names.add(file.getName());
				}
			}
		}

		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, MuPDFActivity.class);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(files.get(position).getAbsolutePath()));
		startActivity(intent);
	}
}
