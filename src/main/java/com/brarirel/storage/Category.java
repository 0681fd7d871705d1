/*
 * Holds a category's id and name; BookDatabase fills these from T_CATEGORY and also builds two
 * entries with ids -1 and -2.
 */
package com.brarirel.storage;

public final class Category
{
	//目录名称.
	private String categoryName;
	
	private int categoryId;

	public final int getCategoryId()
	{
		return categoryId;
	}

	public final void setCategoryId(int categoryId)
	{
		this.categoryId = categoryId;
	}

	public final void setCategoryName(String categoryName)
	{
		this.categoryName = categoryName;
	}

	public final String getCategoryName()
	{
		return categoryName;
	}
	
	
}
