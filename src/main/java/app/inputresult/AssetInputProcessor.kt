package app.inputresult

/**
 * Base of the processors that turn a picked asset's Uri into an [InputProcessResult], such as
 * [InputResultDispatcher].
 */
abstract class AssetInputProcessor
