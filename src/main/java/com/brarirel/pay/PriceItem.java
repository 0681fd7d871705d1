package com.brarirel.pay;

public final class PriceItem {
		
	private String name; 
	private String description;
	private int count;
	
	public final String getName() {
		return name;
	}	
	
	public final String getDescription() {
		return description;
	}

	public final int getCount() {
		return count;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final void setDescription(String description) {
		this.description = description;
	}
	
	public final void setCount(int count) {
		this.count = count;
	}
}
