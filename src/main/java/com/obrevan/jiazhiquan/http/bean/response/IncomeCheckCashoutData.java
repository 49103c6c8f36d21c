/*
 * Reports whether a cash-out may be made, and if not, why. It holds an availability value, integer
 * indicators for unmet conditions, the current amount and count with their limits, the list of
 * payout platforms, and a title and content text. Nothing here compares currentAmount with the min
 * and max limits, or currentCashoutTimes with maxCashoutTimes, so callers must judge from the
 * returned values. Each platform entry carries its own fee and tax settings.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;
import java.util.List;

public class IncomeCheckCashoutData implements Serializable{

	private static final long serialVersionUID = 12345678900011L;

	/**
	 * An int rather than a boolean, like available and the other NotSatisfied indicators; their
	 * codes are not interpreted here.
	 */
	private int applyTimesNotSatisfied;
	private int available;

	private float currentAmount;
	private int currentCashoutTimes;
	private float maxCashoutAmount;
	private int maxCashoutTimes;
	private float minCashoutAmount;
	private int minCashoutNotSatisfied;
	private int personalAuthNotSatisfied;
	/**
	 * Stored as given, so it may be null or empty when no platform is returned; callers should
	 * check it before iterating.
	 */
	private List<IncomeCheckCashoutPlatformData> platforms;

	
	// 提示文本
	private String content;
	private String title;

	public int getApplyTimesNotSatisfied() {
		return applyTimesNotSatisfied;
	}

	public int getAvailable() {
		return available;
	}

	public String getContent() {
		return content;
	}

	public float getCurrentAmount() {
		return currentAmount;
	}

	public int getCurrentCashoutTimes() {
		return currentCashoutTimes;
	}

	public float getMaxCashoutAmount() {
		return maxCashoutAmount;
	}

	public int getMaxCashoutTimes() {
		return maxCashoutTimes;
	}

	public float getMinCashoutAmount() {
		return minCashoutAmount;
	}

	public int getMinCashoutNotSatisfied() {
		return minCashoutNotSatisfied;
	}

	public int getPersonalAuthNotSatisfied() {
		return personalAuthNotSatisfied;
	}

	public List<IncomeCheckCashoutPlatformData> getPlatforms() {
		return platforms;
	}

	@SuppressWarnings("unused")
	public String getTitle() {
		return title;
	}

	public void setApplyTimesNotSatisfied(int applyTimesNotSatisfied) {
		this.applyTimesNotSatisfied = applyTimesNotSatisfied;
	}

	public void setAvailable(int available) {
		this.available = available;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCurrentAmount(float currentAmount) {
		this.currentAmount = currentAmount;
	}

	public void setCurrentCashoutTimes(int currentCashoutTimes) {
		this.currentCashoutTimes = currentCashoutTimes;
	}

	public void setMaxCashoutAmount(float maxCashoutAmount) {
		this.maxCashoutAmount = maxCashoutAmount;
	}

	public void setMaxCashoutTimes(int maxCashoutTimes) {
		this.maxCashoutTimes = maxCashoutTimes;
	}

	public void setMinCashoutAmount(float minCashoutAmount) {
		this.minCashoutAmount = minCashoutAmount;
	}

	public void setMinCashoutNotSatisfied(int minCashoutNotSatisfied) {
		this.minCashoutNotSatisfied = minCashoutNotSatisfied;
	}

	public void setPersonalAuthNotSatisfied(int personalAuthNotSatisfied) {
		this.personalAuthNotSatisfied = personalAuthNotSatisfied;
	}

	public void setPlatforms(List<IncomeCheckCashoutPlatformData> platforms) {
		this.platforms = platforms;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
