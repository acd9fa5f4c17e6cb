/*
 * When the fragment's dialog is shown, stores its bottom sheet behavior on the fragment and opens
 * the sheet fully expanded, with the collapsed state skipped.
 */
package app.episode

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syrotix.minipod.ui.episode.EpisodeFragment2

class BottomSheetShowListener(private val fragment: EpisodeFragment2) :
    DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // The fragment's dialog must be a BottomSheetDialog, or this cast throws.
        val bottomSheetDialog = fragment.dialog as BottomSheetDialog

        fragment.bottomSheetBehavior = bottomSheetDialog.behavior
        fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        fragment.bottomSheetBehavior.skipCollapsed = true

    }

}
