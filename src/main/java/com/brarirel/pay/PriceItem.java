/*
 * Plain data for one price option: display name, description and an integer price, set and read
 * through accessors. PriceAdapter shows only the name and description.
 */
package com.brarirel.pay;

public final class PriceItem {
		
	private String name; 
	private String description;
	private int price;
	
	public final String getName() {
		return name;
	}	
	
	public final String getDescription() {
		return description;
	}

	public final int getPrice() {
		return price;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final void setDescription(String description) {
		this.description = description;
	}
	
	public final void setPrice(int price) {
		this.price = price;
	}
}
