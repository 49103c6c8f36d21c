/*
 * Holds the float balances of an income account: available, current, frozen and accumulated
 * totals. No relation between these figures is enforced or computed here; each is stored exactly
 * as set.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;

public class IncomeAccountInfoData implements Serializable {
	
	/**
	 * Serialization version id; changing it stops older serialized copies from being read.
	 */
	private static final long serialVersionUID = 12345678900010L;

	private float availableBalance; // 可用
	private float balance; // 当前剩余
	private float frozenBalance; // 冻结
	private float totalIncome; // 累积赚钱

	public float getAvailableBalance() {
		return availableBalance;
	}

	public float getBalance() {
		return balance;
	}

	public float getFrozenBalance() {
		return frozenBalance;
	}

	public float getTotalIncome() {
		return totalIncome;
	}

	public void setAvailableBalance(float availableBalance) {
		this.availableBalance = availableBalance;
	}

	public void setBalance(float balance) {
		this.balance = balance;
	}

	public void setFrozenBalance(float frozenBalance) {
		this.frozenBalance = frozenBalance;
	}

	public void setTotalIncome(float totalIncome) {
		this.totalIncome = totalIncome;
	}
}
