/*
 * Plain holder for one payment record parsed from the server's history reply: order id, update
 * time, money and payment type code, all as strings. OrderQueryCallback fills it and OrderAdapter
 * displays it.
 */
package com.brarirel.pay;

public final class OrderInfo {
	
	private String orderId;
	private String updateTime;
	private String money;
	private String payType;

	public final String getOrderId() {
		return orderId;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final String getUpdateTime() {
		return updateTime;
	}

	public final void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public final String getMoney() {
		return money;
	}

	public final void setMoney(String money) {
		this.money = money;
	}

	public final String getPayType() {
		return payType;
	}

	public final void setPayType(String payType) {
		this.payType = payType;
	}
}
