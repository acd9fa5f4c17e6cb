package app.episode

import kotlinx.coroutines.flow.FlowCollector

class FileFilterCollector(
    private val downstream: FlowCollector<Pair<String?, Int?>?>,
    private val file: String
) : FlowCollector<Pair<String?, Int?>?> {

    override suspend fun emit(value: Pair<String?, Int?>?) {
        // Null pairs and pairs for other files are dropped.
        if (value?.first == file) {
            downstream.emit(value)
        }
    }

}
