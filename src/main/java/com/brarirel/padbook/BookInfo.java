/*
 * Serializable holder for a book's title, path, file name, selection flag and identifier. Each new
 * instance gets a random UUID string at construction, which setUuid can replace. The selection
 * flag is read through selected() rather than a get-prefixed accessor.
 */
package com.brarirel.padbook;

import java.io.Serializable;
import java.util.UUID;

public  final class  BookInfo  implements Serializable{
	private String title;
	private String path;
	private String fileName;
	private String uuid = UUID.randomUUID().toString();
	private boolean selected;
	
	public final String getTitle() {
		return title;
	}
	public final void setPath(String path) {
		this.path = path;
	}
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
	public final String getPath() {
		return path;
	}
	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public final String getFileName() {
		return fileName;
	}
	public final void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public final String getUuid() {
		return uuid;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final boolean selected() {
		return selected;
	}

	
}
