/*
 * Describes one payout platform offered for cash-out: its identifier and names, the account login,
 * the fee rate and minimum fee, the tax rate, and int flags for hiding the fee and tax rates.
 * Values are copied straight in and out with no checks.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;

public class IncomeCheckCashoutPlatformData implements Serializable{

	private static final long serialVersionUID = 12345678900012L;
	
	private float feeMinAmount;
	private float feeRate;
	
	/**
	 * Stored as an int, whereas IncomeCalcCashoutData uses a boolean for the same flag, so callers
	 * compare it with a number. This class does not define what each value means.
	 */
	private int feeRateHidden;
	private String loginName;
	private String name;
	private String platform;
	private float taxRate;
	
	private int taxRateHidden;
	/**
	 * Accessed through getuName and setuName, with a lower-case u after get and set.
	 */
	private String uName;
	
	public float getFeeMinAmount() {
		return feeMinAmount;
	}

	public float getFeeRate() {
		return feeRate;
	}

	public int getFeeRateHidden() {
		return feeRateHidden;
	}

	public String getLoginName() {
		return loginName;
	}

	@SuppressWarnings("unused")
	public String getName() {
		return name;
	}

	public String getPlatform() {
		return platform;
	}

	public float getTaxRate() {
		return taxRate;
	}

	public int getTaxRateHidden() {
		return taxRateHidden;
	}
	@SuppressWarnings("unused")
	public String getuName() {
		return uName;
	}

	public void setFeeMinAmount(float feeMinAmount) {
		this.feeMinAmount = feeMinAmount;
	}
	
	public void setFeeRate(float feeRate) {
		this.feeRate = feeRate;
	}

	public void setFeeRateHidden(int feeRateHidden) {
		this.feeRateHidden = feeRateHidden;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setTaxRate(float taxRate) {
		this.taxRate = taxRate;
	}

	public void setTaxRateHidden(int taxRateHidden) {
		this.taxRateHidden = taxRateHidden;
	}

	public void setuName(String uName) {
		this.uName = uName;
	}
}
