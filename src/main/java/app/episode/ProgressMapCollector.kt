/*
 * Passes on only the progress half of each pair, and null for a null pair.
 */
package app.episode

import kotlinx.coroutines.flow.FlowCollector

class ProgressMapCollector(
    private val downstream: FlowCollector<Int?>
) : FlowCollector<Pair<String?, Int?>?> {

    override suspend fun emit(value: Pair<String?, Int?>?) {
        downstream.emit(value?.second)
    }
}
