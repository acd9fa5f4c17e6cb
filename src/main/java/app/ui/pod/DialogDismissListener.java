package app.ui.pod;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog. The constants name the dialogs that use it.
 */
public enum DialogDismissListener implements DialogInterface.OnClickListener {
    INSTANCE,
    EMPTY_QUEUE_OK,
    QUEUE_OK,
    DESCRIPTION_OK;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
