/*
 * Lists the PDF files found in the download directory as DocumentItems, sorted by the saved key,
 * and binds them through BookListAdapter to a ListView with buttons for adding, deselecting,
 * sorting, deleting and selecting all. The books list is shared by reference with the adapter and
 * read directly by the package's listeners, which also use selectedPosition as set on tap or long
 * press. A broadcast receiver is registered when the view is created and unregistered in
 * onDestroy. A four-item context menu on the list is handled by BookMenuClickListener.
 */
package com.brarirel.padbook;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.brarirel.pdf.reader.DocumentItem;
import com.brarirel.pdf.reader.SortSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BookListFragment extends Fragment implements
		View.OnCreateContextMenuListener {
	Context context;
	private View rootView;

	/**
	 * The same instance is handed to the adapter, so in-place sorts and removals here show after
	 * notifyDataSetChanged.
	 */
	List books = new ArrayList();

	private ListView listView;

	private File[] bookFiles;

	BookListAdapter adapter;
	boolean allSelected = false;

	/**
	 * Index into books of the last tapped or long-pressed row; confirmDeleteBook and
	 * DeleteBookClickListener read it.
	 */
	int selectedPosition;

	/**
	 * Alternates between 0 and 1 across sortBooks calls: 0 makes the next sort ascending, 1 makes
	 * it descending.
	 */
	private int sortMode = 0;
	private BookEventReceiver receiver;



	/**
	 * Key 1 sorts by modification time and key 0 by name; the direction comes from sortMode, which
	 * flips after every sort whichever key is used. Example: from sortMode 0, sortBooks(0) sorts
	 * names ascending and sets 1, and a following sortBooks(1) then sorts times descending and
	 * sets 0. Any other key sorts nothing but is still saved.
	 */
	final void sortBooks(int sortKey){
		// An empty list returns before the key is saved.
		if(books == null || books.size() == 0)
			return;
		if(sortKey == 1){//时间排序
			if(sortMode == 0){
				Collections.sort(books, SortSettings.itemModifiedAscComparator);
				sortMode = 1;
			}else if(sortMode == 1){
				Collections.sort(books, SortSettings.itemModifiedDescComparator);
				sortMode = 0;
			}

		}else if(sortKey == 0){//名称排序
			if(sortMode == 0){
				Collections.sort(books, SortSettings.itemNameAscComparator);
				sortMode = 1;
			}else if(sortMode == 1){
				Collections.sort(books, SortSettings.itemNameDescComparator);
				sortMode = 0;
			}

		}
		if(adapter != null)
			adapter.notifyDataSetChanged();

		// Saves the key that onCreateView reads back the next time the view is created.
		SortSettings.setSortKey(sortKey, context);
	}

	// 确认后删除当前选中的图书
	static void confirmDeleteBook(BookListFragment fragment) {
		File file = ((DocumentItem) fragment.books.get(fragment.selectedPosition)).getFile();
		// A file that no longer exists shows no dialog at all.
		if (file.exists()) {
			String msgFmt = fragment.context.getString(R.string.book_delete_confirm);
			String name = file.getName();
			// Cuts the name at its last dot, so report.v2.pdf is shown as report.v2 in the prompt
			// and in the later toasts.
			int dotIndex = name.toLowerCase().lastIndexOf(".");
			if (dotIndex >= 0) {
				name = name.substring(0, dotIndex);
			}
			String message = String.format(msgFmt, name);
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.context);
			alertDialogBuilder.setTitle(R.string.common_dlg_title)
					.setCancelable(true)
					.setMessage(message)
					.setNegativeButton("取消", new DismissListener())
					.setPositiveButton("确定",
							new DeleteBookClickListener(fragment, file, name));
			alertDialogBuilder.create().show();
		}
	}


	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		// 添加上下文菜单项
		menu.add(0, 0, 0, R.string.context_menu_read);
		menu.add(0, 1, 1, R.string.context_menu_add_bookshelf);
		menu.add(0, 2, 2, R.string.context_menu_info);
		menu.add(0, 3, 3, R.string.context_menu_book_delete);

		// Item ids 0 to 3 follow the order read, add to shelf, info, delete. Each item gets a
		// BookMenuClickListener bound to this fragment, which acts on the long-pressed row.
		for(int i = 0; i<menu.size(); i++)
			menu.getItem(i).setOnMenuItemClickListener(new BookMenuClickListener(this));

	}


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept as a field because the listeners use it for strings, toasts and dialogs.
		context = getActivity();

		rootView = inflater.inflate(R.layout.pdf_list_pad, container, false);
		Button addButton = (Button) rootView.findViewById(R.id.button_add);
		addButton.setOnClickListener(new AddBooksClickListener(this));

		Button deselectButton = (Button) rootView.findViewById(R.id.button3);
		deselectButton.setOnClickListener(new DeselectClickListener(this));

		Button sortButton = (Button) rootView.findViewById(R.id.button_sort);
		sortButton.setOnClickListener(new SortClickListener(this));

		Button deleteButton = (Button) rootView.findViewById(R.id.button2);
		deleteButton.setOnClickListener(new DeleteSelectedClickListener(this));

		Button selectButton = (Button) rootView.findViewById(R.id.button4);
		selectButton.setOnClickListener(new SelectAllClickListener(this, selectButton));


		listView = (ListView) rootView.findViewById(R.id.listView1);

		// listFiles returns null when the directory is missing or unreadable, which the null check
		// below handles.
		bookFiles = StorageUtils.getDownloadDir().listFiles(new PdfFilenameFilter());

		// Cleared so that a second onCreateView does not add the same files again.
		books.clear();
		if (bookFiles != null)
			for (File filename : bookFiles)
				if (filename.isFile() && filename.exists()) {
					DocumentItem book = new DocumentItem();
					book.setFile(filename);

					books.add(book);
				}



		// Sorted before the adapter is made, so the first draw already uses the saved order.
		sortBooks(SortSettings.getSortKey(context));

        adapter = new BookListAdapter(context, books);
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new BookItemClickListener(this));
        listView.setOnItemLongClickListener(new BookItemLongClickListener(this));
        // 接收图书下载与删除的广播
        // A view made again replaces the receiver of the earlier view.
        if (receiver != null)
        	context.unregisterReceiver(receiver);
        // BookEventReceiver gets this fragment so it can update the list for the three actions
        // below.
        receiver = new BookEventReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("PDF_DOWNLOAD_SUCCESS");
        filter.addAction("allBooksRemoved");
        filter.addAction("fileDeleted");
        
        context.registerReceiver(receiver, filter);
        
        // 注册列表上下文菜单监听器
        listView.setOnCreateContextMenuListener(this);

	
		return rootView;
	}

	
	public final void onDestroy() {
		// Registration went through the activity context, so it must be undone here or the
		// receiver outlives the fragment.
		if (receiver != null)
			context.unregisterReceiver(receiver);
		super.onDestroy();
	}
}
