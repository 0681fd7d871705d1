/*
 * Shows the user's book sets in a grid. A logged-in user's id list comes from the server through
 * MyBooksQueryCallback; otherwise the locally stored ids are used. Both paths end in
 * BooksParseThread, which fills the static books list and posts code 1 to MyBooksHandler to bind
 * the adapter. The refresh button reruns the load unless a server query is still in flight.
 */
package com.brarirel.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.brarirel.padbook.BookSetAdapter;
import com.brarirel.padbook.R;
import com.brarirel.padbook.ServerApi;
import com.user.account.session.UserSession;

import java.util.List;

public final class MyBooksFragment extends Fragment {
	BookSetAdapter adapter;
	GridView bookGrid;
	/**
	 * Static, so the parse thread, the handler and the item click listener all read one list; each
	 * parse replaces it.
	 */
	static List books;
	Button refreshButton;
	private View rootView;
	/**
	 * Set only on the server path; MyBooksHandler clears it on any message.
	 */
	boolean loading = false;
	Handler handler = new MyBooksHandler(this);

	public final void loadBooks() {
		if (UserSession.isLoggedIn()) {
			this.refreshButton.setText("正在查询数据...");
			String id = UserSession.getInstance().getUserId();
			this.loading = true;
			ServerApi.getInstance().queryBooks(id, new MyBooksQueryCallback(this));
		} else {
			String ids = BookDatabase.getBooksetIds();
			if (ids != null) {
				if (ids.length() > 0) {
					this.parseBooks(ids);
				}
			}
		}

	}

	public final void parseBooks(String ids) {
		new BooksParseThread(this, ids).start();
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.loadBooks();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.bookset_layout_mybooks, null);
		this.refreshButton = (Button) this.rootView.findViewById(R.id.button1);
		this.refreshButton.setOnClickListener(new MyBooksRefreshListener(this));
		this.bookGrid = (GridView) this.rootView.findViewById(R.id.gridView1);
		this.bookGrid.setOnItemClickListener(new MyBooksItemClickListener(this));
		return this.rootView;
	}
}
