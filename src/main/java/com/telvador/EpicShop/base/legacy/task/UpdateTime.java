package com.telvador.EpicShop.base.legacy.task;

/**
 * The periods TaskManager fires an {@link UpdateEvent} for.
 */
public enum UpdateTime {
	/**
	 * Periods in server ticks: 20 make a second, 1200 a minute.
	 */
	TICK(1),
	SECOND(20),
	MINUTE(1200);

	private final long time;

	UpdateTime(long time) {
		this.time = time;
	}

	/**
	 * @return the period in ticks
	 */
	public long getTime() {
		return time;
	}
}
