/*
 * Shows an about screen with the app's version name and the number of books in the local database.
 * A button's listener runs an update check, and the action bar's home item closes the screen.
 */
package com.brarirel.padbook;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.brarirel.pdf.reader.PackageHelper;
import com.brarirel.storage.BookDatabase;
import com.brarirel.update.UpdateChecker;

public class AboutActivity extends Activity
{
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setTitle("关于");
		PackageHelper helper = PackageHelper.getInstanceWithContext(this);
		// The version line is filled only when a helper is returned; otherwise the layout's own
		// text stays.
		if (helper != null)
		{
			String version = helper.getVersionName();
			TextView versionText = (TextView) findViewById(R.id.textView3);
			versionText.setText("版本号:" + version);
		}
		
		TextView countText = (TextView) findViewById(R.id.textView4);
		BookDatabase db = BookDatabase.getInstance();
		countText.setText("书库图书总量:" + db.countBooks() + "册");
		
		//获取Button的id对象button1  
        Button button=(Button)findViewById(R.id.button1);  
        //给button设置一个OnClickListener监听键   
        button.setOnClickListener(new AboutButtonListener(this));  
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ret = true;

		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				break;

			default:
				ret = super.onOptionsItemSelected(item);
				break;
		}

		return ret;
	}

    /**
     * Created lazily by AboutButtonListener on the first press and reused by later presses.
     */
    UpdateChecker updateChecker;
}
