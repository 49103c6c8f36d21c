/*
 * Carries the result of a cash-out calculation: the requested amount, fee and tax figures with
 * their rates and a minimum fee, the amount finally transferred, and a flag for hiding each rate.
 * Every value arrives already computed; the accessors only copy fields and do no arithmetic among
 * them.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;

/**
 * 计算手续费和所得返回值
 */
public class IncomeCalcCashoutData implements Serializable {
	
	private static final long serialVersionUID = 12345678900014L;
	
	private float amount;
	private float feeAmount;
	private float feeMinAmount;
	private float feeRate;
	/**
	 * A boolean here, while IncomeCheckCashoutPlatformData keeps the same flag as an int.
	 */
	private boolean feeRateHidden;
	private float taxAmount;
	private float taxRate;
	private boolean taxRateHidden;
	/**
	 * Taken as given from the response, not derived from amount, fee and tax.
	 */
	private float transAmount;

	public float getAmount() {
		return amount;
	}

	public float getFeeAmount() {
		return feeAmount;
	}

	public float getFeeMinAmount() {
		return feeMinAmount;
	}

	public float getFeeRate() {
		return feeRate;
	}
	
	public float getTaxAmount() {
		return taxAmount;
	}

	public float getTaxRate() {
		return taxRate;
	}
	public float getTransAmount() {
		return transAmount;
	}

	public boolean isFeeRateHidden() {
		return feeRateHidden;
	}
	
	public boolean isTaxRateHidden() {
		return taxRateHidden;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setFeeAmount(float feeAmount) {
		this.feeAmount = feeAmount;
	}

	public void setFeeMinAmount(float feeMinAmount) {
		this.feeMinAmount = feeMinAmount;
	}
	public void setFeeRate(float feeRate) {
		this.feeRate = feeRate;
	}
	
	public void setFeeRateHidden(boolean feeRateHidden) {
		this.feeRateHidden = feeRateHidden;
	}

	public void setTaxAmount(float taxAmount) {
		this.taxAmount = taxAmount;
	}
	
	public void setTaxRate(float taxRate) {
		this.taxRate = taxRate;
	}
	
	public void setTaxRateHidden(boolean taxRateHidden) {
		this.taxRateHidden = taxRateHidden;
	}
	
	public void setTransAmount(float transAmount) {
		this.transAmount = transAmount;
	}
}
