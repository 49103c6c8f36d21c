/*
 * Process-wide singleton holding created activities in creation order, so other code can check for
 * an activity class or finish everything and end the process.
 */
package app.activity;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
	/**
	 * Created on the first push, so every reader must handle null.
	 */
	private Stack<Activity> activities;
	private static ActivityStack instance;

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void finishAll() {
		if (activities != null && activities.size() > 0) {
			while (!activities.empty()) {
				Activity pop = activities.pop();
				if (pop != null) {
					pop.finish();
				}
			}
		}
		// Ends the process even when no activities were tracked.
		System.exit(0);
	}

	public boolean hasActivity(Class<? extends Activity> clazz) {
		boolean has = false;
		if (activities != null && activities.size() > 0) {
			for (Activity activity : activities) {
				// Exact class match only; an instance of a subclass does not count.
				if (activity.getClass() == clazz) {
					has = true;
					break;
				}
			}
		}
		return has;
	}

	public void push(Activity activity) {
		if (activities == null) {
			activities = new Stack<Activity>();
		}
		// search compares with equals and returns -1 when absent, so each activity is held at most
		// once.
		if (activities.search(activity) ==-1) {
			activities.add(activity);
		}
	}

	public void remove(Activity activity) {
		if (activities != null && activities.size() > 0 && activities.search(activity) !=-1) {
			activities.remove(activity);
		}
	}
}
