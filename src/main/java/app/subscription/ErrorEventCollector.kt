/*
 * Shows every message received on the view model's errorChannel as a short Toast, then navigates
 * the fragment up one level.
 */
package app.subscription

import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.syrotix.minipod.ui.subscription.SubscriptionFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Typed as a suspend function of CoroutineScope so it can be handed to a coroutine builder; the
 * scope argument is ignored.
 */
class ErrorEventCollector(private val fragment: SubscriptionFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        fragment.viewModel.errorChannel.receiveAsFlow().collectLatest { message ->
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            fragment.findNavController().navigateUp()
        }
    }
}
