/*
 * Runnable that starts validation as if every upload succeeded, through
 * onFilesUploadSuccess(false).
 */
package face.scan.ui;

public class FilesUploadTask implements Runnable {

    private final FaceScanPresenter presenter;


    public FilesUploadTask(FaceScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onFilesUploadSuccess(false);
    }
}
