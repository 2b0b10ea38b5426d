/*
 * Holds one reminder setting for Gson, with @Expose on each field; it has no table mapping and
 * does not extend AbstractModel.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.Expose;

public class ReminderObj {

	public static final int REMINDER_DELIVERY_TYPE = 1;
	public static final int REMINDER_DEBT_TYPE = 2;
	public static final int REMINDER_STOCK_TYPE = 3;

	public static final int REMINDER_REPEAT_DAILY = 4;
	public static final int REMINDER_REPEAT_WEEKLY = 5;
	public static final int REMINDER_REPEAT_MONTHLY = 6;

	@Expose
	public int type = 1; // delivery, debt, stock
	@Expose
	public int repeat_type = 4; // 4 (daily), 5(weekly), 6(monthly)
	@Expose
	public int hour = 0;
	@Expose
	public int minute = 0;
	@Expose
	public int day = 0;
	@Expose
	public int date = 0;
	@Expose
	public int month = 0;
	@Expose
	public double value = 0;
	@Expose
	public boolean isActive = false;

	/**
	 * Sets only type, without checking it against the three type constants; repeat_type stays 4,
	 * which equals REMINDER_REPEAT_DAILY, and the other fields stay 0 or false.
	 */
	public ReminderObj(int type) {
		this.type = type;
	}
}
