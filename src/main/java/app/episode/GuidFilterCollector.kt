package app.episode

import kotlinx.coroutines.flow.FlowCollector

class GuidFilterCollector(
    private val downstream: FlowCollector<Pair<String?, Int?>?>,
    private val guid: String
) : FlowCollector<Pair<String?, Int?>?> {

    override suspend fun emit(value: Pair<String?, Int?>?) {
        // Null pairs and pairs for other guids are dropped.
        if (value?.first == guid) {
            downstream.emit(value)
        }
    }

}
