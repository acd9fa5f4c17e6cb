package app.subscription

import android.widget.Toast

import androidx.lifecycle.p_2

import com.syrotix.minipod.ui.subscription.SubscriptionFragment

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Shows each error message as a short toast. A channel hands each message to one receiver only.
 */
class ErrorEventCollector(private val fragment: SubscriptionFragment) {
    suspend fun collect() {
        fragment.viewModel.errorChannel.receiveAsFlow().collectLatest { message ->
            Toast.makeText(fragment.q(), message, Toast.LENGTH_SHORT).show()
            p_2.d(fragment).h()
        }
    }
}
