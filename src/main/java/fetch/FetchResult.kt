package fetch

/**
 * The result of fetching an image's data; SourceFetchResult is the form that carries a source.
 */
interface FetchResult
