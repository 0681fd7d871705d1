/*
 * Holds one T_BOOKSET row as BookDatabase fills it: the set's id, name, category id and its number
 * of books, read from book_count. It is a mutable value holder with plain getters and setters and
 * no validation.
 */
package com.brarirel.storage;

public final class BookSet
{
	private int bookSetId;
	private String bookSetName;
	private int categoryId;
	
	private int bookCount;

	public final int getBookSetId()
	{
		return bookSetId;
	}

	public final void setBookSetId(int bookSetId)
	{
		this.bookSetId = bookSetId;
	}

	public final void setBookSetName(String bookSetName)
	{
		this.bookSetName = bookSetName;
	}

	public final String getBookSetName()
	{
		return bookSetName;
	}

	public final void setCategoryId(int categoryId)
	{
		this.categoryId = categoryId;
	}

	public final int getCategoryId()
	{
		return categoryId;
	}

	public final void setBookCount(int bookCount)
	{
		this.bookCount = bookCount;
	}

	public final int getBookCount()
	{
		return bookCount;
	}
	
	
}
