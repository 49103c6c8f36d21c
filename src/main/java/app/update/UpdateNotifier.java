package app.update;

/** The update's progress notification. */
public interface UpdateNotifier {

    void dismissNotificationProgress(boolean finished);
}
